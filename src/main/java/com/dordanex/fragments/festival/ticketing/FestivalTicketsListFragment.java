/*
 * Shows the ticket types a festival sells in a list backed by the tickets field, which the adapter
 * holds by reference. Each resume fetches the festival's tickets with the session's access token.
 * The result, or an empty list on error, goes to showTickets, which refills that same list with
 * the types already on sale and refreshes the adapter. init must have set festival and activity
 * before the view is created, since both are read there.
 */
package com.dordanex.fragments.festival.ticketing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.model.ticketing.TicketTypeSummary;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.TicketsResponse;
import com.dordanex.ui.adapters.festival.FestivalTicketsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * The festival's tickets tab: the ticket types on sale and, when the festival has one, the row of
 * its official ticket link.
 */
public class FestivalTicketsListFragment extends FestivalBaseFragment {

    protected CustomRecyclerView vRecyclerView;
    protected TextView vEmptyListText;
    protected View vProgressBar;

    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    protected ArrayList<TicketTypeSummary> tickets = new ArrayList<>();
    protected FestivalTicketsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_tickets, container, false);
        vRecyclerView = (CustomRecyclerView) view.findViewById(R.id.festival_tickets_list);
        vEmptyListText = (TextView) view.findViewById(R.id.empty_list_text);
        vProgressBar = view.findViewById(R.id.progress_bar);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FestivalTicketsAdapter(getContext(), tickets, activity, festival.getFestivalId(),
                festival.getTicketLink(), festival.hasTicketLink(), festival.getName());
        vRecyclerView.setAdapter(adapter);
        vRecyclerView.setEmptyView(vEmptyListText);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every visit, so stock and the tickets the user holds stay current after a
        // purchase.
        loadTickets();
    }

    protected void loadTickets() {
        // The bar is shown on each load and hidden only in showTickets, which the error path also
        // calls so the bar does not stay visible.
        vProgressBar.setVisibility(View.VISIBLE);
        DordanexApplication.getRestClient().getPrivateService().getFestivalTickets(
                festival.getFestivalId(),
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object result, Response response) {
                        showTickets(((TicketsResponse) result).getTickets());
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // Only the festival id is logged; the list is then emptied, so the empty
                        // text shows instead of tickets from an earlier load.
                        Crashlytics.logException(new Exception("Cannot load festival tickets: " + festival.getFestivalId()));
                        showTickets(new ArrayList<TicketTypeSummary>());
                    }
                }
        );
    }

    /**
     * Ticket types whose sale has not started yet are left out.
     */
    protected void showTickets(ArrayList<TicketTypeSummary> ticketTypes) {
        // The answer can arrive after the fragment is detached; without this check the updates
        // below would run on a fragment that is no longer shown.
        if (!isAdded()) {
            return;
        }
        tickets.clear();
        // For example, three types of which one has not started selling leave two rows.
        for (TicketTypeSummary ticketType : ticketTypes) {
            if (ticketType.isSellStarted()) {
                tickets.add(ticketType);
            }
        }
        adapter.notifyDataSetChanged();
        vProgressBar.setVisibility(View.GONE);
    }
}
