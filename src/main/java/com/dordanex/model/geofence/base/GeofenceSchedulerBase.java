package com.dordanex.model.geofence.base;

import android.content.Context;
import android.content.Intent;

import com.dordanex.DordanexApplication;
import com.dordanex.media.ReminderScheduler;
import com.dordanex.model.geofence2.Geofence;

public abstract class GeofenceSchedulerBase {
    protected ReminderScheduler service;
    protected Context context;

    /**
     * Requires the reminder scheduler to exist. Context is read from it, so service must be assigned
     * first.
     */
    public GeofenceSchedulerBase() {
        service = DordanexApplication.getReminderScheduler();
        context = service.getContext();
    }

    /**
     * Adds the stored centre and radius of the geofence, from which the services rebuild it.
     */
    protected void putGeofenceExtras(Intent intent, String requestId) {
        Geofence geofence = DordanexApplication.getGeofenceStore().findGeofence(requestId);
        if (geofence != null) {
            intent.putExtra("dordanex_geofence_latitude", geofence.getLatitude());
            intent.putExtra("dordanex_geofence_longitude", geofence.getLongitude());
            intent.putExtra("dordanex_geofence_radius", (float) geofence.getRadius());
        }
    }
}
