// Stand-in for Google Play services' FusedLocationProviderClient (play-services-location), which needs
// Google Play services on the device to deliver locations. It only keeps the location request and the
// PendingIntent Play services would fire with a LocationResult.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    protected static LocationRequest locationRequest;
    protected static PendingIntent locationPendingIntent;

    public FusedLocationProviderClient(Context context) {
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        locationRequest = request;
        locationPendingIntent = pendingIntent;
        return Tasks.forResult(null);
    }

    /** The last location request, or null. */
    public static LocationRequest getLocationRequest() {
        return locationRequest;
    }

    /** The PendingIntent location results are delivered to, or null. */
    public static PendingIntent getLocationPendingIntent() {
        return locationPendingIntent;
    }
}
