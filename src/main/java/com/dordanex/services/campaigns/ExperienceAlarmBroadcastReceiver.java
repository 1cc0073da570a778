/*
 * Forwards each alarm broadcast unchanged to ExperienceNotificationService under job id 10, which
 * carries the JSON campaign extras that the service parses.
 */
package com.dordanex.services.campaigns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ExperienceAlarmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), ExperienceNotificationService.class.getName());
        JobIntentService.enqueueWork(context, comp, 10, intent);
    }
}
