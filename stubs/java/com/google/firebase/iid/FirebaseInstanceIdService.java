// Stand-in for Firebase's FirebaseInstanceIdService (firebase-iid), which is not served: Firebase issues
// and refreshes instance id tokens only on a device with Google Play services. A run calls
// onTokenRefresh as Firebase would after issuing a new token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
