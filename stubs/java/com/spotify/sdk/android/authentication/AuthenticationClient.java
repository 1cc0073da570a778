/*
 * Stand-in for the Spotify Android auth SDK's AuthenticationClient, which is not served and needs
 * Spotify's sign-in service. Only the members the app calls. Opening the login answers at once
 * with an error result, as sign-in can't be reached.
 */
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;

public class AuthenticationClient {

    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {
    }

    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        return new AuthenticationResponse(AuthenticationResponse.Type.ERROR, null);
    }
}
