/*
 * Connects ArtistEventViewHolder's annotated view fields to the views of a card layout and routes
 * the card's click to the holder. inject looks up each id in the source view, casts the view to
 * the field's declared type and stores it on the target, then attaches a click listener to the
 * card view. reset clears the stored fields again. inject has to run before any of the holder's
 * setters touch these fields.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class ArtistEventViewHolder$$ViewInjector<T extends ArtistEventViewHolder> implements ButterKnife.Injector<T> {

    @SuppressWarnings("UnusedParameters")
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused; each lookup overwrites it before it is cast or given a listener.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // layout. A layout missing any of these ids therefore breaks at binding time instead of
        // leaving a null field for later.
        view = finder.findRequiredView(source, R.id.event_background_image, "field 'vEventImage'");
        target.vEventImage = finder.castView(view, R.id.event_background_image, "field 'vEventImage'");
        view = finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
        target.vEventName = finder.castView(view, R.id.event_name, "field 'vEventName'");
        view = finder.findRequiredView(source, R.id.venue_info, "field 'vVenueInfo'");
        target.vVenueInfo = finder.castView(view, R.id.venue_info, "field 'vVenueInfo'");
        view = finder.findRequiredView(source, R.id.event_times, "field 'vEventTimes'");
        target.vEventTimes = finder.castView(view, R.id.event_times, "field 'vEventTimes'");
        view = finder.findRequiredView(source, R.id.music_styles_container, "field 'vMusicStyles'");
        target.vMusicStyles = finder.castView(view, R.id.music_styles_container, "field 'vMusicStyles'");
        view = finder.findRequiredView(source, R.id.date_weekday, "field 'vWeekday'");
        target.vWeekday = finder.castView(view, R.id.date_weekday, "field 'vWeekday'");
        view = finder.findRequiredView(source, R.id.date_day_number, "field 'vDayNumber'");
        target.vDayNumber = finder.castView(view, R.id.date_day_number, "field 'vDayNumber'");
        view = finder.findRequiredView(source, R.id.date_month, "field 'vMonth'");
        target.vMonth = finder.castView(view, R.id.date_month, "field 'vMonth'");
        view = finder.findRequiredView(source, R.id.card_view, "method 'startEventDetailActivity'");
        // The debouncing listener filters out rapid repeated taps, so a quick double tap opens the
        // detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.startEventDetailActivity();
            }
        });
    }

    /**
     * Only the view fields are cleared; nothing here removes the click listener from the card
     * view.
     */
    @Override
    public void reset(T target) {
        target.vEventImage = null;
        target.vEventName = null;
        target.vVenueInfo = null;
        target.vEventTimes = null;
        target.vMusicStyles = null;
        target.vWeekday = null;
        target.vDayNumber = null;
        target.vMonth = null;
    }
}
