/*
 * Reads and writes three notification preferences in a private SharedPreferences file, returning
 * fixed defaults for keys never written.
 */
package com.dordanex.model;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationSettings {
    protected Context context;
    protected SharedPreferences preferences;

    public NotificationSettings(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("com.dordanex.NotificationSettings", context.MODE_PRIVATE);
    }

    /**
     * Returns "not_set" until setReminders stores a value.
     */
    public String getReminders() {
        return preferences.getString("com.dordanex.reminders", "not_set");
    }

    public String getFollowersCommunications() {
        return preferences.getString("com.dordanex.followers_communications", "yes");
    }

    public int getMinTimeBetweenRecommendations() {
        return preferences.getInt("com.dordanex.min_time_between_recommendations", 86400000);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following get already sees the new value.
     */
    public void setReminders(String value) {
        preferences.edit().putString("com.dordanex.reminders", value).apply();
    }

    public void setFollowersCommunications(String value) {
        preferences.edit().putString("com.dordanex.followers_communications", value).apply();
    }

    public void setMinTimeBetweenRecommendations(int value) {
        preferences.edit().putInt("com.dordanex.min_time_between_recommendations", value).apply();
    }
}
