/*
 * Shows one venue's details: name, header image, music styles, description, weekly schedule,
 * prices, characteristics, resident artists, address, map, followers and its next two upcoming
 * events. The venue is either already set when onCreate checks it, or, when the intent carries a
 * deeplink_venue_id extra, fetched by loadVenue before anything is bound. On both paths bindVenue
 * fills the views, getMapAsync leads to onMapReady placing a marker, and loadUpcomingEvents asks
 * VenueLoader for events that come back through onVenueEventsLoaded. The inherited venue field is
 * shared state that most methods dereference without a null check, so they may only run once it is
 * set.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.VenueActionMenuActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.analytics.AnalyticsEvent;
import com.dordanex.analytics.events.EventLogger;
import com.dordanex.genres.VenueLoader;
import com.dordanex.media.PlayerController;
import com.dordanex.fragments.artist.EmbededArtistsListFragment;
import com.dordanex.model.Event;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.VenueSchedule;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.event.VenueEventViewHolder;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Calendar;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

/**
 * Implements three callbacks: VenueLoader returning venue events, the embedded artist list
 * reporting a played preview, and the map becoming ready.
 */
public class VenueDetailActivity extends VenueActionMenuActivity implements VenueLoader.VenueEventsListener, PlayerController.PreviewListener, OnMapReadyCallback {
    /**
     * Id of the venue, taken from the deeplink or from the loaded venue
     */
    protected int deeplinkVenueId;

    @InjectView(R.id.app_bar_layout)
    protected AppBarLayout vAppBarLayout;

    @InjectView(R.id.description_short)
    protected TextView vDescriptionShort;

    @InjectView(R.id.description)
    protected TextView vDescription;

    @InjectView(R.id.detail_description_collapse_image)
    protected ImageView vDescriptionCollapseImage;

    @InjectView(R.id.section_description_wrapper)
    protected View vDescriptionSection;

    @InjectView(R.id.section_schedule_wrapper)
    protected View vScheduleWrapper;

    @InjectView(R.id.current_day_schedule)
    protected TextView vOpenToday;

    @InjectView(R.id.price_tickets)
    protected TextView vPriceTickets;

    @InjectView(R.id.price_drinks)
    protected TextView vPriceDrinks;

    @InjectView(R.id.smoking_area_wrapper)
    protected View vBackgroundSmokingArea;

    @InjectView(R.id.terrace_wrapper)
    protected View vBackgroundTerrace;

    @InjectView(R.id.parking_wrapper)
    protected View vBackgroundParking;

    @InjectView(R.id.minimum_purchase_wrapper)
    protected View vBackgroundMinPurchase;

    /**
     * showCharacteristics only ever sets these texts to the yes string; for an unavailable
     * feature, whatever the layout shows remains.
     */
    @InjectView(R.id.smoking_area)
    protected TextView vTextSmokingArea;
    @InjectView(R.id.terrace)
    protected TextView vTextTerrace;
    @InjectView(R.id.parking)
    protected TextView vTextParking;
    @InjectView(R.id.minimum_purchase)
    protected TextView vTextMinPurchase;

    @InjectView(R.id.upcoming_events)
    protected LinearLayout vUpcomingEvents;

    @InjectView(R.id.button_see_events)
    protected Button vSeeEventsButton;

    @InjectView(R.id.empty_list_text)
    protected TextView vNoEventsText;

