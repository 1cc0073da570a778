/*
 * Shows the events trending around the stored location as a list, loading them from the backend
 * once and keeping them in the application's show list so later views reuse them. onCreateView
 * builds the list and calls loadEvents. onResume and setUserVisibleHint call reloadIfMoved, which
 * clears the show list and loads again when the stored location differs from the static position
 * recorded at the last request. Answers reach the screen through showEvents, which sets a new
 * adapter on the list.
 */
package com.dordanex.fragments.main;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.VenueEvent;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.TrendingEventAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * The trending tab: events trending around the stored location, kept in the application's show
 * list once loaded.
 */
public class TrendingFragment extends ScreenTrackedFragment {

    protected CustomRecyclerView vRecyclerView;
    protected View vEmptyView;
    protected View vProgressBar;
    /**
     * The position the application's show list was loaded for.
     */
    protected static double latitude;
    /**
     * Static like latitude, so a newly created fragment still compares against the position of the
     * last request; before any request both are 0.
     */
    protected static double longitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_list, container, false);

        vRecyclerView = (CustomRecyclerView) view.findViewById(R.id.list);
        vEmptyView = view.findViewById(R.id.empty_list);
        vProgressBar = view.findViewById(R.id.progress_bar);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vRecyclerView.setEmptyView(vEmptyView);

        loadEvents();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isResumed covers the pager marking the tab visible before the fragment is running; in
        // that case onResume does the check itself.
        if (isVisibleToUser && isResumed()) {
            reloadIfMoved();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadIfMoved();

        // The attending state may have changed on the detail screen.
        if (vRecyclerView.getAdapter() != null) {
            vRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Loads the list again when the stored position is not the one it was loaded for.
     */
    protected void reloadIfMoved() {
        Location location = DordanexApplication.getNearbyFilter().getLastLocation();

        // The comparison is exact. If the list was loaded at 40.0, -3.0 and the stored location is
        // now 40.0001, -3.0, the latitude differs, so the cached list is dropped and fetched
        // again. An identical location keeps it.
        if (location.getLatitude() != latitude || location.getLongitude() != longitude) {
            // Clearing comes first because loadEvents returns the cached list whenever one is set.
            DordanexApplication.setShowList(null);
            loadEvents();
        }
    }

    protected void loadEvents() {
        ArrayList<VenueEvent> cached = DordanexApplication.getShowList();

        if (cached != null) {
            showEvents(cached);
            return;
        }

        // The position is recorded before the request goes out, so reloadIfMoved compares against
        // the place asked about whether or not an answer comes.
        vProgressBar.setVisibility(View.VISIBLE);
        Location location = DordanexApplication.getNearbyFilter().getLastLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        DordanexApplication.getRestClient().getPrivateService().getTrending(location.getLatitude(),
                location.getLongitude(),
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback<ArrayList<VenueEvent>>() {
                    @Override
                    public void success(ArrayList<VenueEvent> events, Response response) {
                        // The answer is cached before it is shown. showEvents may skip the display
                        // when the activity is gone, but the cache is filled either way.
                        DordanexApplication.setShowList(events);
                        showEvents(events);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // The show list stays unset, so the next loadEvents asks the backend
                        // again.
                        Crashlytics.logException(new Exception("Error loading trending events"));
                        if (vProgressBar != null) {
                            vProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    protected void showEvents(ArrayList<VenueEvent> events) {
        // The answer can arrive after the fragment has left its activity, and there is then no
        // context to build the adapter with.
        if (getActivity() == null) {
            return;
        }

        Location location = DordanexApplication.getNearbyFilter().getLastLocation();
        // Each call builds a new adapter, given the location as read now rather than the one the
        // request used.
        vRecyclerView.setAdapter(new TrendingEventAdapter(getActivity(), this, events, location));
        vProgressBar.setVisibility(View.GONE);
    }
}
