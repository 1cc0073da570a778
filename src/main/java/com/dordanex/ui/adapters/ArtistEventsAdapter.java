/*
 * Lists an artist's events in a RecyclerView, one ArtistEventViewHolder per ArtistEvent, all
 * inflated from the event_detail_list_item layout stored in layoutRes. onCreateViewHolder and
 * onBindViewHolder only delegate to the public createArtistEventViewHolder and bindArtistEvent.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.ui.viewHolder.event.ArtistEventViewHolder;

import java.util.ArrayList;

public class ArtistEventsAdapter extends RecyclerView.Adapter {
	protected Context							context;
	protected int								layoutRes;
	protected ArrayList<ArtistEvent>			artistEvents = new ArrayList<ArtistEvent>();

	/**
	 * The caller's list is kept by reference and replaces the default empty list. A null list
	 * would fail in getItemCount.
	 */
	public ArtistEventsAdapter(Context context, ArrayList<ArtistEvent> artistEvents) {
		this.context = context;
		this.artistEvents = artistEvents;

		this.layoutRes = R.layout.event_detail_list_item;
	}

	@Override
	public int getItemCount() {
		return artistEvents.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
		return createArtistEventViewHolder(parentViewGroup, viewType);
	}

	public ArtistEventViewHolder createArtistEventViewHolder(ViewGroup parentViewGroup, int viewType) {
		// viewType is ignored: every row uses the same layout and holder type.
		return (ArtistEventViewHolder) new ArtistEventViewHolder(inflateItemView(parentViewGroup, this.layoutRes), this.context);
	}

	protected View inflateItemView(ViewGroup parentViewGroup, int layoutResourceId) {
		return LayoutInflater.from(parentViewGroup.getContext()).inflate(layoutResourceId, parentViewGroup, false);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns ArtistEventViewHolder
		// instances.
		bindArtistEvent((ArtistEventViewHolder) holder, position);
	}

	public void bindArtistEvent(ArtistEventViewHolder holder, int position) {
		ArtistEvent item = artistEvents.get(position);

		holder.setArtist(item);

		holder.loadEventImage(item.getHeaderImagePath());
		holder.setEventName(item.getName());
		holder.setVenueInfo(item.getVenueName());
		holder.setEventTimes(item.getStartDateTime(), item.getEndDateTime());
		holder.setMusicStyles(item.getMusics());
		// The start date-time feeds both the time range above and this separate date label.
		holder.setDate(item.getStartDateTime());
	}
}
