package com.dordanex.services.geofencing;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.genres.GeofenceManager;

/**
 * Keeps the intent until GeofenceManager reports completion, then releases its wake lock.
 */
public class GeofenceUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {

    @Override
    protected void onHandleWork(Intent intent) {
        this.wakefulIntent = intent;
        GeofenceManager manager = new GeofenceManager(this);
        manager.setListener(this);
        manager.refreshGeofences();
    }

    @Override
    public void onGeofencesUpdated() {
        // Called only through the listener, so the wake lock is held until the refresh finishes.
        GeofenceUpdateBroadcastReceiver.completeWakefulIntent(wakefulIntent);
    }

    protected Intent wakefulIntent;
}
