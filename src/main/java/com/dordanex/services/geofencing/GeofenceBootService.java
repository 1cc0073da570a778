package com.dordanex.services.geofencing;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.genres.GeofenceManager;

/**
 * After a broadcast, rebuilds the geofences and completes the intent only once the refresh reports
 * back.
 */
public class GeofenceBootService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {
    /**
     * This holds only the latest intent, so a later onHandleWork call replaces it.
     */
    protected Intent bootIntent;

    @Override
    protected void onHandleWork(Intent intent) {
        bootIntent = intent;

        GeofenceManager geofenceManager = new GeofenceManager(this);
        geofenceManager.setListener(this);
        geofenceManager.refreshGeofences();
    }

    @Override
    public void onGeofencesUpdated() {
        // The intent is completed here, not at the end of onHandleWork.
        GeofenceBootBroadcastReceiver.completeWakefulIntent(bootIntent);
    }
}
