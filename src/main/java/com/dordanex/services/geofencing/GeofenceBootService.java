/*
 * Rebuilds geofences after a boot broadcast. The job's worker thread stays blocked until
 * GeofenceManager calls back through onGeofencesUpdated or two minutes pass. The latch is
 * recreated for each job, and the callback first completes the wakeful intent, then releases the
 * wait.
 */
package com.dordanex.services.geofencing;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.dordanex.genres.GeofenceManager;

public class GeofenceBootService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {
    protected Intent bootIntent;
    private volatile CountDownLatch updateLatch;

    @Override
    protected void onHandleWork(Intent intent) {
        bootIntent = intent;
        updateLatch = new CountDownLatch(1);

        GeofenceManager geofenceManager = new GeofenceManager(this);
        geofenceManager.setListener(this);
        geofenceManager.refreshGeofences();
        try {
            // GeofenceManager does not call the listener when a geofence list fails to load.
            updateLatch.await(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the JobIntentService worker still sees the
            // interruption after the wait ends.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onGeofencesUpdated() {
        GeofenceBootBroadcastReceiver.completeWakefulIntent(bootIntent);
        updateLatch.countDown();
    }
}
