/*
 * Stand-in for the Facebook SDK's LoginResult (facebook-common): the token and permissions a
 * sign-in gave.
 */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/**
 * Holds the access token and the granted and denied permission sets, returning them as given.
 */
public class LoginResult {

    protected final AccessToken accessToken;
    protected final Set<String> recentlyGrantedPermissions;
    protected final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions, Set<String> recentlyDeniedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
        this.recentlyDeniedPermissions = recentlyDeniedPermissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return recentlyGrantedPermissions;
    }

    public Set<String> getRecentlyDeniedPermissions() {
        return recentlyDeniedPermissions;
    }
}
