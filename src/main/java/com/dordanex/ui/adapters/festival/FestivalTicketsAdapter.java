/*
 * Lists a festival's ticket types, with an optional extra row after them for tickets sold
 * elsewhere. getItemCount adds one when showExternal is set, and getItemViewType marks every
 * position at or past the end of tickets as that extra row. onBindViewHolder routes by holder
 * class to bindTicket or bindExternalTicket. Taps on a regular ticket come back through
 * onFestivalTicketSelected, which forwards the chosen type to the activity.
 */
package com.dordanex.ui.adapters.festival;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.model.ticketing.TicketTypeSummary;
import com.dordanex.ui.viewHolder.ticketing.FestivalExternalTicketViewHolder;
import com.dordanex.ui.viewHolder.ticketing.FestivalTicketViewHolder;

import java.util.ArrayList;

public class FestivalTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FestivalTicketViewHolder.FestivalTicketClickListener {

    protected Context context;
    protected FestivalDetailActivity activity;
    protected int layoutId;
    protected ArrayList<TicketTypeSummary> tickets = new ArrayList<>();
    protected int festivalId;
    protected String externalUrl;
    protected String externalTitle;
    protected boolean showExternal;

    public FestivalTicketsAdapter(Context c, ArrayList<TicketTypeSummary> tickets, FestivalDetailActivity a, int festivalId, String url, boolean showExternal, String title) {
        context = c;
        this.tickets = tickets;
        layoutId = R.layout.event_ticket_list_item;
        activity = a;
        this.festivalId = festivalId;
        externalUrl = url;
        this.showExternal = showExternal;
        externalTitle = title;
    }

    @Override
    public int getItemCount() {
        // With three tickets and showExternal true the count is 4, and position 3 becomes the
        // external row. With showExternal false, no position reaches type 2.
        int count = tickets.size();
        if (showExternal) {
            count++;
        }

        return count;
    }

    // 2 = external ticket row after the ticket list, 1 = regular ticket
    @Override
    public int getItemViewType(int position) {
        int type;
        if (tickets.size() <= position) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Any type other than 2 gets a regular ticket holder.
        if (2 != type) {
            return new FestivalTicketViewHolder(inflateItemView(viewGroup, layoutId), context);
        }
        return new FestivalExternalTicketViewHolder(inflateItemView(viewGroup, layoutId), context);
    }


    protected View inflateItemView(final ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Checking the holder class instead of the position relies on onCreateViewHolder building
        // the external holder only for type 2 rows.
        if (viewHolder instanceof FestivalExternalTicketViewHolder) {
            bindExternalTicket((FestivalExternalTicketViewHolder) viewHolder);
        } else {
            bindTicket((FestivalTicketViewHolder) viewHolder, position);
        }
    }


    protected void bindExternalTicket(FestivalExternalTicketViewHolder holder) {
        holder.bind(festivalId, externalTitle, externalUrl);
    }

    protected void bindTicket(FestivalTicketViewHolder holder, int position) {
        // The adapter passes itself as the click listener, so a selection on this row reaches
        // onFestivalTicketSelected.
        holder.bind(tickets.get(position), this);
    }

    @Override
    public void onFestivalTicketSelected(TicketTypeSummary ticket) {
        // With a null activity, a selection does nothing.
        if (null != activity) {
            activity.showTicketType(ticket);
        }
    }
}
