package com.dordanex;

import android.app.PendingIntent;

import com.google.android.gms.location.GeofencingClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * A fresh install before every test, whatever ran before it in this JVM: Robolectric calls this before it creates
 * the test's Application (registered in META-INF/services). The app keeps its SQLite helper in a static field,
 * which outlives the Application of an earlier test, and the geofencing stand-in keeps what was registered.
 */
public final class FreshInstall implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = Class.forName("com.dordanex.database.CampaignDatabase$DatabaseHelper").getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        new GeofencingClient(null).removeGeofences((PendingIntent) null);
    }
}
