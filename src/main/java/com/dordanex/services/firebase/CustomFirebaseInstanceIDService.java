/*
 * When Firebase refreshes the instance ID token, calls UserActions.updateRegisterId, but only
 * while the REST client's session holds an access token, so no update is attempted while no
 * session token is present.
 */
package com.dordanex.services.firebase;

import com.dordanex.DordanexApplication;
import com.dordanex.genres.UserActions;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class CustomFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Only update the registration while a session token is present.
        if (DordanexApplication.getRestClient().getSession().getAccessToken() != null) {
            UserActions user = new UserActions();
            user.updateRegisterId();
        }
    }
}
