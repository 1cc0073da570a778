// Stand-in for Google Play services' GeofencingClient (play-services-location), which needs Google Play
// services on the device to register geofences. It only keeps the registered geofences and the
// PendingIntent Play services would fire with a transition.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    protected static final Map<String, Geofence> registeredGeofences = new LinkedHashMap<>();
    protected static PendingIntent transitionPendingIntent;

    public GeofencingClient(Context context) {
    }

    public Task<Void> addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        synchronized (registeredGeofences) {
            for (Geofence geofence : geofencingRequest.getGeofences()) {
                registeredGeofences.put(geofence.getRequestId(), geofence);
            }
            transitionPendingIntent = pendingIntent;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (registeredGeofences) {
            registeredGeofences.clear();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        synchronized (registeredGeofences) {
            for (String requestId : requestIds) {
                registeredGeofences.remove(requestId);
            }
        }
        return Tasks.forResult(null);
    }

    /** The geofences registered so far, in registration order. */
    public static List<Geofence> getRegisteredGeofences() {
        synchronized (registeredGeofences) {
            return new ArrayList<>(registeredGeofences.values());
        }
    }

    /** The PendingIntent a transition is delivered to. */
    public static PendingIntent getTransitionPendingIntent() {
        return transitionPendingIntent;
    }
}
