package com.dordanex.services.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Passes the received broadcast on to {@link LocationBootService}.
 */
public class LocationBootBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Job ID 5 must stay unique to LocationBootService. The other receivers here use 2, 8 and
        // 9, and one ID may only ever serve one service.
        ComponentName comp = new ComponentName(context.getPackageName(), LocationBootService.class.getName());

        // The JobService ID can be any value as long as it's unique to this service.
        JobIntentService.enqueueWork(
                context,
                comp,
                5,
                intent
        );
    }
}
