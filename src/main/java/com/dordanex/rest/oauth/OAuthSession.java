/*
 * Holds the OAuth tokens, their expiry, and the user's id and login type in memory, mirrored to a
 * private SharedPreferences file. The constructor loads what was saved. saveSession takes a token
 * response and writes it to disk only when told to store it. refreshSession swaps the refresh
 * token for a new response through the public service. clearSession wipes both disk and memory.
 * Expiry is kept in epoch seconds, with -1 meaning unknown, which makes isTokenValid false.
 */
package com.dordanex.rest.oauth;

import android.content.SharedPreferences;
import android.util.Log;

import com.dordanex.DordanexApplication;
import com.dordanex.RetrofitConfig;
import com.dordanex.rest.auth.AuthException;
import com.dordanex.rest.model.AuthResponse;
import com.crashlytics.android.Crashlytics;

import java.util.Calendar;

public class OAuthSession {

    protected String prefsName;

    protected long accessTokenExpireTime = -1;
    protected String accessToken;
    protected String refreshToken;
    protected int userLoginType = -1;
    protected int userIdentifier;
    /**
     * Doubles as the store flag: saveTokenResponse and refreshSession pass it back in, so a
     * session saved without storing stays memory-only across refreshes.
     */
    protected boolean loggedIn = false;

    protected DordanexApplication application;

    public OAuthSession(DordanexApplication application, String prefsName) {
        this.application = application;
        this.prefsName = prefsName;

        SharedPreferences prefs = getPreferences();

        accessTokenExpireTime = prefs.getLong("access_token_expire_time", -1);
        accessToken = prefs.getString("access_token", null);
        refreshToken = prefs.getString("refresh_token", null);
        userLoginType = prefs.getInt("user_login_type", -1);
        userIdentifier = prefs.getInt("user_identifier", -1);

        // Logged-in state rests on a saved access token alone, so an expired token still counts;
        // userIdentifier falls back to -1 when nothing was saved.
        loggedIn = accessToken != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getUserIdentifier() {
        return userIdentifier;
    }

    public int getUserLoginType() {
        return userLoginType;
    }

    public void saveSession(AuthResponse body, int loginType, boolean storeSession) {
        // Expiry is the current epoch seconds plus getExpiresIn; at 1000 seconds with expiresIn
        // 3600, the token expires at 4600.
        this.accessTokenExpireTime = Calendar.getInstance().getTimeInMillis()/1000 + body.getExpiresIn();
        this.accessToken = body.getAccessToken();
        this.refreshToken = body.getRefreshToken();
        this.userIdentifier = body.getUserId();
        this.userLoginType = loginType;
        this.loggedIn = storeSession;

        if (storeSession) {
            persistSession();
        }

        // Both trackers are identified with the user id on every save, refreshes included.
        DordanexApplication.getAnalyticsTracker().identify(String.valueOf(body.getUserId()));
        DordanexApplication.getMixpanelTracker().identify(String.valueOf(body.getUserId()));
    }

    public void saveTokenResponse(AuthResponse body) {
        saveSession(body, userLoginType, loggedIn);
    }

    public boolean isTokenValid() {
        long currentTime = Calendar.getInstance().getTimeInMillis()/1000;
        // Valid only strictly before expiry. With expiry 4600, time 4599 passes and 4600 fails; -1
        // always fails.
        return -1 != accessTokenExpireTime && currentTime < accessTokenExpireTime;
    }

    /**
     * Blocks the calling thread on the network call. A missing refresh token, or any runtime
     * failure of the call such as a Retrofit error, is logged and becomes AuthException.
     */
    public void refreshSession() throws AuthException {
        if (refreshToken == null) {
            Crashlytics.log(Log.ERROR, "Refresh token", "Trying to refresh oauth token without refresh token.");
            throw new AuthException();
        }

        try {
            AuthResponse resp = DordanexApplication.getRestClient().getPublicService()
                    .refreshOauthToken(RetrofitConfig.clientId, refreshToken);

            // Keeps the current login type and store flag, so a stored session is rewritten to
            // preferences with the new tokens.
            saveSession(resp, this.userLoginType, this.loggedIn);
        }
        catch (RuntimeException e) {
            Crashlytics.logException(e);
            throw new AuthException();
        }
    }

    protected void persistSession() {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString("access_token", accessToken);
        editor.putString("refresh_token", refreshToken);
        editor.putInt("user_login_type", userLoginType);
        editor.putInt("user_identifier", userIdentifier);
        editor.putLong("access_token_expire_time", accessTokenExpireTime);

        // commit writes synchronously, so the values are on disk before saveSession returns.
        editor.commit();
    }

    public void clearSession() {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.remove("access_token");
        editor.remove("refresh_token");
        editor.remove("user_login_type");
        editor.remove("user_identifier");
        editor.remove("access_token_expire_time");

        editor.commit();

        accessToken = null;
        refreshToken = null;
        userIdentifier = -1;
        userLoginType = -1;
        loggedIn = false;
        accessTokenExpireTime = -1;
    }

    protected SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return application.getSharedPreferences(this.prefsName, 0);
    }
}
