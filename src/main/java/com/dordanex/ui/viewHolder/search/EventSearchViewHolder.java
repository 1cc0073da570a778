/*
 * Search result row for an event, adding a line with the start and end times. A tap opens
 * EventDetailActivity with the whole VenueEvent, which setEvent must have stored beforehand.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.VenueEvent;

import org.parceler.Parcels;

import java.util.Date;

public class EventSearchViewHolder extends SearchItemViewHolder {

    protected TextView vDates;

    protected VenueEvent event;

    public EventSearchViewHolder(View itemView, Context context) {
        super(itemView, context);
        vDates = (TextView) itemView.findViewById(R.id.search_dates);
    }

    public void setEvent(VenueEvent event) {
        this.event = event;
    }

    public void setDates(Date startDate, Date endDate) {
        // Formatting is done by formatTimes in the base class, which picks a night or day pattern
        // from the start date.
        vDates.setText(formatTimes(startDate, endDate));
    }

    @Override
    protected Intent getDetailIntent() {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // Parceler wraps the complete event under the key event, rather than sending just an id
        // the way the other search rows do.
        intent.putExtra("event", Parcels.wrap(VenueEvent.class, event));
        return intent;
    }
}
