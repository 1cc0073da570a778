/*
 * Loads a promoter's details and its upcoming and past events, reporting each outcome through one
 * of two listener interfaces. Details and upcoming events are first looked up in caches held by
 * DordanexApplication. On a hit the listener is called synchronously. On a miss a private-service
 * request is sent with the session access token, and a successful result is stored in the cache
 * before the listener is called. Past events are fetched on every call and are never cached.
 * Failures are logged to Crashlytics with the promoter id and reported through the listener's
 * failure method.
 */
package com.dordanex.genres;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.model.Event;
import com.dordanex.model.Promoter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import java.util.ArrayList;

import retrofit.client.Response;

public class PromoterLoader {

    /**
     * Callback for loadPromoter; each call ends in exactly one of these two methods.
     */
    public interface PromoterInfoListener {
        void onPromoterLoaded(Promoter promoter);

        void onPromoterLoadFailed();
    }

    /**
     * The listener is dereferenced on every path, so it must not be null. On a cache hit the
     * callback runs before this method returns; on a miss it runs later, from the request
     * callback.
     */
    public void loadPromoter(final int promoterId, final PromoterInfoListener listener) {
        if (DordanexApplication.hasPromoter(promoterId)) {
            listener.onPromoterLoaded(DordanexApplication.getPromoter(promoterId));
        } else {
            DordanexApplication.getRestClient().getPrivateService().getPromoterInformation(promoterId, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<Promoter>() {
                @Override
                public void success(final Promoter promoter, final Response response) {
                    // Storing before notifying means a second loadPromoter for the same id is
                    // answered from the cache, even if it is made from inside onPromoterLoaded.
                    DordanexApplication.putPromoter(promoter);
                    listener.onPromoterLoaded(promoter);
                }

                @Override
                public void onError(final ApiResponse error) {
                    Crashlytics.logException(new Exception("Cannot load promoter info: " + promoterId));

                    listener.onPromoterLoadFailed();
                }
            });
        }
    }

    public interface PromoterEventsListener {
        void onEventsLoaded(ArrayList<Event> events);

        void onEventsLoadFailed();
    }

    public void loadPromoterUpcomingEvents(final int promoterId, final PromoterEventsListener listener) {
        // Upcoming events are cached per promoterId, so a list fetched once is returned again
        // without a request on later calls.
        if (DordanexApplication.hasEventTracks(promoterId)) {
            listener.onEventsLoaded(DordanexApplication.getEventTracks(promoterId));
        } else {
            DordanexApplication.getRestClient().getPrivateService().getPromoterUpcomingEvents(promoterId, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<ArrayList<Event>>() {
                @Override
                public void success(final ArrayList<Event> events, final Response response) {
                    // The list is cached under promoterId before the listener sees it, so any
                    // change the listener makes to the list also changes the cached entry.
                    DordanexApplication.putEventTracks(promoterId, events);
                    listener.onEventsLoaded(events);
                }

                @Override
                public void onError(final ApiResponse error) {
                    Crashlytics.logException(new Exception("Cannot load promoter upcoming events: " + promoterId));

                    listener.onEventsLoadFailed();
                }
            });
        }
    }

    /**
     * Has no cache lookup or store, so every call sends a request, and the listener is always
     * notified asynchronously.
     */
    public void loadPromoterPastEvents(final int promoterId, final PromoterEventsListener listener) {
        DordanexApplication.getRestClient().getPrivateService().getPromoterPastEvents(promoterId, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<ArrayList<Event>>() {
            @Override
            public void success(final ArrayList<Event> events, final Response response) {
                listener.onEventsLoaded(events);
            }

            @Override
            public void onError(final ApiResponse error) {
                Crashlytics.logException(new Exception("Cannot load promoter past events: " + promoterId));

                listener.onEventsLoadFailed();
            }
        });
    }
}
