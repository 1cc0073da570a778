/*
 * Forwards every broadcast it receives, unchanged, to GeofenceTransitionsIntentService as
 * JobIntentService work under job ID 1. JobIntentService requires the same job ID for all work
 * sent to one service.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GeofenceTransitionBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName componentName = new ComponentName(context.getPackageName(), GeofenceTransitionsIntentService.class.getName());
        JobIntentService.enqueueWork(context, componentName, 1, intent);
    }
}
