/*
 * Shows a mixed agenda of events and festival shows in one RecyclerView. Each AgendaItem's
 * isEvent() picks both the view type and the binding: event rows get an EventViewHolder filled
 * from a VenueEvent, and show rows get a ShowListItemViewHolder filled from a Festival2. The list
 * is the caller's own, held by reference, so any change to it needs the usual notify calls.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.ui.viewHolder.event.EventViewHolder;
import com.dordanex.ui.viewHolder.show.ShowListItemViewHolder;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class AgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	protected Context						context;
	protected ArrayList<AgendaItem>			items = new ArrayList<AgendaItem>();

	/**
	 * An implementation must also be a VenueEvent when isEvent() is true and a Festival2
	 * otherwise, because onBindViewHolder casts on that flag.
	 */
	public interface AgendaItem {
		public boolean isEvent();
		public boolean isFeatured();
		public Date getStartDate();
	}

	public AgendaAdapter(Context context, ArrayList<AgendaItem> items) {
		this.context = context;
		this.items = items;	
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// 0 for events, 1 for shows
		AgendaItem item = items.get(position);
		if(item.isEvent())
			return 0;
		else
			return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
		// Inflate view based on view type
		if(viewType == 0){
			// The "user_agenda" string goes into EventViewHolder's third argument;
			// VenueEventsAdapter passes "venue_events_list" in the same slot.
			return new EventViewHolder(inflateItemView(parentViewGroup, R.layout.event_list_item), context, "user_agenda");
		} else {
			return new ShowListItemViewHolder(inflateItemView(parentViewGroup, R.layout.festival_shows_list_item), context);
		}
	}

	protected View inflateItemView(ViewGroup parentViewGroup, int layoutResourceId) {
		return LayoutInflater.from(parentViewGroup.getContext()).inflate(layoutResourceId, parentViewGroup, false);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AgendaItem item = items.get(position);

		// This is the same test as getItemViewType, so the holder cast matches the holder created
		// for this position as long as the item there has not changed since.
		if(item.isEvent())
			bindEvent((EventViewHolder) holder, (VenueEvent) item);
		else
			bindShow((ShowListItemViewHolder) holder, (Festival2) item);
	}

	protected void bindEvent(EventViewHolder holder, VenueEvent item) {
		holder.setEvent(item);

		holder.loadEventImage(item.getHeaderImagePath());
		holder.setEventName(item.getName());
		holder.setVenueInfo(item.getVenueName());
		holder.setEventTimesWithDayNight(item.getStartDate(), item.getEndDateTime());
		holder.setMusicStyles(item.getMusics());

		// DordanexApplication.getLoggedUser() must return a user here. There is no null check on this
		// path.
		holder.setMemberCardVisible(DordanexApplication.getLoggedUser().hasMemberCardForEvent(item.getEventId()));
	}

	protected void bindShow(ShowListItemViewHolder holder, Festival2 item) {
		holder.bindShow(item, null, item.getLocalId(), item.getLocalTag(), "0");

		DateFormatter dateFormatter = new DateFormatter();

		holder.setHeaderImage(item.getHeaderImagePath());
		holder.setName(item.getName());

		holder.setMusicStyles(item.getMusics());

		if(item.hasPlace()) {
			holder.setPlace(context.getString(R.string.show_card_place, item.getPlaceName(), item.getStageName()));
		}

		if(item.hasDates()) {
			// The start time is formatted from the display date, using the day-night time format
			// when DateUtils.isDayNight holds for the start and the in-day format otherwise. The
			// end time always uses the plain time format. Shows without dates skip this step.
			holder.setTimes(context.getString(R.string.show_card_times,
					dateFormatter.format(DateUtils.getDisplayDate(item.getStartDate()), context.getString(DateUtils.isDayNight(item.getStartDate()) ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day)),
					dateFormatter.format(item.getEndDate(), context.getString(R.string.dates_format_time))));
		}
	}
}
