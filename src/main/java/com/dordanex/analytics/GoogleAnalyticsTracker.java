package com.dordanex.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Reports screens and events to Google Analytics under the app's tracking id.
 * Google Analytics is an outside service that cannot be reached here: this tracker only writes
 * what it would send to the Android log.
 */
public class GoogleAnalyticsTracker {

    protected static final String TAG = "GoogleAnalytics";

    protected Context context;
    protected String trackingId;
    protected String userId;

    public GoogleAnalyticsTracker(Context context, String trackingId) {
        this.context = context.getApplicationContext();
        this.trackingId = trackingId;
    }

    public void trackEvent(String category, String action) {
        Log.i(TAG, trackingId + " event " + category + "/" + action + " user " + userId);
    }

    public void trackScreen(String screenName) {
        Log.i(TAG, trackingId + " screen " + screenName + " user " + userId);
    }

    public void identify(String userId) {
        this.userId = userId;
    }
}
