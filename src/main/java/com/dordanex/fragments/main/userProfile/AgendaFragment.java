/*
 * Lists the logged-in user's agenda, made of the profile's upcoming shows plus the events the user
 * attends or is on the guest list for, sorted by start date. Each resume, or becoming visible
 * while resumed, starts a fresh list and runs loadItems. Events the application already holds are
 * added at once, and the others are fetched by an EventLoader and added when they arrive. A load
 * counter ties each asynchronous reply to the load that asked for it.
 */
package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.genres.EventLoader;
import com.dordanex.model.UserProfile;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.adapters.AgendaAdapter;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class AgendaFragment extends ScreenTrackedFragment implements EventLoader.EventLoadListener {

    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_agenda)
    protected View vEmptyListView;
    @InjectView(R.id.retry_view)
    protected View vErrorView;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Replaced by a new list before every loadItems call; loadItems only appends, so calling it
     * without that reset would list entries twice.
     */
    protected ArrayList<AgendaAdapter.AgendaItem> items;
    protected AgendaAdapter adapter;
    /**
     * Raised at the start of each loadItems; a success callback compares the value it captured
     * with this one, so a reply to load 3 that arrives after load 4 has started is ignored.
     */
    private int loadGeneration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, container, false);

        ButterKnife.inject(this, view);

        // Hidden until setupAdapter cross-fades it in from the progress bar.
        vRecyclerView.setVisibility(View.GONE);
        vRecyclerView.setEmptyView(vEmptyListView);
        vRecyclerView.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(getActivity());

        vRecyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        items = new ArrayList<>();
        this.loadItems();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && isVisibleToUser){
            items = new ArrayList<>();
            this.loadItems();
        }

    }

    protected void loadItems(){
        loadGeneration++;
        UserProfile userProfile = DordanexApplication.getLoggedUser();

        if (userProfile == null){
            // With no logged user the error view is shown and the list is left as it was; the
            // retry button hides the error and tries again.
            vErrorView.setVisibility(View.VISIBLE);
            Crashlytics.logException(new Exception("User is null on AgendaFragment."));

            return;
        }

        items.addAll(userProfile.getUpcomingShows());

        // A set, so an event that is both attended and on the guest list loads once
        HashSet<Integer> eventIds = new HashSet<>();
        eventIds.addAll(userProfile.getAttendingEventIds());
        eventIds.addAll(userProfile.getGuestListIds());

        // Stored events are added synchronously, so they are in place before setupAdapter sorts;
        // fetched ones join later through onEventLoaded.
        for (int eventId : eventIds){
            loadItemById(eventId);
        }

        setupAdapter();
    }

    @OnClick(R.id.retry_button)
    protected void retryLoadItems(){
        vErrorView.setVisibility(View.GONE);
        loadItems();
    }

    protected void loadItemById(int id) {
        if (DordanexApplication.hasEvent(id)){
            VenueEvent venueEvent = DordanexApplication.getEvent(id);
            items.add(venueEvent);
        } else {
            // Captured when the request goes out, so the anonymous listener can compare it on
            // reply.
            final int generation = loadGeneration;
            EventLoader eventLoader = new EventLoader();
            eventLoader.loadEvent(id, new EventLoader.EventLoadListener() {
                @Override
                public void onEventLoaded(VenueEvent venueEvent) {
                    // Results from an earlier load belong to a list that has been replaced.
                    if (generation == loadGeneration) {
                        AgendaFragment.this.onEventLoaded(venueEvent);
                    }
                }

                @Override
                public void onEventError() {
                    AgendaFragment.this.onEventError();
                }
            });
        }
    }

    protected void setupAdapter() {
        sortItems();

        // A new adapter is built over the current items list on every load.
        adapter = new AgendaAdapter(getActivity(), items);
        vRecyclerView.setAdapter(adapter);
        ViewFadeHelper.crossFade(vProgressBar, vRecyclerView);
    }

    @Override
    public void onEventLoaded(VenueEvent venueEvent) {
        // Each fetched event is appended and the whole list re-sorted before the redraw, so
        // start-date order holds whatever order replies come in.
        items.add(venueEvent);
        sortItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventError() {
        // A failed fetch is only logged, and that event stays out of the list.
        Crashlytics.logException(new Exception("Cannot load attending event info."));
    }

    protected void sortItems() {
        // Items without a start date go last
        Collections.sort(items, new Comparator<AgendaAdapter.AgendaItem>() {
            public int compare(AgendaAdapter.AgendaItem s1, AgendaAdapter.AgendaItem s2) {
                if (s1.getStartDate() == null && s2.getStartDate() == null){
                    return 0;
                }

                if (s1.getStartDate() == null){
                    return 1;
                }

                if (s2.getStartDate() == null){
                    return -1;
                }

                return s1.getStartDate().compareTo(s2.getStartDate());
            }
        });
    }

}
