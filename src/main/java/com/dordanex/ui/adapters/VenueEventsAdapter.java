/*
 * Lists one venue's events in a RecyclerView. At bind time each plain Event is combined with the
 * venue from setVenue into a new VenueEvent. That VenueEvent supplies the image, name, venue info,
 * times and music styles shown by an EventViewHolder.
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
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.viewHolder.event.EventViewHolder;

import java.util.ArrayList;

public class VenueEventsAdapter extends RecyclerView.Adapter {
	protected Context					context;
	protected int						layoutRes;
	protected Venue						venue;
	protected ArrayList<Event>			events = new ArrayList<Event>();

	public VenueEventsAdapter(Context context, ArrayList<Event> events) {
		this.context = context;
		this.events = events;

		this.layoutRes = R.layout.event_list_item;
	}
	
	/**
	 * Call this before rows are bound. Rows bound earlier used the previous venue, which is null
	 * until this is first called.
	 */
	public void setVenue(Venue venue){
		this.venue = venue;
	}

	@Override
	public int getItemCount() {
		return events.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
		return createEventViewHolder(parentViewGroup, viewType);
	}

	public EventViewHolder createEventViewHolder(ViewGroup parentViewGroup, int viewType) {
		// "venue_events_list" fills EventViewHolder's third argument, the slot where AgendaAdapter
		// passes "user_agenda".
		return (EventViewHolder) new EventViewHolder(inflateItemView(parentViewGroup, this.layoutRes), this.context, "venue_events_list");
	}

	protected View inflateItemView(ViewGroup parentViewGroup, int layoutResourceId) {
		return LayoutInflater.from(parentViewGroup.getContext()).inflate(layoutResourceId, parentViewGroup, false);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindEvent((EventViewHolder) holder, position);
	}

	public void bindEvent(EventViewHolder holder, int position) {
		Event event = events.get(position);
		// A fresh VenueEvent is built on every bind, so a venue change reaches existing rows once
		// they are rebound.
		VenueEvent item = new VenueEvent(event, venue);

		holder.setEvent(item);
		
		holder.loadEventImage(item.getHeaderImagePath());
		holder.setEventName(item.getName());
		holder.setVenueInfo(item.getVenueName());
		holder.setEventTimesWithDayNight(item.getStartDate(), item.getEndDateTime());
		holder.setMusicStyles(item.getMusics());

		// This needs a logged-in user, because getLoggedUser() is dereferenced directly. The id
		// comes from the raw Event rather than from the wrapped item.
		holder.setMemberCardVisible(DordanexApplication.getLoggedUser().hasMemberCardForEvent(event.getEventId()));
	}
}
