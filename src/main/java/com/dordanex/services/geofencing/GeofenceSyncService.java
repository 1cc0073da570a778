/*
 * Processes a geofence trigger delivered as queued work. The request ID must be non-empty and
 * registered, and the geofence is rebuilt from it plus the coordinates and radius carried as
 * extras. For a venue or festival geofence it schedules the next sync, then loads that place's
 * beacons and campaigns through GeofenceManager. It records each beacon's campaigns as visited,
 * adds the beacons to the playlist, and shows or schedules campaigns not yet stored locally.
 * Showing goes through a server displayable check. A failed check still shows the notification.
 * Every display is tracked in Analytics and reported to the server.
 */
package com.dordanex.services.geofencing;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.managers.GeofenceStore;
import com.dordanex.genres.GeofenceManager;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.beacons.BeaconEvent;
import com.dordanex.model.beacons.BeaconFestival;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.geofence.GeofenceSyncScheduler;
import com.dordanex.model.storage.BeaconExperienceWriter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.DisplayableFlag;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class GeofenceSyncService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        GeofenceStore geofenceStore = DordanexApplication.getGeofenceStore();

        String geofenceRequestId = intent.getStringExtra("geofence_request_id");

        // Check if we've registered this geofence.
        if (geofenceRequestId == null ||
                geofenceRequestId.isEmpty() ||
                !DordanexApplication.getGeofenceStore().isRegistered(geofenceRequestId)
                ) {
            // A null, empty or unregistered ID only completes the wakeful intent. The null test
            // must come first because isEmpty is called on the same value.
            completeIntent(intent);
            return;
        }

        // Rebuild the geofence from the request ID and the intent extras.
        double latitude = intent.getDoubleExtra("dordanex_geofence_latitude", 1);
        // Absent extras default to 1 each, so an intent without them yields a geofence at latitude
        // 1, longitude 1 with radius 1 instead of an error.
        double longitude = intent.getDoubleExtra("dordanex_geofence_longitude", 1);
        float radius = intent.getFloatExtra("dordanex_geofence_radius", 1);

        handleGeofenceEvent(
                DordanexApplication.getGeofenceStore().buildGeofence(geofenceRequestId, latitude, longitude, radius),
                intent
        );
    }

    /**
     * Tells the store the geofence fired, then branches on its type; a geofence that is neither
     * venue nor festival gets only that call. Loading is asynchronous, so the listener bodies run
     * after this method returns.
     */
    protected void handleGeofenceEvent(final com.google.android.gms.location.Geofence geofence, final Intent intent) {
        final GeofenceStore geofenceStore = DordanexApplication.getGeofenceStore();
        geofenceStore.onGeofenceTriggered(geofence.getRequestId());

        // Update visited beacons.
        final GeofenceManager geofenceManager = new GeofenceManager(this);
        final GeofenceSyncScheduler expirationScheduler = new GeofenceSyncScheduler();

        // The sync is scheduled before loading, so it is in place even when the load reports no
        // beacons or an error.
        if (geofenceStore.isVenueGeofence(geofence)) {
            // Update visited beacons - event experiences.
            expirationScheduler.scheduleVenueSync(geofenceStore.getPlaceId(geofence), geofence.getRequestId());
            geofenceManager.loadVenueGeofenceStatus(geofenceStore.getPlaceId(geofence), new GeofenceManager.VenueGeofenceStatusListener() {
                @Override
                public void onVenueBeaconsLoaded(ArrayList<EventCampaign> experiences, int campaignId, ArrayList<Beacon> beacons) {
                    // The place ID serves as the geofence ID for the beacon-experience records and
                    // the reminder schedule.
                    int geofenceId = geofenceStore.getPlaceId(geofence);

                    saveEventBeaconVisits(geofenceId, beacons);
                    storeBeacons(beacons);
                    scheduleEventExperiences(experiences, geofenceId);
                }

                // With no beacons or on a load error, no visits, playlist entries or experiences
                // are written.
                @Override
                public void onVenueNoBeacons(ArrayList<Beacon> beacons) {

                }

                @Override
                public void onVenueGeofenceError() {

                }
            });
        }
        else if (geofenceStore.isFestivalGeofence(geofence)) {
            // Update visited beacons - festivals.
            expirationScheduler.scheduleFestivalSync(geofenceStore.getPlaceId(geofence), geofence.getRequestId());
            // Festival counterpart of the venue branch, with its own sync schedule and listener,
            // loading FestivalPeriodCampaign experiences.
            geofenceManager.loadFestivalGeofenceStatus(geofenceStore.getPlaceId(geofence), new GeofenceManager.FestivalGeofenceStatusListener() {
                @Override
                public void onFestivalBeaconsLoaded(ArrayList<FestivalPeriodCampaign> experiences, ArrayList<Beacon> beacons) {
                    int geofenceId = geofenceStore.getPlaceId(geofence);

                    saveFestivalBeaconVisits(geofenceId, beacons);
                    storeBeacons(beacons);
                    scheduleFestivalExperiences(experiences, geofenceId);
                }

                @Override
                public void onFestivalNoBeacons(ArrayList<Beacon> beacons) {

                }

                @Override
                public void onFestivalGeofenceError() {

                }
            });
        }
    }

    /**
     * Requires a non-null list, since isEmpty is called on it directly. Unlike the exit service,
     * which refreshes beacons, this adds each beacon to the playlist.
     */
    protected void storeBeacons(ArrayList<Beacon> beacons) {
        // enableBluetooth runs only for a non-empty list. An empty list adds nothing.
        if (!beacons.isEmpty()) {
            DordanexApplication.getInstance().appUtils.enableBluetooth();
        }

        // Add to playlist.
        for (Beacon beacon : beacons) {
            DordanexApplication.getPlaylistManager().addBeacon(beacon);
        }
    }

    /**
     * Each beacon is cast to BeaconEvent, so the list must hold only event beacons, or a
     * ClassCastException stops the loop part way. Every campaign of every beacon gets one insert
     * tagged with the geofence ID and the beacon's zone name. For example, two beacons with 3 and
     * 1 campaigns give 4 inserts.
     */
    protected void saveEventBeaconVisits(int geofenceId, ArrayList<Beacon> beacons) {
        // Mark beacon experiences as visited.
        for (Beacon beacon : beacons) {
            BeaconEvent beacon2 = (BeaconEvent) beacon;
            for (EventCampaign experience : beacon2.getCampaigns()) {
                new BeaconExperienceWriter().insertEventExperience(geofenceId, beacon.getZoneName(), experience);
            }
        }
    }

    /**
     * Same as saveEventBeaconVisits, but casting each beacon to BeaconFestival and inserting
     * festival experiences.
     */
    protected void saveFestivalBeaconVisits(int geofenceId, ArrayList<Beacon> beacons) {
        // Mark beacon experiences as visited.
        for (Beacon beacon : beacons) {
            BeaconFestival beacon2 = (BeaconFestival) beacon;
            for (FestivalPeriodCampaign experience : beacon2.getCampaigns()) {
                new BeaconExperienceWriter().insertFestivalExperience(geofenceId, beacon.getZoneName(), experience);
            }
        }
    }

    /**
     * Campaigns already found through getEventExperience are skipped. An active campaign triggered
     * on enter or at the place is checked and shown now. An inactive one triggered at the place
     * gets a reminder for this geofence. Anything else is dropped. For example, an inactive
     * at-place campaign gets a reminder, while an active exit-only campaign gets nothing here.
     */
    protected void scheduleEventExperiences(ArrayList<EventCampaign> experiences, int geofenceId) {
        // Filter and schedule experiences.
        for (EventCampaign campaign : experiences) {
            if (DordanexApplication.getDatabaseHelper().getEventExperience(campaign.getCampaignId()) == null) {
                // Active campaigns are shown right away.
                if (campaign.isActive()) {
                    if (campaign.isTriggeredOnEnter() || campaign.isTriggeredAtPlace()) {
                        checkAndShowEventExperience(campaign);
                    }
                }
                // Campaign is scheduled.
                else if (campaign.isTriggeredAtPlace()) {
                    DordanexApplication.getReminderScheduler().scheduleEventGeofenceExperience(geofenceId, campaign);
                }
            }
        }
    }

    /**
     * Same rules as scheduleEventExperiences, applied to festival campaigns, with
     * getFestivalExperience for the lookup and festival reminders for scheduling.
     */
    protected void scheduleFestivalExperiences(ArrayList<FestivalPeriodCampaign> experiences, int geofenceId) {
        // Filter and schedule experiences.
        for (FestivalPeriodCampaign campaign : experiences) {
            if (DordanexApplication.getDatabaseHelper().getFestivalExperience(campaign.getCampaignId()) == null) {
                // Active campaigns are shown right away.
                if (campaign.isActive()) {
                    if (campaign.isTriggeredOnEnter() || campaign.isTriggeredAtPlace()) {
                        checkAndShowFestivalExperience(campaign);
                    }
                }
                // Campaign is scheduled.
                else if (campaign.isTriggeredAtPlace()) {
                    DordanexApplication.getReminderScheduler().scheduleFestivalGeofenceExperience(geofenceId, campaign);
                }
            }
        }
    }

    /**
     * Shows the campaign when the server marks it displayable, and also when the check fails,
     * logging that fallback. Only an explicit non-displayable answer suppresses it. showExperience
     * builds the notification like the exit service does, with the campaign ID as the
     * PendingIntent request code and the event name as the title.
     */
    protected void checkAndShowEventExperience(final EventCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(
                campaign.getCampaignId(),
                new ApiCallback() {
                    @Override
                    public void success(Object flag, Response response) {
                        onDisplayableResult((DisplayableFlag) flag, response);
                    }

                    public void onDisplayableResult(DisplayableFlag isDisplayableFlag, Response response) {
                        if (isDisplayableFlag.isDisplayable()) {
                            showExperience();
                        }
                    }

                    @Override
                    public void onError(ApiResponse apiResponse) {
                        showExperience();
                        Crashlytics.logException(new Exception("Error checking experience displayable, displaying anyway."));
                    }

                    protected void showExperience() {
                        Intent campaignIntent = new Intent(GeofenceSyncService.this, LandingActivity.class);
                        campaignIntent.putExtra("show-event-experience", Parcels.wrap(EventCampaign.class, campaign));

                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                GeofenceSyncService.this,
                                campaign.getCampaignId(),
                                campaignIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );

                        NotificationHelper.showExperienceNotification(
                                GeofenceSyncService.this,
                                campaign.getCampaignId(),
                                campaign.getEventName(),
                                campaign.getNotificationContent(),
                                pendingIntent
                        );

                        // Saved through the same database helper whose getEventExperience result
                        // decides, in scheduleEventExperiences, whether a campaign is considered
                        // on later triggers.
                        campaign.markViewed();
                        DordanexApplication.getDatabaseHelper().saveEventExperience(campaign);
                        markExperienceDisplayed(campaign);
                    }
                }
        );
    }

    /**
     * Festival counterpart of checkAndShowEventExperience, with the same fallback to showing on
     * error, titled with the festival name and saved with saveFestivalExperience.
     */
    protected void checkAndShowFestivalExperience(final FestivalPeriodCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(
                campaign.getCampaignId(),
                new ApiCallback() {
                    @Override
                    public void success(Object flag, Response response) {
                        onDisplayableResult((DisplayableFlag) flag, response);
                    }

                    public void onDisplayableResult(DisplayableFlag isDisplayableFlag, Response response) {
                        if (isDisplayableFlag.isDisplayable()) {
                            showExperience();
                        }
                    }

                    @Override
                    public void onError(ApiResponse apiResponse) {
                        showExperience();
                        Crashlytics.logException(new Exception("Error checking experience displayable, displaying anyway."));
                    }

                    protected void showExperience() {
                        Intent campaignIntent = new Intent(GeofenceSyncService.this, LandingActivity.class);
                        campaignIntent.putExtra("show-festival-experience", Parcels.wrap(FestivalPeriodCampaign.class, campaign));

                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                GeofenceSyncService.this,
                                campaign.getCampaignId(),
                                campaignIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );

                        NotificationHelper.showExperienceNotification(
                                GeofenceSyncService.this,
                                campaign.getCampaignId(),
                                campaign.getFestivalName(),
                                campaign.getNotificationContent(),
                                pendingIntent
                        );

                        campaign.markViewed();
                        DordanexApplication.getDatabaseHelper().saveFestivalExperience(campaign);
                        markExperienceDisplayed(campaign);
                    }
                }
        );
    }

    /**
     * Records the display in Analytics before sending the asynchronous "display" update, which the
     * exit service's version does not do. A server error is only logged to Crashlytics and is not
     * retried.
     */
    protected void markExperienceDisplayed(Campaign campaign) {
        Analytics.trackExperienceDisplayed(campaign.getCampaignId());

        DordanexApplication.getRestClient().getPublicService().updateCampaign(
                campaign.getCampaignId(),
                new EventRequest("display"),
                new ApiCallback() {
                    @Override
                    public void onError(ApiResponse errorCause) {
                        Crashlytics.logException(new Exception("Unable to notify experience displayed"));
                    }

                    @Override
                    public void success(Object s, Response response) {}
                }
        );
    }

    /**
     * completeWakefulIntent releases a wake lock only when the intent carries one from a wakeful
     * start; otherwise it does nothing.
     */
    protected void completeIntent(Intent intent) {
        GeofenceSyncBroadcastReceiver.completeWakefulIntent(intent);
    }
}
