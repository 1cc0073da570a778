/*
 * Runs one geofence refresh per work item. It starts GeofenceManager.refreshGeofences with itself
 * as listener and blocks the work thread on a one-shot latch. The wait ends when
 * onGeofencesUpdated completes the wakeful intent and counts the latch down, or after two minutes.
 */
package com.dordanex.services.geofencing;

import android.content.Intent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import android.support.v4.app.JobIntentService;

import com.dordanex.genres.GeofenceManager;

public class GeofenceUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {

    @Override
    protected void onHandleWork(Intent intent) {
        // The intent is kept in a field so the listener callback can complete it.
        this.wakefulIntent = intent;
        // The latch is created and stored before refreshGeofences runs, so a callback arriving
        // during that call still finds it.
        CountDownLatch latch = new CountDownLatch(1);
        this.updateLatch = latch;
        GeofenceManager manager = new GeofenceManager(this);
        manager.setListener(this);
        manager.refreshGeofences();
        try {
            // GeofenceManager does not call the listener when a geofence list fails to load.
            latch.await(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller of onHandleWork can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onGeofencesUpdated() {
        GeofenceUpdateBroadcastReceiver.completeWakefulIntent(wakefulIntent);
        CountDownLatch latch = updateLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    protected Intent wakefulIntent;

    /**
     * volatile makes the latch set on the work thread visible to a callback running on any other
     * thread.
     */
    private volatile CountDownLatch updateLatch;
}
