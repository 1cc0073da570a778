/*
 * Wraps a PUT or DELETE whose body is a JSON object. The body is parsed into a JSONObject so
 * parameters can be changed in place, then serialized back as the new body under the original
 * method. The param methods are overridden because this subclass never fills the inherited map.
 */
package com.dordanex.rest.request;

import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.dordanex.rest.error.RestException;
import com.crashlytics.android.Crashlytics;

public class JsonBodyRequestWrapper extends RequestWrapper {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    JSONObject jsonBody;

    protected JsonBodyRequestWrapper(Request request) throws RestException {
        super(request);
        parseJsonBody();
    }

    @Override
    public Request build() {
        // The rebuilt body always carries the JSON UTF-8 media type, whatever the original content
        // type was.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonBody.toString());
        builder.method(request.method(), body);
        return builder.build();
    }

    @Override
    public void putParam(String key, String value) throws RestException {
        try {
            // put replaces any existing value for the key, and a null value removes the key.
            jsonBody.put(key, value);
        } catch (JSONException e) {
            // The value may be a token, so only the key is logged
            Crashlytics.log(Log.ERROR, "PutRequest error", "JSONException when trying to update parameter. Url: "
                    + request.urlString() + ". Param Key: " + key);
            throw new RestException();
        }
    }

    @Override
    public void removeParam(String key) {
        jsonBody.remove(key);
    }

    protected void parseJsonBody() throws RestException {
        try {
            // A body that is not a JSON object, such as an array or an empty body, fails here and
            // becomes RestException; ReauthInterceptor then returns the original response.
            jsonBody = new JSONObject(readBody(request));
        } catch (JSONException e) {
            Crashlytics.log(Log.ERROR, "PutRequest error", "JSONException when trying to decode body. Url: "
                    + request.urlString());
            throw new RestException();
        }
    }
}