    @InjectView(R.id.location_address)
    protected TextView vAddress;

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.social_users_preview)
    protected View vSocialUsersPreview;

    @InjectView(R.id.artists_fragment)
    protected FrameLayout vArtistsFragment;

    @InjectView(R.id.current_day_schedule_wrapper)
    protected View vCurrentDayScheduleWrapper;

    @InjectView(R.id.complete_schedule_wrapper)
    protected View vCompleteScheduleWrapper;

    @InjectView(R.id.monday)
    protected TextView vWeekdayMonday;
    @InjectView(R.id.monday_schedule)
    protected TextView vWeekdayMondaySchedule;

    @InjectView(R.id.tuesday)
    protected TextView vWeekdayTuesday;
    @InjectView(R.id.tuesday_schedule)
    protected TextView vWeekdayTuesdaySchedule;

    @InjectView(R.id.wednesday)
    protected TextView vWeekdayWednesday;
    @InjectView(R.id.wednesday_schedule)
    protected TextView vWeekdayWednesdaySchedule;

    @InjectView(R.id.thursday)
    protected TextView vWeekdayThursday;
    @InjectView(R.id.thursday_schedule)
    protected TextView vWeekdayThursdaySchedule;

    @InjectView(R.id.friday)
    protected TextView vWeekdayFriday;
    @InjectView(R.id.friday_schedule)
    protected TextView vWeekdayFridaySchedule;

    @InjectView(R.id.saturday)
    protected TextView vWeekdaySaturday;
    @InjectView(R.id.saturday_schedule)
    protected TextView vWeekdaySaturdaySchedule;

    @InjectView(R.id.sunday)
    protected TextView vWeekdaySunday;
    @InjectView(R.id.sunday_schedule)
    protected TextView vWeekdaySundaySchedule;

    @InjectView(R.id.followers_count)
    protected TextView vFollowersCount;

    @InjectView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout vCollapsingAppBar;

    /**
     * Stores the current state of the description section
     */
    protected boolean descriptionExpanded = false;

    /**
     * Stores the current state of the schedule section
     */
    protected boolean scheduleExpanded = false;

    /**
     * Order matters here: the layout must be set before inject, and inject must run before any
     * bound field is used.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_detail);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If a deeplink is detected we must create the activity using a different method
        deeplinkVenueId = getIntent().getIntExtra("deeplink_venue_id", -1);
        // The default of -1 means no deeplink extra. The deeplink branch returns early because
        // venue is not known yet; map setup and bindVenue then happen in loadVenue's success
        // callback instead.
        if (-1 != deeplinkVenueId) {
            loadVenue(deeplinkVenueId);
            return;
        }
        // Outside the deeplink path the id is copied from venue, so deeplinkVenueId holds the
        // venue id in both cases. bindVenue below requires venue to be set.
        if(venue != null){
            deeplinkVenueId = venue.getId();
        }

        // We must request the map object and register a callback
        final MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady reads venue, which on this path is set before the map is requested.
        mapFragment.getMapAsync(this);

        // Display the venue data
        bindVenue();
    }

    /**
     * When the user attempts to load the Activity from the link, we must download the venue data first
     *
     * @param venueId The id of the venue to load
     */
    protected void loadVenue(final int venueId) {
        // Stays visible until bindVenue or onError hides it.
        vProgressBar.setVisibility(View.VISIBLE);
        new VenueLoader().loadVenueInformation(venueId, new VenueLoader.VenueInfoListener() {
            @Override
            public void onVenueLoaded(final Venue venue) {
                // Store the venue
                VenueDetailActivity.this.venue = venue;

                // The map request, binding and event loading run only after the venue field is
                // set, since each of them dereferences it. A NullPointerException from any of them
                // is reported to Crashlytics instead of crashing, which can leave the screen
                // partly bound.
                try {
                    // We must request the map object and register a callback
                    final MapFragment mapFragment = (MapFragment) getFragmentManager()
                            .findFragmentById(R.id.map);
                    mapFragment.getMapAsync(VenueDetailActivity.this);

                    // reload venue with complete data
                    bindVenue();

                    // load upcoming events
                    loadUpcomingEvents();

                } catch (NullPointerException e) {
                    // Just in case the activity is destroyed
                    Crashlytics.logException(e);
                }
            }

            // Hides the progress bar and shows a generic snackbar. venue stays null, so
            // getScreenName keeps the deeplinked name and onResume skips loading events.
            @Override
            public void onError() {
                // Show error
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
            }
        });
    }

    /**
     * Start the activity to display the events of this venue
     */
    @OnClick(R.id.button_see_events)
    protected void startEventsListActivity() {
        // The venue is wrapped with Parceler under the "venue" key, which VenueEventsActivity must
        // read with the same key.
        final Intent intent = new Intent(this, VenueEventsActivity.class);
        intent.putExtra("venue", Parcels.wrap(Venue.class, venue));
        startActivity(intent);
    }

    /**
     * Toggle the description expanded state
     */
    @OnClick(R.id.section_description_wrapper)
    protected void toggleDescription() {
        // Both text views already hold the same description from showDescription; the toggle only
        // swaps which one is visible and the arrow icon. The section starts collapsed because
        // descriptionExpanded starts false.
        if (descriptionExpanded) {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_right);
            vDescriptionShort.setVisibility(View.VISIBLE);
            vDescription.setVisibility(View.GONE);
            descriptionExpanded = false;
        } else {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_down);
            vDescriptionShort.setVisibility(View.GONE);
            vDescription.setVisibility(View.VISIBLE);
            descriptionExpanded = true;
        }
    }

    /**
     * Toggle the schedule expanded state
     */
    @OnClick(R.id.section_schedule_wrapper)
    protected void toggleSchedule() {
        // The same two-state switch for the schedule: collapsed shows only today's line, and
        // expanded shows only the full week.
        if (scheduleExpanded) {
            vCurrentDayScheduleWrapper.setVisibility(View.VISIBLE);
            vCompleteScheduleWrapper.setVisibility(View.GONE);
            scheduleExpanded = false;
        } else {
            vCurrentDayScheduleWrapper.setVisibility(View.GONE);
            vCompleteScheduleWrapper.setVisibility(View.VISIBLE);
            scheduleExpanded = true;
        }
    }

    @Override
    public void onVenueEventsLoaded(final ArrayList<Event> events) {
        // An empty list leaves the button and the no-events text as bindVenue set them. Example: 5
        // events show the button if it was GONE, hide the no-events text and add rows for events 0
        // and 1.
        final int eventsSize = events.size();

        // If no events are loaded, the button to view more events is hidden
        if (eventsSize > 0 && View.GONE == vSeeEventsButton.getVisibility()) {
            vSeeEventsButton.setVisibility(View.VISIBLE);
            vNoEventsText.setVisibility(View.GONE);
        }

        // Clearing first keeps repeated loads, one per resume, from stacking rows. The loop stops
        // at two rows or the list size, whichever is smaller, so 1 event gives 1 row.
        vUpcomingEvents.removeAllViews();
        int i = 0;
        while (2 > i && eventsSize > i) {
            addEventView(events.get(i));
            i++;
        }

    }

    /**
     * Uses a different name for this activity in case it is launched using the deeplink, appending
     * "::Deeplinked -" and the venue id to the class name
     *
     * @return {@link java.lang.String} The name of this Activity to use with analytics tool
     */
    @Override
    protected String getScreenName() {
        // Example: deeplink id 42 with the venue still loading gives
        // "VenueDetailActivity::Deeplinked -42". Because getClass is used, a subclass would report
        // its own simple name, and once venue is set the superclass name is used instead.
        if (null == venue) {
            return getClass().getSimpleName() + "::Deeplinked -" + deeplinkVenueId;
        } else {
            return super.getScreenName();
        }
    }

    @Override
    protected void onResume() {
        // On the deeplink path venue is still null at the first resume, so events come from
        // loadVenue's callback; after that, every resume reloads them.
        super.onResume();
        if (venue != null) {
            loadUpcomingEvents();
        }
    }

    /**
     * Requires venue to be set. Results come back through onVenueEventsLoaded. The analytics and
     * event-log entries are sent on every call, so each resume counts as a new view.
     */
    protected void loadUpcomingEvents() {
        // Rows are removed before the request so stale events disappear while new ones load;
        // onVenueEventsLoaded clears the list again before adding rows.
        vUpcomingEvents.removeAllViews();
        //fetch upcoming events
        new VenueLoader().loadVenueEvents(this, this, venue.getId());
        // Both tracking calls record the view: the first with the venue name, the second with the
        // id, name and music ids.
        DordanexApplication.getMixpanelTracker().track("See venue information", new AnalyticsEvent.AnalyticsEventBuilder()
                .put("Venue", venue.getName()));

        DordanexApplication.getEventLogger().logEvent(EventLogger.getCategory(), "view_venue", new EventLogger.ParamsBuilder()
                .put("id_venue", venue.getId())
                .put("venue_name", venue.getName())
                .put("musics", venue.getMusicIds()));
    }


    /**
     * Appends an {@link com.dordanex.model.Event} View to the UI
     *
     * @param event The event to display
     */
    protected void addEventView(final Event event) {
        // The row is inflated without a parent, so addView gives it default layout params. The
        // holder receives this activity and a VenueEvent that pairs the event with the current
        // venue.
        final RelativeLayout eventRow = (RelativeLayout) (getLayoutInflater().inflate(R.layout.event_detail_list_item, null, false));
        final VenueEventViewHolder eventViewHolder = new VenueEventViewHolder(eventRow, this);
        eventViewHolder.setVenueEvent(new VenueEvent(event, venue));
        eventViewHolder.setHeaderImage(event.getHeaderImagePath());
        eventViewHolder.setName(event.getName());
        eventViewHolder.setVenueName(venue.getName());
        eventViewHolder.setDates(event.getStartDateTime(), event.getEndDateTime());
        eventViewHolder.setMusics(event.getMusics());
        eventViewHolder.setStartDate(event.getStartDateTime());
        vUpcomingEvents.addView(eventRow);
        eventViewHolder.setHeaderImage(event.getHeaderImagePath());
    }

    /**
     * Bind Venue to the corresponding views in the Activity
     *
     */
    @Override
    protected void bindVenue() {
        // Name
        vAppBar.setTitle(venue.getName());
        // The title goes to both the toolbar and the collapsing layout, so it appears in both the
        // expanded and the collapsed header.
        vCollapsingAppBar.setTitle(venue.getName());

        // Header image
        ImageLoader.loadImageWithPlaceholder(this, venue.getHeaderImage(), vHeaderImage, R.drawable.no_header_placeholder);

        // Styles
        showMusicStyles();

        // Events
        vNoEventsText.setText(R.string.empty_list_venue_events);
        // Starts visible; onVenueEventsLoaded hides it once at least one event arrives.
        vNoEventsText.setVisibility(View.VISIBLE);

        // Description
        showDescription(venue.getDescription());

        // Schedule
        showSchedule();

        // Prices
        vPriceTickets.setText(formatTicketPrice(venue.getTicketPrice()));
        // The ticket price passes through formatTicketPrice, while the drink price is inserted
        // directly into the venue_drink format string.
        vPriceDrinks.setText(getString(R.string.venue_drink, venue.getDrinkPrice()));

        // Characteristics
        showCharacteristics();

        // Artists
        showArtistsFragment();

        // Address
        vAddress.setText(getString(R.string.venue_location_singleline, venue.getStreet(), venue.getZipCode(), venue.getCity()));

        // Followers
        showSocialUsers(venue.getFollowingUsers());

        // updateFollowButton returns early while venue is null, so a deeplinked screen gets its
        // follow state only here, after binding.
        updateFollowButton();

        // Hide the progress bar
        vProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateFollowButton() {
        // Both a venue and a logged-in user are needed; without a user the button keeps its
        // current look.
        if (venue == null || DordanexApplication.getLoggedUser() == null) {
            return;
        }
        Drawable followIcon = getResources().getDrawable(R.drawable.ic_heart_void_small);
        int followMessage = R.string.action_follow;
        if (DordanexApplication.getLoggedUser().isFollowingVenue(venue.getId())) {
            followIcon = getResources().getDrawable(R.drawable.ic_heart_filled_small);
            followMessage = R.string.action_following;
        }
        // Copies the bounds of the current left drawable so the new heart draws at the same size.
        // setCompoundDrawables does not size drawables itself, so the button must already have a
        // left compound drawable.
        followIcon.setBounds(vButtonFollow.getCompoundDrawables()[0].getBounds());
        vButtonFollow.setText(getString(followMessage));
        vButtonFollow.setCompoundDrawables(followIcon, null, null, null);
    }

    @Override
    public void showSocialUsers(final ArrayList<SocialUser> users) {
        // The preview is made visible even for an empty user list. The follower count comes from
        // venue and is skipped while venue is null.
        vSocialUsersPreview.setVisibility(View.VISIBLE);
        final SocialUsersPreviewViewHolder socialUsersPreviewViewHolder = new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);
        socialUsersPreviewViewHolder.setUsers(users, 5);
        if (venue != null) {
            vFollowersCount.setText(String.valueOf(venue.getFollowersCount()));
        }
    }


    /**
     * Show the description section
     *
     * @param description The venue description
     */
    protected void showDescription(final String description) {
        // A null or empty description leaves the section's visibility as the layout defines it;
        // otherwise the same text fills both the short and the full view.
        if (null != description && !description.isEmpty()) {
            vDescriptionSection.setVisibility(View.VISIBLE);
            vDescriptionShort.setText(description);
            vDescription.setText(description);
        }
    }

    /**
     * Marks the venue characteristics that are available
     */
    protected void showCharacteristics() {
        // Only available features are marked. Unavailable ones keep the layout's background and
        // text, and nothing is reset, so binding again never clears a mark.
        if (venue.hasSmokersArea()) {
            vBackgroundSmokingArea.setBackgroundResource(R.color.venue_characteristic_available);
            vTextSmokingArea.setText(R.string.yes);
        }

        if (venue.hasTerrace()) {
            vBackgroundTerrace.setBackgroundResource(R.color.venue_characteristic_available);
            vTextTerrace.setText(R.string.yes);
        }

        if (venue.hasParking()) {
            vBackgroundParking.setBackgroundResource(R.color.venue_characteristic_available);
            vTextParking.setText(R.string.yes);
        }

        if (venue.hasObligatoryPurchase()) {
            vBackgroundMinPurchase.setBackgroundResource(R.color.venue_characteristic_available);
            vTextMinPurchase.setText(R.string.yes);
        }
    }

    /**
     * Show the desired UI for schedule data.
     */
    protected void showSchedule() {
        // Venues with eventual schedule dont show the schedule
        if (venue.isEventual()) {
            // Eventual venues hide the whole schedule section, which also removes the tap target
            // for toggleSchedule.
            vScheduleWrapper.setVisibility(View.GONE);
        } else {
            // Show the opening venue schedule
            final int weekDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

            // weekDay shifts Calendar's Sunday=1..Saturday=7 to Monday=0..Sunday=6, e.g. Monday
            // (2+5)%7=0 and Sunday (1+5)%7=6. Each entry fills its own weekday row and, if it is
            // today, the open-today line. Days with no entry keep the layout text, and if two
            // entries share a day, the later one wins.
            for (final VenueSchedule schedule : venue.getSchedule()) {
                highlightWeekday(schedule, weekDay);
                showOpenToday(schedule, weekDay);
            }
        }
    }

    /**
     * Show the schedule of the current day
     *
     * @param schedule The venue schedule
     * @param weekDay  The current week day
     */
    protected void showOpenToday(final VenueSchedule schedule, final int weekDay) {
        // Only the entry for today writes vOpenToday; if there is no such entry, the view keeps
        // its layout text.
        if (schedule.getDay() == weekDay) {
            vOpenToday.setText(getString(R.string.open_today, schedule.getOpeningTime(), schedule.getClosingTime()));
        }
    }

    /**
     * Restyles the weekday that matches the week day parameter
     *
     * @param schedule The venue schedule
     * @param weekDay  The day of the week to highlight
     */
    protected void highlightWeekday(final VenueSchedule schedule, final int weekDay) {
        // Day values outside 0 to 6 match no branch and are ignored.
        if (schedule.getDay() == 0) {
            highlightDay(vWeekdayMonday, vWeekdayMondaySchedule, schedule, weekDay);
            setScheduleHours(vWeekdayMondaySchedule, schedule);
        } else if (1 == schedule.getDay()) {
            highlightDay(vWeekdayTuesday, vWeekdayTuesdaySchedule, schedule, weekDay);
            setScheduleHours(vWeekdayTuesdaySchedule, schedule);
        } else if (2 == schedule.getDay()) {
            highlightDay(vWeekdayWednesday, vWeekdayWednesdaySchedule, schedule, weekDay);
            setScheduleHours(vWeekdayWednesdaySchedule, schedule);
        } else if (3 == schedule.getDay()) {
            highlightDay(vWeekdayThursday, vWeekdayThursdaySchedule, schedule, weekDay);
            setScheduleHours(vWeekdayThursdaySchedule, schedule);
        } else if (4 == schedule.getDay()) {
            highlightDay(vWeekdayFriday, vWeekdayFridaySchedule, schedule, weekDay);
            setScheduleHours(vWeekdayFridaySchedule, schedule);
        } else if (5 == schedule.getDay()) {
            highlightDay(vWeekdaySaturday, vWeekdaySaturdaySchedule, schedule, weekDay);
            setScheduleHours(vWeekdaySaturdaySchedule, schedule);
        } else if (6 == schedule.getDay()) {
            highlightDay(vWeekdaySunday, vWeekdaySundaySchedule, schedule, weekDay);
            setScheduleHours(vWeekdaySundaySchedule, schedule);
        }
    }

    protected void highlightDay(final TextView dayTextView, final TextView weekScheduleTextView,
                                final VenueSchedule schedule, final int weekDay) {
        // Bold is only ever added, never cleared, and a schedule with no entry for today
        // highlights no row.
        if (schedule.getDay() == weekDay) {
            dayTextView.setTypeface(null, Typeface.BOLD);
            weekScheduleTextView.setTypeface(null, Typeface.BOLD);
        }
    }

    protected void setScheduleHours(final TextView textView,
                                    final VenueSchedule schedule) {
        textView.setText(getString(R.string.open_close_hours, schedule.getOpeningTime(), schedule.getClosingTime()));
    }

    /**
     * Attach an Adapter that will handle the MusicTags views
     */
    public void showMusicStyles() {
        vMusicStyles.setMusicTagAdapter(new MusicTagAdapter(this, venue.getMusics(), 4));
    }

    /**
     * Creates the {@link EmbededArtistsListFragment} with the venue artist
     */
    public void showArtistsFragment() {
        // Passes the resident DJs, the string shown for an empty list, and this activity as
        // listener.
        final EmbededArtistsListFragment listFragment = new EmbededArtistsListFragment();
        listFragment.setArtists(venue.getResidentDjs(), R.string.empty_list_resident_djs, this);
        listFragment.setPreviewListener(this);

        // replace swaps out whatever fragment sits in the artists container, so binding again does
        // not stack lists; commit schedules the change rather than applying it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.artists_fragment, listFragment).commit();
    }

    @Override
    public void onPreviewPlayed(final int venueId, final String venueName, final ArrayList<Integer> venueStyles) {
        // Forwards the current venue's id and name together with the id, name and styles reported
        // by the preview callback.
        Analytics.trackVenueInvite(venue.getId(), venue.getName(), venueId, venueName, venueStyles);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // Requires venue to be set. Places a single marker at the venue and moves the camera there
        // at zoom level 15 without animation.
        final LatLng latLng = new LatLng(venue.getLatitude(), venue.getLongitude());

        // Add marker
        map.addMarker(new MarkerOptions()
                .position(latLng)
                .title(venue.getName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));

        // Zoom to location
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));

        // Zoom buttons and the compass are both turned off, leaving only the marker and gestures.
        map.getUiSettings().setZoomControlsEnabled(false);

        map.getUiSettings().setCompassEnabled(false);

    }

    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers() {
        final Intent intent = new Intent(this, VenueFollowingUsersListActivity.class);
        // The venue id and total follower count are passed under "id_venue" and
        // "total_users_count", which the list activity must read with the same keys.
        intent.putExtra("id_venue", venue.getId());
        intent.putExtra("total_users_count", venue.getFollowersCount());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_action_share:
                shareVenue();
                return true;

            default:
                // Items not handled here go to the superclass, which may handle actions from the
                // base activity.
                return super.onOptionsItemSelected(item);

        }
    }
}
