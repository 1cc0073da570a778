// Stand-in for Firebase's FirebaseInstanceId (firebase-iid), which is not served: Firebase issues the instance id
// token only on a device with Google Play services. This one issues a token at the first request; a run gives a
// new one with setToken before calling onTokenRefresh, as Firebase would.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    protected static final FirebaseInstanceId instance = new FirebaseInstanceId();
    protected String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
        }
        return token;
    }

    /** The current token, as a finished task. */
    public Task<InstanceIdResult> getInstanceId() {
        final String token = getToken();
        return Tasks.forResult((InstanceIdResult) () -> token);
    }

    /** Issues a new token, as Firebase does before it calls onTokenRefresh. */
    public synchronized void setToken(String token) {
        this.token = token;
    }
}
