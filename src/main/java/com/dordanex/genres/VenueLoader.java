/*
 * Loads a venue's events and its details. Each is served from a DordanexApplication cache keyed by
 * venue id when present, and otherwise fetched with the session access token and cached on
 * success. Cache hits notify the listener synchronously; fetched results arrive later from the
 * request callback. The two loaders differ on failure. Event loading logs to Crashlytics and shows
 * a toast without calling its listener, while venue information loading reports through
 * VenueInfoListener.onError.
 */
package com.dordanex.genres;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.Event;
import com.dordanex.model.Venue;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class VenueLoader {

    /**
     * Has only a success callback, so a caller waiting on it gets no signal when loading fails.
     */
    public interface VenueEventsListener {
        void onVenueEventsLoaded(ArrayList<Event> events);
    }

    /**
     * The context is used only for the error toast. Events are cached under venueId through
     * putTracks and getTracks, separately from the promoter event cache.
     */
    public void loadVenueEvents(final Context context, final VenueEventsListener listener, final int venueId) {
        if (!DordanexApplication.hasTracks(venueId)) {
            DordanexApplication.getRestClient().getPrivateService().getVenueEvents(venueId, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<ArrayList<Event>>() {
                @Override
                public void success(final ArrayList<Event> events, final Response response) {
                    // Cached before the listener runs, so a repeated call for the same venue
                    // inside onVenueEventsLoaded is answered from the cache.
                    DordanexApplication.putTracks(venueId, events);
                    listener.onVenueEventsLoaded(events);
                }

                @Override
                public void onError(final ApiResponse error) {
                    // Logs at error priority, with a fixed tag and the server's message.
                    Crashlytics.log(Log.ERROR, "Error loading venue events", error.getMessage());
                    // Shows a generic error string to the user; the listener is not told about the
                    // failure.
                    Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            listener.onVenueEventsLoaded(DordanexApplication.getTracks(venueId));
        }
    }

    public interface VenueInfoListener {
        void onVenueLoaded(Venue venue);

        void onError();
    }

    /**
     * The listener must not be null, because both paths call it.
     */
    public void loadVenueInformation(final int venueId, final VenueInfoListener listener) {
        if (DordanexApplication.hasVenue(venueId)) {
            listener.onVenueLoaded(DordanexApplication.getVenue(venueId));
        } else {
            DordanexApplication.getRestClient().getPrivateService().getVenueInformation(venueId, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<Venue>() {
                @Override
                public void success(final Venue venue, final Response response) {
                    // Stored before the listener runs. A failure only calls onError and
                    // records nothing.
                    DordanexApplication.putVenue(venue);
                    listener.onVenueLoaded(venue);
                }

                @Override
                public void onError(final ApiResponse error) {
                    // Nothing is logged here, unlike a failed event load; the caller decides what
                    // to show.
                    listener.onError();
                }
            });
        }
    }
}
