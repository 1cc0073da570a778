/*
 * The alarm intent goes unchanged under job id 11, which is distinct from the ids 10, 12 and 13
 * the other receivers use. CampaignNotificationService later passes that same intent to
 * completeWakefulIntent in finishIntent.
 */
package com.dordanex.services.campaigns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Listens for the campaign alarm and enqueues the work in {@link CampaignNotificationService}.
 */
public class CampaignAlarmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), CampaignNotificationService.class.getName());
        JobIntentService.enqueueWork(context, comp, 11, intent);
    }
}
