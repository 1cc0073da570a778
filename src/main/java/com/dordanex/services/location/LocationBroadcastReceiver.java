package com.dordanex.services.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Passes location update broadcasts on to {@link LocationUpdateService}.
 */
public class LocationBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The target is named by class, so LocationUpdateService must stay a JobIntentService for
        // enqueueWork to reach it.
        ComponentName comp = new ComponentName(context.getPackageName(), LocationUpdateService.class.getName());

        // The JobService ID can be any value as long as it's unique to this service.
        JobIntentService.enqueueWork(
                context,
                comp,
                2,
                intent
        );
    }
}
