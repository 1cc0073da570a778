/*
 * Lists VenueEvent objects for a trending section, inflating event_list_item_trending per row and
 * filling a TrendingEventViewHolder from the event at each position. Creation and binding go
 * through createEventViewHolder and bindEvent, so a subclass can change either step. The rows
 * mirror the list given to the constructor.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.viewHolder.event.TrendingEventViewHolder;

import java.util.ArrayList;

public class TrendingEventAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected Fragment fragment;
    protected Location location;
    protected int layoutId;
    protected ArrayList<VenueEvent> events = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindEvent((TrendingEventViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        return createEventViewHolder(viewGroup, i);
    }

    /**
     * f is handed to every header image load in bindEvent.
     */
    public TrendingEventAdapter(Context c, Fragment f, ArrayList<VenueEvent> events, Location l) {
        context = c;
        fragment = f;
        this.events = events;
        layoutId = R.layout.event_list_item_trending;
        location = l;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public TrendingEventViewHolder createEventViewHolder(final ViewGroup viewGroup, int i) {
        // Every row is created with the same layout, whatever the view type i.
        return new TrendingEventViewHolder(this.inflateItemView(viewGroup, layoutId), context, "trending");
    }

    protected View inflateItemView(final ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }


    public void bindEvent(TrendingEventViewHolder eventHolder, int i) {
        // i stays below events.size() as long as the list is not changed without notifying the
        // adapter, because getItemCount reads the same list.
        VenueEvent event = events.get(i);
        eventHolder.setEvent(event);
        eventHolder.setHeaderImage(event.getHeaderImagePath(), fragment);
        eventHolder.setName(event.getName());
        eventHolder.setVenueName(event.getVenueName());
        eventHolder.setDates(event.getStartDate(), event.getEndDateTime());
        eventHolder.setMusics(event.getMusics());
        // Runs on every bind, so DordanexApplication.getLoggedUser() must be set while this list is
        // visible.
        eventHolder.setAttending(DordanexApplication.getLoggedUser().isAttendingEvent(event.getEventId()));
    }
}
