/*
 * Fills an upcoming-event row on the venue screen. It relies on the event, image, name, wrapper
 * and context fields and the click handling of VenueEventItemViewHolder. ButterKnife injection
 * runs first, then the remaining views are looked up by id.
 */
package com.dordanex.ui.viewHolder.event;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.VenueEventItemViewHolder;

import java.util.Date;

/**
 * Row of one upcoming event on the venue screen (layout event_detail_list_item): header image,
 * name, venue, times, date and music tags. Tapping the row opens the event.
 */
public class VenueEventViewHolder extends VenueEventItemViewHolder {

    protected TextView vVenueInfo;
    protected TextView vEventTimes;
    protected TextView vWeekday;
    protected TextView vDayNumber;
    protected TextView vMonth;

    public VenueEventViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.inject(this, itemView);
        vVenueInfo = (TextView) itemView.findViewById(R.id.venue_info);
        vEventTimes = (TextView) itemView.findViewById(R.id.event_times);
        vWeekday = (TextView) itemView.findViewById(R.id.date_weekday);
        vDayNumber = (TextView) itemView.findViewById(R.id.date_day_number);
        vMonth = (TextView) itemView.findViewById(R.id.date_month);
        // Only the wrapper view takes the tap. Its handler is this holder's onClick, which is
        // inherited because this class defines none.
        vItemWrapper.setOnClickListener(this);
    }

    public void setVenueEvent(VenueEvent event) {
        // Writes the superclass's event field; nothing in this class reads it.
        this.event = event;
    }

    public void setHeaderImage(String imageUrl) {
        ImageLoader.loadImageWithPlaceholder(context, imageUrl, vEventImage, R.drawable.no_header_placeholder);
    }

    public void setName(String name) {
        vEventName.setText(name);
    }

    public void setVenueName(String venueName) {
        vVenueInfo.setText(venueName);
    }

    /**
     * Times are formatted from the raw dates, while setStartDate shifts its date through
     * DateUtils.getDisplayDate first.
     */
    public void setDates(Date startDate, Date endDate) {
        DateFormatter formatter = new DateFormatter();
        String startHour = formatter.format(startDate, context.getString(R.string.dates_format_time));
        String endHour = formatter.format(endDate, context.getString(R.string.dates_format_time));
        vEventTimes.setText(context.getString(R.string.hour_format, startHour, endHour));
    }

    /**
     * Weekday, day of the month and month of the start, as on the artist's event rows.
     */
    public void setStartDate(Date startDate) {
        DateFormatter formatter = new DateFormatter();
        Date date = DateUtils.getDisplayDate(startDate);
        // The weekday and month names are capitalized; the day number is set as formatted.
        vWeekday.setText(formatter.capitalize(formatter.format(date, "EEE")));
        vDayNumber.setText(formatter.format(date, "d"));
        vMonth.setText(formatter.capitalize(formatter.format(date, "MMM")));
    }
}
