/*
 * Shows one venue event as a card with price, attendance and genre details, and passes attendance
 * toggles on to UserActions. setEvent stores the event and refreshes both the attend button and
 * the price section from it; the other setters each fill single views after binding. Tapping the
 * attend button disables it and starts a toggle with this holder as listener. Each of the four
 * callbacks redraws the button from the logged user's current attendance and enables it again. The
 * genre list and the based-on text share one slot, and whichever setter runs last decides which is
 * visible.
 */
package com.dordanex.ui.viewHolder.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.genres.UserActions;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.model.NamedItem;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

public class EventViewHolder extends RecyclerView.ViewHolder implements UserActions.EventListener {

    /**
     * Shared by the price section, the attend button, the detail intent and the attendance toggle.
     * It is null until setEvent runs.
     */
    protected VenueEvent event;
    protected Context context;
    /**
     * Passed on to each attendance toggle.
     */
    protected String referrer;

    @InjectView(R.id.event_background_image) protected ImageView vEventImage;
    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.venue_info) protected TextView vVenueInfo;
    @InjectView(R.id.event_times) protected TextView vEventTimes;
    @InjectView(R.id.music_genres_icon) protected ImageView vMusicStylesIcon;
    @InjectView(R.id.music_genres) protected TextView vMusicStyles;
    @InjectView(R.id.based_on) protected TextView vBasedOn;
    @InjectView(R.id.event_will_attend_button) protected Button vWillAttendButton;
    @InjectView(R.id.price_tag) protected TextView vPriceTag;
    @InjectView(R.id.best_price_wrapper) protected View vBestPriceSection;
    @InjectView(R.id.original_price_tag) protected TextView vOriginalPriceTag;
    @InjectView(R.id.best_price_tag) protected TextView vBestPriceTag;
    @InjectView(R.id.discount_tag) protected TextView vDiscountTag;
    @InjectView(R.id.member_card_icon) protected ImageView vMemberCardIcon;

    public EventViewHolder (View view, Context context, String referrer) {
        super(view);
        this.context = context;
        this.referrer = referrer;
        ButterKnife.inject(this, view);
    }

    public void setEvent (VenueEvent event) {
        this.event = event;
        // The button is refreshed first and then the price; both read the event just stored.
        updateAttendButton();
        updatePriceSection();
    }

    protected void updatePriceSection () {
        // Free events hide the best-price section and the discount, and show only the plain price
        // tag with the fixed "free" text.
        if (event.isFreeEntry()) {
            vBestPriceSection.setVisibility(View.GONE);
            vDiscountTag.setVisibility(View.GONE);

            vPriceTag.setVisibility(View.VISIBLE);
            vPriceTag.setText(R.string.free);
        } else {
            DateFormatter formatter = new DateFormatter();
            double bestPrice = event.getBestPriceAmount();
            // The ticket price arrives as text. parseDouble throws NumberFormatException if that
            // text is not a number, so paid events need a numeric ticket price.
            double ticketPrice = Double.parseDouble(event.getTicketPrice());

            // Example: a ticket of 20 and a best price of 15 give hasDiscount true and (20 - 15) /
            // 20 * 100 = 25 percent. Equal prices give no discount and 0 percent, and the discount
            // tag stays hidden.
            boolean hasDiscount = (bestPrice < ticketPrice);
            double discountPercent = ((ticketPrice - bestPrice) / ticketPrice) * 100;

            // With a discount, the best-price section and the discount tag replace the plain price
            // tag; without one, only the plain tag shows. All texts below are filled in either
            // way.
            vBestPriceSection.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
            vDiscountTag.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
            vPriceTag.setVisibility(hasDiscount ? View.GONE : View.VISIBLE);

            vPriceTag.setText(formatter.formatPrice(context, ticketPrice));

            // the original price is shown bold and struck through next to the best price
            vOriginalPriceTag.setTypeface(null, Typeface.BOLD);
            // OR-ing the flag keeps any paint flags already set on the view.
            vOriginalPriceTag.setPaintFlags(vOriginalPriceTag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vOriginalPriceTag.setText(formatter.formatPrice(context, ticketPrice));

            vBestPriceTag.setText(formatter.formatPrice(context, bestPrice));
            vDiscountTag.setText(formatter.formatPercent(context, discountPercent));
        }
    }

    public void loadEventImage (String imageUrl) {
        ImageLoader.loadImage(context, imageUrl, vEventImage);
    }

    public void loadEventImageInFragment (String imageUrl, Fragment fragment) {
        // Loads through the fragment rather than the context, for cards shown inside a fragment.
        ImageLoader.loadImage(fragment, imageUrl, vEventImage);
    }

    public void setEventName (String name) {
        vEventName.setText(name);
    }

    public void setVenueInfo (String venueInfo) {
        vVenueInfo.setText(venueInfo);
    }

    public void setVenueInfoWithDistance (String venueName, float distance) {
        // The distance is rounded to whole kilometres with a fixed English locale, so the number
        // looks the same on every device, e.g. 2.6 becomes "3 km". It then goes into the
        // event_card_venue_info template after the venue name.
        vVenueInfo.setText(context.getString(R.string.event_card_venue_info, venueName, String.format(Locale.ENGLISH, "%.0f km", distance)));
    }

    public void setEventTimes (Date startDate, Date endDate) {
        DateFormatter dateFormatter = new DateFormatter();
        // Uses the plain time pattern for both ends; setEventTimesWithDayNight below changes the
        // start pattern for night events.
        String startHour = dateFormatter.format(startDate, context.getString(R.string.dates_format_time));
        String endHour = dateFormatter.format(endDate, context.getString(R.string.dates_format_time));
        vEventTimes.setText(context.getString(R.string.hour_format, startHour, endHour));
    }

    public void setEventTimesWithDayNight (Date startDate, Date endDate) {
        DateFormatter dateFormatter = new DateFormatter();
        boolean isTonight = DateUtils.isNightEvent(startDate);

        // Night starts use the day-night pattern, and the start date is first mapped by
        // getDisplayDate. The end keeps its raw date and the time-only pattern.
        String startHour = dateFormatter.format(DateUtils.getDisplayDate(startDate), context.getString(isTonight ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        String endHour = dateFormatter.format(endDate, context.getString(R.string.dates_format_time));

        String eventTimes = dateFormatter.capitalize(context.getString(R.string.show_card_times, startHour, endHour));
        vEventTimes.setText(eventTimes);
    }

    public void setMusicStyles (ArrayList<WhereToGoMusicGenre> musicStyles) {
        String genres = "";

        // Joins names with ", ", adding the separator only once the text is non-empty, e.g. House
        // and Techno give "House, Techno". An empty list gives empty text but still shows the
        // genre row.
        for (NamedItem genre : musicStyles) {
            if (!genres.isEmpty()) {
                genres += ", ";
            }
            genres += genre.getName();
        }

        // Hides the based-on line, since genres and based-on share the same slot.
        vBasedOn.setVisibility(View.GONE);
        vMusicStylesIcon.setVisibility(View.VISIBLE);
        vMusicStyles.setVisibility(View.VISIBLE);

        vMusicStyles.setText(genres);
    }

    public void setBasedOn (String basedOn) {
        vMusicStylesIcon.setVisibility(View.GONE);
        vMusicStyles.setVisibility(View.GONE);
        vBasedOn.setVisibility(View.VISIBLE);

        // The resource is an HTML template, so the filled-in text goes through Html.fromHtml and
        // its markup is rendered rather than shown literally.
        String basedOnString = context.getString(R.string.based_on_html, basedOn);
        vBasedOn.setText(Html.fromHtml(basedOnString));
    }

    @OnClick(R.id.card_main_section) public void startEventDetailActivity () {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // The whole event is passed, wrapped with Parcels under the "event" key, not just its id
        // as on the other cards.
        intent.putExtra("event", Parcels.wrap(VenueEvent.class, event));
        context.startActivity(intent);
    }

    @OnClick(R.id.event_will_attend_button) public void updateEventAttendance () {
        // The button stays unclickable until one of the four callbacks below re-enables it, so
        // further taps are ignored while a toggle is running.
        vWillAttendButton.setClickable(false);
        UserActions userActions = new UserActions();
        // The context is cast to Activity, so this holder must be built with an Activity context
        // or the cast throws ClassCastException.
        userActions.toggleEventAttendance(event, this, referrer, (Activity) context);
    }

    /**
     * The success and failure callbacks all do the same thing: redraw from the user's stored
     * attendance and re-enable the button. The button therefore shows what the user record says,
     * not what was requested.
     */
    @Override
    public void onAttended () {
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    /**
     * A failed attend redraws from the unchanged record, so the button returns to its previous
     * look.
     */
    @Override
    public void onAttendFailed () {
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override
    public void onNotAttended () {
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override
    public void onNotAttendFailed () {
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    protected void updateAttendButton() {
        // Without an event or a logged user, the button keeps its current look.
        if (event == null || DordanexApplication.getLoggedUser() == null)
            return;

        // The add icon on the green background is the default. The tick icon and the active
        // background replace them when the user attends this event.
        Drawable buttonDrawable = context.getResources().getDrawable(R.drawable.ic_add_white);
        int backgroundResource = R.drawable.button_rectangle_green;

        if (DordanexApplication.getLoggedUser().isAttendingEvent(event.getEventId())) {
            buttonDrawable = context.getResources().getDrawable(R.drawable.ic_tick_small);
            backgroundResource = R.drawable.button_rectangle_green_active;
        }

        // Copies the bounds of the button's current left drawable so the new icon keeps the same
        // size; setCompoundDrawables draws a drawable only within bounds set on it.
        buttonDrawable.setBounds(vWillAttendButton.getCompoundDrawables()[0].getBounds());
        vWillAttendButton.setBackgroundResource(backgroundResource);
        vWillAttendButton.setCompoundDrawables(buttonDrawable, null, null, null);
    }

    public void setMemberCardVisible (boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon takes up no space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        vMemberCardIcon.setVisibility(visibility);
    }
}
