/*
 * Binds and fills a compact event card for a horizontal list. setEvent stores the event and writes
 * its price immediately, while the name, venue, image and times come through separate setters. A
 * tap on the card opens the detail screen with the stored event's id. Both the price tag and the
 * click handler depend on the stored event.
 */
package com.dordanex.ui.viewHolder.event;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.model.Event;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;

public class EventHorizontalListItemViewHolder extends RecyclerView.ViewHolder {

    protected Event event;
    protected Context context;
    protected String referrer;

    @InjectView(R.id.event_background_image) protected ImageView vEventImage;
    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.venue_info) protected TextView vVenueInfo;
    @InjectView(R.id.event_times) protected TextView vEventTimes;
    @InjectView(R.id.price_tag) protected TextView vPriceTag;

    public EventHorizontalListItemViewHolder (View view, Context context, String referrer) {
        super(view);
        this.context = context;
        this.referrer = referrer;
        ButterKnife.inject(this, view);
    }

    public void setEvent (Event event) {
        this.event = event;
        // The price is shown as soon as the event is set, so event must not be null here.
        updatePriceTag();
    }

    protected void updatePriceTag () {
        // Free events show the fixed "free" string. Other events drop the ticket price text into
        // the venue_ticket template.
        if (event.isFreeEntry()) {
            vPriceTag.setText(R.string.free);
        } else {
            vPriceTag.setText(context.getString(R.string.venue_ticket, event.getTicketPrice()));
        }
    }

    public void loadEventImage (String imageUrl) {
        // No placeholder drawable is passed here, unlike on the artist card.
        ImageLoader.loadImage(context, imageUrl, vEventImage);
    }

    public void setEventName (String name) {
        vEventName.setText(name);
    }

    public void setVenueInfo (String venueInfo) {
        vVenueInfo.setText(venueInfo);
    }

    public void setEventTimes (Date startDate, Date endDate) {
        DateFormatter dateFormatter = new DateFormatter();
        // Night events use the day-night time pattern and others the plain in-day one. Only the
        // start time goes through getDisplayDate; the end time is formatted from the raw date with
        // the time-only pattern.
        boolean isTonight = DateUtils.isNightEvent(startDate);

        String startHour = dateFormatter.format(DateUtils.getDisplayDate(startDate), context.getString(isTonight ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        String endHour = dateFormatter.format(endDate, context.getString(R.string.dates_format_time));

        // The whole filled-in show_card_times text is capitalized, not just the start time.
        String eventTimes = dateFormatter.capitalize(context.getString(R.string.show_card_times, startHour, endHour));
        vEventTimes.setText(eventTimes);
    }
    @OnClick(R.id.clickable_area) protected void viewEvent () {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // setEvent must have run first, because this reads the stored event's id.
        intent.putExtra("deeplink_event_id", event.getEventId());
        context.startActivity(intent);
    }
}
