/*
 * Schedules a delayed dwell broadcast for a venue or festival geofence five minutes ahead, and
 * cancels that pending broadcast on request. Each schedule and cancel call rebuilds the same
 * PendingIntent from the venue id and request id, so a cancel finds the alarm that a schedule set.
 * The intent carries the request id, the dwell transition and, through the base class, the stored
 * centre and radius.
 */
package com.dordanex.model.geofence;

import android.app.PendingIntent;
import android.content.Intent;

import com.dordanex.model.geofence.base.GeofenceSchedulerBase;
import com.dordanex.services.geofencing.GeofenceTransitionBroadcastReceiver;
import com.google.android.gms.location.Geofence;

import java.util.Calendar;

public class GeofenceEnterScheduler extends GeofenceSchedulerBase {
    public void scheduleVenueEnterDelayed(int venueId, String requestId) {
        // 1000 * 60 * 5 = 300000 ms, so the alarm fires five minutes after now; the product fits
        // in an int before it is widened.
        long updateTime = Calendar.getInstance().getTimeInMillis() + (1000 * 60 * 5);

        service.setAlarmWhileIdle(updateTime, createVenueEnterIntent(venueId, requestId));
    }

    public void scheduleFestivalEnterDelayed(int venueId, String requestId) {
        long updateTime = Calendar.getInstance().getTimeInMillis() + (1000 * 60 * 5);

        service.setAlarmWhileIdle(updateTime, createFestivalEnterIntent(venueId, requestId));
    }

    public void enterVenueNow(int venueId, String requestId) {
        // This only cancels the pending alarm. Android matches it by request code (venueId),
        // target class and action, not by extras, so the rebuilt intent finds the one scheduled
        // earlier.
        service.cancelAlarm(createVenueEnterIntent(venueId, requestId));
    }

    public void enterFestivalNow(int venueId, String requestId) {
        service.cancelAlarm(createFestivalEnterIntent(venueId, requestId));
    }

    protected PendingIntent createFestivalEnterIntent(int venueId, String requestId) {
        Intent intent = new Intent(context, GeofenceTransitionBroadcastReceiver.class);
        // The action contains requestId and differs from the venue action, so festival and venue
        // alarms that share a venueId request code stay distinct.
        intent.setAction("com.dordanex-festival_geofence_enter-" + requestId);
        intent.putExtra("custom_trigger", true);
        intent.putExtra("dordanex_geofence_enter_retry", true);
        intent.putExtra("dordanex_geofence_transition", Geofence.GEOFENCE_TRANSITION_DWELL);
        intent.putExtra("dordanex_geofence_request_id", requestId);
        putGeofenceExtras(intent, requestId);

        return PendingIntent.getBroadcast(context, venueId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent createVenueEnterIntent(int venueId, String requestId) {
        Intent intent = new Intent(context, GeofenceTransitionBroadcastReceiver.class);
        intent.setAction("com.dordanex-venue_geofence_enter-" + requestId);
        intent.putExtra("custom_trigger", true);
        intent.putExtra("dordanex_geofence_enter_retry", true);
        intent.putExtra("dordanex_geofence_transition", Geofence.GEOFENCE_TRANSITION_DWELL);
        intent.putExtra("dordanex_geofence_request_id", requestId);
        putGeofenceExtras(intent, requestId);

        return PendingIntent.getBroadcast(context, venueId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
