/*
 * Shows a list of events as RecyclerView rows, each built from the event_horizontal_list_item
 * layout. onCreateViewHolder delegates to createHolder, which inflates the row and wraps it in an
 * EventHorizontalListItemViewHolder. onBindViewHolder casts back to that type and fills in the
 * image, name, venue and start and end times of the event at that position.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.model.Event;
import com.dordanex.ui.viewHolder.event.EventHorizontalListItemViewHolder;

import java.util.ArrayList;

public class HorizontalEventsAdapter extends RecyclerView.Adapter {

    protected ArrayList<Event> items = new ArrayList<>();
    protected Context context;
    protected int itemLayoutRes;

    public HorizontalEventsAdapter(Context context, ArrayList<Event> events) {
        this.context = context;
        // The caller's list replaces the empty initial one and is kept by reference, so later
        // changes to it show once the adapter is notified.
        this.items = events;
        this.itemLayoutRes = R.layout.event_horizontal_list_item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public EventHorizontalListItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new EventHorizontalListItemViewHolder(inflateItemView(parent, itemLayoutRes), context, "horizontal_events_list");
    }

    protected View inflateItemView(ViewGroup parent, int layoutRes) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((EventHorizontalListItemViewHolder) holder, position);
    }

    public void bindHolder(EventHorizontalListItemViewHolder holder, int position) {
        Event item = items.get(position);
        holder.setEvent(item);
        holder.loadEventImage(item.getHeaderImagePath());
        holder.setEventName(item.getName());
        holder.setVenueInfo(item.getVenueName());
        holder.setEventTimes(item.getStartDateTime(), item.getEndDateTime());
    }
}
