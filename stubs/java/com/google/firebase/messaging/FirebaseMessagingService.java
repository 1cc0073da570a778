// Stand-in for Firebase's FirebaseMessagingService (firebase-messaging 20.0.1): the served class cannot be
// loaded here, as it is built on firebase-iid, which is not served, and Firebase delivers messages only on a
// device with Google Play services. A run calls onMessageReceived with the served RemoteMessage, as
// Firebase would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
