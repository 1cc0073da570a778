/*
 * Header row for a group of the user's tickets, showing an event's image, name, venue and date.
 * Callers set each part through its own setter rather than one bind call. The date comes either
 * from setEventDates, which formats a start-to-end range, or as ready-made text through
 * setEventDateText.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;

public class UserTicketsEventHeaderViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.event_image)
    protected ImageView vEventImage;

    @InjectView(R.id.event_name)
    protected TextView vEventName;

    @InjectView(R.id.venue_name)
    protected TextView vVenueName;

    @InjectView(R.id.event_date)
    protected TextView vEventDate;

    protected Context context;

    public UserTicketsEventHeaderViewHolder(View view, Context context) {
        super(view);

        this.context = context;

        ButterKnife.inject(this, view);
    }

    public void setEventImage(String image) {
        // Loading is delegated to ImageLoader with the stored context.
        ImageLoader.loadImage(context, image, vEventImage);
    }

    public void setEventName(String name) {
        vEventName.setText(name);
    }

    public void setVenueName(String name) {
        vVenueName.setText(name);
    }

    public void setEventDates(Date startingTime, Date endingTime) {

        DateFormatter formatter = new DateFormatter();

        // A night-time start selects a different pattern resource for the start time.
        boolean isNight = DateUtils.isNightTime(startingTime);

        // Only the start time goes through DateUtils.getTimeOfDay before formatting; the end time
        // is formatted directly with the plain time pattern.
        String startTime = formatter.formatDate(DateUtils.getTimeOfDay(startingTime),
                context.getString(isNight ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        String endTime = formatter.formatDate(endingTime, context.getString(R.string.dates_format_time));
        // Both times fill the show_card_times template, and the result passes once more through
        // formatString before display.
        String formattedDates = context.getString(R.string.show_card_times, startTime, endTime);

        formattedDates = formatter.formatString(formattedDates);

        vEventDate.setText(formattedDates);
    }

    public void setEventDateText(String dateText) {

        vEventDate.setText(dateText);
    }
}
