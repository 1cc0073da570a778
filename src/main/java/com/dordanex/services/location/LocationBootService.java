package com.dordanex.services.location;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;

/**
 * Runs after the boot broadcast; its only work is fetching the nearby filter before the intent
 * is completed.
 */
public class LocationBootService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        // called only for its side effects, the result is not used
        DordanexApplication.getNearbyFilter();
        LocationBootBroadcastReceiver.completeWakefulIntent(intent);
    }
}
