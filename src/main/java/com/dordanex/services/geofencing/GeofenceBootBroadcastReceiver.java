/*
 * Forwards every broadcast it receives, unchanged, to GeofenceBootService as JobIntentService work
 * under job ID 7. JobIntentService requires the same job ID for all work sent to one service.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GeofenceBootBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName componentName = new ComponentName(context.getPackageName(), GeofenceBootService.class.getName());
        JobIntentService.enqueueWork(context, componentName, 7, intent);
    }
}
