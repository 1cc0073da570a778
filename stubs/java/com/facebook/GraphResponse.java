/*
 * Stand-in for the Facebook SDK's GraphResponse (facebook-core): the answer of a Graph request.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    protected final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
