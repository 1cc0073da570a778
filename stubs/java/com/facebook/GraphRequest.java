/*
 * Stand-in for the Facebook SDK's GraphRequest (facebook-core), whose requests need Facebook's
 * Graph service. A /me request answers at once with the stand-in account's profile, holding the
 * fields the request asks for.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    protected final AccessToken accessToken;
    protected final GraphJSONObjectCallback callback;
    protected Bundle parameters = new Bundle();

    protected GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    /**
     * This stub runs synchronously with fixed profile values, so the callback fires before this
     * returns, unlike the SDK, which queries the Graph service on a background thread.
     */
    public void executeAsync() {
        JSONObject profile = new JSONObject();
        try {
            JSONObject account = new JSONObject()
                    .put("id", accessToken.getUserId())
                    .put("email", "facebook.user@example.com")
                    .put("first_name", "Facebook")
                    .put("last_name", "User")
                    .put("gender", "female")
                    .put("birthday", "05/14/1992");
            String fields = parameters.getString("fields", "id,first_name,last_name");
            for (String field : fields.split(",")) {
                if (account.has(field.trim())) {
                    profile.put(field.trim(), account.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        callback.onCompleted(profile, new GraphResponse(profile));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
