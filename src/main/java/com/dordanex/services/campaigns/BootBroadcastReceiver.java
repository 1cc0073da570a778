/*
 * Passes each received broadcast to BootService with enqueueWork under job id 12, so the campaign
 * rescheduling and badge update run as background work rather than in onReceive.
 */
package com.dordanex.services.campaigns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class BootBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), BootService.class.getName());
        JobIntentService.enqueueWork(context, comp, 12, intent);
    }
}
