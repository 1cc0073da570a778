/*
 * Stand-in for the Facebook SDK's LoginManager (facebook-common), whose sign-in needs Facebook's
 * service. A sign-in succeeds at once: it grants the permissions asked for and hands the
 * registered callback the token named by the system property dordanex.facebook_token (by default
 * the token of the new Facebook user in stubs/seed.json).
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    protected static LoginManager instance;

    protected FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String token = System.getProperty("dordanex.facebook_token", "FB-NEW-USER");
        String userId = String.valueOf(Math.abs(token.hashCode()));
        Set<String> granted = new HashSet<>(permissions);

        AccessToken accessToken = new AccessToken(token, userId, granted);
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(new Profile(userId));

        if (callback != null) {
            callback.onSuccess(new LoginResult(accessToken, granted, new HashSet<String>()));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
