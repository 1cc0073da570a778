/*
 * Stand-in for the Facebook SDK's AccessToken (facebook-core): the token of the signed-in
 * Facebook account.
 */
package com.facebook;

import java.util.Set;

public final class AccessToken {

    protected static AccessToken currentAccessToken;

    protected final String token;
    protected final String userId;
    protected final Set<String> permissions;

    public AccessToken(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * This stub only sets the field, unlike the SDK, which also caches the token and notifies
     * trackers.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
