/*
 * Shows a list of Event objects in a RecyclerView, inflating event_list_item for each row and
 * filling a SimpleEventViewHolder from the event at that position. onCreateViewHolder and
 * onBindViewHolder delegate to createEventViewHolder and bindEvent, which subclasses can override.
 * The list given to the constructor is held and read directly, so its size and order define the
 * rows.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.Event;
import com.dordanex.ui.viewHolder.event.SimpleEventViewHolder;

import java.util.ArrayList;

public class SimpleEventAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected int layoutId;
    protected ArrayList<Event> events = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createEventViewHolder, even when overridden, is declared to
        // return a SimpleEventViewHolder.
        bindEvent((SimpleEventViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // The view type i is not used, so every row gets the same layout.
        return createEventViewHolder(viewGroup, i);
    }

    public SimpleEventAdapter(Context c, ArrayList<Event> events) {
        this.context = c;
        this.events = events;
        this.layoutId = R.layout.event_list_item;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public SimpleEventViewHolder createEventViewHolder(final ViewGroup viewGroup, int i) {
        return new SimpleEventViewHolder(this.inflateItemView(viewGroup, this.layoutId), this.context, "venue_events_list");
    }

    protected View inflateItemView(final ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }


    /**
     * i must be a valid index into events. The holder receives the Event itself and then each
     * displayed field separately.
     */
    public void bindEvent(SimpleEventViewHolder eventHolder, int i) {
        Event event = events.get(i);
        eventHolder.setEvent(event);
        eventHolder.setHeaderImage(event.getHeaderImagePath());
        eventHolder.setName(event.getName());
        eventHolder.setVenueName(event.getVenueName());
        eventHolder.setDates(event.getStartDateTime(), event.getEndDateTime());
        eventHolder.setMusics(event.getMusics());
        // Runs on every bind, so DordanexApplication.getLoggedUser() must not be null while the list
        // is shown.
        eventHolder.setAttending(DordanexApplication.getLoggedUser().isAttendingEvent(event.getEventId()));
    }
}
