/*
 * Shows a list of ticket types in a RecyclerView, inflating one event_ticket_list_item row per
 * entry and binding each row to the ticket at its position. The adapter passes itself to every
 * view holder as the click listener, so a selection in any row returns through onTicketSelected
 * and is forwarded to the detail activity's selectTicket.
 */
package com.dordanex.ui.adapters.ticketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.ui.viewHolder.ticketing.EventTicketViewHolder;

import java.util.ArrayList;

public class EventTicketAdapter extends RecyclerView.Adapter<EventTicketViewHolder> implements EventTicketViewHolder.TicketClickListener {
    protected Context context;
    protected ArrayList<TicketType> tickets = new ArrayList<>();
    protected int layoutId;
    protected EventDetailActivity activity;

    public EventTicketAdapter(Context context, ArrayList<TicketType> tickets, EventDetailActivity activity) {
        this.context = context;
        // The caller's list is kept by reference, not copied; getItemCount and binding read it
        // live, so a caller that changes it must also call the adapter's notify methods.
        this.tickets = tickets;
        this.layoutId = R.layout.event_ticket_list_item;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public EventTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public EventTicketViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new EventTicketViewHolder(inflateItemView(parent, this.layoutId), this.context);
    }

    protected View inflateItemView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(EventTicketViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(EventTicketViewHolder viewHolder, int position) {
        TicketType ticket = tickets.get(position);
        viewHolder.bind(ticket, this);
    }

    @Override
    public void onTicketSelected(TicketType ticket) {
        // With a null activity the selection is ignored.
        if (activity != null) {
            activity.selectTicket(ticket);
        }
    }
}
