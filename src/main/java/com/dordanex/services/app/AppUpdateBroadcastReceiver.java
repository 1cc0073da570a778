/*
 * Receives a broadcast and hands its intent to AppUpdateService through
 * JobIntentService.enqueueWork under job id 13, so the geofence refresh runs as background work
 * instead of inside onReceive.
 */
package com.dordanex.services.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class AppUpdateBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), AppUpdateService.class.getName());
        JobIntentService.enqueueWork(context, comp, 13, intent);
    }
}
