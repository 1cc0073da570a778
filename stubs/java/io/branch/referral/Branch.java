/*
 * Stand-in for the Branch SDK (io.branch.sdk.android:library), whose link resolution needs Branch's
 * service. Only the members the app calls. initSession hands back the parameters the opened link
 * carries in its query, as Branch hands back a link's data: a link with parameters counts as a
 * clicked Branch link, anything else as a session without one.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    protected static Branch instance;

    public static Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject referringParams = new JSONObject();
        try {
            boolean clicked = data != null && data.isHierarchical() && !data.getQueryParameterNames().isEmpty();
            if (clicked) {
                for (String name : data.getQueryParameterNames()) {
                    referringParams.put(name, data.getQueryParameter(name));
                }
            }
            referringParams.put("+clicked_branch_link", clicked);
            // No install history is kept here, so no session is the first one.
            referringParams.put("+is_first_session", false);
        } catch (JSONException e) {
            callback.onInitFinished(new JSONObject(), new BranchError(e.getMessage()));
            return false;
        }
        callback.onInitFinished(referringParams, null);
        return true;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
