package com.dordanex.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.model.Venue;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Feeds a grid of an artist's venues from a list of Venue objects. getView inflates
 * artist_detail_item_venue only when there is no view to recycle, keeps a GridItemViewHolder in
 * the view's tag, and fills it with the venue name and logo. Tapping a row opens
 * VenueDetailActivity for the venue that the holder currently holds.
 */
public class ArtistVenuesAdapter extends BaseAdapter {
	protected Context				context;

	protected LayoutInflater		inflater;

	protected ArrayList<Venue>		venues;

	public ArtistVenuesAdapter(Context context, ArrayList<Venue> venues) {
		this.context = context;
		this.venues = venues;

		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return venues.size();
	}

	@Override
	public Object getItem(int position) {
		return venues.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Venue venue = venues.get(position);

		GridItemViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.artist_detail_item_venue, parent, false);
			// The venue given here is overwritten on every bind below, so it only matters until
			// then.
			viewHolder = new GridItemViewHolder(convertView, venue);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridItemViewHolder) convertView.getTag();
		}

		// A recycled view must open the venue it now shows.
		viewHolder.venue = venue;

		viewHolder.vVenueName.setText(venue.getName());

		ImageLoader.loadImageWithPlaceholder(context, venue.getLogoImage(), viewHolder.vVenueLogo, R.drawable.venue_logo_placeholder);

		return convertView;
	}

	/**
	 * It is an inner class so that onClick can reach the adapter's context. It is also the row's
	 * click listener, registered in its constructor.
	 */
	protected class GridItemViewHolder implements View.OnClickListener {
		@InjectView(R.id.venue_logo)
		protected ImageView	vVenueLogo;

		@InjectView(R.id.venue_name)
		protected TextView	vVenueName;
		
		protected Venue     venue;

		public GridItemViewHolder(View view, Venue venue) {
			ButterKnife.inject(this, view);
			
			this.venue = venue;
			
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Intent eventShowIntent = new Intent(context, VenueDetailActivity.class);
			// Parceler wraps the venue into a Parcelable so it can travel in the Intent under the
			// "venue" key.
			eventShowIntent.putExtra("venue", Parcels.wrap(Venue.class, venue));
			context.startActivity(eventShowIntent);
		}
	}

}
