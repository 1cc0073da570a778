/*
 * Forwards each received broadcast intent, unchanged, to GeofenceUpdateService as JobIntentService
 * work under job id 6; JobIntentService expects every enqueue for one service to use the same id.
 */
package com.dordanex.services.geofencing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GeofenceUpdateBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GeofenceUpdateService.class.getName());
        JobIntentService.enqueueWork(context, comp, 6, intent);
    }
}
