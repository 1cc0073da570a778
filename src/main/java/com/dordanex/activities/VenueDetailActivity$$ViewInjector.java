/*
 * Binds the views of the venue detail screen to the fields of a VenueDetailActivity, wires four
 * click handlers, and clears those fields again on reset. inject first lets the parent injector
 * bind its own fields, then looks up each id in the given source. Where a field's declared type is
 * narrower than View, it casts the found view to that type. reset mirrors inject in the same
 * order, delegating to the parent before nulling this class's fields. Every field assigned in
 * inject is nulled in reset, so the two lists must change together whenever a binding is added or
 * removed.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;
import com.dordanex.activities.common.VenueActionMenuActivity$$ViewInjector;

/**
 * The bound T extends VenueDetailActivity lets the anonymous listeners call the activity's
 * protected handlers and write its protected fields directly. That access works because both
 * classes live in the com.dordanex.activities package.
 */
public class VenueDetailActivity$$ViewInjector<T extends VenueDetailActivity>
        extends VenueActionMenuActivity$$ViewInjector<T> {
    /**
     * Must run after the activity's content view is set, because every lookup here is required: a
     * missing id makes findRequiredView throw, and the quoted field description is what identifies
     * the binding in that error.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // Parent bindings are made first, so the inherited fields are ready before this class's
        // own fields are bound.
        super.inject(finder, target, source);

        // One local is reused for every lookup; its value only matters between a findRequiredView
        // call and the assignment or listener that follows it.
        View view;
        // castView checks the found view against the field's declared type (AppBarLayout here) and
        // throws with the same description if the layout uses an incompatible class.
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'");
        target.vAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'vAppBarLayout'");
        view = finder.findRequiredView(source, R.id.description_short, "field 'vDescriptionShort'");
        target.vDescriptionShort = finder.castView(view, R.id.description_short, "field 'vDescriptionShort'");
        view = finder.findRequiredView(source, R.id.description, "field 'vDescription'");
        target.vDescription = finder.castView(view, R.id.description, "field 'vDescription'");
        view = finder.findRequiredView(source, R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'");
        target.vDescriptionCollapseImage = finder.castView(view, R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'");
        // This id backs both a field and a click handler, which is why the description names both;
        // the field is a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.section_description_wrapper, "field 'vDescriptionSection' and method 'toggleDescription'");
        target.vDescriptionSection = view;
        // The debouncing listener suppresses a quick second tap, so toggleDescription flips
        // descriptionExpanded once per deliberate click instead of twice and ending where it
        // started.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                // target is final so the listener can capture it; the listener then holds a
                // reference to the activity for as long as the view keeps the listener.
                target.toggleDescription();
            }
        });
        // Same pattern as the description section: this wrapper switches between the current-day
        // line and the complete week.
        view = finder.findRequiredView(source, R.id.section_schedule_wrapper, "field 'vScheduleWrapper' and method 'toggleSchedule'");
        target.vScheduleWrapper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.toggleSchedule();
            }
        });
        view = finder.findRequiredView(source, R.id.current_day_schedule, "field 'vOpenToday'");
        target.vOpenToday = finder.castView(view, R.id.current_day_schedule, "field 'vOpenToday'");
        view = finder.findRequiredView(source, R.id.price_tickets, "field 'vPriceTickets'");
        target.vPriceTickets = finder.castView(view, R.id.price_tickets, "field 'vPriceTickets'");
        view = finder.findRequiredView(source, R.id.price_drinks, "field 'vPriceDrinks'");
        target.vPriceDrinks = finder.castView(view, R.id.price_drinks, "field 'vPriceDrinks'");
        // The four wrapper views stay plain Views because the activity only changes their
        // background colour, while the matching TextViews bound below carry the yes text.
        view = finder.findRequiredView(source, R.id.smoking_area_wrapper, "field 'vBackgroundSmokingArea'");
        target.vBackgroundSmokingArea = view;
        view = finder.findRequiredView(source, R.id.terrace_wrapper, "field 'vBackgroundTerrace'");
        target.vBackgroundTerrace = view;
        view = finder.findRequiredView(source, R.id.parking_wrapper, "field 'vBackgroundParking'");
        target.vBackgroundParking = view;
        view = finder.findRequiredView(source, R.id.minimum_purchase_wrapper, "field 'vBackgroundMinPurchase'");
        target.vBackgroundMinPurchase = view;
        view = finder.findRequiredView(source, R.id.smoking_area, "field 'vTextSmokingArea'");
        target.vTextSmokingArea = finder.castView(view, R.id.smoking_area, "field 'vTextSmokingArea'");
        view = finder.findRequiredView(source, R.id.terrace, "field 'vTextTerrace'");
        target.vTextTerrace = finder.castView(view, R.id.terrace, "field 'vTextTerrace'");
        view = finder.findRequiredView(source, R.id.parking, "field 'vTextParking'");
        target.vTextParking = finder.castView(view, R.id.parking, "field 'vTextParking'");
        view = finder.findRequiredView(source, R.id.minimum_purchase, "field 'vTextMinPurchase'");
        target.vTextMinPurchase = finder.castView(view, R.id.minimum_purchase, "field 'vTextMinPurchase'");
        view = finder.findRequiredView(source, R.id.upcoming_events, "field 'vUpcomingEvents'");
        target.vUpcomingEvents = finder.castView(view, R.id.upcoming_events, "field 'vUpcomingEvents'");
        // The field is a Button, so the cast result goes to the field while the listener is
        // attached through the uncast reference; both refer to the same view object.
        view = finder.findRequiredView(source, R.id.button_see_events, "field 'vSeeEventsButton' and method 'startEventsListActivity'");
        target.vSeeEventsButton = finder.castView(view, R.id.button_see_events, "field 'vSeeEventsButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.startEventsListActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vNoEventsText'");
        target.vNoEventsText = finder.castView(view, R.id.empty_list_text, "field 'vNoEventsText'");
        view = finder.findRequiredView(source, R.id.location_address, "field 'vAddress'");
        target.vAddress = finder.castView(view, R.id.location_address, "field 'vAddress'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
        target.vProgressBar = view;
        // Tapping the followers preview calls viewFollowingUsers, which opens the list of users
        // following this venue.
        view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewFollowingUsers'");
        target.vSocialUsersPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.viewFollowingUsers();
            }
        });
        view = finder.findRequiredView(source, R.id.artists_fragment, "field 'vArtistsFragment'");
        target.vArtistsFragment = finder.castView(view, R.id.artists_fragment, "field 'vArtistsFragment'");
        view = finder.findRequiredView(source, R.id.current_day_schedule_wrapper, "field 'vCurrentDayScheduleWrapper'");
        target.vCurrentDayScheduleWrapper = view;
        view = finder.findRequiredView(source, R.id.complete_schedule_wrapper, "field 'vCompleteScheduleWrapper'");
        target.vCompleteScheduleWrapper = view;
        // Each weekday has a name view and an hours view; highlightWeekday addresses them by
        // schedule day, 0 for Monday through 6 for Sunday.
        view = finder.findRequiredView(source, R.id.monday, "field 'vWeekdayMonday'");
        target.vWeekdayMonday = finder.castView(view, R.id.monday, "field 'vWeekdayMonday'");
        view = finder.findRequiredView(source, R.id.monday_schedule, "field 'vWeekdayMondaySchedule'");
        target.vWeekdayMondaySchedule = finder.castView(view, R.id.monday_schedule, "field 'vWeekdayMondaySchedule'");
        view = finder.findRequiredView(source, R.id.tuesday, "field 'vWeekdayTuesday'");
        target.vWeekdayTuesday = finder.castView(view, R.id.tuesday, "field 'vWeekdayTuesday'");
        view = finder.findRequiredView(source, R.id.tuesday_schedule, "field 'vWeekdayTuesdaySchedule'");
        target.vWeekdayTuesdaySchedule = finder.castView(view, R.id.tuesday_schedule, "field 'vWeekdayTuesdaySchedule'");
        view = finder.findRequiredView(source, R.id.wednesday, "field 'vWeekdayWednesday'");
        target.vWeekdayWednesday = finder.castView(view, R.id.wednesday, "field 'vWeekdayWednesday'");
        view = finder.findRequiredView(source, R.id.wednesday_schedule, "field 'vWeekdayWednesdaySchedule'");
        target.vWeekdayWednesdaySchedule = finder.castView(view, R.id.wednesday_schedule, "field 'vWeekdayWednesdaySchedule'");
        view = finder.findRequiredView(source, R.id.thursday, "field 'vWeekdayThursday'");
        target.vWeekdayThursday = finder.castView(view, R.id.thursday, "field 'vWeekdayThursday'");
        view = finder.findRequiredView(source, R.id.thursday_schedule, "field 'vWeekdayThursdaySchedule'");
        target.vWeekdayThursdaySchedule = finder.castView(view, R.id.thursday_schedule, "field 'vWeekdayThursdaySchedule'");
        view = finder.findRequiredView(source, R.id.friday, "field 'vWeekdayFriday'");
        target.vWeekdayFriday = finder.castView(view, R.id.friday, "field 'vWeekdayFriday'");
        view = finder.findRequiredView(source, R.id.friday_schedule, "field 'vWeekdayFridaySchedule'");
        target.vWeekdayFridaySchedule = finder.castView(view, R.id.friday_schedule, "field 'vWeekdayFridaySchedule'");
        view = finder.findRequiredView(source, R.id.saturday, "field 'vWeekdaySaturday'");
        target.vWeekdaySaturday = finder.castView(view, R.id.saturday, "field 'vWeekdaySaturday'");
        view = finder.findRequiredView(source, R.id.saturday_schedule, "field 'vWeekdaySaturdaySchedule'");
        target.vWeekdaySaturdaySchedule = finder.castView(view, R.id.saturday_schedule, "field 'vWeekdaySaturdaySchedule'");
        view = finder.findRequiredView(source, R.id.sunday, "field 'vWeekdaySunday'");
        target.vWeekdaySunday = finder.castView(view, R.id.sunday, "field 'vWeekdaySunday'");
        view = finder.findRequiredView(source, R.id.sunday_schedule, "field 'vWeekdaySundaySchedule'");
        target.vWeekdaySundaySchedule = finder.castView(view, R.id.sunday_schedule, "field 'vWeekdaySundaySchedule'");
        view = finder.findRequiredView(source, R.id.followers_count, "field 'vFollowersCount'");
        target.vFollowersCount = finder.castView(view, R.id.followers_count, "field 'vFollowersCount'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
        target.vCollapsingAppBar = finder.castView(view, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    }

    /**
     * Drops the view references once the activity no longer needs them, so code that reads these
     * fields must not run after this call.
     */
    @Override
    public void reset(final T target) {
        // Parent fields are cleared first, the same order inject uses when binding them.
        super.reset(target);

        // Exactly the fields assigned in inject are cleared here, one per binding; a field added
        // to inject but not to this list would keep its view reachable after reset.
        target.vAppBarLayout = null;
        target.vDescriptionShort = null;
        target.vDescription = null;
        target.vDescriptionCollapseImage = null;
        target.vDescriptionSection = null;
        target.vScheduleWrapper = null;
        target.vOpenToday = null;
        target.vPriceTickets = null;
        target.vPriceDrinks = null;
        target.vBackgroundSmokingArea = null;
        target.vBackgroundTerrace = null;
        target.vBackgroundParking = null;
        target.vBackgroundMinPurchase = null;
        target.vTextSmokingArea = null;
        target.vTextTerrace = null;
        target.vTextParking = null;
        target.vTextMinPurchase = null;
        target.vUpcomingEvents = null;
        target.vSeeEventsButton = null;
        target.vNoEventsText = null;
        target.vAddress = null;
        target.vProgressBar = null;
        target.vSocialUsersPreview = null;
        target.vArtistsFragment = null;
        target.vCurrentDayScheduleWrapper = null;
        target.vCompleteScheduleWrapper = null;
        target.vWeekdayMonday = null;
        target.vWeekdayMondaySchedule = null;
        target.vWeekdayTuesday = null;
        target.vWeekdayTuesdaySchedule = null;
        target.vWeekdayWednesday = null;
        target.vWeekdayWednesdaySchedule = null;
        target.vWeekdayThursday = null;
        target.vWeekdayThursdaySchedule = null;
        target.vWeekdayFriday = null;
        target.vWeekdayFridaySchedule = null;
        target.vWeekdaySaturday = null;
        target.vWeekdaySaturdaySchedule = null;
        target.vWeekdaySunday = null;
        target.vWeekdaySundaySchedule = null;
        target.vFollowersCount = null;
        target.vCollapsingAppBar = null;
    }
}
