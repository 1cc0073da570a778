/*
 * Handles geofence transitions that arrive either as Play Services geofencing events or as intents
 * with a "custom_trigger" extra describing one geofence by request id, coordinates and radius.
 * Dwell events, and custom enter or dwell triggers, go to processGeofences. It first runs the
 * immediate exits unless retrying, then marks each geofence entered in GeofenceStore and loads its
 * venue or festival status through GeofenceManager. The listener for that load links beacon
 * campaigns, registers beacons, shows or queues campaigns and schedules syncs. Exit events load
 * the same status and pass it to GeofenceExitScheduler with a delay, and every path ends with one
 * call to finishWakefulIntent.
 */
package com.dordanex.services.geofencing;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.genres.GeofenceManager;
import com.dordanex.genres.UserActions;
import com.dordanex.model.CampaignSlot;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.beacons.BeaconEvent;
import com.dordanex.model.beacons.BeaconFestival;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.geofence.GeofenceEnterScheduler;
import com.dordanex.model.geofence.GeofenceExitScheduler;
import com.dordanex.model.geofence.GeofenceSyncScheduler;
import com.dordanex.model.storage.BeaconExperienceWriter;
import com.dordanex.model.storage.GuestListReader;
import com.dordanex.model.storage.GuestListWriter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.DisplayableFlag;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.managers.GeofenceStore;
import com.dordanex.ui.helpers.NotificationHelper;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.client.Response;

