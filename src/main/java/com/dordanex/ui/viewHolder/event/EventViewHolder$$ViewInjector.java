/*
 * Binds EventViewHolder's fourteen view fields from an event card layout and wires two click
 * targets: the attend button to updateEventAttendance and the main card section to
 * startEventDetailActivity. Each view is looked up by id, cast to its field's type and stored, and
 * reset clears all of them. Every id is required, so the layout must contain the price, discount
 * and member card views even on cards that later hide them.
 */
package com.dordanex.ui.viewHolder.event;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class EventViewHolder$$ViewInjector<T extends EventViewHolder> implements ButterKnife.Injector<T> {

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
        // The genre icon, the genre text and the based-on view are all bound, because the holder
        // switches between them at display time.
        view = finder.findRequiredView(source, R.id.music_genres_icon, "field 'vMusicStylesIcon'");
        target.vMusicStylesIcon = finder.castView(view, R.id.music_genres_icon, "field 'vMusicStylesIcon'");
        view = finder.findRequiredView(source, R.id.music_genres, "field 'vMusicStyles'");
        target.vMusicStyles = finder.castView(view, R.id.music_genres, "field 'vMusicStyles'");
        view = finder.findRequiredView(source, R.id.based_on, "field 'vBasedOn'");
        target.vBasedOn = finder.castView(view, R.id.based_on, "field 'vBasedOn'");
        // The attend button is the only view that is both stored in a field and given a click
        // handler. The quoted text names both uses, so an error for a missing id reports both.
        view = finder.findRequiredView(source, R.id.event_will_attend_button, "field 'vWillAttendButton' and method 'updateEventAttendance'");
        target.vWillAttendButton = finder.castView(view, R.id.event_will_attend_button, "field 'vWillAttendButton'");
        // Debounced, so a fast double tap sends one toggle. The holder also makes the button
        // unclickable until the request ends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.updateEventAttendance();
            }
        });
        view = finder.findRequiredView(source, R.id.price_tag, "field 'vPriceTag'");
        target.vPriceTag = finder.castView(view, R.id.price_tag, "field 'vPriceTag'");
        view = finder.findRequiredView(source, R.id.best_price_wrapper, "field 'vBestPriceSection'");
        // There is no cast here because the field's type is plain View, so a view of any type
        // under this id fits.
        target.vBestPriceSection = view;
        view = finder.findRequiredView(source, R.id.original_price_tag, "field 'vOriginalPriceTag'");
        target.vOriginalPriceTag = finder.castView(view, R.id.original_price_tag, "field 'vOriginalPriceTag'");
        view = finder.findRequiredView(source, R.id.best_price_tag, "field 'vBestPriceTag'");
        target.vBestPriceTag = finder.castView(view, R.id.best_price_tag, "field 'vBestPriceTag'");
        view = finder.findRequiredView(source, R.id.discount_tag, "field 'vDiscountTag'");
        target.vDiscountTag = finder.castView(view, R.id.discount_tag, "field 'vDiscountTag'");
        view = finder.findRequiredView(source, R.id.member_card_icon, "field 'vMemberCardIcon'");
        target.vMemberCardIcon = finder.castView(view, R.id.member_card_icon, "field 'vMemberCardIcon'");
        // Taps on card_main_section, an id separate from the attend button, open the detail
        // screen.
        view = finder.findRequiredView(source, R.id.card_main_section, "method 'startEventDetailActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.startEventDetailActivity();
            }
        });
    }

    /**
     * Nulls all fourteen view fields; the two click listeners stay attached to their views.
     */
    @Override
    public void reset(T target) {
        target.vEventImage = null;
        target.vEventName = null;
        target.vVenueInfo = null;
        target.vEventTimes = null;
        target.vMusicStylesIcon = null;
        target.vMusicStyles = null;
        target.vBasedOn = null;
        target.vWillAttendButton = null;
        target.vPriceTag = null;
        target.vBestPriceSection = null;
        target.vOriginalPriceTag = null;
        target.vBestPriceTag = null;
        target.vDiscountTag = null;
        target.vMemberCardIcon = null;
    }
}
