/*
 * Shows one event's detail page and lets the user pick and buy tickets or claim promotions for it.
 * onCreate gets the event from a deep-link id, an artist event or a full parcelled event; the
 * first two fetch it through EventLoader. loadTickets then fetches ticket types and promotions and
 * sorts them into general and special lists, and bindEventDetails fills every section once that
 * response, or its failure, arrives. onResume and the follow and refresh callbacks re-filter
 * special tickets and promotions against the logged-in user. Picking a ticket or promotion opens a
 * quantity selector whose buttons, limits and purchase path all read the shared selectedTicket,
 * selectedPromotion and ticketQuantity fields, while a bottom footer slides in or out as the page
 * scrolls.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.analytics.AnalyticsEvent;
import com.dordanex.activities.common.VenueActionMenuActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.activities.ticketing.PurchaseTicketActivity;
import com.dordanex.fragments.artist.EmbededArtistsListFragment;
import com.dordanex.model.Event;
import com.dordanex.model.NamedItem;
import com.dordanex.model.Promoter;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.PromotionRequest;
import com.dordanex.rest.model.TicketsAndPromotionsResponse;
import com.dordanex.ui.adapters.ticketing.EventTicketAdapter;
import com.dordanex.ui.animationHelpers.ObjectSlider;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.promoter.PromoterViewHolder;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.media.EventShare;
import com.dordanex.media.PlayerController;
import com.dordanex.genres.EventLoader;
import com.dordanex.genres.UserActions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 * The listener interfaces feed app bar offsets, attendance results, artist preview plays, promoter
 * follows, map readiness and footer slider updates back into the methods below.
 */
