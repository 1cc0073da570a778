/*
 * Receives FCM messages and routes them by their data map. A payload under the "message" key is
 * given to PushMessageHandler, and campaign checks are then rescheduled. Any message that was not
 * handled falls through to trackGcmPushReception. This covers a payload the handler declined and a
 * message without that key. That method writes every data entry and header field to the
 * Crashlytics log and records a non-fatal exception.
 */
package com.dordanex.services.firebase;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.media.PushMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Session refresh and tracking are chosen by whether the "message" payload was present and
 * handled.
 */
public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Data key for the payload that PushMessageHandler handles; any other message skips it and
     * goes straight to tracking.
     */
    protected static final String GCM_KEY_MESSAGE = "message";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushMessageHandler pushMessageHandler = new PushMessageHandler(this);

        // Starts false, so a message without the "message" key is always tracked.
        boolean messageHandled = false;
        if (remoteMessage.getData().containsKey(GCM_KEY_MESSAGE)) {
            messageHandled = pushMessageHandler.handleMessage(remoteMessage.getData().get(GCM_KEY_MESSAGE));
            // Runs whenever the key is present, whether or not handleMessage returned true.
            DordanexApplication.getReminderScheduler().scheduleCampaignChecks();
        }

        // Track push reception when the message was not handled.
        if (!messageHandled) {
            trackGcmPushReception(remoteMessage);
        }
    }

    /**
     * Any NullPointerException stops the remaining calls and is passed to Crashlytics instead.
     */
    protected void trackGcmPushReception(RemoteMessage remoteMessage) {
        try {
            // An empty data map logs nothing here; only the fixed header fields below are written.
            for (String key : remoteMessage.getData().keySet()) {
                Crashlytics.log("Message data: " + key + " -> " + remoteMessage.getData().get(key));
            }

            Crashlytics.log("Message type: " + remoteMessage.getMessageType());
            Crashlytics.log("Collapse key: " + remoteMessage.getCollapseKey());
            Crashlytics.log("Message ID: " + remoteMessage.getMessageId());
            Crashlytics.log("From: " + remoteMessage.getFrom());
            Crashlytics.log("To: " + remoteMessage.getTo());
            // Crashlytics.log lines travel with the next recorded exception, so this synthetic
            // exception is what carries the logged fields of each unhandled push into a report.
            Crashlytics.logException(new Exception("FCM push received."));
        }
        catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }
}
