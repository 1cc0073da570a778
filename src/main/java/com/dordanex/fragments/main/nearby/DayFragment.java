/*
 * Shows the nearby events for one day as a list, taking the day from the "date" argument and the
 * position from the application's nearby filter. loadEvents first tries the application's day
 * schedule cache. If that misses, it installs an empty adapter, shows the progress bar and asks
 * the private REST service for events near the stored coordinates. A reply is cached and shown
 * through showEvents, and a failure raises the no-internet views, whose retry button runs
 * loadEvents again. MainActivity reports data changes through onDataChanged, and refreshLocation
 * rechecks the position once the views exist.
 */
package com.dordanex.fragments.main.nearby;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.cache.EventCache;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.VenueEvent;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.NearbyAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import retrofit.client.Response;

public class DayFragment extends ScreenTrackedFragment implements MainActivity.OnDataChangedListener {

    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_nearby)
    protected View vNearbyEmptyListView;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    @InjectView(R.id.no_internet_connection)
    protected View vNoInternetLayout;
    @InjectView(R.id.no_internet_connection_background)
    protected View vNoInternetLayoutBackground;
    /**
     * Built in onCreate from the "date" argument in milliseconds; it keys the day schedule cache
     * and is formatted as yyyy-MM-dd for the request and the screen name.
     */
    protected Date date;
    /**
     * longitude and latitude hold the position used for the last request; refreshLocation compares
     * a new fix against them.
     */
    protected double longitude;
    protected double latitude;
    protected NearbyAdapter adapter;
    /**
     * Gate for refreshLocation, which does nothing while this is false.
     */
    protected boolean locationReady = false;
    protected RecyclerView.LayoutManager layoutManager;

    public DayFragment() {
        // The adapter exists from construction, so onResume and onDataChanged, which skip only a
        // null adapter, have one before the first load.
        createAdapter();
    }

    protected void createAdapter() {
        // The adapter starts with an empty list and the filter's last location; loadEvents calls
        // this again to clear the list before a network request.
        adapter = new NearbyAdapter(getActivity(), this, new ArrayList<VenueEvent>(), DordanexApplication.getNearbyFilter().getLastLocation());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Any other host makes the cast throw, which is caught and logged, and the fragment
            // then gets no data-change callbacks.
            MainActivity activity = (MainActivity) context;
            activity.addOnDataChangedListener(this);
        } catch (ClassCastException e){
            Log.e("Logic error", "DayFragment can only be attached to MainActivity.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The position is read once here; refreshLocation reads it again later and compares.
        Location location = DordanexApplication.getNearbyFilter().getLastLocation();

        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // Bundle.getLong returns 0 for a missing key, which gives the epoch instant as the day.
        date = new Date(getArguments().getLong("date"));

        layoutManager = new LinearLayoutManager(getActivity());

    }

    @Override
    protected String getScreenName() {
        // The name is the simple class name, with a dash and the yyyy-MM-dd day added once date is
        // set, so before onCreate it is the class name alone.
        DateFormatter dateFormatter = new DateFormatter();
        String screenName = getClass().getSimpleName();

        if (date != null)
             screenName += "-" + dateFormatter.format(date, "yyyy-MM-dd");

        return screenName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, container, false);

        // Binding must come before setupEmptyView and loadEvents, which both use the injected
        // views.
        ButterKnife.inject(this, view);
        setupEmptyView();
        // loadEvents(false) can show the cached schedule at once without a request.
        loadEvents(false);
        // From here on the views exist, so a new location may reload the day.
        locationReady = true;

        vRecyclerView.setLayoutManager(layoutManager);
        return view;
    }

    protected void setupEmptyView() {
        // Subclasses can override this to attach a different empty view or none.
        vRecyclerView.setEmptyView(vNearbyEmptyListView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the existing adapter on resume without requesting events again.
        if (adapter != null){
            adapter.reload();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can arrive before the fragment is resumed, so the adapter is
        // refreshed only when it is both resumed and visible.
        if (isResumed() && isVisibleToUser && adapter != null){
            adapter.reload();
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshLocation() {
        if (!locationReady)
            return;

        Location location = DordanexApplication.getNearbyFilter().getLastLocation();

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Force a reload only when the location changed or nothing is shown yet
        if (latitude == this.latitude && longitude == this.longitude && !isAdapterEmpty()) {
            // Example: a fix equal to both stored coordinates while items are listed lands here
            // and may reuse the cache; an empty list, or any difference in either coordinate
            // however small, takes the else branch and forces a request.
            loadEvents(false);
        }
        else {
            // The fields are updated before loadEvents so that the request and the distance
            // location built in showEvents use the new position.
            this.latitude = latitude;
            this.longitude = longitude;

            loadEvents(true);
        }

    }

    protected boolean isAdapterEmpty() {
        // A null adapter counts as not empty, so refreshLocation does not force a reload for it;
        // zero items counts as empty.
        return adapter != null && adapter.getItemCount() <= 0;
    }

    public void loadEvents (boolean refresh) {
        // The bar is hidden again by a cache hit, by showEvents or by the error callback.
        vProgressBar.setVisibility(View.VISIBLE);

        // Reuse the cached day schedule unless a refresh is forced
        if (!refresh) {
            // On a cache hit the method returns here, with no request and the error views hidden.
            if (loadCachedEvents()) {
                vProgressBar.setVisibility(View.GONE);
                vNoInternetLayout.setVisibility(View.GONE);
                vNoInternetLayoutBackground.setVisibility(View.GONE);
                return;
            }
        }

        // A fresh empty adapter replaces the old one, so the list clears while the request is
        // pending.
        createAdapter();
        vRecyclerView.setAdapter(adapter);
        Activity activity = getActivity();

        if (activity != null){
            // runOnUiThread runs the runnable at once on the UI thread and posts it otherwise; a
            // detached fragment skips the redraw.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        DateFormatter dateFormatter = new DateFormatter();
        // The service receives the day in this yyyy-MM-dd form with the stored coordinates and the
        // session's access token.
        String dateStr = dateFormatter.format(date, "yyyy-MM-dd");

        DordanexApplication.getRestClient().getPrivateService().getNearby(latitude,
                longitude,
                dateStr,
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback<ArrayList<VenueEvent>>() {
                    @Override
                    public void success(ArrayList<VenueEvent> events, Response response) {
                        // The events are stored under the date before display, so a later
                        // loadEvents(false) for the same day can reuse them until the entry
                        // expires.
                        DordanexApplication.putDaySchedule(date, events);

                        showEvents(events);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Error loading nearby events"));
                        // The progress bar is hidden and the no-internet views are raised above
                        // the empty adapter installed above.
                        vProgressBar.setVisibility(View.GONE);
                        vNoInternetLayoutBackground.setVisibility(View.VISIBLE);
                        vNoInternetLayout.setVisibility(View.VISIBLE);
                        vNoInternetLayoutBackground.bringToFront();
                        vNoInternetLayout.bringToFront();
                    }
                });
    }

    protected boolean loadCachedEvents() {
        EventCache dayScheduleCache = DordanexApplication.getDaySchedule(date);

        // A missing or expired entry returns false, which sends loadEvents on to the network.
        if (dayScheduleCache != null && !dayScheduleCache.isExpired()){
            showEvents(dayScheduleCache.getEvents());

            return true;
        }

        return false;
    }

    protected void showEvents(ArrayList<VenueEvent> events) {
        // The provider string "user" is only a label; the adapter gets the stored coordinates as
        // the user's position.
        Location userLocation = new Location("user");
        userLocation.setLatitude(latitude);
        userLocation.setLongitude(longitude);
        adapter = new NearbyAdapter(getActivity(), this, events, userLocation);

        Activity activity = getActivity();

        // With no activity, nothing is shown and the bar stays up, though the adapter field has
        // already been replaced.
        if (activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    vProgressBar.setVisibility(View.GONE);
                    vNoInternetLayout.setVisibility(View.GONE);
                    vNoInternetLayoutBackground.setVisibility(View.GONE);
                    vRecyclerView.bringToFront();
                }
            });
        }
    }

    @Override
    public void onDataChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.no_internet_retry_button)
    protected void retryLoadEvents() {
        // Retry goes through loadEvents(false), so a schedule cached since the failure is shown
        // without a new request.
        loadEvents(false);
    }
}
