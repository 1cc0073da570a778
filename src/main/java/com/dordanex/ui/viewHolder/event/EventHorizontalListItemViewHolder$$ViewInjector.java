/*
 * Binds EventHorizontalListItemViewHolder's image, name, venue, time and price views from a layout
 * and routes taps on the clickable area to its viewEvent method. Each view is found by id, cast to
 * its field's type and stored, and reset clears those references.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class EventHorizontalListItemViewHolder$$ViewInjector<T extends EventHorizontalListItemViewHolder> implements ButterKnife.Injector<T> {

    @SuppressWarnings("UnusedParameters")
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'");
        target.vEventImage = finder.castView(view, R.id.event_background_image, "field 'vEventImage'");
        view = finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
        target.vEventName = finder.castView(view, R.id.event_name, "field 'vEventName'");
        view = finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
        target.vVenueInfo = finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
        view = finder.findRequiredView(source, R.id.event_times, "field 'vEventTimes'");
        target.vEventTimes = finder.castView(view, R.id.event_times, "field 'vEventTimes'");
        // The price tag is required as well, since the holder's setEvent writes to it straight
        // away.
        view = finder.findRequiredView(source, R.id.price_tag, "field 'vPriceTag'");
        target.vPriceTag = finder.castView(view, R.id.price_tag, "field 'vPriceTag'");
        // Clicks come from a separate clickable_area view, not from any of the bound fields, and
        // are debounced against rapid repeats.
        view = finder.findRequiredView(source, R.id.clickable_area, "method 'viewEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.viewEvent();
            }
        });
    }

    /**
     * Clears the five view fields only; the click listener is left on its view.
     */
    @Override
    public void reset(T target) {
        target.vEventImage = null;
        target.vEventName = null;
        target.vVenueInfo = null;
        target.vEventTimes = null;
        target.vPriceTag = null;
    }
}
