/*
 * Keeps the device's registered geofences in step with the server and answers beacon status
 * queries for a single venue or festival. A refresh chains two public-service requests, venue
 * geofences then festival geofences, and stores each list and a loaded flag on this object. When
 * both flags are set, a background task replaces everything in the geofence store and registers
 * it, and the listener hears from the store's callback. Status queries stand apart from that chain
 * and report only to the listener passed with each call.
 */
package com.dordanex.genres;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.managers.GeofenceStore;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.geofence2.PlaceGeofence;
import com.dordanex.model.geofence2.VenueGeofence;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.geofences.FestivalStatus;
import com.dordanex.rest.model.geofences.VenueStatus;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Loads venue geofences, then festival geofences, then clears and re-registers them all with the
 * geofence store. The listener is told only after that finishes.
 */
public class GeofenceManager {
    /**
     * Replaced by reference when each request succeeds; the sync task reads these lists later from
     * a background thread.
     */
    protected ArrayList<VenueGeofence> venueGeofences;
    protected ArrayList<PlaceGeofence> festivalGeofences;
    /**
     * Set to true when the matching list arrives; nothing in this class sets them back to false.
     */
    protected boolean venueGeofencesLoaded = false;
    protected boolean festivalGeofencesLoaded = false;
    /**
     * Used only by scheduleUpdates, which logs and skips scheduling when it is null.
     */
    protected Context context;
    protected GeofenceUpdateListener listener;

    public GeofenceManager(Context context) {
        venueGeofences = new ArrayList<>();
        festivalGeofences = new ArrayList<>();
        this.context = context;
    }

