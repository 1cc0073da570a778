/*
 * Forwards the received broadcast to ReminderBootService as JobIntentService work, and that
 * service calls completeWakefulIntent once the stored reminders are handled.
 */
package com.dordanex.services.reminders;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Passes the received broadcast on to {@link ReminderBootService}, which re-registers the stored reminders.
 */
public class ReminderBootBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), ReminderBootService.class.getName());

        // JobIntentService binds job id 8 to ReminderBootService, so the id must stay the same for
        // every call.
        JobIntentService.enqueueWork(
                context,
                comp,
                8,
                intent
        );
    }
}
