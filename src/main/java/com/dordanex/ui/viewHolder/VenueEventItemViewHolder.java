/*
 * Holds one venue event row and opens the event detail screen from onClick. The inherited event is
 * passed to that screen, wrapped with Parceler under the key event.
 */
package com.dordanex.ui.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.viewHolder.common.EventViewHolder;

import org.parceler.Parcels;

public class VenueEventItemViewHolder extends EventViewHolder implements View.OnClickListener {

    @InjectView(R.id.card_view)
    protected View vItemWrapper;

    public VenueEventItemViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void onClick(View v) {
        // Uses the context and event fields from EventViewHolder, and wraps the event as a
        // VenueEvent.
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("event", Parcels.wrap(VenueEvent.class, event));
        context.startActivity(intent);
    }

}
