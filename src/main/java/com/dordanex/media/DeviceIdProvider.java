package com.dordanex.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.dordanex.DordanexApplication;

import java.util.UUID;

/**
 * Gives the id of this device: its ANDROID_ID, or, where the system has none, an id made once
 * and kept in the app's preferences.
 */
public class DeviceIdProvider {

    public String readDeviceId() {
        Context context = DordanexApplication.getInstance();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId != null) {
            return deviceId;
        }

        SharedPreferences prefs = context.getSharedPreferences("com.dordanex:app_preferences", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
