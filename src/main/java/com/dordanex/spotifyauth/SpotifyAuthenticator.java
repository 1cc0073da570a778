/*
 * Runs Spotify's token login flow through the Spotify authentication SDK. login opens the SDK's
 * login activity, requesting an access token with the scopes listed in the app's resources. The
 * caller then passes the result intent and the same request code to getToken. getToken returns the
 * access token or throws one of two checked exceptions.
 */
package com.dordanex.spotifyauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordanex.R;
import com.dordanex.spotifyauth.error.AuthErrorException;
import com.dordanex.spotifyauth.error.UnknownResponseException;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

public class SpotifyAuthenticator {

    protected Context context;
    protected String clientId;

    public SpotifyAuthenticator(Context context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    public void login(Activity activity, int requestCode) {
        // Asks for a TOKEN response type, so the result carries an access token directly, with the
        // scopes read from a string-array resource.
        AuthenticationRequest.Builder builder = new AuthenticationRequest
                .Builder(clientId, AuthenticationResponse.Type.TOKEN, "exampleapp://spotify-callback.example/")
                .setScopes(activity.getResources().getStringArray(R.array.spotify_required_scopes));
        // The result comes back to this activity's onActivityResult under requestCode, and that
        // code must be passed on to getToken.
        AuthenticationClient.openLoginActivity(activity, requestCode, builder.build());
    }

    /**
     * A TOKEN response returns its access token; an ERROR response throws AuthErrorException; any
     * other response type throws UnknownResponseException.
     */
    public String getToken(int requestCode, Intent response) throws AuthErrorException, UnknownResponseException {
        AuthenticationResponse authResponse = AuthenticationClient.getResponse(requestCode, response);
        if (AuthenticationResponse.Type.TOKEN == authResponse.getType()) {
            return authResponse.getAccessToken();
        } else if (AuthenticationResponse.Type.ERROR == authResponse.getType()) {
            throw new AuthErrorException();
        } else {
            throw new UnknownResponseException();
        }
    }
}
