/*
 * Lists the events a member card covers. setMemberCardId and setEvents must run before
 * onCreateView, which builds an AgendaAdapter over the events field and then calls loadEvents.
 * When the card has event ids, the backend is asked for the card's events by card id. Both the
 * answer and a failure end in showEvents, which refills the shared list in place.
 */
package com.dordanex.fragments.memberCard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.VenueEvent;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.AgendaAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * The card's events tab: the upcoming events the card covers, each with the member card mark.
 */
public class MemberCardEventsFragment extends ScreenTrackedFragment {

    protected int memberCardId;
    /**
     * Only whether this list is empty is used; the request names the card, not these ids.
     */
    protected ArrayList<Integer> eventIds = new ArrayList<>();
    /**
     * The adapter holds this same list object, so the list must be refilled in place and never
     * replaced with a new one.
     */
    protected ArrayList<AgendaAdapter.AgendaItem> events = new ArrayList<>();

    protected CustomRecyclerView vRecyclerView;
    protected TextView vEmptyListText;
    protected View vProgressBar;

    protected AgendaAdapter adapter;

    /**
     * Must be called before the view is created: the card whose events are listed.
     */
    public void setMemberCardId(int memberCardId) {
        this.memberCardId = memberCardId;
    }

    /**
     * The ids of the events the card covers. A card that covers none shows the empty text without
     * asking the backend.
     */
    public void setEvents(ArrayList<Integer> eventIds) {
        if (eventIds != null) {
            // A null argument keeps the current list, so eventIds is never null and loadEvents can
            // call isEmpty on it.
            this.eventIds = eventIds;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_card_events, container, false);
        vRecyclerView = (CustomRecyclerView) view.findViewById(R.id.member_card_events_list);
        vEmptyListText = (TextView) view.findViewById(R.id.empty_list_text);
        vProgressBar = view.findViewById(R.id.progress_bar);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AgendaAdapter(getContext(), events);
        vRecyclerView.setAdapter(adapter);
        vRecyclerView.setEmptyView(vEmptyListText);

        loadEvents();
        return view;
    }

    protected void loadEvents() {
        // With no ids, the progress bar is hidden and the list stays empty, so the empty text
        // shows.
        if (eventIds.isEmpty()) {
            vProgressBar.setVisibility(View.GONE);
            return;
        }

        vProgressBar.setVisibility(View.VISIBLE);
        DordanexApplication.getRestClient().getPrivateService().getMemberCardEvents(
                memberCardId,
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object result, Response response) {
                        showEvents((ArrayList<VenueEvent>) result);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Cannot load the events of member card: " + memberCardId));
                        // A failure is shown as an empty list: the progress bar is hidden and the
                        // empty text shows, as for a card without events.
                        showEvents(new ArrayList<VenueEvent>());
                    }
                }
        );
    }

    protected void showEvents(ArrayList<VenueEvent> venueEvents) {
        // The fragment may have been left before the answer came.
        if (!isAdded()) {
            return;
        }
        events.clear();
        // Since events holds AgendaItems, each VenueEvent goes in as one. Clearing first means a
        // repeated load replaces the rows rather than appending to them.
        events.addAll(venueEvents);
        adapter.notifyDataSetChanged();
        vProgressBar.setVisibility(View.GONE);
    }
}
