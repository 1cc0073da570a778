/*
 * Refreshes geofences as one JobIntentService work item that AppUpdateBroadcastReceiver enqueues.
 * onHandleWork registers the service as GeofenceManager's listener, starts the refresh and blocks
 * on a one-count latch. onGeofencesUpdated then completes the wakeful intent and releases the
 * latch, which ends the work.
 */
package com.dordanex.services.app;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.dordanex.services.campaigns.BootBroadcastReceiver;
import com.dordanex.genres.GeofenceManager;

public class AppUpdateService extends JobIntentService implements GeofenceManager.GeofenceUpdateListener {
    protected Intent wakefulIntent;
    /**
     * Volatile because the worker thread creates it and the listener callback counts it down,
     * possibly from another thread.
     */
    private volatile CountDownLatch updateLatch;

    @Override
    protected void onHandleWork(Intent intent) {
        wakefulIntent = intent;
        updateLatch = new CountDownLatch(1);
        GeofenceManager geofenceManager = new GeofenceManager(this);
        geofenceManager.setListener(this);
        geofenceManager.refreshGeofences();
        try {
            // GeofenceManager does not call the listener when a geofence list fails to load.
            updateLatch.await(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onGeofencesUpdated() {
        if (wakefulIntent != null) {
            BootBroadcastReceiver.completeWakefulIntent(wakefulIntent);
            updateLatch.countDown();
        }
    }
}
