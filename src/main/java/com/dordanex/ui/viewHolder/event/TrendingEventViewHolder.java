/*
 * Binds a trending event into a card and lets the user mark attendance from it. A card tap parcels
 * the whole stored event into the detail screen's intent. The attend button passes the same event,
 * this holder as listener, the referrer and the context to UserActions. The button stays disabled
 * until one of the four listener callbacks calls setAttending, which re-enables it.
 */
package com.dordanex.ui.viewHolder.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.genres.UserActions;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

import org.parceler.Parcels;

import java.util.Date;

/**
 * A trending event card: header image, name, venue, times, music styles and whether the user
 * attends. A tap opens the event's detail screen.
 */
public class TrendingEventViewHolder extends CustomViewHolder implements UserActions.EventListener {

    protected ImageView vHeaderImage;
    protected TextView vName;
    protected TextView vVenueName;
    protected TextView vDates;
    protected TextView vAttendButton;

    /**
     * Where the row is shown, passed to the attendance analytics.
     */
    protected String referrer;

    /**
     * Stored by setEvent and read by both tap handlers, so it must be set before the card or its
     * button is tapped.
     */
    protected VenueEvent event;

    public TrendingEventViewHolder(View itemView, Context context, String referrer) {
        super(itemView, context);
        this.referrer = referrer;
        // Binds CustomViewHolder's music styles container.
        ButterKnife.inject(this, itemView);

        vHeaderImage = (ImageView) itemView.findViewById(R.id.event_background_image);
        vName = (TextView) itemView.findViewById(R.id.event_name);
        vVenueName = (TextView) itemView.findViewById(R.id.venue_info);
        vDates = (TextView) itemView.findViewById(R.id.event_times);
        vAttendButton = (TextView) itemView.findViewById(R.id.event_will_attend_button);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrendingEventViewHolder.this.context, EventDetailActivity.class);
                // The whole event is wrapped with Parceler under the "event" key, rather than only
                // its id.
                intent.putExtra("event", Parcels.wrap(VenueEvent.class, event));
                TrendingEventViewHolder.this.context.startActivity(intent);
            }
        });

        vAttendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vAttendButton.setEnabled(false);
                // The context is cast to Activity here, so a holder built with a context that is
                // not an Activity throws ClassCastException on this tap.
                new UserActions().toggleEventAttendance(event, TrendingEventViewHolder.this, TrendingEventViewHolder.this.referrer,
                        (Activity) TrendingEventViewHolder.this.context);
            }
        });
    }

    public void setEvent(VenueEvent event) {
        this.event = event;
    }

    /**
     * Unlike the other setters, this one takes a fragment, which is passed to the image loader in
     * place of the holder's context.
     */
    public void setHeaderImage(String url, Fragment fragment) {
        ImageLoader.loadImageWithPlaceholder(fragment, url, vHeaderImage, R.drawable.no_header_placeholder);
    }

    public void setName(String name) {
        vName.setText(name);
    }

    public void setVenueName(String venueName) {
        vVenueName.setText(venueName);
    }

    public void setDates(Date startDate, Date endDate) {
        DateFormatter formatter = new DateFormatter();
        // The start goes through DateUtils.getDisplayDate before formatting. The pattern is chosen
        // from the raw start: the night variant when isNightTime is true, the day variant
        // otherwise.
        String start = formatter.format(DateUtils.getDisplayDate(startDate), context.getString(DateUtils.isNightTime(startDate)
                ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        // The end uses the raw date and the plain time pattern, with no display-date adjustment.
        String end = formatter.format(endDate, context.getString(R.string.dates_format_time));
        // capitalize is applied once, to the full show_card_times text after both times are placed
        // in it.
        vDates.setText(formatter.capitalize(context.getString(R.string.show_card_times, start, end)));
    }

    public void setAttending(boolean attending) {
        // Clears the disabled state set by the attend button's click.
        vAttendButton.setEnabled(true);
        vAttendButton.setSelected(attending);
        vAttendButton.setText(attending ? R.string.event_attending : R.string.event_attend);
    }

    @Override
    public void onAttended() {
        setAttending(true);
    }

    @Override
    public void onNotAttended() {
        setAttending(false);
    }

    @Override
    public void onAttendFailed() {
        // A failed attend leaves the card not attending, and a failed cancel, below, leaves it
        // attending, so each failure restores the state shown before the tap.
        setAttending(false);
    }

    @Override
    public void onNotAttendFailed() {
        setAttending(true);
    }
}
