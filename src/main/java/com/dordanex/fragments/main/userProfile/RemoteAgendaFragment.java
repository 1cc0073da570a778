package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.genres.EventLoader;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.adapters.AgendaAdapter;
import com.dordanex.ui.adapters.AgendaAdapter.AgendaItem;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * This {@link Fragment} loads and displays the events a remote user is attending
 * and uses a {@link CustomRecyclerView} to display the information.
 * Events that are not cached in the application are loaded asynchronously
 * with the {@link EventLoader}.
 */
public class RemoteAgendaFragment extends Fragment implements EventLoader.EventLoadListener {

    /**
     * {@link CustomRecyclerView} displaying the events.
     */
    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;

    /**
     * View to indicate the agenda does not contain any items.
     */
    @InjectView(R.id.empty_agenda)
    protected View vEmptyListView;

    /**
     * Progress Spinner displayed while the events are loading.
     */
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;


    /**
     * Layout Manager for the RecyclerView holding the display for "where to go" events.
     */
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter providing the "where to go" data to the
     * RecyclerView's displaying them.
     */
    protected AgendaAdapter adapter;

    /**
     * Event IDs being displayed on this {@link Fragment}.
     */
    private ArrayList<Integer> eventIds;

    /**
     * Agenda items loaded so far for display.
     */
    protected ArrayList<AgendaItem> agendaItems;


    /**
     * Creates a new {@link RemoteAgendaFragment}.
     *
     * @param events ids of the events to display
     * @return A new {@link RemoteAgendaFragment} Instance.
     */
    public static RemoteAgendaFragment newInstance(ArrayList<Integer> events) {
        RemoteAgendaFragment fragment = new RemoteAgendaFragment();
        Bundle args = new Bundle();

        // The key "eventos" must match the one read in onCreateView.
        args.putIntegerArrayList("eventos", events);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Creates and injects the Views packed into the layout for
     * this {@link RemoteAgendaFragment} and reads the event ids from the arguments.
     *
     * @param inflater           inflater used to inflate the view
     * @param container          the parent view this Fragment will be inflated to
     * @param savedInstanceState optional Bundle for restoring this instance from a saved state.
     * @return The rooting inflated {@link View}.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, container, false);
        ButterKnife.inject(this, view);

        // Event ids come only from the arguments set by newInstance.
        if (null != getArguments()) {
            eventIds = getArguments().getIntegerArrayList("eventos");
        }

        // Hidden until bindAdapter cross-fades it in over the progress bar.
        vRecyclerView.setVisibility(View.GONE);
        // Leaves scrolling to an enclosing scrolling parent instead of the list itself.
        vRecyclerView.setNestedScrollingEnabled(false);
        // Attach the layout manager to the RecyclerView
        layoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(layoutManager);


        return view;
    }

    /**
     * When this {@link Fragment} is resumed, it loads
     * the events the user is attending.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A fresh list on every resume keeps items from the previous visit from being added twice.
        agendaItems = new ArrayList<>();

        loadEvents();
    }


    /**
     * Loads every event id passed in the arguments and binds the adapter.
     */
    protected void loadEvents() {

        // Cached events are added synchronously here; uncached ones arrive later through
        // onEventLoaded.
        for (int vId : eventIds) {
            loadEvent(vId);
        }

        // Bound once after the loop, so at first the list shows only the cached events.
        bindAdapter();
    }


    /**
     * Loads a specific event by id. If the event is already cached in the application,
     * it is added immediately, otherwise it is fetched asynchronously.
     *
     * @param eventId id of the event to be loaded
     */
    protected void loadEvent(int eventId) {
        // Cached events skip the EventLoader entirely.
        if (DordanexApplication.hasEvent(eventId)) {
            // already cached in the application
            agendaItems.add(DordanexApplication.getEvent(eventId));
        } else {
            // otherwise load it asynchronously
            new EventLoader().loadEvent(eventId, this);
        }
    }


    /**
     * Populates the {@link CustomRecyclerView} holding all events the user
     * is attending.
     */
    protected void bindAdapter() {
        //      Sort events
        sortEvents();

        // The adapter holds this same list instance, so later additions appear after
        // notifyDataSetChanged.
        adapter = new AgendaAdapter(getActivity(), agendaItems);
        vRecyclerView.setAdapter(adapter);

        // Swaps the spinner for the list even while asynchronous loads are still pending.
        ViewFadeHelper.crossFade(vProgressBar, vRecyclerView);
    }

    // ----------------------------------------------------------------------------------------------
    // -------------------------------- EVENT LOADER CALLBACKS --------------------------------------
    // ----------------------------------------------------------------------------------------------

    /**
     * This callback is made when the asynchronous request loading an event finished.
     * The event is added, the list is sorted again and the adapter is notified.
     *
     * @param event the loaded event
     */
    @Override
    public void onEventLoaded(VenueEvent event) {
        // first, add event to list
        agendaItems.add(event);

        // sort by start date
        sortEvents();

        // Relies on bindAdapter having created the adapter before this callback runs.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reports that an event could not be loaded.
     */
    @Override
    public void onEventError() {
        // The failed event is simply left out of the list; only a report is sent.
        Crashlytics.logException(new Exception("Cannot load attending event info for remote user."));
    }


    /**
     * Sorts all events ascending by their start date.
     */
    protected void sortEvents() {
        // Collections.sort is stable, so events with equal start dates keep their insertion order.
        // Every item needs a non-null start date.
        Collections.sort(agendaItems, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareStartDates((AgendaItem) lhs, (AgendaItem) rhs);
            }

            public int compareStartDates(AgendaItem lhs, AgendaItem rhs) {
                // Negative when lhs starts first, which gives ascending order.
                return lhs.getStartDate().compareTo(rhs.getStartDate());
            }
        });
    }
}