public class GeofenceTransitionsIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        // A custom trigger carries its geofence in extras rather than as a GeofencingEvent, so it
        // is routed away before GeofencingEvent.fromIntent is tried.
        if (intent.hasExtra("custom_trigger")) {
            handleCustomTrigger(intent);
            return;
        }

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A failed event is logged and the wakeful intent released without touching any geofence
        // state.
        if (geofencingEvent.hasError()) {
            Crashlytics.logException(new Exception("Geofencing event with errors: " + geofencingEvent.getErrorCode()));
            finishWakefulIntent(intent);
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        // 1 is Geofence.GEOFENCE_TRANSITION_ENTER in Play Services.
        if (1 == geofenceTransition) {
            // Plain enter transitions are not processed; places are handled on dwell.
            finishWakefulIntent(intent);
        } else if (Geofence.GEOFENCE_TRANSITION_DWELL == geofenceTransition) {
            // Passing retry false makes processGeofences run the immediate exits first and skip
            // geofences the store still reports as entered.
            processGeofences(geofencingEvent.getTriggeringGeofences(), intent, false);
        } else if (2 == geofenceTransition) {
            handleExits(geofencingEvent.getTriggeringGeofences(), intent);
        } else {
            Crashlytics.logException(new Exception("Invalid geofence transition code: " + geofenceTransition));
            finishWakefulIntent(intent);
        }
    }

    /**
     * Rebuilds one Geofence from the intent extras with GeofenceStore.buildGeofence, then
     * dispatches it in a one-element list exactly as a real event would be, reusing
     * processGeofences and handleExits.
     */
    protected void handleCustomTrigger(Intent intent) {
        // A missing transition extra gives -1, which matches no branch below and ends in the
        // logged invalid-transition case.
        int geofenceTransition = intent.getIntExtra("dordanex_geofence_transition", -1);
        String requestId = intent.getStringExtra("dordanex_geofence_request_id");
        // With an empty request id no geofence is built and the intent is released with nothing
        // done.
        if (requestId.isEmpty()) {
            finishWakefulIntent(intent);
            return;
        }
        double geofenceLatitude = intent.getDoubleExtra("dordanex_geofence_latitude", 1);
        double geofenceLongitude = intent.getDoubleExtra("dordanex_geofence_longitude", 1);
        float geofenceRadius = intent.getFloatExtra("dordanex_geofence_radius", 1);
        Geofence geofence = DordanexApplication.getGeofenceStore()
                .buildGeofence(requestId, geofenceLatitude, geofenceLongitude, geofenceRadius);

        ArrayList<Geofence> geofences = new ArrayList<>();
        geofences.add(geofence);

        // Unlike a real event, a custom enter is processed just like a dwell, and the retry flag
        // comes from the "dordanex_geofence_enter_retry" extra.
        if (1 == geofenceTransition) {
            processGeofences(geofences, intent, intent.getBooleanExtra("dordanex_geofence_enter_retry", false));
        } else if (Geofence.GEOFENCE_TRANSITION_DWELL == geofenceTransition) {
            processGeofences(geofences, intent, intent.getBooleanExtra("dordanex_geofence_enter_retry", false));
        } else if (2 == geofenceTransition) {
            handleExits(geofences, intent);
        } else {
            Crashlytics.logException(new Exception("Invalid geofence transition code: " + geofenceTransition));
            finishWakefulIntent(intent);
        }
    }

    /**
     * Example: a dwell for geofences A and B with retry false, where A is already entered. Both
     * get exitGeofencesNow; if the store still reports A entered afterwards, only B reaches
     * handleGeofence. With retry true, no immediate exit runs and both are handled even if already
     * entered.
     */
    protected void processGeofences(final List<Geofence> geofences, final Intent intent, boolean retry) {
        if (!retry) {
            exitGeofencesNow(geofences);
        }

        for(final Geofence geofence : geofences) {
            final GeofenceStore store = DordanexApplication.getGeofenceStore();

            // The entered flag stops repeat events for the same request id from running the enter
            // work twice; a retry bypasses it.
            if (store.isEntered(geofence.getRequestId()) && !retry) {
                continue;
            }

            handleGeofence(geofence, intent);
        }
        finishWakefulIntent(intent);
    }

    /**
     * The geofence is marked entered before its status loads, so a later event for it is skipped
     * by processGeofences. A geofence that is neither venue nor festival is only marked entered
     * and nothing else happens.
     */
    protected void handleGeofence(final Geofence geofence, final Intent intent) {
        final GeofenceStore store = DordanexApplication.getGeofenceStore();
        store.markEntered(geofence.getRequestId());

        final GeofenceManager manager = new GeofenceManager(this);

        if (store.isVenueGeofence(geofence)) {
            manager.loadVenueGeofenceStatus(store.getPlaceId(geofence), new GeofenceManager.VenueGeofenceStatusListener() {
                @Override
                public void onVenueBeaconsLoaded(ArrayList<EventCampaign> campaigns, int eventId, ArrayList<Beacon> nearbyBeacons) {
                    // For a venue geofence the place id is the venue id; the festival id is
                    // carried into analytics.
                    int venueId = store.getPlaceId(geofence);
                    int festivalId = store.getFestivalId(geofence);

                    // Campaign experiences are written per beacon zone first, then beacons are
                    // registered, then campaigns are shown or queued, and scheduleAfterLoad runs
                    // last.
                    linkEventCampaigns(venueId, nearbyBeacons);
                    updateBeacons(nearbyBeacons);
                    scheduleEventCampaigns(campaigns, venueId);
                    scheduleAfterLoad(venueId, festivalId, eventId);
                    Analytics.trackVenueBeaconsLoaded(venueId, festivalId, eventId);
                }

                // Each guest-list slot stored for this venue is confirmed through UserActions,
                // tracked, then marked confirmed locally by its event id.
                protected void confirmGuests(int venueId) {
                    List<CampaignSlot> slots = new GuestListReader().findGuestsByVenue(venueId);
                    for (CampaignSlot slot : slots) {
                        new UserActions().confirmGuestListAttendance(slot.getEventId());
                        Analytics.trackGuestListAttendance(slot.getVenueId(), slot.getVenueName(), slot.getEventId(), slot.getEventName(), slot.getGuestListId(), slot.getGuestListName(), slot.getGuestCount());
                        new GuestListWriter().confirmEventGuests(slot.getEventId());
                    }
                }

                @Override
                public void onVenueNoBeacons(ArrayList<Beacon> nearbyBeacons) {
                    // Without beacons no campaigns are linked or shown, but guest lists are still
                    // confirmed and a venue sync scheduled; -1 is passed as the event id.
                    scheduleAfterLoad(store.getPlaceId(geofence), store.getFestivalId(geofence), -1);
                }

                // Shared tail of both venue load outcomes: it tracks the enter, confirms guest
                // lists and schedules a venue sync keyed by the geofence request id.
                public void scheduleAfterLoad(int venueId, int festivalId, int eventId) {
                    Analytics.trackVenueEnter(venueId, festivalId, eventId);

                    // Guest lists are looked up by the venue id.
                    confirmGuests(venueId);
                    new GeofenceSyncScheduler().scheduleVenueSync(venueId, geofence.getRequestId());
                }

                @Override
                public void onVenueGeofenceError() {
                    // On a load error the geofence stays marked entered and only a delayed venue
                    // enter is scheduled, with no campaign or guest-list work.
                    new GeofenceEnterScheduler().scheduleVenueEnterDelayed(store.getPlaceId(geofence), geofence.getRequestId());
                }
            });
        } else if (store.isFestivalGeofence(geofence)) {
            manager.loadFestivalGeofenceStatus(store.getPlaceId(geofence), new GeofenceManager.FestivalGeofenceStatusListener() {
                @Override
                public void onFestivalBeaconsLoaded(ArrayList<FestivalPeriodCampaign> campaigns, ArrayList<Beacon> nearbyBeacons) {
                    // For a festival geofence the place id is the festival id.
                    int festivalId = store.getPlaceId(geofence);

                    linkFestivalCampaigns(festivalId, nearbyBeacons);
                    updateBeacons(nearbyBeacons);
                    scheduleFestivalCampaigns(campaigns, festivalId);
                    syncFestival(festivalId);
                }

                @Override
                public void onFestivalNoBeacons(ArrayList<Beacon> nearbyBeacons) {
                    // Without beacons nothing is linked or shown; only the enter is tracked and a
                    // festival sync scheduled.
                    syncFestival(store.getPlaceId(geofence));
                }

                public void syncFestival(int festivalId) {
                    Analytics.trackFestivalEnter(festivalId, store.getFestivalPeriod(geofence));
                    new GeofenceSyncScheduler().scheduleFestivalSync(festivalId, geofence.getRequestId());
                }

                @Override
                public void onFestivalGeofenceError() {
                    // On a load error the geofence stays marked entered and a delayed festival
                    // enter is scheduled instead.
                    new GeofenceEnterScheduler().scheduleFestivalEnterDelayed(store.getPlaceId(geofence), geofence.getRequestId());
                }
            });
        }
    }

    /**
     * Bluetooth is enabled only when at least one beacon was returned, so an empty list changes
     * nothing here.
     */
    protected void updateBeacons(ArrayList<Beacon> beacons) {
        if (!beacons.isEmpty()) {
            DordanexApplication.getInstance().appUtils.enableBluetooth();
        }

        for(Beacon beacon : beacons) {
            DordanexApplication.getPlaylistManager().addBeacon(beacon);
        }
    }

    /**
     * Every beacon in the list must be a BeaconEvent or the cast throws ClassCastException. One
     * experience is written for each campaign on each beacon, labelled with that beacon's zone
     * name.
     */
    protected void linkEventCampaigns(int venueId, ArrayList<Beacon> nearbyBeacons) {
        for(Beacon nearbyBeacon: nearbyBeacons) {
            Beacon beacon = nearbyBeacon;
            for(EventCampaign campaign : ((BeaconEvent) beacon).getCampaigns()) {
                new BeaconExperienceWriter().insertEventExperience(venueId, beacon.getZoneName(), campaign);
            }
        }
    }

    /**
     * Every beacon in the list must be a BeaconFestival or the cast throws ClassCastException; one
     * experience is written per campaign per beacon zone.
     */
    protected void linkFestivalCampaigns(int festivalId, ArrayList<Beacon> nearbyBeacons) {
        for(Beacon nearbyBeacon: nearbyBeacons) {
            Beacon beacon = nearbyBeacon;
            for(FestivalPeriodCampaign campaign : ((BeaconFestival) beacon).getCampaigns()) {
                new BeaconExperienceWriter().insertFestivalExperience(festivalId, beacon.getZoneName(), campaign);
            }
        }
    }

    /**
     * Only geofences the store reports as entered get exit handling, so an exit for a geofence
     * never marked entered is ignored.
     */
    protected void handleExits(List<Geofence> geofences, Intent intent) {
        for(Geofence geofence : geofences) {
            if (DordanexApplication.getGeofenceStore().isEntered(geofence.getRequestId())) {
                handleExit(geofence, intent);
            }
        }
        finishWakefulIntent(intent);
    }

    /**
     * Every outcome of the status load, error included, schedules a delayed exit and then calls
     * the enter scheduler's immediate enter. Only a successful beacon load passes real campaigns,
     * beacons and event id with confirmedLoad true; the other two outcomes pass empty lists, -1
     * and false.
     */
    protected void handleExit(final Geofence geofence, final Intent intent) {
        final GeofenceStore store = DordanexApplication.getGeofenceStore();
        final GeofenceEnterScheduler enterScheduler = new GeofenceEnterScheduler();
        final GeofenceExitScheduler exitScheduler = new GeofenceExitScheduler();

        final GeofenceManager manager = new GeofenceManager(this);

        if (store.isVenueGeofence(geofence)) {
            manager.loadVenueGeofenceStatus(store.getPlaceId(geofence), new GeofenceManager.VenueGeofenceStatusListener() {
                @Override
                public void onVenueBeaconsLoaded(ArrayList<EventCampaign> campaigns, int eventId, ArrayList<Beacon> nearbyBeacons) {
                    scheduleVenueExit(campaigns, eventId, nearbyBeacons, true);
                }

                @Override
                public void onVenueNoBeacons(ArrayList<Beacon> nearbyBeacons) {
                    scheduleVenueExit(new ArrayList<EventCampaign>(), -1, new ArrayList<Beacon>(), false);
                }

                @Override
                public void onVenueGeofenceError() {
                    scheduleVenueExit(new ArrayList<EventCampaign>(), -1, new ArrayList<Beacon>(), false);
                }

                protected void scheduleVenueExit(ArrayList<EventCampaign> campaigns, int eventId, ArrayList<Beacon> nearbyBeacons, boolean confirmedLoad) {
                    // confirmedLoad tells the exit scheduler whether the campaign and beacon lists
                    // came from a real load or are empty.
                    exitScheduler.scheduleVenueExitDelayed(geofence.getRequestId(), store.getPlaceId(geofence), store.getFestivalId(geofence), eventId, campaigns, nearbyBeacons, confirmedLoad);
                    enterScheduler.enterVenueNow(store.getPlaceId(geofence), geofence.getRequestId());
                }
            });
        } else if (store.isFestivalGeofence(geofence)) {
            manager.loadFestivalGeofenceStatus(store.getPlaceId(geofence), new GeofenceManager.FestivalGeofenceStatusListener() {
                @Override
                public void onFestivalBeaconsLoaded(ArrayList<FestivalPeriodCampaign> campaigns, ArrayList<Beacon> nearbyBeacons) {
                    scheduleFestivalExit(campaigns, nearbyBeacons, true);
                }

                @Override
                public void onFestivalNoBeacons(ArrayList<Beacon> nearbyBeacons) {
                    scheduleFestivalExit(new ArrayList<FestivalPeriodCampaign>(), new ArrayList<Beacon>(), false);
                }

                @Override
                public void onFestivalGeofenceError() {
                    scheduleFestivalExit(new ArrayList<FestivalPeriodCampaign>(), new ArrayList<Beacon>(), false);
                }

                protected void scheduleFestivalExit(ArrayList<FestivalPeriodCampaign> campaigns, ArrayList<Beacon> nearbyBeacons, boolean confirmedLoad) {
                    exitScheduler.scheduleFestivalExitDelayed(geofence.getRequestId(), store.getPlaceId(geofence), store.getFestivalPeriod(geofence), campaigns, nearbyBeacons, confirmedLoad);
                    enterScheduler.enterFestivalNow(store.getPlaceId(geofence), geofence.getRequestId());
                }
            });
        }
    }

    /**
     * Runs the immediate exit for each venue or festival geofence; a geofence of neither type is
     * passed over.
     */
    protected void exitGeofencesNow(List<Geofence> geofences) {
        GeofenceStore store = DordanexApplication.getGeofenceStore();
        GeofenceExitScheduler scheduler = new GeofenceExitScheduler();
        for(Geofence geofence : geofences) {
            if (store.isVenueGeofence(geofence)) {
                scheduler.exitVenueNow(geofence.getRequestId(), store.getPlaceId(geofence), store.getFestivalId(geofence));
            } else if (store.isFestivalGeofence(geofence)) {
                scheduler.exitFestivalNow(geofence.getRequestId(), store.getPlaceId(geofence), store.getFestivalPeriod(geofence));
            }
        }
    }


    /**
     * A campaign already in the local database was displayed earlier and is skipped, so each
     * campaign notifies at most once. An active campaign triggered on enter or at the place is
     * shown now. An inactive at-place campaign is queued in the reminder scheduler under the venue. An
     * inactive campaign triggered only on enter is dropped.
     */
    protected void scheduleEventCampaigns(ArrayList<EventCampaign> campaigns, int venueId) {
        for(EventCampaign campaign : campaigns) {
            if (DordanexApplication.getDatabaseHelper().getEventExperience(campaign.getCampaignId()) != null) {
                continue;
            }

            if (campaign.isActive()) {
                if (campaign.isTriggeredOnEnter() || campaign.isTriggeredAtPlace()) {
                    showEventCampaign(campaign);
                }
            } else {
                if (campaign.isTriggeredAtPlace()) {
                    DordanexApplication.getReminderScheduler().scheduleEventGeofenceExperience(venueId, campaign);
                }
            }
        }
    }

    /**
     * Applies the same rules as scheduleEventCampaigns, using festival experiences in the local
     * database and the festival reminder queue keyed by festival id.
     */
    protected void scheduleFestivalCampaigns(ArrayList<FestivalPeriodCampaign> campaigns, int festivalId) {
        for(FestivalPeriodCampaign campaign : campaigns) {
            if (DordanexApplication.getDatabaseHelper().getFestivalExperience(campaign.getCampaignId()) != null) {
                continue;
            }

            if (campaign.isActive()) {
                if (campaign.isTriggeredOnEnter() || campaign.isTriggeredAtPlace()) {
                    showFestivalCampaign(campaign);
                }
            } else {
                if (campaign.isTriggeredAtPlace()) {
                    DordanexApplication.getReminderScheduler().scheduleFestivalGeofenceExperience(festivalId, campaign);
                }
            }
        }
    }

    /**
     * The server decides whether the campaign may be shown. A displayable flag shows it, a
     * non-displayable flag drops it with nothing saved, and an API error shows it anyway and logs
     * the failure.
     */
    protected void showEventCampaign(final EventCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(campaign.getCampaignId(), new ApiCallback() {
            @Override
            public void success(Object displayableFlag, Response response) {
                // The callback result is untyped, so it is cast to DisplayableFlag; any other type
                // would throw here.
                onDisplayableChecked((DisplayableFlag) displayableFlag, response);
            }

            public void onDisplayableChecked(DisplayableFlag displayableFlag, Response response) {
                if (displayableFlag.isDisplayable()) {
                    displayEventExperience();
                }
            }

            @Override
            public void onError(ApiResponse errorResponse) {
                displayEventExperience();
                Crashlytics.logException(new Exception("Error checking experience displayable, displaying anyway."));
            }

            protected void displayEventExperience() {
                Intent intent = new Intent(GeofenceTransitionsIntentService.this, LandingActivity.class);
                intent.putExtra("show-event-experience", Parcels.wrap(EventCampaign.class, campaign));
                // The campaign id is the PendingIntent request code, so each campaign gets its own
                // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an existing one
                // for the same campaign.
                PendingIntent contentIntent = PendingIntent.getActivity(GeofenceTransitionsIntentService.this, campaign.getCampaignId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showExperienceNotification(GeofenceTransitionsIntentService.this, campaign.getCampaignId(), campaign.getEventName(), campaign.getNotificationContent(), contentIntent);

                campaign.markViewed();
                // Saving here stores the experience in the database helper that
                // scheduleEventCampaigns queries by campaign id, which is what makes later passes
                // skip it.
                DordanexApplication.getDatabaseHelper().saveEventExperience(campaign);
                markCampaignDisplayed(campaign);
            }
        });
    }

    /**
     * Festival counterpart of showEventCampaign: same server check and error fallback, but the
     * notification is titled with the festival name and the experience is saved as a festival
     * experience.
     */
    protected void showFestivalCampaign(final FestivalPeriodCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(campaign.getCampaignId(), new ApiCallback() {
            @Override
            public void success(Object displayableFlag, Response response) {
                onDisplayableChecked((DisplayableFlag) displayableFlag, response);
            }

            public void onDisplayableChecked(DisplayableFlag displayableFlag, Response response) {
                if (displayableFlag.isDisplayable()) {
                    displayFestivalExperience();
                }
            }

            @Override
            public void onError(ApiResponse errorResponse) {
                displayFestivalExperience();
                Crashlytics.logException(new Exception("Error checking experience displayable, displaying anyway."));
            }

            protected void displayFestivalExperience() {
                Intent intent = new Intent(GeofenceTransitionsIntentService.this, LandingActivity.class);
                intent.putExtra("show-festival-experience", Parcels.wrap(FestivalPeriodCampaign.class, campaign));
                PendingIntent contentIntent = PendingIntent.getActivity(GeofenceTransitionsIntentService.this, campaign.getCampaignId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showExperienceNotification(GeofenceTransitionsIntentService.this, campaign.getCampaignId(), campaign.getFestivalName(), campaign.getNotificationContent(), contentIntent);

                campaign.markViewed();
                DordanexApplication.getDatabaseHelper().saveFestivalExperience(campaign);
                markCampaignDisplayed(campaign);
            }
        });
    }

    /**
     * Tracks the display in analytics and reports a "display" event for the campaign to the
     * server; success needs no action and a failure is only logged.
     */
    protected void markCampaignDisplayed(Campaign campaign) {
        Analytics.trackCampaignDisplayed(campaign.getCampaignId());
        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaign.getCampaignId(), new EventRequest("display"), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
            }

            @Override
            public void onError(ApiResponse errorResponse) {
                Crashlytics.logException(new Exception("Unable to notify experience displayed"));
            }
        });
    }

    /**
     * Every transition type releases its intent through the static completeWakefulIntent of
     * GeofenceExitBroadcastReceiver.
     */
    protected void finishWakefulIntent(Intent intent) {
        GeofenceExitBroadcastReceiver.completeWakefulIntent(intent);
    }
}
