/*
 * Handles a geofence exit delivered as queued work. Only a request ID that GeofenceStore reports
 * as registered is processed, and that ID is unregistered before anything else. A venue exit
 * (extra "id_venue") or otherwise a festival exit (extra "id_festival") cancels the place's
 * scheduled reminders, refreshes its beacons in the playlist, deletes its stored beacon
 * experiences and records analytics. When the "geofence_enabled" extra is true, the campaigns sent
 * as a JSON list in the intent are parsed. Those that are active and triggered on exit are checked
 * with the server, and each one marked displayable is shown as a notification, saved and reported
 * back.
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
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.storage.BeaconExperienceWriter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.DisplayableFlag;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class GeofenceExitNotificationService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        GeofenceStore geofenceStore = DordanexApplication.getGeofenceStore();

        String geofenceRequestId = intent.getStringExtra("geofence_request_id");

        // Check if we've registered this geofence.
        if (!DordanexApplication.getGeofenceStore().isRegistered(geofenceRequestId)) {
            // An ignored intent only completes the wakeful intent; no unregistering, cleanup or
            // analytics happen.
            ignoreIntent(intent);
            return;
        }

        // Unregister geofence.
        if (geofenceRequestId != null) {
            geofenceStore.unregister(geofenceRequestId);
        }

        // Show experiences if we're leaving a venue.
        if (intent.hasExtra("id_venue")) {
            // An intent with both extras is handled as a venue exit only. With neither, nothing
            // runs beyond the unregister above.
            handleVenueExit(intent);
        }

        // Show experiences if we're leaving a festival.
        else if (intent.hasExtra("id_festival")) {
            handleFestivalExit(intent);
        }
    }

    /**
     * Reminder cancelling, beacon refresh, deleting stored experiences and the plain exit event
     * all run before the enabled check. Only the second analytics call and showing experiences
     * depend on it. Missing int extras default to -1, so an intent without "id_geofence" cancels
     * and deletes under ID -1, and analytics receives -1 for any missing venue or event ID.
     */
    protected void handleVenueExit(Intent intent) {
        // Register that we've left the geofence.
        int geofenceId = intent.getIntExtra("id_geofence", -1);
        DordanexApplication.getReminderScheduler().cancelEventGeofenceExperiences(intent.getIntExtra("id_geofence", -1));
        storeBeacons(intent);
        new BeaconExperienceWriter().deleteEventExperiences(geofenceId);

        // Track event.
        Analytics.trackVenueExit(
                geofenceId,
                intent.getIntExtra("id_venue", -1),
                intent.getIntExtra("id_event", -1)
        );

        // Don't show experiences if geofencing is disabled.
        if (!isGeofenceEnabled(intent)) {
            return;
        }

        // Recorded only when geofencing is enabled, in addition to the plain exit event above.
        Analytics.trackVenueExitWithExperiences(
                geofenceId,
                intent.getIntExtra("id_venue", -1),
                intent.getIntExtra("id_event", -1)
        );

        // Retrieve extras.
        Gson gson = new GsonBuilder().create();
        // Stays null when the JSON is malformed, after logging. Gson also returns null for a
        // missing extra, because fromJson of a null string gives null. Both cases end without
        // showing anything.
        ArrayList<EventCampaign> eventCampaigns = null;
        try {
            eventCampaigns = gson.fromJson(
                    intent.getStringExtra("event_experiences"),
                    new TypeToken<ArrayList<EventCampaign>>() {}.getType()
            );
        }
        catch (JsonSyntaxException e) {
            Crashlytics.logException(e);
        }

        // Filter experiences and display them.
        if (eventCampaigns != null) {
            showEventExperiences(eventCampaigns);
        }
    }

    /**
     * Follows the venue path's order with the festival reminder and storage calls. There is no
     * second analytics call after the enabled check; the only festival analytics is the exit event
     * recorded before it.
     */
    protected void handleFestivalExit(Intent intent) {
        // Register that we've left the geofence.
        int geofenceId = intent.getIntExtra("id_geofence", -1);
        DordanexApplication.getReminderScheduler().cancelFestivalGeofenceExperiences(intent.getIntExtra("id_geofence", -1));
        storeBeacons(intent);
        new BeaconExperienceWriter().deleteFestivalExperiences(geofenceId);

        // Track event.
        Analytics.trackFestivalExit(
                geofenceId,
                intent.getIntExtra("id_festival", -1)
        );

        // Don't show experiences if geofencing is disabled.
        if (!isGeofenceEnabled(intent)) {
            return;
        }

        // Retrieve extras.
        Gson gson = new GsonBuilder().create();
        // Null on a missing or malformed "festival_experiences" extra, in which case no festival
        // experience is shown.
        ArrayList<FestivalPeriodCampaign> festivalCampaigns = null;
        try {
            festivalCampaigns = gson.fromJson(
                    intent.getStringExtra("festival_experiences"),
                    new TypeToken<ArrayList<FestivalPeriodCampaign>>() {}.getType()
            );
        }
        catch (JsonSyntaxException e) {
            Crashlytics.logException(e);
        }

        // Filter experiences and display them.
        if (festivalCampaigns != null) {
            showFestivalExperiences(festivalCampaigns);
        }
    }

    /**
     * Parses "geofence_beacons" as a JSON list of Beacon and passes each one to the playlist
     * manager's refreshBeacon. A missing extra refreshes nothing. A malformed one also refreshes
     * nothing, and its parse error is logged to Crashlytics. An empty list makes no calls.
     */
    protected void storeBeacons(Intent intent) {
        // Parse beacons data.
        Gson gson = new GsonBuilder().create();
        ArrayList<Beacon> beacons = null;
        try {
            beacons = gson.fromJson(
                    intent.getStringExtra("geofence_beacons"),
                    new TypeToken<ArrayList<Beacon>>() {}.getType()
            );
        }
        catch (JsonSyntaxException e) {
            Crashlytics.logException(e);
        }

        // Refresh in playlist.
        if (beacons != null) {
            for (Beacon beacon : beacons) {
                DordanexApplication.getPlaylistManager().refreshBeacon(beacon);
            }
        }
    }

    /**
     * True only when the extra is present and explicitly true; an absent extra reads as disabled.
     */
    protected boolean isGeofenceEnabled(Intent intent) {
        return intent.hasExtra("geofence_enabled") &&
                intent.getBooleanExtra("geofence_enabled", false);
    }

    /**
     * Keeps campaigns that are both active and triggered on exit. Each one starts its own
     * asynchronous displayable check, so notifications can appear in any order after this method
     * returns.
     */
    protected void showEventExperiences(ArrayList<EventCampaign> eventCampaigns) {
        for (final EventCampaign campaign : eventCampaigns) {
            if (campaign.isActive() && campaign.isTriggeredOnExit()) {
                checkEventExperience(campaign);
            }
        }
    }

    protected void showFestivalExperiences(ArrayList<FestivalPeriodCampaign> festivalCampaigns) {
        for (final FestivalPeriodCampaign campaign : festivalCampaigns) {
            if (campaign.isActive() && campaign.isTriggeredOnExit()) {
                checkFestivalExperience(campaign);
            }
        }
    }

    /**
     * Asks the server whether the campaign may be shown. On a displayable answer it posts a
     * notification that opens LandingActivity with the parceled campaign, marks the campaign
     * viewed, saves it and reports the display. A non-displayable answer shows nothing.
     */
    protected void checkEventExperience(final EventCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(
                campaign.getCampaignId(),
                new ApiCallback() {
                    @Override
                    public void success(Object flag, Response response) {
                        onDisplayableResult((DisplayableFlag) flag, response);
                    }

                    public void onDisplayableResult(DisplayableFlag isDisplayableFlag, Response response) {
                        if (isDisplayableFlag.isDisplayable()) {
                            Intent campaignIntent = new Intent(GeofenceExitNotificationService.this, LandingActivity.class);
                            campaignIntent.putExtra("show-event-experience", Parcels.wrap(EventCampaign.class, campaign));

                            // The campaign ID is the request code, so each campaign gets its own
                            // PendingIntent. With FLAG_UPDATE_CURRENT, showing campaign 12 a
                            // second time replaces the extras of the existing PendingIntent for 12
                            // instead of creating another.
                            PendingIntent pendingIntent = PendingIntent.getActivity(
                                    GeofenceExitNotificationService.this,
                                    campaign.getCampaignId(),
                                    campaignIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );

                            NotificationHelper.showExperienceNotification(
                                    GeofenceExitNotificationService.this,
                                    campaign.getCampaignId(),
                                    campaign.getEventName(),
                                    campaign.getNotificationContent(),
                                    pendingIntent
                            );

                            // Marked viewed before saving, so the stored copy carries the viewed
                            // state.
                            campaign.markViewed();
                            DordanexApplication.getDatabaseHelper().saveEventExperience(campaign);
                            markExperienceDisplayed(campaign);
                        }
                    }

                    // An error answer shows nothing and is not logged or retried.
                    @Override
                    public void onError(ApiResponse apiResponse) {
                    }
                }
        );
    }

    /**
     * Festival counterpart of checkEventExperience: the same check and notification, but titled
     * with the festival name, passed under "show-festival-experience" and saved with
     * saveFestivalExperience.
     */
    protected void checkFestivalExperience(final FestivalPeriodCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(
                campaign.getCampaignId(),
                new ApiCallback() {
                    @Override
                    public void success(Object flag, Response response) {
                        onDisplayableResult((DisplayableFlag) flag, response);
                    }

                    public void onDisplayableResult(DisplayableFlag isDisplayableFlag, Response response) {
                        if (isDisplayableFlag.isDisplayable()) {
                            Intent campaignIntent = new Intent(GeofenceExitNotificationService.this, LandingActivity.class);
                            campaignIntent.putExtra("show-festival-experience", Parcels.wrap(FestivalPeriodCampaign.class, campaign));

                            PendingIntent pendingIntent = PendingIntent.getActivity(
                                    GeofenceExitNotificationService.this,
                                    campaign.getCampaignId(),
                                    campaignIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                            );

                            NotificationHelper.showExperienceNotification(
                                    GeofenceExitNotificationService.this,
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

                    @Override
                    public void onError(ApiResponse apiResponse) {
                    }
                }
        );
    }

    /**
     * The server is notified asynchronously. A failure is only logged and is not retried.
     */
    protected void markExperienceDisplayed(Campaign campaign) {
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
    protected void ignoreIntent(Intent intent) {
        GeofenceExitBroadcastReceiver.completeWakefulIntent(intent);
    }
}
