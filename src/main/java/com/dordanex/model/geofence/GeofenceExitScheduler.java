/*
 * Schedules a delayed exit broadcast for a venue or festival geofence 90 seconds ahead, and
 * cancels it on request. The scheduled intent carries the geofence and venue or festival ids, the
 * enabled flag, and the campaign and beacon lists as JSON strings for
 * GeofenceExitBroadcastReceiver to read. Scheduling and cancelling rebuild the PendingIntent from
 * the same geofence id and request id, so a cancel finds the alarm that a schedule set.
 */
package com.dordanex.model.geofence;

import android.app.PendingIntent;
import android.content.Intent;

import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.geofence.base.GeofenceSchedulerBase;
import com.dordanex.services.geofencing.GeofenceExitBroadcastReceiver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

public class GeofenceExitScheduler extends GeofenceSchedulerBase {
    public void scheduleVenueExitDelayed(String requestId, int geofenceId, int venueId, int eventExperienceId, ArrayList<EventCampaign> eventExperiences, ArrayList<Beacon> beacons, boolean enabled) {
        // 1000 * 90 = 90000 ms, a 90-second delay. This uses setAlarm rather than the
        // setAlarmWhileIdle call used for enter alarms.
        long updateTime = Calendar.getInstance().getTimeInMillis() + (1000 * 90);

        service.setAlarm(updateTime, createVenueExitIntent(requestId, geofenceId, venueId, eventExperienceId, eventExperiences, beacons, enabled));
    }

    public void scheduleFestivalExitDelayed(String requestId, int festivalGeofenceId, int festivalId, ArrayList<FestivalPeriodCampaign> campaigns, ArrayList<Beacon> beacons, boolean enabled) {
        long updateTime = Calendar.getInstance().getTimeInMillis() + (1000 * 90);

        service.setAlarm(updateTime, createFestivalExitIntent(requestId, festivalGeofenceId, festivalId, campaigns, beacons, enabled));
    }

    public void exitVenueNow(String requestId, int geofenceId, int venueId) {
        // The event id, lists and flag passed here do not affect which alarm is cancelled.
        // Matching ignores extras and uses only the geofenceId request code, the target class and
        // the action.
        service.cancelAlarm(createVenueExitIntent(requestId, geofenceId, venueId, -1, new ArrayList<EventCampaign>(), new ArrayList<Beacon>(), true));
    }

    public void exitFestivalNow(String requestId, int geofenceId, int festivalId) {
        // As with venues, only the festival geofence id and the festival action decide which alarm
        // is cancelled.
        service.cancelAlarm(createFestivalExitIntent(requestId, geofenceId, festivalId, new ArrayList<FestivalPeriodCampaign>(), new ArrayList<Beacon>(), true));
    }

    protected PendingIntent createVenueExitIntent(String requestId, int geofenceId, int venueId, int eventExperienceId, ArrayList<EventCampaign> eventExperiences, ArrayList<Beacon> beacons, boolean enabled) {
        Intent intent = new Intent(context, GeofenceExitBroadcastReceiver.class);
        intent.setAction("com.dordanex-venue_geofence_exit-" + requestId);
        intent.putExtra("geofence_request_id", requestId);
        intent.putExtra("id_geofence", geofenceId);
        intent.putExtra("id_venue", venueId);
        intent.putExtra("id_event", eventExperienceId);
        intent.putExtra("geofence_enabled", enabled);

        Gson gson = new GsonBuilder().create();

        // Lists travel as JSON strings. The TypeToken gives Gson the generic element type, which a
        // plain ArrayList class would lose to erasure.
        String eventExperiencesSerialized = gson.toJson(eventExperiences, new TypeToken<ArrayList<EventCampaign>>() {}.getType());

        intent.putExtra("event_experiences", eventExperiencesSerialized);

        String beaconsSerialized = gson.toJson(beacons, new TypeToken<ArrayList<Beacon>>() {}.getType());

        intent.putExtra("geofence_beacons", beaconsSerialized);

        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras. If
        // the same geofence is rescheduled before the alarm fires, the broadcast carries the
        // newest lists and flag.
        return PendingIntent.getBroadcast(context, geofenceId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent createFestivalExitIntent(String requestId, int festivalGeofenceId, int festivalId, ArrayList<FestivalPeriodCampaign> festivalExperiences, ArrayList<Beacon> beacons, boolean enabled) {
        Intent intent = new Intent(context, GeofenceExitBroadcastReceiver.class);
        intent.setAction("com.dordanex-festival_geofence_exit-" + requestId);
        intent.putExtra("geofence_request_id", requestId);
        intent.putExtra("id_geofence", festivalGeofenceId);
        intent.putExtra("id_festival", festivalId);
        intent.putExtra("geofence_enabled", enabled);

        Gson gson = new GsonBuilder().create();

        String festivalExperienceSerialized = gson.toJson(festivalExperiences, new TypeToken<ArrayList<EventCampaign>>() {}.getType());

        intent.putExtra("festival_experiences", festivalExperienceSerialized);

        String beaconsSerialized = gson.toJson(beacons, new TypeToken<ArrayList<Beacon>>() {}.getType());

        intent.putExtra("geofence_beacons", beaconsSerialized);

        // Festival exits use the same geofence-id request code scheme but their own action, so
        // they stay apart from venue exit alarms.
        return PendingIntent.getBroadcast(context, festivalGeofenceId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
