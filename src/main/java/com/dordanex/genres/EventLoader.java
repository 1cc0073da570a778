/*
 * Builds a VenueEvent for an event id by pairing the event with its venue. The event comes from
 * the application cache or the private service. For a fetched event, the venue comes from the
 * venue cache or from VenueLoader, and only when both are present is the pair cached and passed to
 * the listener. If either fetch fails, the event id is logged and onEventError is called.
 */
package com.dordanex.genres;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.promotion.Promoted;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import retrofit.client.Response;

public class EventLoader {
    public interface EventLoadListener {
        void onEventLoaded(VenueEvent event);
        void onEventError();
    }

    public void loadEvent(final int eventId, final EventLoadListener listener) {
        // The cache holds complete VenueEvents, so a hit needs no venue lookup.
        if (DordanexApplication.hasEvent(eventId)) {
            listener.onEventLoaded(DordanexApplication.getEvent(eventId));

            return;
        }

        DordanexApplication.getRestClient().getPrivateService().getEventInformation(
                eventId,
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The response is cast to Promoted, which onEventWithVenue accepts as an
                        // Event.
                        onEventInformation((Promoted) o, response);
                    }

                    public void onEventInformation(final Promoted event, Response response) {
                        final int venueId = event.getVenueId();

                        // Example: event 12 at venue 4 with venue 4 cached goes straight to
                        // onEventWithVenue; otherwise a second request loads venue 4 first.
                        if (DordanexApplication.hasVenue(venueId)) {
                            onEventWithVenue(event, DordanexApplication.getVenue(venueId));
                        } else {
                            new VenueLoader().loadVenueInformation(venueId, new VenueLoader.VenueInfoListener() {
                                @Override
                                public void onVenueLoaded(Venue venue) {
                                    onEventWithVenue(event, venue);
                                }

                                @Override
                                public void onError() {
                                    Crashlytics.logException(new Exception("Cannot load event's venue info: " + eventId));
                                    listener.onEventError();
                                }
                            });
                        }
                    }

                    public void onEventWithVenue(Event event, Venue venue) {
                        VenueEvent venueEvent = new VenueEvent(event, venue);

                        // Caching happens only here, so an event whose venue fails to load is not
                        // cached and is fetched again next time.
                        DordanexApplication.putEvent(venueEvent);

                        listener.onEventLoaded(venueEvent);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Cannot load event info: " + eventId));
                        listener.onEventError();
                    }
                }
        );
    }
}
