package com.dordanex.activities.common;

import android.content.Intent;

import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.PreferencesActivity;
import com.dordanex.model.UserProfile;

/**
 * Base of the login screens: decides which screen follows a login.
 */
public class BaseActivity2 extends BaseActivity {

    /**
     * When true, the landing screen skips the analytics and Facebook set-up after the login check.
     */
    protected boolean skipSetup = false;

    /**
     * Set once the screen has built its views.
     */
    protected boolean ready = false;

    protected void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * A user who has not picked any music genre yet goes to the genre choice first, everyone
     * else to the main screen.
     */
    protected Class<?> getHomeActivityClass(UserProfile user) {
        if (user == null || user.getMusicStyleIds() == null || user.getMusicStyleIds().isEmpty()) {
            return PreferencesActivity.class;
        }
        return MainActivity.class;
    }

    /**
     * The home screen of the logged user.
     */
    protected Class<?> getNextActivityClass() {
        return getHomeActivityClass(DordanexApplication.getLoggedUser());
    }
}
