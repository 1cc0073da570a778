/*
 * Search result row for a venue. A tap opens VenueDetailActivity with the id of the venue that
 * setVenue stored, so setVenue must be called before the row is tapped.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.model.Venue;

public class VenueSearchViewHolder extends SearchItemViewHolder {

    protected Venue venue;

    public VenueSearchViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    @Override
    protected Intent getDetailIntent() {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        intent.putExtra("deeplink_venue_id", venue.getId());
        return intent;
    }
}
