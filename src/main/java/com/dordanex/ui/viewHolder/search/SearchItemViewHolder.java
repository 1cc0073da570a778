/*
 * Base for the search result rows. The constructor looks up the image, name and info views and
 * makes the whole row clickable. A tap asks the subclass for its intent through getDetailIntent
 * and starts it, so each subclass must store its item before a tap. The helpers fill the views,
 * and formatTimes builds a time range for the subclasses.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;
import java.util.Locale;

/**
 * A search result row: an image, a name and an info line. A tap opens the detail screen that
 * getDetailIntent returns.
 */
public abstract class SearchItemViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    protected ImageView vImage;
    protected TextView vName;
    protected TextView vInfo;

    public SearchItemViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        vImage = (ImageView) itemView.findViewById(R.id.search_image);
        vName = (TextView) itemView.findViewById(R.id.search_name);
        vInfo = (TextView) itemView.findViewById(R.id.search_info);

        // getDetailIntent is called only when the row is tapped, so rebinding a recycled row to a
        // new item changes where the tap goes.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchItemViewHolder.this.context.startActivity(getDetailIntent());
            }
        });
    }

    protected abstract Intent getDetailIntent();

    public void setName(String name) {
        vName.setText(name);
    }

    /**
     * Logos and headers load into the same image view and differ only in the placeholder that
     * shows while loading.
     */
    public void loadLogoImage(String url) {
        ImageLoader.loadImageWithPlaceholder(context, url, vImage, R.drawable.venue_logo_placeholder);
    }

    public void loadHeaderImage(String url) {
        ImageLoader.loadImageWithPlaceholder(context, url, vImage, R.drawable.no_header_placeholder);
    }

    /**
     * The place and its distance in whole kilometres, e.g. "Main St 1, Town · 3 km".
     */
    public void setPlaceAndDistance(String place, float distance) {
        // With Locale.ENGLISH, "%.0f" rounds to a whole number using ASCII digits, so 2.6 gives "3
        // km" and 2.4 gives "2 km".
        vInfo.setText(context.getString(R.string.search_place_distance, place, String.format(Locale.ENGLISH, "%.0f km", distance)));
    }

    /**
     * The start time passes through DateUtils.getDisplayDate and uses the night pattern when
     * isNightTime(startDate) holds, otherwise the day pattern; the end time uses only
     * dates_format_time, and the combined show_card_times text is capitalized.
     */
    protected String formatTimes(Date startDate, Date endDate) {
        DateFormatter formatter = new DateFormatter();
        return formatter.capitalize(context.getString(R.string.show_card_times,
                formatter.format(DateUtils.getDisplayDate(startDate), context.getString(DateUtils.isNightTime(startDate)
                        ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day)),
                formatter.format(endDate, context.getString(R.string.dates_format_time))));
    }
}
