/*
 * Stand-in for Crashlytics crash reporting, which is not served and needs its service.
 * Only the members the app calls; reports go to the Android log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user " + identifier);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "email " + email);
    }
}
