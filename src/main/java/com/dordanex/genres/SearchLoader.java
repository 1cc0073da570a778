/*
 * Runs text searches, answering from a per-query cache when it can and otherwise delaying the
 * network request so that rapid successive calls collapse into one. The handler and pendingSearch
 * fields are shared by all calls on one instance. Each search first cancels any fetch still
 * waiting, then either serves cached results at once or schedules a new fetch. fetchSearchResults
 * stores the results under the query before passing the five result lists to the listener.
 */
package com.dordanex.genres;

import android.os.Handler;

import com.dordanex.DordanexApplication;
import com.dordanex.model.Artist;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.SearchResults;

import java.util.ArrayList;

import retrofit.client.Response;

public class SearchLoader {

    public interface SearchListener {
        void onResults(ArrayList<VenueEvent> events, ArrayList<Venue> venues, ArrayList<Promoter> promoters, ArrayList<Artist> artists,
                       ArrayList<FestivalDetail> festivals);

        void onSearchFailed();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this loader, so
     * that thread needs a Looper, and the delayed fetches run on it.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recently scheduled fetch so the next call can cancel it. It is not cleared
     * after it runs, so a later removeCallbacks on an already-run Runnable simply finds nothing to
     * remove.
     */
    private Runnable pendingSearch;

    public void search(final String query, final SearchListener listener) {
        // The cancel also happens on a cache hit. For example, typing "ab" and then, within 500
        // ms, a cached "abc" removes the "ab" fetch, so only the "abc" results reach the listener.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }

        if (DordanexApplication.hasSearchResults(query)) {
            final SearchResults results = DordanexApplication.getSearchResults(query);
            listener.onResults(results.getEvents(), results.getVenues(), results.getPromoters(), results.getArtists(), results.getFestivals());
        } else {
            // Debounce: only the last query typed within the delay is sent
            pendingSearch = new Runnable() {
                @Override
                public void run() {
                    fetchSearchResults(query, listener);
                }
            };
            // The delay is in milliseconds: the fetch starts half a second after the last call
            // unless another search cancels it first.
            handler.postDelayed(pendingSearch, 500);
        }
    }

    /**
     * Public, so a caller can skip both the debounce and the cache lookup. The results are still
     * cached, and a failure is not logged; only onSearchFailed is called.
     */
    public void fetchSearchResults(final String query, final SearchListener listener) {
        DordanexApplication.getRestClient().getPrivateService().getSearch(query, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<SearchResults>() {
            @Override
            public void success(final SearchResults results, final Response response) {
                DordanexApplication.putSearchResults(query, results);
                listener.onResults(results.getEvents(), results.getVenues(), results.getPromoters(), results.getArtists(), results.getFestivals());
            }

            @Override
            public void onError(final ApiResponse error) {
                listener.onSearchFailed();
            }
        });
    }
}
