package com.dordanex.services.app;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.services.campaigns.BootBroadcastReceiver;
import com.dordanex.genres.GeofenceManager;

public class AppUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {
    protected Intent wakefulIntent;

    @Override
    protected void onHandleWork(Intent intent) {
        // Kept so that the asynchronous geofence callback can complete this work item later.
        wakefulIntent = intent;
        GeofenceManager geofenceManager = new GeofenceManager(this);
        geofenceManager.setListener(this);
        geofenceManager.refreshGeofences();
    }

    @Override
    public void onGeofencesUpdated() {
        // The intent is null if the listener fires before onHandleWork has stored it.
        if (wakefulIntent != null) {
            BootBroadcastReceiver.completeWakefulIntent(wakefulIntent);
        }
    }
}
