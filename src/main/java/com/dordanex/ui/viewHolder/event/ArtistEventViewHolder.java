/*
 * Fills one artist-event card. The constructor binds the card's views, and each setter formats one
 * piece of data into its view, using DateFormatter and the shared string resources for dates.
 * setArtist only stores the event for the click handler, which reads its event id to open the
 * detail screen. Callers set each part separately, so the card shows only what they pass in.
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
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.HeaderMusicMiniView;

import java.util.ArrayList;
import java.util.Date;

public class ArtistEventViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    /**
     * Read only when the card is clicked. It stays null until setArtist is called, so a click
     * before then fails in startEventDetailActivity.
     */
    protected ArtistEvent artist;

    @InjectView(R.id.event_background_image) protected ImageView vEventImage;
    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.venue_info) protected TextView vVenueInfo;
    @InjectView(R.id.event_times) protected TextView vEventTimes;
    @InjectView(R.id.music_styles_container) protected HeaderMusicMiniView vMusicStyles;
    @InjectView(R.id.date_weekday) protected TextView vWeekday;
    @InjectView(R.id.date_day_number) protected TextView vDayNumber;
    @InjectView(R.id.date_month) protected TextView vMonth;

    public ArtistEventViewHolder (View view, Context context) {
        super(view);
        this.context = context;
        // Binding comes after the context assignment and must finish before any setter runs,
        // because every setter writes to an injected view.
        ButterKnife.inject(this, view);
    }

    public void setArtist (ArtistEvent artist) {
        this.artist = artist;
    }

    public void loadEventImage (String imageUrl) {
        ImageLoader.loadImageWithPlaceholder(context, imageUrl, vEventImage, R.drawable.no_header_placeholder);
    }

    public void setEventName (String name) {
        vEventName.setText(name);
    }

    public void setVenueInfo (String venueInfo) {
        vVenueInfo.setText(venueInfo);
    }

    /**
     * Both times use the same time-only pattern and are joined by the hour_format template, which
     * takes the start time first and the end time second.
     */
    public void setEventTimes (Date startDate, Date endDate) {
        DateFormatter dateFormatter = new DateFormatter();
        String startHour = dateFormatter.format(startDate, context.getString(R.string.dates_format_time));
        String endHour = dateFormatter.format(endDate, context.getString(R.string.dates_format_time));
        vEventTimes.setText(context.getString(R.string.hour_format, startHour, endHour));
    }

    public void setMusicStyles (ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre> musicStyles) {
        // The fixed 4 is passed unchanged to the adapter along with the genre list.
        MusicTagAdapter adapter = new MusicTagAdapter(context, musicStyles, 4);
        vMusicStyles.setMusicTagAdapter(adapter);
    }

    public void setDate (Date eventDate) {

        DateFormatter dateFormatter = new DateFormatter();
        // All three date parts come from the date returned by DateUtils.getDisplayDate, not from
        // the raw event date, so they always describe the same day.
        Date date = DateUtils.getDisplayDate(eventDate);

        // The variable names cross here: weekDay holds the month text from "MMM" and month holds
        // the weekday from "EEE". As a result vWeekday gets the weekday and vMonth the month, e.g.
        // Friday 7 March gives "Fri", "7" and "Mar" in an English locale.
        String rawMonth = dateFormatter.format(date, "MMM");
        String weekDay = dateFormatter.capitalize(rawMonth);

        rawMonth = dateFormatter.format(date, "EEE");
        String month = dateFormatter.capitalize(rawMonth);

        String day = dateFormatter.format(date, "d");

        vWeekday.setText(month);
        vDayNumber.setText(day);
        vMonth.setText(weekDay);
    }

    @OnClick(R.id.card_view) public void startEventDetailActivity () {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // The detail screen receives only the event id, under the "deeplink_event_id" key.
        intent.putExtra("deeplink_event_id", artist.getEventId());
        context.startActivity(intent);
    }
}
