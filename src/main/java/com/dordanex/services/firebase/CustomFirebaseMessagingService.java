package com.dordanex.services.firebase;

import com.b.a.a_2;
import com.dordanex.DordanexApplication;
import com.dordanex.media.PushMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Session refresh and tracking are chosen by whether the "data.message" payload was present and
 * handled.
 */
public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    protected static final String GCM_KEY_MESSAGE = "data.message";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushMessageHandler pushMessageHandler = new PushMessageHandler(this);

        boolean messageHandled = false;
        // Messages without this data key skip the handler and the session refresh.
        if (remoteMessage.getData().containsKey(GCM_KEY_MESSAGE)) {
            messageHandled = pushMessageHandler.handleMessage(remoteMessage.getData().get(GCM_KEY_MESSAGE));
            // This runs whenever the key is present, even if handleMessage returned false.
            DordanexApplication.getSessionStore().refresh();
        }

        // Track push reception when the message was not handled.
        if (!messageHandled) {
            trackGcmPushReception(remoteMessage);
        }
    }

    /**
     * Any NullPointerException stops the remaining calls and is passed to a_2.a instead.
     */
    protected void trackGcmPushReception(RemoteMessage remoteMessage) {
        try {
            // The keys follow the iteration order of getData().
            for (String key : remoteMessage.getData().keySet()) {
                a_2.a("Message data: " + key + " -> " + remoteMessage.getData().get(key));
            }

            a_2.a("Message type: " + remoteMessage.getMessageType());
            a_2.a("Collapse key: " + remoteMessage.getCollapseKey());
            a_2.a("Message ID: " + remoteMessage.getMessageId());
            a_2.a("From: " + remoteMessage.getFrom());
            a_2.a("To: " + remoteMessage.getTo());
            a_2.a(new Exception("FCM push received."));
        }
        catch (NullPointerException e) {
            a_2.a(e);
        }
    }
}
