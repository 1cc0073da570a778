package com.dordanex.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose optional values read as null when they are absent or null, instead of
 * throwing.
 */
public class SafeJson {

    protected JSONObject json;

    public SafeJson(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getString(String key) throws JSONException {
        return json.getString(key);
    }

    public Integer getOptionalInt(String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getOptionalString(String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
