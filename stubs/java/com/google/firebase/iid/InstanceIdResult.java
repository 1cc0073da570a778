// Stand-in for Firebase's InstanceIdResult (firebase-iid, not served): the token that
// FirebaseInstanceId.getInstanceId hands to its listeners (Mixpanel registers it for pushes).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
