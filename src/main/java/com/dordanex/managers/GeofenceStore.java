package com.dordanex.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.services.geofencing.GeofenceTransitionBroadcastReceiver;
import com.dordanex.services.location.LocationBroadcastReceiver;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the venue and festival geofences in the local geofence table and registers the nearest
 * ones with Play services (an app may register at most 100), together with the location updates
 * that re-pick them as the user moves. It also keeps the places the user is inside.
 *
 * Request ids: "venue_{venue id}_{geofence id}" and "festival_{festival id}_{place id}_{geofence id}".
 * getPlaceId is the geofence id the status endpoints, beacon rows and alarms are keyed by;
 * getFestivalId is the venue id of a venue geofence and getFestivalPeriod the festival id of a
 * festival geofence.
 */
public class GeofenceStore {
    protected static final int MAX_REGISTERED_GEOFENCES = 100;
    protected static final int LOITERING_DELAY = 5 * 60 * 1000;
    protected static final long LOCATION_UPDATE_INTERVAL = 15 * 60 * 1000;
    protected static final long LOCATION_FASTEST_INTERVAL = 5 * 60 * 1000;
    protected static final String VENUE_PREFIX = "venue_";
    protected static final String FESTIVAL_PREFIX = "festival_";

    protected Context context;
    protected SharedPreferences preferences;

    public GeofenceStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("geofence_store", Context.MODE_PRIVATE);
    }

    /**
     * Fence list
     */

    public void clearGeofences() {
        DordanexApplication.getDatabaseHelper().clearGeofences();
    }

    public void addVenueGeofence(int venueId, int geofenceId, double latitude, double longitude, int radius) {
        DordanexApplication.getDatabaseHelper().saveGeofence(VENUE_PREFIX + venueId + "_" + geofenceId, latitude, longitude, radius);
    }

    public void addFestivalGeofence(int festivalId, int placeId, int geofenceId, double latitude, double longitude, int radius) {
        DordanexApplication.getDatabaseHelper().saveGeofence(FESTIVAL_PREFIX + festivalId + "_" + placeId + "_" + geofenceId, latitude, longitude, radius);
    }

    /**
     * Returns the stored geofence with this request id, or null.
     */
    public com.dordanex.model.geofence2.Geofence findGeofence(String requestId) {
        Cursor cursor = DordanexApplication.getDatabaseHelper().query(
                "SELECT id_request, latitude, longitude, radius FROM geofence WHERE id_request = ?", new String[] { requestId });
        com.dordanex.model.geofence2.Geofence geofence = null;
        if (cursor.moveToFirst()) {
            geofence = new com.dordanex.model.geofence2.Geofence(cursor.getString(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getInt(3));
        }
        cursor.close();
        return geofence;
    }

    /**
     * Registers the stored geofences nearest to the last known location, drops the farther ones
     * and asks for the location updates that keep them current.
     */
    public void registerGeofences(final LocationResultCallback callback) {
        Location location = DordanexApplication.getNearbyFilter().getLastLocation();
        double latitude = null != location ? location.getLatitude() : 0;
        double longitude = null != location ? location.getLongitude() : 0;

        ArrayList<com.dordanex.model.geofence2.Geofence> nearest = DordanexApplication.getDatabaseHelper().getNearestGeofences(latitude, longitude, MAX_REGISTERED_GEOFENCES);
        ArrayList<String> farthest = DordanexApplication.getDatabaseHelper().getFarthestGeofenceIds(latitude, longitude);

        List<Geofence> geofences = new ArrayList<>();
        for (com.dordanex.model.geofence2.Geofence geofence : nearest) {
            geofences.add(buildGeofence(geofence.getRequestId(), geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius()));
            farthest.remove(geofence.getRequestId());
        }

        try {
            if (!farthest.isEmpty()) {
                LocationServices.getGeofencingClient(context).removeGeofences(farthest);
            }

            requestLocationUpdates();

            if (geofences.isEmpty()) {
                callback.onLocationHandled();
                return;
            }

            GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                    .addGeofences(geofences)
                    .build();

            LocationServices.getGeofencingClient(context).addGeofences(request, getTransitionPendingIntent())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Crashlytics.logException(new Exception("Unable to register geofences.", task.getException()));
                            }
                            callback.onLocationHandled();
                        }
                    });
        } catch (SecurityException e) {
            // Location permission not granted yet.
            Crashlytics.logException(e);
            callback.onLocationHandled();
        }
    }

    /**
     * Called with each new location: the nearest geofences are picked again around it.
     */
    public void requestUpdate(LocationResultCallback callback) {
        registerGeofences(callback);
    }

    protected void requestLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(LOCATION_UPDATE_INTERVAL)
                .setFastestInterval(LOCATION_FASTEST_INTERVAL);

        Intent intent = new Intent(context, LocationBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(locationRequest, pendingIntent);
    }

    protected PendingIntent getTransitionPendingIntent() {
        Intent intent = new Intent(context, GeofenceTransitionBroadcastReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Request id codec
     */

    public Geofence buildGeofence(String requestId, double latitude, double longitude, float radius) {
        return new Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(LOITERING_DELAY)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    public boolean isVenueGeofence(Geofence geofence) {
        return geofence.getRequestId().startsWith(VENUE_PREFIX);
    }

    public boolean isFestivalGeofence(Geofence geofence) {
        return geofence.getRequestId().startsWith(FESTIVAL_PREFIX);
    }

    /**
     * The geofence id, the last part of the request id.
     */
    public int getPlaceId(Geofence geofence) {
        String[] parts = geofence.getRequestId().split("_");
        return Integer.parseInt(parts[parts.length - 1]);
    }

    /**
     * The venue id of a venue geofence.
     */
    public int getFestivalId(Geofence geofence) {
        return Integer.parseInt(geofence.getRequestId().split("_")[1]);
    }

    /**
     * The festival id of a festival geofence.
     */
    public int getFestivalPeriod(Geofence geofence) {
        return Integer.parseInt(geofence.getRequestId().split("_")[1]);
    }

    /**
     * Places the user is inside: marked on a dwell, cleared when the delayed exit is handled.
     */

    public boolean isEntered(String requestId) {
        return getEntered().contains(requestId);
    }

    public void markEntered(String requestId) {
        Set<String> entered = getEntered();
        entered.add(requestId);
        preferences.edit().putStringSet("entered", entered).apply();
    }

    public boolean isRegistered(String requestId) {
        return isEntered(requestId);
    }

    public void unregister(String requestId) {
        Set<String> entered = getEntered();
        entered.remove(requestId);
        preferences.edit().putStringSet("entered", entered).apply();
    }

    /**
     * A sync of a place the user is still inside.
     */
    public void onGeofenceTriggered(String requestId) {
        markEntered(requestId);
    }

    protected Set<String> getEntered() {
        // A copy, as the set returned by SharedPreferences must not be changed.
        return new HashSet<>(preferences.getStringSet("entered", new HashSet<String>()));
    }

    public interface LocationResultCallback {
        void onLocationHandled();
    }
}