public class EventDetailActivity extends VenueActionMenuActivity implements AppBarLayout.OnOffsetChangedListener,
        UserActions.EventListener, PlayerController.PreviewListener, PromoterViewHolder.FollowCallback, OnMapReadyCallback, Observer {


    /**
     * Result code that a purchase screen returns to make this page reload its tickets;
     * onActivityResult compares against it.
     */
    public static int resultRefresh = 200;
    /**
     * Request code for the attending users list; when that list returns, the event is refreshed
     * from the application cache.
     */
    final int attendingUsersRequestCode = 34;

    @InjectView(R.id.content) protected NestedScrollView vScrollView;
    @InjectView(R.id.content_wrapper) protected LinearLayout vContentWrapperView;
    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout vCollapsingAppBar;
    @InjectView(R.id.header_image) protected ImageView vHeaderImage;
    @InjectView(R.id.price_tag) protected TextView vPriceBuyTicket;
    @InjectView(R.id.show_description_short) protected TextView vDescriptionShort;
    @InjectView(R.id.show_description) protected TextView vDescription;
    @InjectView(R.id.section_description_wrapper) protected View vDescriptionSection;
    @InjectView(R.id.footer) protected LinearLayout vBottomButton;
    @InjectView(R.id.bottom_button_text) protected TextView vFloatingTicketsButtonText;
    @InjectView(R.id.section_empty_tickets) protected View vNoTicketsPlaceholder;
    @InjectView(R.id.venue_logo) protected ImageView vVenueLogo;
    @InjectView(R.id.venue_name) protected TextView vVenueName;
    @InjectView(R.id.location_address) protected TextView vAddress;
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.bottom_footer_overlay) protected View vFixedBottomFooter;
    @InjectView(R.id.btn_buy_tickets_wrapper) protected View vButtonGetTicketsWrapper;
    @InjectView(R.id.btn_buy_tickets) protected Button vButtonGetTickets;
    @InjectView(R.id.btn_guest_list_wrapper) protected View vButtonGuestListWrapper;
    @InjectView(R.id.btn_guest_list) protected Button vButtonGuestList;


    @InjectView(R.id.event_name) protected TextView vEventName;
    @InjectView(R.id.event_times) protected TextView vEventDate;
    @InjectView(R.id.venue_info) protected TextView vVenueInfo;
    @InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;
    @InjectView(R.id.music_genres) protected TextView vMusics;
    @InjectView(R.id.detail_description_collapse_image) protected ImageView vDescriptionCollapseImage;

    @InjectView(R.id.recommendation_wrapper) protected View vRecommendationWrapper;
    @InjectView(R.id.recommendation_text) protected TextView vRecommendationText;
    @InjectView(R.id.event_will_attend_button) protected Button vWillAttendButton;

    @InjectView(R.id.artists_fragment) protected FrameLayout vArtistsFragment;

    @InjectView(R.id.section_promoter_wrapper) protected View vSectionPromoterWrapper;
    @InjectView(R.id.promoter_list_item) protected View vPromoterView;

    @InjectView(R.id.section_ticketing) protected View oSectionTicketsExternal;
    @InjectView(R.id.section_ticketing_general) protected View oSectionTicketsGeneral;
    @InjectView(R.id.section_ticketing_special) protected View oSectionTicketsSpecial;
    @InjectView(R.id.section_promotions) protected View oSectionPromotions;
    @InjectView(R.id.tickets_general_list) protected RecyclerView oTicketsGeneralList;
    @InjectView(R.id.tickets_special_list) protected RecyclerView oTicketsSpecialList;
    @InjectView(R.id.promotions_list) protected RecyclerView oPromotionsList;
    /**
     * One manager per list, each created in onCreate before any adapter is attached.
     */
    protected LinearLayoutManager ticketsGeneralLayoutManager, ticketsSpecialLayoutManager, promotionsLayoutManager;
    /**
     * Rebuilt on each section update; the special adapter gets visibleSpecialTickets rather than
     * specialTickets.
     */
    protected EventTicketAdapter ticketsGeneralAdapter, ticketsSpecialAdapter;
    /**
     * Holds visiblePromotions for the promotions list.
     */
    protected com.dordanex.ui.adapters.d.EventTicketAdapter promotionsAdapter;

    @InjectView(R.id.ticketing_purchase_footer) protected View vTicketNumberSelector;
    @InjectView(R.id.quantity_selector_message) protected TextView vQuantitySelectorMessage;
    @InjectView(R.id.tickets_quantity) protected TextView vTicketsQuantity;
    @InjectView(R.id.button_increase_tickets) protected FloatingActionButton vButtonIncreaseTicketsQuantity;
    @InjectView(R.id.button_decrease_tickets) protected FloatingActionButton vButtonDecreaseTicketsQuantity;
    @InjectView(R.id.bottom_purchase_button_text) protected TextView vButtonPurchaseText;

    @InjectView(R.id.ticket_type_event_title) protected TextView vTicketTypeEventTitle;
    @InjectView(R.id.ticket_type_event_dates) protected TextView vTicketTypeEventDates;
    @InjectView(R.id.ticket_type_title) protected TextView vTicketTypeTitle;
    @InjectView(R.id.ticket_type_description) protected TextView vTicketTypeDescription;
    @InjectView(R.id.ticket_type_instructions_header) protected TextView vTicketTypeInstructionsHeader;
    @InjectView(R.id.ticket_type_instructions) protected TextView vTicketTypeInstructions;
    @InjectView(R.id.ticket_type_conditions_header) protected TextView vTicketTypeConditionsHeader;
    @InjectView(R.id.ticket_type_conditions) protected TextView vTicketTypeConditions;
    @InjectView(R.id.ticket_type_info_separator) protected View vTicketTypeInfoSeparator;

    @InjectView(R.id.app_bar_layout) protected AppBarLayout vAppBarLayout;


    /**
     * Holds the deep-link id, or -1 when no id was passed; getScreenName uses it while event is
     * still null.
     */
    protected int eventId;
    /**
     * Null until the event is loaded or unwrapped; many methods read it without a null check, so
     * they must run only after it is set.
     */
    protected VenueEvent event;
    /**
     * Optional text passed in by the caller; showRecommendation shows it only when it is
     * non-empty.
     */
    protected String recommendationText;

    /**
     * Created on first use in setupBottomSlider and reused after that.
     */
    ObjectSlider bottomButtonSlider;
    /**
     * Cleared when a slide starts and set again in update once the slider reports back, so only
     * one slide runs at a time.
     */
    boolean canAnimateSlider = true;

    protected TicketType selectedTicket;
    protected Promotion selectedPromotion;

    /**
     * Request code for PurchaseTicketActivity; onActivityResult pairs it with resultRefresh.
     */
    public int purchaseRequestCode = 40000;
    /**
     * Largest footer height seen so far; it is kept as a maximum because getMeasuredHeight returns
     * 0 until the view has been laid out.
     */
    int bottomButtonHeight = 0;

    /**
     * Ticket types with no access restriction, shown to every user.
     */
    protected ArrayList<TicketType> generalTickets = new ArrayList<>();
    /**
     * Every restricted ticket type from the last response, before any per-user filtering.
     */
    protected ArrayList<TicketType> specialTickets = new ArrayList<>();
    /**
     * The subset of specialTickets that the logged user may access, rebuilt by
     * filterSpecialTickets.
     */
    protected ArrayList<TicketType> visibleSpecialTickets = new ArrayList<>();

    /**
     * All promotions from the last response; visiblePromotions keeps only those the current user
     * can use.
     */
    protected ArrayList<Promotion> promotions = new ArrayList<>();
    protected ArrayList<Promotion> visiblePromotions = new ArrayList<>();

    /**
     * Quantity in the selector. It is reset to 1 whenever a ticket or promotion is picked, and the
     * enabled state of the two quantity buttons keeps it between 1 and the available count.
     */
    protected int ticketQuantity = 1;
    protected boolean descriptionExpanded = false;
    /**
     * True when any ticket section, promotion, external ticket link or guest list is shown; the
     * scroll handler does nothing while it is false.
     */
    protected boolean hasTickets = false;

    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded, down to minus its total
     * scroll range when collapsed.
     */
    int appBarOffset = 0;

    /**
     * Binds the views and list layouts, then picks the event source in this order: a deep-link id,
     * then an artist event, then a full event parcel. Only the last path calls loadTickets
     * directly; the other two reach it after EventLoader returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_detail);
        // Must follow setContentView, because every injected lookup is required and fails without
        // the inflated layout.
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ticketsGeneralLayoutManager = new LinearLayoutManager(this);
        oTicketsGeneralList.setLayoutManager(ticketsGeneralLayoutManager);

        ticketsSpecialLayoutManager = new LinearLayoutManager(this);
        oTicketsSpecialList.setLayoutManager(ticketsSpecialLayoutManager);

        promotionsLayoutManager = new LinearLayoutManager(this);
        oPromotionsList.setLayoutManager(promotionsLayoutManager);

        // -1 marks a missing deep-link id; any other value, including 0, is treated as an id to
        // fetch.
        eventId = getIntent().getIntExtra("deeplink_event_id", -1);
        recommendationText = getIntent().getStringExtra("recommendation_text");

        if (-1 != eventId) {
            loadEvent(eventId);
            return;
        }

        // The artist event only gives the id of the event to fetch.
        Event artistEvent = Parcels.unwrap(getIntent().getParcelableExtra("artist_event"));

        if (null != artistEvent) {
            loadEvent(artistEvent.getEventId());
            return;
        }

        // A full event parcel needs no network fetch of the event, so the venue is taken from it
        // and tickets are requested at once; this path requires the "event" extra to be present.
        event = (VenueEvent) Parcels.unwrap(getIntent().getParcelableExtra("event"));
        venue = event.getVenue();
        loadTickets();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_action_share:
                shareEvent();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Refreshes the user-dependent parts each time the screen comes back to the front, and always
     * starts with the quantity selector closed.
     */
    @Override protected void onResume() {
        super.onResume();
        vTicketNumberSelector.setVisibility(View.GONE);

        // On the first resume of a deep-linked launch, event is still null, so tracking and
        // attendee binding wait for the load callback and bindEventDetails instead.
        if (null != event) {
            trackEventView();
            bindSocialUsers();
        }

        if (null != venue) bindVenue();

        ensureSession();
        updateAttendButton();
        // Both update calls run even before tickets load; with empty lists they only hide their
        // sections.
        updateSpecialTickets();
        updatePromotions();
    }


    /**
     * Switches between the short and the full description and swaps the arrow image; only
     * expanding is reported to analytics.
     */
    @OnClick(R.id.section_description_wrapper)
    protected void toggleDescription() {
        if (!descriptionExpanded) {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_down);
            vDescriptionShort.setVisibility(View.GONE);
            vDescription.setVisibility(View.VISIBLE);
            descriptionExpanded = true;
            Analytics.trackDescriptionExpand(event.getVenueName(), event.getName(), event.getStartDateTime());
            return;
        }

        vDescriptionCollapseImage.setImageResource(R.drawable.arrow_right);
        vDescriptionShort.setVisibility(View.VISIBLE);
        vDescription.setVisibility(View.GONE);
        descriptionExpanded = false;
    }

    protected void trackEventView() {
        Analytics.trackEventView(venue.getId(), event.getVenueName(), event.getEventId(), event.getName(), event.getStartDateTime(), event.getMusicIds());
    }

    /**
     * Until the event loads, the name falls back to the deep-link id, so id 42 gives
     * EventDetailActivity::Deeplinked -42.
     */
    @Override
    protected String getScreenName() {
        if (null == event)
            return this.getClass().getSimpleName() + "::Deeplinked -" + eventId;

        return this.getClass().getSimpleName() + "-" + event.getName() + " @ " + event.getVenueName() + " - " + event.getStartDate();
    }

    /**
     * Hides the footer while loading. On success it stores the event and its venue, loads tickets
     * and tracks the view; on failure it hides the progress bar and shows a generic error
     * snackbar, leaving the page unbound.
     */
    protected void loadEvent(int eventId) {
        vFixedBottomFooter.setVisibility(View.GONE);

        new EventLoader().loadEvent(eventId, new EventLoader.EventLoadListener() {
            @Override public void onEventLoaded(VenueEvent loadedEvent) {
                event = loadedEvent;
                venue = loadedEvent.getVenue();
                loadTickets();
                trackEventView();
            }

            @Override public void onEventError() {
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
            }
        });
    }

    /**
     * Requests ticket types and promotions with the session's access token. Both outcomes end in
     * bindEventDetails, so the page is always filled in; on failure the lists keep whatever they
     * held before and the failure is logged to Crashlytics.
     */
    protected void loadTickets() {
        DordanexApplication.getRestClient().getPrivateService().getEventTickets(event.getEventId(), DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<TicketsAndPromotionsResponse>(){
            @Override public void success(TicketsAndPromotionsResponse ticketsAndPromotionsResponse, Response response) {
                // The lists are cleared first because this also runs again after a purchase, and
                // old entries would otherwise be repeated.
                specialTickets.clear();
                generalTickets.clear();
                promotions.clear();

                // Guest lists are sorted before regular tickets, so they come first within each
                // list.
                for (TicketType guestList : ticketsAndPromotionsResponse.getGuestLists()) {
                    categorizeTicket(guestList);
                }

                for (TicketType ticket : ticketsAndPromotionsResponse.getTickets()) {
                    categorizeTicket(ticket);
                }

                promotions.addAll(ticketsAndPromotionsResponse.getPromotions());

                bindEventDetails();
            }

            @Override public void onError(ApiResponse apiResponse) {
                Crashlytics.logException(new Exception("Cannot load ticketing for event: " + event.getEventId()));
                bindEventDetails();
            }
        });
    }

    /**
     * Ticket types whose sale has not started are dropped. A type with no private flag, promoter,
     * venue or member card is general, and any one of those makes it special, to be filtered per
     * user later; for example, a public ticket tied to a promoter goes into specialTickets.
     */
    protected void categorizeTicket(TicketType ticket) {
        if (!ticket.isSellStarted()) return;

        if (!ticket.isPrivate() && !ticket.hasPromoter() && !ticket.hasVenue() && !ticket.hasMemberCard()) {
            generalTickets.add(ticket);
            return;
        }

        specialTickets.add(ticket);
    }


    /**
     * The map fragment lookup can return null; the NullPointerException that follows is caught and
     * logged, so the page still binds without a map.
     */
    protected void initMap() {
        try {
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Fills every section from event and venue, then sets up the tickets and the footer slider. It
     * runs after every ticket response, including reloads after a purchase.
     */
    @Override protected void bindEventDetails() {
        // Collapsible toolbar related
        vAppBarLayout.addOnOffsetChangedListener(this);

        // Google map.
        initMap();

        bindPromoter();

        DateFormatter oDateFormatter = new DateFormatter();

        vAppBar.setTitle(event.getName());
        vCollapsingAppBar.setTitle(event.getName());
        vEventName.setText(event.getName());
        vTicketTypeEventTitle.setText(event.getName());

        showMusicGenres();

        ImageLoader.loadImageWithPlaceholder(this, event.getHeaderImagePath(), vHeaderImage, R.drawable.no_header_placeholder);
        showRecommendation();

        Date startDateTime = event.getStartDateTime();
        boolean nightTime = DateUtils.isNightTime(startDateTime);
        // The start time is converted to local time and formatted as a day or night time according
        // to DateUtils.isNightTime; the end time is formatted as given.
        String formattedStartTime = oDateFormatter.format(DateUtils.toLocalTime(startDateTime), getString(nightTime ? R.string.dates_format_time_in_day_night : R.string.dates_format_time_in_day));
        String formattedEndTime = oDateFormatter.format(event.getEndDateTime(), getString(R.string.dates_format_time));
        String formattedTimes = oDateFormatter.format(getString(R.string.show_card_times, formattedStartTime, formattedEndTime));

        vEventDate.setText(formattedTimes);
        vTicketTypeEventDates.setText(formattedTimes);
        vVenueInfo.setText(venue.getName());

        // The same formatted price appears on the header price tag and on the external buy button.
        String formattedPrice = formatTicketPrice(event.getTicketPrice());
        vPriceBuyTicket.setText(formattedPrice);
        vButtonGetTickets.setText(formattedPrice);

        showDescription(event.getDescription());

        updateAttendButton();

        ensureSession();
        showArtistLineup();
        showVenue();
        // Sets hasTickets, which the slider's scroll handler checks before doing anything.
        updateTicketSections();
        // When a deep link names a ticket type, this opens the selector for it once and then
        // clears the link's ticket type, so later reloads do not reopen it.
        syncCart();
        setupBottomSlider();
        bindSocialUsers();

        // The 100 ms delay gives the newly bound content time to lay out before the scroll resets
        // to the top; the progress bar is hidden at the same moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                vScrollView.scrollTo(0, 0);
                vProgressBar.setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * The promoter card is shown only for a promoter with a public profile; following through it
     * calls back onFollowed.
     */
    protected void bindPromoter() {
        Promoter promoter = event.getPromoter();

        if (null == promoter || !promoter.isPublicProfile()) {
            vSectionPromoterWrapper.setVisibility(View.GONE);
            return;
        }

        vSectionPromoterWrapper.setVisibility(View.VISIBLE);
        PromoterViewHolder viewHolder = new PromoterViewHolder(vPromoterView, this);
        viewHolder.bindPromoter(promoter);
        viewHolder.setFollowCallback(this);
    }

    /**
     * Re-filters the special tickets, because which ones the user may access depends on the user's
     * state.
     */
    @Override public void onFollowed() {
        updateSpecialTickets();
    }

    @Override public void onTicketingRefresh() {
        super.onTicketingRefresh();
        updateSpecialTickets();
    }

    @Override public void onAttendeesRefresh() {
        super.onAttendeesRefresh();
        updateSpecialTickets();
    }

    /**
     * Rebuilds the attendee preview from the event's current attending users and adjusted count;
     * it is called after every attendance change.
     */
    public void bindSocialUsers() {
        SocialUsersPreviewViewHolder previewViewHolder = new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);
        previewViewHolder.setUsers(event.getAttendingUsers());
        previewViewHolder.setAttendingCount(event.getAdjustedWillAttendCount());
    }


    /**
     * Each update call also shows or hides its own section. hasTickets becomes true if any of the
     * three lists is non-empty or if updateExternalTickets sets it; the footer is then set up, and
     * otherwise the empty placeholder is shown.
     */
    protected void updateTicketSections() {
        hasTickets = false;

        if (updateGeneralTickets()) {
            hasTickets = true;
        }

        if (updateSpecialTickets()) {
            hasTickets = true;
        }

        if (updatePromotions()) {
            hasTickets = true;
        }

        // Runs before the hasTickets check because it can set hasTickets itself.
        updateExternalTickets();

        if (hasTickets) {
            updateBottomButton();
            return;
        }

        vNoTicketsPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * The deep link's ticket type id is matched against the general tickets and all special
     * tickets, not only the visible ones.
     */
    protected void syncCart() {
        if (DordanexApplication.getEventDeepLink().isTicketTypeSet()) {
            int eventId = DordanexApplication.getEventDeepLink().getTicketTypeId();
            selectTicketsById(eventId, generalTickets);
            selectTicketsById(eventId, specialTickets);

            DordanexApplication.getEventDeepLink().clearTicketType();
        }

    }

    /**
     * The id compared here is a ticket type id. Every matching ticket is selected in turn, so if
     * several match, the last one's details stay in the selector.
     */
    protected void selectTicketsById(int eventId, ArrayList<TicketType> tickets) {
        for (TicketType ticket : tickets) {
             if (ticket.getTicketTypeId() == eventId) {
                 selectTicket(ticket);
             }
        }
    }

    protected boolean updateGeneralTickets() {
        if (generalTickets.isEmpty()) {
            oSectionTicketsGeneral.setVisibility(View.GONE);
            return false;
        }

        oSectionTicketsGeneral.setVisibility(View.VISIBLE);
        setupGeneralTicketsAdapter();
        return true;
    }

    /**
     * Re-filters the special tickets, rebuilds the adapter and returns whether any special ticket
     * is visible to the user.
     */
    protected boolean updateSpecialTickets() {
        filterSpecialTickets();

        if (visibleSpecialTickets.isEmpty()) {
            oSectionTicketsSpecial.setVisibility(View.GONE);
            return false;
        }

        oSectionTicketsSpecial.setVisibility(View.VISIBLE);
        setupSpecialTicketsAdapter();
        return true;
    }

    /**
     * Keeps only the special tickets that isAccessibleBy accepts for the logged user, refilling
     * the same list instance.
     */
    protected void filterSpecialTickets() {
        UserProfile user = DordanexApplication.getLoggedUser();
        visibleSpecialTickets.clear();

        for (TicketType ticket : specialTickets) {
            if (!ticket.isAccessibleBy(user)) continue;
            visibleSpecialTickets.add(ticket);
        }
    }


    /**
     * Re-filters the promotions and returns whether any is usable by the current user, showing or
     * hiding the section to match.
     */
    protected boolean updatePromotions() {
        filterPromotions();

        if (visiblePromotions.isEmpty()) {
            oSectionPromotions.setVisibility(View.GONE);
            return false;
        }

        oSectionPromotions.setVisibility(View.VISIBLE);
        setupPromotionsAdapter();
        return true;
    }

    protected void filterPromotions() {
        UserProfile user = DordanexApplication.getLoggedUser();
        visiblePromotions.clear();

        for (Promotion promotion : promotions) {
            if (!promotion.isUsableBy(user)) continue;
            visiblePromotions.add(promotion);
        }
    }

    /**
     * The external link and an open guest list are checked separately; each one shows the external
     * section with its own button and counts as tickets.
     */
    protected void updateExternalTickets() {
        if (event.hasExternalTicketLink()) {
            oSectionTicketsExternal.setVisibility(View.VISIBLE);
            setupBuyButton(event.getExternalTicketLink());
            hasTickets = true;
        }

        if (event.isGuestListOpen()) {
            oSectionTicketsExternal.setVisibility(View.VISIBLE);
            setupGuestListButton();
            hasTickets = true;
        }
    }

    /**
     * When only promotions or external options exist, the footer shows the event's own formatted
     * price; otherwise it shows the cheapest ticket price or a guest-list message.
     */
    protected void updateBottomButton() {
        if (visibleSpecialTickets.isEmpty() && generalTickets.isEmpty()) {
            vFloatingTicketsButtonText.setText(event.formatPrice(this, true));
            vFixedBottomFooter.setVisibility(View.VISIBLE);
            return;
        }

        vFloatingTicketsButtonText.setText(buildFooterText());
        vFixedBottomFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Scans the visible special tickets, then the general ones; the first guest-list ticket found
     * returns the guest-list text at once. Otherwise the lowest final price is kept, with -1
     * meaning no price seen yet.
     */
    protected String buildFooterText() {
        String guestListMessage = getString(R.string.event_free_guest_list);
        double cheapestPrice = -1;

        for (TicketType ticket : visibleSpecialTickets) {
            if (ticket.isGuestList()) {
                return guestListMessage;
            }

            if (-1 == cheapestPrice || ticket.getFinalPriceValue() < cheapestPrice) {
                cheapestPrice = ticket.getFinalPriceValue();
            }
        }

        for (TicketType ticket : generalTickets) {
            if (ticket.isGuestList()) {
                return guestListMessage;
            }

            if (-1 == cheapestPrice || ticket.getFinalPriceValue() < cheapestPrice) {
                cheapestPrice = ticket.getFinalPriceValue();
            }
        }

        NumberFormat numberFormat = DecimalFormat.getInstance();
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);

        // Decimals show only for fractional prices: a cheapest price of 10.0 gives 10.0 % 1 = 0
        // and prints 10, while 12.5 gives 0.5 and prints 12.50, with separators following the
        // default locale.
        boolean hasDecimals = 0 != cheapestPrice % 1;

        if (hasDecimals) {
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
        }

        return getString(R.string.event_footer_ticket, numberFormat.format(cheapestPrice));
    }


    /**
     * The slider is built once from vBottomButton with the button height and 0, runs for 300 ms
     * and reports back through update. Every call to this method also registers a scroll listener
     * that drives updateSliderOnScroll.
     */
    protected void setupBottomSlider() {
        if (null == bottomButtonSlider) {
            int measuredHeight = vBottomButton.getMeasuredHeight();
            bottomButtonHeight = Math.max(bottomButtonHeight, measuredHeight);

            bottomButtonSlider = new ObjectSlider(vBottomButton, null, bottomButtonHeight, 0);
            bottomButtonSlider.addObserver(this);
            bottomButtonSlider.setDuration(300);
        }

        final ViewTreeObserver vto = vScrollView.getViewTreeObserver();
        if (vto.isAlive()) {
            vScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    updateSliderOnScroll();
                }
            });
        }
    }

    /**
     * Computes how much content is left below the visible area, corrected for the app bar:
     * contentHeight - (scrollY + viewport height) + (total scroll range + appBarOffset). For
     * example, content 3000, scrollY 1700, viewport 1000, range 400 and a collapsed offset of -400
     * give 300, so a 150 px footer stays; at scrollY 1900 the result is 100, so the footer slides
     * down.
     */
    public void updateSliderOnScroll() {
        if (!hasTickets) {
            return;
        }

        int behavior = vAppBarLayout.getTotalScrollRange();
        int scrolledY = vScrollView.getScrollY() + vScrollView.getHeight();
        int contentHeight = vContentWrapperView.getMeasuredHeight();

        int measuredHeight = vBottomButton.getMeasuredHeight();
        bottomButtonHeight = Math.max(bottomButtonHeight, measuredHeight);

        int bottomSpace = contentHeight - scrolledY + (behavior + appBarOffset);

        // The visibility checks and canAnimateSlider stop a slide from restarting while one is
        // running, or when the button is already in that state.
        if (bottomSpace <= bottomButtonHeight && View.VISIBLE == vBottomButton.getVisibility() && canAnimateSlider) {
            canAnimateSlider = false;
            bottomButtonSlider.setInitialValue(bottomButtonHeight);
            bottomButtonSlider.setEndValue(0);
            bottomButtonSlider.sliderDown(bottomButtonHeight);
        } else if (bottomSpace > bottomButtonHeight && View.INVISIBLE == vBottomButton.getVisibility() && canAnimateSlider) {
            canAnimateSlider = false;
            // The button is made visible before it slides up so the slide can be seen.
            vBottomButton.setVisibility(View.VISIBLE);
            bottomButtonSlider.setInitialValue(bottomButtonHeight);
            bottomButtonSlider.setEndValue(0);
            bottomButtonSlider.sliderUp(0);
        }
    }

    /**
     * Show the description for the event
     */
    protected void showDescription(String description) {
        // Null or empty text leaves the section's visibility as the layout set it; otherwise the
        // short and the full views both get the same text.
        if (null == description || description.isEmpty())
            return;

        vDescriptionSection.setVisibility(View.VISIBLE);
        vDescriptionShort.setText(description);
        vDescription.setText(description);
    }

    protected void showRecommendation() {
        if (null == recommendationText || recommendationText.isEmpty())
            return;

        vRecommendationText.setText(recommendationText);
        vRecommendationWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the attendee list for a result so onActivityResult can pick up attendance changes made
     * there.
     */
    @OnClick(R.id.social_users_preview)
    protected void viewAttendingUsers() {
        Intent oIntent = new Intent(this, EventAttendingUsersListActivity.class);
        oIntent.putExtra("event", Parcels.wrap(VenueEvent.class, event));
        startActivityForResult(oIntent, attendingUsersRequestCode);
    }


    /**
     * A refresh result from the purchase screen reloads the tickets. Returning from the attendee
     * list replaces event with the application's cached copy when one exists; other results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == purchaseRequestCode && resultCode == resultRefresh) {
            loadTickets();
            return;
        }

        if (requestCode == attendingUsersRequestCode && DordanexApplication.hasEvent(event.getEventId())) {
            event = DordanexApplication.getEvent(event.getEventId());
        }
    }

    /**
     * With any general ticket, special ticket or promotion loaded, the button scrolls down to the
     * ticket sections. Otherwise it opens the single external option directly, and with both
     * options or neither it also scrolls.
     */
    @OnClick(R.id.bottom_button)
    protected void onBottomButtonClick() {
        if (!generalTickets.isEmpty() || !specialTickets.isEmpty() || !promotions.isEmpty()) {
            collapseAppBar();
            vScrollView.fullScroll(View.FOCUS_DOWN);
            return;
        }

        // Without tickets or promotions, the bottom button opens the external ticket page or the guest list directly
        if (event.hasExternalTicketLink() && !event.isGuestListOpen()) {
            openPurchaseUrl(event.getExternalTicketLink(), event.getName());
            return;
        }

        if (event.isGuestListOpen() && !event.hasExternalTicketLink()) {
            openGuestList();
            return;
        }

        collapseAppBar();
        vScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Collapses the header with animation before onBottomButtonClick scrolls to the bottom.
     */
    public void collapseAppBar() {
        AppBarLayout oAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        oAppBarLayout.setExpanded(false, true);
    }

    /**
     * The label is the free string for a free guest list, otherwise the event's guest list price
     * text.
     */
    protected void setupGuestListButton() {
        vButtonGuestListWrapper.setVisibility(View.VISIBLE);
        vButtonGuestList.setText(event.isFreeGuestList() ? getString(R.string.free) : event.getGuestListPrice());

        vButtonGuestList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGuestList();
            }
        });
    }

    protected void setupBuyButton(final String purchaseUrl) {
        vButtonGetTicketsWrapper.setVisibility(View.VISIBLE);

        vButtonGetTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPurchaseUrl(purchaseUrl, event.getName());
            }
        });
    }

    /**
     * Reports the opening to both trackers, then starts GuestListActivity with the event.
     */
    protected void openGuestList() {

        DordanexApplication.getAnalyticsTracker().trackEvent("open-guest-list", getScreenName());
        DordanexApplication.getMixpanelTracker().track("Opened guest list", new AnalyticsEvent.AnalyticsEventBuilder()
                .put("Venue", event.getVenueName())
                .put("Event", event.getName())
                .put("Event start time", event.getStartDateTime())
        );

        Intent intent = new Intent(this, GuestListActivity.class);
        intent.putExtra("event", Parcels.wrap(VenueEvent.class, event));
        startActivity(intent);
    }

    /**
     * Marks the user as attending, tracks a ticket purchase at the event's ticket price, then
     * opens the URL in WebViewActivity; the attendance outcome arrives through the EventListener
     * callbacks.
     */
    protected void openPurchaseUrl(final String purchaseUrl, final String eventName) {
        (new UserActions()).attendEvent(event, this, "event_detail", this);
        Analytics.trackTicketPurchase(event.getVenue().getId(), event.getVenueName(), event.getEventId(), event.getName(), event.getStartDateTime(), event.getTicketPrice(), "event_detail");

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("destiny_url", purchaseUrl);
        intent.putExtra("event_name", eventName);
        startActivity(intent);
    }

    /**
     * Joins genre names with ", ", so two genres A and B give "A, B"; an event with no genres gets
     * an empty text.
     */
    protected void showMusicGenres() {
        String sMusics = "";

        for (NamedItem music : event.getMusics()) {
            if (!sMusics.isEmpty())
                sMusics += ", ";

            sMusics += music.getName();
        }

        vMusics.setText(sMusics);
    }

    /**
     * The isDestroyed and isFinishing check avoids a fragment transaction on a finished activity,
     * since this can run from a network callback; commitAllowingStateLoss lets the commit go
     * through after state has been saved.
     */
    protected void showArtistLineup() {
        EmbededArtistsListFragment oLineUpFragment = new EmbededArtistsListFragment();
        oLineUpFragment.setArtists(event.getLineUp(), R.string.empty_list_line_up, this);
        oLineUpFragment.setPreviewListener(this);

        if (isDestroyed() || isFinishing()) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.artists_fragment, oLineUpFragment).commitAllowingStateLoss();
    }

    @Override public void onPreviewPlayed(int artistId, String artistName, ArrayList<Integer> genreIds) {
        Analytics.trackArtistPreview(event.getVenue().getId(), event.getVenueName(), event.getEventId(), event.getName(), artistId, artistName, genreIds);
    }

    @Override public void showSocialUsers(ArrayList<SocialUser> users) {
        // Not implemented
    }

    /**
     * Fills the venue card, then calls the parent's bindVenue.
     */
    protected void showVenue() {
        ImageLoader.loadImageWithPlaceholder(this, venue.getLogoImage(), vVenueLogo, R.drawable.venue_logo_placeholder);
        vVenueName.setText(venue.getName());
        vAddress.setText(getString(R.string.venue_location_singleline, venue.getStreet(), venue.getZipCode(), venue.getCity()));
        bindVenue();
    }

    @OnClick(R.id.venue_card_main_section)
    public void openVenueDetail() {
        Intent intent = new Intent(this, VenueDetailActivity.class);
        intent.putExtra("venue", Parcels.wrap(Venue.class, venue));
        startActivity(intent);
    }


    /**
     * Places one marker at the event's coordinates titled with the venue name, centres the camera
     * there at zoom level 15 and hides the zoom and compass controls.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        LatLng CLOUDY_GATE = new LatLng(event.getLatitude(), event.getLongitude());

        map.addMarker((new MarkerOptions())
                .position(CLOUDY_GATE)
                .title(event.getVenueName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(CLOUDY_GATE, 15));

        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
    }

    /**
     * The button stays unclickable until one of the four attendance callbacks below makes it
     * clickable again, so a second toggle cannot start while one is pending.
     */
    @OnClick(R.id.event_will_attend_button)
    public void updateEventAttendance() {
        vWillAttendButton.setClickable(false);
        (new UserActions()).toggleEventAttendance(event, this, "event_detail", this);
    }


    /**
     * All four callbacks rebind the attendees and the button and make it clickable again; the two
     * failure callbacks also show a snackbar naming the event.
     */
    @Override public void onAttended() {
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override public void onAttendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_attend_event, event.getName()));
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override public void onNotAttended() {
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }

    @Override public void onNotAttendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_not_attend_event, event.getName()));
        bindSocialUsers();
        updateAttendButton();
        vWillAttendButton.setClickable(true);
    }


    /**
     * Does nothing without an event or a logged user. A user who attends gets a tick icon and the
     * active green background, and any other user gets a plus icon and the plain background.
     */
    protected void updateAttendButton() {
        if (null == event || null == DordanexApplication.getLoggedUser()) {
            return;
        }

        Drawable drawable = getResources().getDrawable(R.drawable.ic_add_white);
        int background = R.drawable.button_rectangle_green;

        if (DordanexApplication.getLoggedUser().isAttendingEvent(event.getEventId())) {
            drawable = getResources().getDrawable(R.drawable.ic_tick_small);
            background = R.drawable.button_rectangle_green_active;
        }

        // setCompoundDrawables needs bounds on the drawable; copying those of the current left
        // drawable keeps the icon size unchanged, and this requires the button to already have a
        // left drawable.
        drawable.setBounds(vWillAttendButton.getCompoundDrawables()[0].getBounds());
        vWillAttendButton.setBackgroundResource(background);
        vWillAttendButton.setCompoundDrawables(drawable, null, null, null);
    }

    protected void ensureSession() {
        if (null == event || null == DordanexApplication.getLoggedUser()) return;
    }

    /**
     * Does nothing until the event is loaded.
     */
    protected void shareEvent() {
        if (null == event) {
            return;
        }
        (new EventShare()).share(this, event.getEventId(), event.getName(), event.getVenueName());
        Analytics.trackEventShare(event.getEventId(), event.getVenue().getId(), event.getName(), event.getVenueName(), event.getMusicIds(), "event_detail");
    }

    /**
     * Called when the slider reports back. A height of 0 hides the footer as INVISIBLE, keeping
     * its layout space, while any other height shows it; in both cases the next slide is allowed
     * again.
     */
    @Override public void update(Observable observable, Object data) {
        if (((ObjectSlider) observable).getHeight() == 0) {
            vBottomButton.setVisibility(View.INVISIBLE);
        } else {
            vBottomButton.setVisibility(View.VISIBLE);
        }

        canAnimateSlider = true;
    }

    /**
     * Stores the app bar offset and re-checks the footer, because collapsing the header changes
     * how much content is left below.
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        appBarOffset = i;
        updateSliderOnScroll();
    }


    /**
     * A new adapter is built on every update, so the list always shows the current contents of the
     * array.
     */
    protected void setupGeneralTicketsAdapter() {
        ticketsGeneralAdapter = new EventTicketAdapter(this, generalTickets, this);
        oTicketsGeneralList.setAdapter(ticketsGeneralAdapter);
        ticketsGeneralAdapter.notifyDataSetChanged();
    }

    protected void setupSpecialTicketsAdapter() {
        ticketsSpecialAdapter = new EventTicketAdapter(this, visibleSpecialTickets, this);
        oTicketsSpecialList.setAdapter(ticketsSpecialAdapter);
        ticketsSpecialAdapter.notifyDataSetChanged();
    }

    protected void setupPromotionsAdapter() {
        promotionsAdapter = new com.dordanex.ui.adapters.d.EventTicketAdapter(this, visiblePromotions, this);
        oPromotionsList.setAdapter(promotionsAdapter);
        promotionsAdapter.notifyDataSetChanged();
    }

    /**
     * Picking a ticket clears any selected promotion, resets the quantity to 1, fills the info
     * panel and opens the selector; the instructions and conditions blocks show only when their
     * text is non-empty.
     */
    public void selectTicket(TicketType ticketType) {
        selectedTicket = ticketType;
        selectedPromotion = null;

        ticketQuantity = 1;
        updateTicketSelection();
        vTicketTypeTitle.setText(ticketType.getDescriptionText());
        vTicketTypeDescription.setText(ticketType.getShortDescription());
        vTicketTypeInstructions.setText(ticketType.getDescription());
        vTicketTypeConditions.setText(ticketType.getConditions());

        setTicketInfoVisibility(!ticketType.getDescription().isEmpty(), !ticketType.getConditions().isEmpty());

        vTicketNumberSelector.setVisibility(View.VISIBLE);
    }

    /**
     * For a promotion the instructions block is always hidden, even though its text is set; only
     * the conditions block can appear.
     */
    public void selectPromotion(Promotion promotion) {
        selectedTicket = null;
        selectedPromotion = promotion;

        ticketQuantity = 1;
        updateTicketSelection();
        vTicketTypeTitle.setText(promotion.getDescriptionText());
        vTicketTypeDescription.setText(promotion.getDescription());
        vTicketTypeInstructions.setText(promotion.getDetails());
        vTicketTypeConditions.setText(promotion.getConditions());

        setTicketInfoVisibility(false, !promotion.getConditions().isEmpty());

        vTicketNumberSelector.setVisibility(View.VISIBLE);
    }

    /**
     * The separator shows whenever either block is visible.
     */
    public void setTicketInfoVisibility(boolean showDetails, boolean showConditions) {
        int detailsVisibility = showDetails ? View.VISIBLE : View.GONE;
        int conditionsVisibility = showConditions ? View.VISIBLE : View.GONE;
        int separatorVisibility = (showDetails || showConditions) ? View.VISIBLE : View.GONE;

        vTicketTypeInstructionsHeader.setVisibility(detailsVisibility);
        vTicketTypeInstructions.setVisibility(detailsVisibility);
        vTicketTypeConditionsHeader.setVisibility(conditionsVisibility);
        vTicketTypeConditions.setVisibility(conditionsVisibility);
        vTicketTypeInfoSeparator.setVisibility(separatorVisibility);
    }

    @OnClick(R.id.quantity_selector_background_overlay)
    protected void hideTicketNumberSelector() {
        vTicketNumberSelector.setVisibility(View.GONE);
    }

    @OnClick(R.id.quantity_selector_wrapper)
    protected void  blockTouchEventsFromQuantitySelectorWrapper() {
        // This hack is to prevent the hideTicketNumberSelector() to get fired when the wrapper is touched
    }

    /**
     * Sets the purchase label and the quantity limit. For a ticket, the label total is quantity ×
     * final price and the limit is available tickets minus those the user already holds: price 25
     * at quantity 3 gives 75, and 5 available with 2 held gives a limit of 3, so increase is
     * disabled at 3. For a promotion the limit is its getItemType value; with nothing selected it
     * is 1.
     */
    protected void updateTicketSelection() {
        vTicketsQuantity.setText(getResources().getQuantityString(R.plurals.tickets_quantity, ticketQuantity, ticketQuantity));

        int ticketsAvailable = 1;
        if (null != selectedTicket) {
            vButtonPurchaseText.setText(formatPrice(ticketQuantity * selectedTicket.getFinalPriceValue()));

            // Needs a logged user whenever a ticket is selected.
            int ticketsAlreadyPurchased = DordanexApplication.getLoggedUser().countTickets(selectedTicket.getTicketTypeId());
            ticketsAvailable = selectedTicket.getAvailableTickets() - ticketsAlreadyPurchased;
        }

        if (null != selectedPromotion) {
            vButtonPurchaseText.setText(R.string.promotion_get_it);
            ticketsAvailable = selectedPromotion.getItemType();
        }

        updateQuantityMessage(ticketsAvailable);

        // Decrease stays enabled only while the quantity is above 1, and increase only while it is
        // below the limit.
        setQuantityButtonEnabled(vButtonDecreaseTicketsQuantity, 1 < ticketQuantity);
        setQuantityButtonEnabled(vButtonIncreaseTicketsQuantity, ticketsAvailable <= ticketQuantity ? false : true);
    }

    /**
     * Totals of zero or less show the promotion_get_it text instead of a price.
     */
    protected String formatPrice(double price) {
        if (0 >= price) {
            return getString(R.string.promotion_get_it);
        }

        return getString(R.string.ticketing_purchase_text, price);
    }

    /**
     * The limit message appears only once the quantity has reached the limit, worded for a
     * promotion or a purchase; below the limit it is cleared.
     */
    protected void updateQuantityMessage(int ticketsAvailable) {
        if (ticketsAvailable <= ticketQuantity) {
            if (null != selectedPromotion) {
                vQuantitySelectorMessage.setText(getResources().getQuantityString(R.plurals.promotion_limit_message, ticketsAvailable, ticketsAvailable));
                return;
            }

            vQuantitySelectorMessage.setText(getResources().getQuantityString(R.plurals.purchase_limit_message, ticketsAvailable, ticketsAvailable));
            return;
        }

        vQuantitySelectorMessage.setText("");
    }

    /**
     * Changes tint, clickability and enabled state together, so a greyed-out button also ignores
     * taps.
     */
    protected void setQuantityButtonEnabled(FloatingActionButton button, boolean enabled) {
        button.setBackgroundTintList(ContextCompat.getColorStateList(this, enabled ? R.color.palette_secondary_500 : R.color.header_background));
        button.setClickable(enabled);
        button.setEnabled(enabled);
    }

    @OnClick(R.id.button_increase_tickets)
    protected void increaseTicketsQuantity() {
        ticketQuantity++;
        updateTicketSelection();
    }

    @OnClick(R.id.button_decrease_tickets)
    protected void decreaseTicketsQuantity() {
        ticketQuantity--;
        updateTicketSelection();
    }

    /**
     * A selected promotion is claimed directly. A selected ticket goes to PurchaseTicketActivity
     * with the event id, the ticket and the quantity, and that screen's refresh result reloads the
     * tickets here. At most one of the two is non-null, because picking one clears the other.
     */
    @OnClick(R.id.bottom_purchase_button)
    protected void purchaseTickets() {
        if (null != selectedPromotion) {
            purchasePromotion();
            return;
        }

        if (null != selectedTicket) {
            Intent intent = new Intent(this, PurchaseTicketActivity.class);
            intent.putExtra("com.dordanex.id_event", event.getEventId());
            intent.putExtra("com.dordanex.purchasing_ticket", Parcels.wrap(selectedTicket));
            intent.putExtra("com.dordanex.quantity", ticketQuantity);
            startActivityForResult(intent, purchaseRequestCode);
        }
    }

    /**
     * Shows the progress bar and blocks the footer during the request, and both outcomes restore
     * them. On success the promotion is added to the logged user and the success screen opens with
     * a sale amount of 0.0; on error the error screen opens.
     */
    protected void purchasePromotion() {
        vProgressBar.setVisibility(View.VISIBLE);
        vBottomButton.setClickable(false);

        PromotionRequest promotionRequest = new PromotionRequest(selectedPromotion.getPromotionId(), DordanexApplication.getRestClient().getSession().getAccessToken());

        DordanexApplication.getRestClient().getPrivateService().obtainPromotion(promotionRequest, new ApiCallback<UserPromotion>(){
            @Override public void success(UserPromotion userPromotion, Response response) {
                onPromotionObtained(userPromotion, response);
            }

            public void onPromotionObtained(UserPromotion userPromotion, Response response) {
                DordanexApplication.getLoggedUser().addPromotion(userPromotion);

                Intent intent = new Intent(EventDetailActivity.this, PurchaseSuccessActivity.class);
                intent.putExtra("com.dordanex.id_event", event.getEventId());
                intent.putExtra("com.dordanex.event_name", event.getName());
                intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(selectedPromotion));
                intent.putExtra("com.dordanex.quantity", ticketQuantity);
                intent.putExtra("com.dordanex.sale_amount", 0.0);
                vProgressBar.setVisibility(View.GONE);
                vBottomButton.setClickable(true);
                startActivity(intent);
            }

            @Override public void onError(ApiResponse apiResponse) {
                vProgressBar.setVisibility(View.GONE);
                vBottomButton.setClickable(true);

                Intent intent = new Intent(EventDetailActivity.this, PurchaseErrorActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Back first closes an open quantity selector; only a second press leaves the screen.
     */
    @Override public void onBackPressed() {
        if (vTicketNumberSelector.getVisibility() == View.VISIBLE) {
            hideTicketNumberSelector();
            return;
        }

        super.onBackPressed();
    }

}
