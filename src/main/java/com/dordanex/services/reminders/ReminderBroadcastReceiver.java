/*
 * Forwards reminder broadcasts to ReminderNotificationService as JobIntentService work, and that
 * service posts the notification and then completes the wakeful intent.
 */
package com.dordanex.services.reminders;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ReminderBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), ReminderNotificationService.class.getName());

        // Job id 9 stays bound to ReminderNotificationService for every call.
        JobIntentService.enqueueWork(
                context,
                comp,
                9,
                intent
        );
    }
}
