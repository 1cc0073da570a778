// Stand-in for com.google.android.gms.analytics.GoogleAnalytics: the registry serves only the
// play-services-analytics umbrella, not play-services-analytics-impl that holds this class, and its
// hits go to Google's servers, which can't be reached here. Hands out trackers for tracking ids.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker();
        tracker.set("&tid", trackingId);
        return tracker;
    }
}
