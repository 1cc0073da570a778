/*
 * Adds a venue line to the event recommendation card; the tap handling and the detail intent are
 * inherited unchanged.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dordanex.R;

/**
 * An event recommendation card with the event's header image and venue.
 */
public class EventRecommendationViewHolder extends EventRecommendationTextViewHolder {

    protected TextView vVenueName;

    public EventRecommendationViewHolder(View itemView, Context context) {
        super(itemView, context);
        // The layout must contain recommendation_venue, or findViewById returns null and
        // setVenueName then fails.
        vVenueName = (TextView) itemView.findViewById(R.id.recommendation_venue);
    }

    public void setVenueName(String venueName) {
        vVenueName.setText(venueName);
    }
}
