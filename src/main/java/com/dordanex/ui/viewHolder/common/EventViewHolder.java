/*
 * Base for event rows. It holds the event image and name, the optional venue name, day and month
 * views, and the VenueEvent being shown.
 */
package com.dordanex.ui.viewHolder.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.dordanex.R;
import com.dordanex.model.VenueEvent;

public class EventViewHolder extends CustomViewHolder {
    @InjectView(R.id.event_background_image)
    protected ImageView vEventImage;
    @InjectView(R.id.event_name)
    protected TextView vEventName;
    @InjectView(R.id.venue_name)
    @Optional
    protected TextView vVenueName;
    @InjectView(R.id.event_day)
    @Optional
    protected TextView vEventDay;
    @InjectView(R.id.event_month)
    @Optional
    protected TextView vEventMonth;

    /**
     * Left null by the constructor. Code reading the optional views must check them for null,
     * since a layout may lack them.
     */
    protected VenueEvent event;

    /**
     * The constructor is protected and injects nothing, so a subclass must create the holder and
     * bind its views.
     */
    protected EventViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
