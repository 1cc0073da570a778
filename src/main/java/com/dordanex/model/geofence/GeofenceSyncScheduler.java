/*
 * Schedules a geofence sync broadcast thirty minutes ahead for a venue or festival, tagged with
 * the request id and the stored centre and radius from the base class. Each schedule call also
 * sends a Crashlytics log line and a non-fatal exception report, so every scheduling shows up in
 * crash reporting.
 */
package com.dordanex.model.geofence;

import android.app.PendingIntent;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.dordanex.model.geofence.base.GeofenceSchedulerBase;
import com.dordanex.services.geofencing.GeofenceSyncBroadcastReceiver;

import java.util.Calendar;

public class GeofenceSyncScheduler extends GeofenceSchedulerBase {
    public void scheduleVenueSync(int venueId, String requestId) {
        Crashlytics.log("Request ID: " + requestId);
        // The exception is created only to be reported as non-fatal; nothing is thrown.
        Crashlytics.logException(new Exception("Schedule venue geofence sync."));

        Calendar c = Calendar.getInstance();
        // 30 * 60 * 1000 = 1800000 ms, thirty minutes after now.
        long updateTime = c.getTimeInMillis() + (30 * 60 * 1000);

        service.setAlarm(updateTime, createVenueSyncIntent(venueId, requestId));
    }

    public void scheduleFestivalSync(int venueId, String requestId) {
        Crashlytics.log("Request ID: " + requestId);
        Crashlytics.logException(new Exception("Schedule festival geofence sync."));

        Calendar c = Calendar.getInstance();
        long updateTime = c.getTimeInMillis() + (30 * 60 * 1000);

        service.setAlarm(updateTime, createFestivalSyncIntent(venueId, requestId));
    }

    protected PendingIntent createVenueSyncIntent(int venueId, String requestId) {
        Intent intent = new Intent(context, GeofenceSyncBroadcastReceiver.class);
        intent.setAction("com.dordanex-venue_geofence_sync-" + requestId);
        intent.putExtra("geofence_request_id", requestId);
        putGeofenceExtras(intent, requestId);

        // The request code is venueId and the action names requestId. Rescheduling the same pair
        // reuses this PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
        return PendingIntent.getBroadcast(context, venueId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent createFestivalSyncIntent(int festivalId, String requestId) {
        Intent intent = new Intent(context, GeofenceSyncBroadcastReceiver.class);
        intent.setAction("com.dordanex-festival_geofence_sync-" + requestId);
        intent.putExtra("geofence_request_id", requestId);
        putGeofenceExtras(intent, requestId);

        return PendingIntent.getBroadcast(context, festivalId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