    /**
     * May be left null; notifyListener checks for that.
     */
    public void setListener(GeofenceUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Scheduling does not wait for the requests: the periodic geofence updates and campaign checks
     * are scheduled right after the venue request is sent.
     */
    public void refreshGeofences() {
        loadVenueGeofences();

        scheduleUpdates(context);
    }

    /**
     * If either request fails, the failure is only logged; the chain stops there and the listener
     * is not called for this refresh.
     */
    protected void loadVenueGeofences() {
        DordanexApplication.getRestClient().getPublicService().getVenueGeofences(
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The response object is cast to a list of VenueGeofence.
                        onVenueGeofencesLoaded((ArrayList<VenueGeofence>) o, response);
                    }

                    public void onVenueGeofencesLoaded(ArrayList<VenueGeofence> geofences, Response response) {
                        venueGeofences = geofences;
                        venueGeofencesLoaded = true;

                        // Festival geofences are requested once the venue geofences are in.
                        loadFestivalGeofences();
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Error getting venue geofences: " + error.getMessage()));
                    }
                }
        );
    }

    /**
     * Reports one venue's beacon status: onVenueBeaconsLoaded when the venue is enabled and has an
     * active event, onVenueNoBeacons otherwise, and onVenueGeofenceError when the request fails.
     */
    public void loadVenueGeofenceStatus(int venueId, final VenueGeofenceStatusListener statusListener) {
        DordanexApplication.getRestClient().getPublicService().getVenueGeofenceStatus(
                venueId,
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onVenueGeofenceStatus((VenueStatus) o, response);
                    }

                    public void onVenueGeofenceStatus(VenueStatus status, Response response) {
                        // A fresh list is filled from getBeaconsWithUuid; on the no-beacon path it
                        // is passed empty. Example: an enabled venue with no active event gives
                        // onVenueNoBeacons with an empty list.
                        ArrayList<Beacon> beacons = new ArrayList<>();

                        if (status.isEnabled() && status.hasActiveEvent()) {
                            for (Beacon beacon : status.getBeaconsWithUuid()) {
                                beacons.add(beacon);
                            }

                            // An IllegalStateException thrown while reading the campaigns or
                            // active event id, or inside the listener's own handler, is logged and
                            // turned into onVenueGeofenceError.
                            try {
                                statusListener.onVenueBeaconsLoaded(status.getCampaigns(), status.getActiveEventId(), beacons);
                            } catch (IllegalStateException e) {
                                Crashlytics.logException(e);
                                statusListener.onVenueGeofenceError();
                            }
                        } else {
                            statusListener.onVenueNoBeacons(beacons);
                        }
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception(error.getMessage()));

                        statusListener.onVenueGeofenceError();
                    }
                }
        );
    }

    protected void loadFestivalGeofences() {
        DordanexApplication.getRestClient().getPublicService().getFestivalGeofences(
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onFestivalGeofencesLoaded((ArrayList<PlaceGeofence>) o, response);
                    }

                    public void onFestivalGeofencesLoaded(ArrayList<PlaceGeofence> geofences, Response response) {
                        festivalGeofences = geofences;
                        festivalGeofencesLoaded = true;

                        // The venue flag is already true on this path, so a successful festival
                        // load starts the sync.
                        notifyIfReady();
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Error getting festival geofences: " + error.getMessage()));
                    }
                }
        );
    }

    /**
     * Same pattern as the venue query, but it tests isWithinFestival instead of an active event,
     * passes no event id, and does not catch IllegalStateException.
     */
    public void loadFestivalGeofenceStatus(int festivalId, final FestivalGeofenceStatusListener statusListener) {
        DordanexApplication.getRestClient().getPublicService().getFestivalGeofenceStatus(
                festivalId,
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        onFestivalGeofenceStatus((FestivalStatus) o, response);
                    }

                    public void onFestivalGeofenceStatus(FestivalStatus status, Response response) {
                        ArrayList<Beacon> beacons = new ArrayList<>();

                        if (status.isEnabled() && status.isWithinFestival()) {
                            for (Beacon beacon : status.getBeaconsWithUuid()) {
                                beacons.add(beacon);
                            }

                            statusListener.onFestivalBeaconsLoaded(status.getCampaigns(), beacons);
                        } else {
                            statusListener.onFestivalNoBeacons(beacons);
                        }
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception(error.getMessage()));

                        statusListener.onFestivalGeofenceError();
                    }
                }
        );
    }

    /**
     * A null context is logged as a NullPointerException and nothing is scheduled; the geofence
     * requests themselves do not need it.
     */
    protected void scheduleUpdates(Context context) {
        if (context == null) {
            Crashlytics.logException(new NullPointerException("Context not available when scheduling periodic updates."));

            return;
        }

        DordanexApplication.getReminderScheduler().scheduleGeofenceUpdates();
        DordanexApplication.getReminderScheduler().scheduleCampaignChecks();
    }

    protected void notifyIfReady() {
        if (festivalGeofencesLoaded && venueGeofencesLoaded) {
            // Both flags must be true; doInBackground ignores the three null arguments.
            new GeofenceSyncTask(this).execute(null, null, null);
        }
    }

    protected void notifyListener() {
        if (listener != null) {
            listener.onGeofencesUpdated();
        }
    }

    /**
     * Static nested class with an explicit manager reference; clearing and re-adding the store
     * entries run off the main thread, and registration follows in onPostExecute, which AsyncTask
     * runs on the main thread.
     */
    private static class GeofenceSyncTask extends AsyncTask<Object, Boolean, Object> {
        protected GeofenceManager manager;

        protected GeofenceSyncTask(GeofenceManager manager) {
            this.manager = manager;
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Remove already added geofences.
            DordanexApplication.getGeofenceStore().clearGeofences();

            // Register venue geofences.
            for (VenueGeofence venueGeofence : manager.venueGeofences) {
                // Each venue geofence is added with its venue id, geofence id, centre and radius;
                // festival geofences below also carry a place id.
                DordanexApplication.getGeofenceStore().addVenueGeofence(
                        venueGeofence.getIdVenue(),
                        venueGeofence.getIdGeofence(),
                        venueGeofence.getLatitude(),
                        venueGeofence.getLongitude(),
                        venueGeofence.getRadius()
                );
            }

            // Register festival geofences.
            for (PlaceGeofence placeGeofence : manager.festivalGeofences) {
                DordanexApplication.getGeofenceStore().addFestivalGeofence(
                        placeGeofence.getIdFestival(),
                        placeGeofence.getIdPlace(),
                        placeGeofence.getIdGeofence(),
                        placeGeofence.getLatitude(),
                        placeGeofence.getLongitude(),
                        placeGeofence.getRadius()
                );
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // The store is given a callback that forwards to notifyListener, which skips a null
            // listener.
            DordanexApplication.getGeofenceStore().registerGeofences(new GeofenceStore.LocationResultCallback() {
                @Override
                public void onLocationHandled() {
                    manager.notifyListener();
                }
            });
        }
    }

    /**
     * Called after a refresh completes both loads and the store has handled registration.
     */
    public interface GeofenceUpdateListener {
        void onGeofencesUpdated();
    }

    /**
     * activeEventId comes only with beacons; the no-beacon callback gets an empty list.
     */
    public interface VenueGeofenceStatusListener {
        void onVenueGeofenceError();
        void onVenueNoBeacons(ArrayList<Beacon> beacons);
        void onVenueBeaconsLoaded(ArrayList<EventCampaign> campaigns, int activeEventId, ArrayList<Beacon> beacons);
    }

    public interface FestivalGeofenceStatusListener {
        void onFestivalGeofenceError();
        void onFestivalNoBeacons(ArrayList<Beacon> beacons);
        void onFestivalBeaconsLoaded(ArrayList<FestivalPeriodCampaign> campaigns, ArrayList<Beacon> beacons);
    }
}
