/*
 * Binds one event into a plain list row. The caller stores the event with setEvent and fills each
 * view through the setters. The only handler set here, on the card's main section, reads the
 * stored event and sends its id to the event detail screen under the deeplink key. setAttending
 * changes only how the attend button looks.
 */
package com.dordanex.ui.viewHolder.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.Event;
import com.dordanex.model.NamedItem;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

/**
 * Plain event row (layout event_list_item): image, name, venue, times, music styles and whether
 * the user attends. Tapping the row opens the event by its id.
 */
public class SimpleEventViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected String referrer;
    protected Event event;

    protected ImageView vEventImage;
    protected TextView vEventName;
    protected TextView vVenueInfo;
    protected TextView vEventTimes;
    protected TextView vMusicStyles;
    protected Button vWillAttendButton;

    public SimpleEventViewHolder(View view, Context context, String referrer) {
        super(view);
        this.context = context;
        this.referrer = referrer;
        vEventImage = (ImageView) view.findViewById(R.id.event_background_image);
        vEventName = (TextView) view.findViewById(R.id.event_name);
        vVenueInfo = (TextView) view.findViewById(R.id.venue_info);
        vEventTimes = (TextView) view.findViewById(R.id.event_times);
        vMusicStyles = (TextView) view.findViewById(R.id.music_genres);
        vWillAttendButton = (Button) view.findViewById(R.id.event_will_attend_button);

        // Only the card_main_section view is given a tap handler here, not the whole item view.
        view.findViewById(R.id.card_main_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SimpleEventViewHolder.this.context, EventDetailActivity.class);
                // Only the event's id goes into the intent, read at tap time, so setEvent must
                // have been called for this row first.
                intent.putExtra("deeplink_event_id", event.getEventId());
                SimpleEventViewHolder.this.context.startActivity(intent);
            }
        });
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setHeaderImage(String imageUrl) {
        ImageLoader.loadImage(context, imageUrl, vEventImage);
    }

    public void setName(String name) {
        vEventName.setText(name);
    }

    public void setVenueName(String venueName) {
        vVenueInfo.setText(venueName);
    }

    /**
     * Both times use the same dates_format_time pattern and go into hour_format as start, then
     * end. The dates are formatted as given, with no display-date adjustment.
     */
    public void setDates(Date startDate, Date endDate) {
        DateFormatter formatter = new DateFormatter();
        String startHour = formatter.format(startDate, context.getString(R.string.dates_format_time));
        String endHour = formatter.format(endDate, context.getString(R.string.dates_format_time));
        vEventTimes.setText(context.getString(R.string.hour_format, startHour, endHour));
    }

    public void setMusics(ArrayList<WhereToGoMusicGenre> musics) {
        // Names are joined with ", " between them. Genres House and Techno give "House, Techno", a
        // single genre gives its name alone, and an empty list sets empty text.
        String genres = "";
        for (NamedItem genre : musics) {
            if (!genres.isEmpty()) {
                genres += ", ";
            }
            genres += genre.getName();
        }
        vMusicStyles.setText(genres);
    }

    /**
     * A tick on the active background when attending, a plus otherwise. The button must already
     * have a left drawable, whose bounds the new icon takes.
     */
    public void setAttending(boolean attending) {
        // The icon and the background follow the same flag, so one call leaves them matching.
        Drawable drawable = context.getResources().getDrawable(attending ? R.drawable.ic_tick_small : R.drawable.ic_add_white);
        // setCompoundDrawables draws each drawable at bounds already set on it and does not set
        // them itself. The new icon therefore copies the old left icon's bounds to keep the same
        // size and position.
        drawable.setBounds(vWillAttendButton.getCompoundDrawables()[0].getBounds());
        vWillAttendButton.setBackgroundResource(attending ? R.drawable.button_rectangle_green_active : R.drawable.button_rectangle_green);
        vWillAttendButton.setCompoundDrawables(drawable, null, null, null);
    }
}
