/*
 * Handles Pushy push broadcasts by passing the "message" extra to PushMessageHandler and
 * refreshing the campaign checks whenever that extra is present. Any push the handler did not
 * accept is logged to Crashlytics, including one that has no message at all.
 */
package com.dordanex.services.pushy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.media.PushMessageHandler;

public class PushyMessageBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessageHandler pushMessageHandler = new PushMessageHandler(context);
        boolean messageHandled = false;
        // Null when the push has no "message" extra, and messageHandled then stays false.
        String message = intent.getStringExtra("message");

        // The reminder scheduler refreshes whenever a message string was present, whether or not the
        // handler accepted it.
        if ( null != message ) {
            messageHandled = pushMessageHandler.handleMessage(message);
            DordanexApplication.getReminderScheduler().scheduleCampaignChecks();
        }

        if ( !messageHandled ) {
            logMessageType(message);
        }
    }

    protected void logMessageType(String message) {
        try {
            // A null message is concatenated as "Message type: null" rather than throwing.
            Crashlytics.log("Message type: " + message);
            Crashlytics.logException(new Exception("Pushy push received."));
        } catch ( NullPointerException ex ) {
            Crashlytics.logException(ex);
        }
    }
}
