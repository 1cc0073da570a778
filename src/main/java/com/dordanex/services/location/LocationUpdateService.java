/*
 * Receives location updates as JobIntentService work, takes a Location from the fused-location
 * result in the intent or, failing that, from two extras, saves it through the nearby filter, and
 * then asks the geofence store for an update with this service as callback. The intent is kept in
 * currentIntent, which is shared between onHandleWork and onLocationHandled, so the wakeful intent
 * can be completed when the geofence store reports back.
 */
package com.dordanex.services.location;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.managers.GeofenceStore;
import com.google.android.gms.location.LocationResult;

/**
 * Handles the location updates passed on by {@link LocationBroadcastReceiver}.
 * It validates the location result and hands it on to the application.
 */
public class LocationUpdateService extends JobIntentService implements GeofenceStore.LocationResultCallback {
    /**
     * Written at the start of each work item and read later by finishWakefulWork, so a new item
     * replaces the one stored before it.
     */
    protected Intent currentIntent;

    @Override
    protected void onHandleWork(Intent intent) {
        currentIntent = intent;
        Location location = null;
        // The LocationResult is tried first, and getLastLocation gives the newest location it
        // holds.
        if ( LocationResult.hasResult(intent) ) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            location = locationResult.getLastLocation();
        }

        // Fallback order is result, then LocationManager.KEY_LOCATION_CHANGED, then the literal
        // extra key, and each miss is logged as a non-fatal exception.
        if ( null == location ) {
            Crashlytics.logException(new NullPointerException("Null location result."));
            //try and find location in bundle
            if ( null == intent ) {
                return;
            }
            Bundle bundle = intent.getExtras();
            location = (Location)bundle.get(LocationManager.KEY_LOCATION_CHANGED);
            if ( null == location ) {
                Crashlytics.logException(new NullPointerException("Null location received from documented extra."));
                location = (Location)bundle.get("com.google.android.location.LOCATION");
                if ( null == location ) {
                    //fail silently if we can't update location
                    Crashlytics.logException(new NullPointerException("Null location received from custom extra."));
                    // On this failure path the wakeful intent is completed here, because
                    // onLocationHandled will not be called.
                    finishWakefulWork();
                    return;
                }
            }
        }

        // Logged as a non-fatal exception so that successful deliveries appear in Crashlytics
        // alongside the failures.
        Crashlytics.logException(new Exception("Location update received successfully."));

        // location is non-null from here on.
        DordanexApplication.getNearbyFilter().saveLocation(location);

        ( DordanexApplication.getGeofenceStore() ).requestUpdate(this);
    }

    @Override
    public void onLocationHandled() {
        // The geofence store calls this after requestUpdate, and only then is the wakeful intent
        // completed.
        finishWakefulWork();
    }

    protected void finishWakefulWork() {
        LocationBroadcastReceiver.completeWakefulIntent(currentIntent);
    }
}
