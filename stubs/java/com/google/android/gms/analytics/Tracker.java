// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl, not served):
// keeps the values set on it and adds them to each hit it is given; a hit, which would go to
// Google's servers, is written to the Android log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> values = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(values);
        sent.putAll(hit);
        Log.i("GAv4", "Hit: " + sent);
    }
}
