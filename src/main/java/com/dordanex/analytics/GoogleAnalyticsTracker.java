/*
 * Holds one Google Analytics tracker, created for the tracking id, and sends event and screen-view
 * hits through it; identify sets the user id on the tracker, so hits sent after it carry that id.
 */
package com.dordanex.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Reports screens and events to Google Analytics under the app's tracking id.
 */
public class GoogleAnalyticsTracker {

    protected Tracker tracker;

    public GoogleAnalyticsTracker(Context context, String trackingId) {
        this.tracker = GoogleAnalytics.getInstance(context).newTracker(trackingId);
    }

    public void trackEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    public void trackScreen(String screenName) {
        // The screen name is set on the tracker first, so this view hit and later hits report it
        // until it is set again.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void identify(String userId) {
        tracker.set("&uid", userId);
    }
}
