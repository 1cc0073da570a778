package com.dordanex.activities.festival;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.activities.ticketing.PurchaseFestivalTicketActivity;
import com.dordanex.genres.FestivalLoader;
import com.dordanex.genres.UserActions;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.ticketing.TicketTypeSummary;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.FestivalPagerAdapter;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewStackedViewHolder;
import com.dordanex.view.AttendFloatingActionButton;
import com.dordanex.view.CustomViewPager;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.parceler.Parcels;

import com.crashlytics.android.Crashlytics;
import com.dordanex.analytics.Analytics;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.helpers.ViewFadeHelper;

/**
 * Festival detail screen. It loads one festival by id, fills the collapsing header and the tab
 * pager, and hosts the ticket quantity footer. It also receives the follow callbacks that
 * re-enable the follow button after a toggle.
 */
public class FestivalDetailActivity extends BaseActivity4 implements UserActions.FestivalListener {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.app_bar_layout) protected AppBarLayout vAppBarLayout;
    @InjectView(R.id.collapsing_toolbar) protected CollapsingToolbarLayout vCollapsingAppBar;
    @InjectView(R.id.header_image) protected ImageView vHeaderImage;
    @InjectView(R.id.festival_location) protected TextView vLocationText;
    @InjectView(R.id.festival_dates) protected TextView vDatesText;
    @InjectView(R.id.festival_logo) protected ImageView vLogoImage;
    @InjectView(R.id.festival_attend_button) protected AttendFloatingActionButton vFollowFab;
    @InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;
    @InjectView(R.id.recommendation_wrapper) protected View vRecommendationWrapper;
    @InjectView(R.id.recommendation_text) protected TextView vRecommendationText;
    @InjectView(R.id.festival_tabs) protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager) protected CustomViewPager vViewPager;
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.button_increase_tickets) protected FloatingActionButton vButtonIncreaseTicketsQuantity;
    @InjectView(R.id.button_decrease_tickets) protected FloatingActionButton vButtonDecreaseTicketsQuantity;
    @InjectView(R.id.bottom_purchase_button_text) protected TextView vButtonPurchaseText;
    @InjectView(R.id.tickets_quantity) protected TextView vTicketsQuantity;
    @InjectView(R.id.ticket_type_title) protected TextView vTicketTypeTitle;
    @InjectView(R.id.ticket_type_description) protected TextView vTicketTypeDescription;
    @InjectView(R.id.ticket_type_instructions_header) protected TextView vTicketTypeInstructionsHeader;
    @InjectView(R.id.ticket_type_instructions) protected TextView vTicketTypeInstructions;
    @InjectView(R.id.ticket_type_conditions_header) protected TextView vTicketTypeConditionsHeader;
    @InjectView(R.id.ticket_type_conditions) protected TextView vTicketTypeConditions;

    @InjectView(R.id.ticket_type_info_separator) protected View vTicketTypeInfoSeparator;
    @InjectView(R.id.quantity_selector_message) protected TextView vQuantitySelectorMessage;
    @InjectView(R.id.ticketing_purchase_footer) protected View vTicketNumberSelector;

    protected FestivalPagerAdapter pagerAdapter;

    protected FestivalDetail festival;
    protected TicketTypeSummary selectedTicketType;

    /**
     * Records which side of the collapse threshold the app bar was last on, so each fade runs once
     * per crossing instead of on every offset event.
     */
    protected boolean toolbarCollapsed = false;
    /**
     * -1 when the intent carried no id.
     */
    protected int festivalId;
    /**
     * The UI never takes this below 1. The decrease button is disabled at 1, and showTicketType
     * resets it to 1.
     */
    protected int ticketQuantity = 1;
    protected String recommendationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_detail_new);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the task starts, because the task decides what to load from festivalId.
        readIntentExtras();

        // The task ignores its parameters and reads the intent itself.
        new LoadFestivalTask().execute(null, null, null);

        setupAppBarListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the screen, including from the purchase screen, starts with the ticket
        // footer closed.
        vTicketNumberSelector.setVisibility(View.GONE);
    }

    // Activity setup

    protected void readIntentExtras() {
        // -1 marks a missing id, and LoadFestivalTask then falls back to the "festival_outdated"
        // parcel.
        festivalId = getIntent().getIntExtra("com.dordanex.id_festival", -1);
        recommendationText = getIntent().getStringExtra("com.dordanex.recommendation_text");
    }

    /**
     * The listener may fire on any thread; onFestivalLoaded moves its view work to the UI thread.
     */
    protected void loadFestival(final int festivalId) {
        (new FestivalLoader()).loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
            @Override
            public void onFestivalLoaded(FestivalDetail festivalDetail) {
                festival = festivalDetail;
                FestivalDetailActivity.this.onFestivalLoaded();
            }

            @Override
            public void onFestivalError(ApiResponse apiResponse) {
                // The error is reported and shown; no pager is built.
                Crashlytics.logException(new Exception("Festival could not be loaded."));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vProgressBar.setVisibility(View.GONE);
                        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
                    }
                });
            }
        });
    }

    @Override
    protected String getScreenName() {
        // For example "FestivalDetailActivity-42", or "FestivalDetailActivity--1" when no id extra
        // was passed, even if the festival came from the parcel.
        return getClass().getSimpleName() + "-" + festivalId;
    }

    protected void onFestivalLoaded() {
        // All view updates are wrapped here so this can be called from the loader's callback
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Swiping is off, so pages change only through the tabs.
                vViewPager.setSwipeEnabled(false);
                // setup toolbar
                vAppBar.setTitle(festival.getName().toUpperCase());
                vCollapsingAppBar.setTitle(festival.getName().toUpperCase());
                vLocationText.setText(festival.getCity());
                vDatesText.setText(festival.formatDateRange(FestivalDetailActivity.this));
                ImageLoader.loadImage(FestivalDetailActivity.this, festival.getHeaderImage(), vHeaderImage);
                ImageLoader.loadImage(FestivalDetailActivity.this, festival.getLogoImage(), vLogoImage);

                // Needs festival, which the loader callback assigns before calling this.
                refreshFollowState();

                // The adapter takes the loaded festival, so it can only be built here, not in
                // onCreate.
                setupViewPager();
                vProgressBar.setVisibility(View.GONE);
            }
        });
    }


    // Updates the follow button and the attending users preview.
    protected void refreshFollowState() {
        // The active state is read from the current user, not from the festival object.
        vFollowFab.setActive(DordanexApplication.getLoggedUser().isFollowingFestival(festival.getFestivalId()));

        // A new holder is built on every refresh, bound to the same preview view.
        SocialUsersPreviewStackedViewHolder socialUsersPreview = new SocialUsersPreviewStackedViewHolder(this, vSocialUsersPreview);
        socialUsersPreview.setUsers(festival.getWillAttendUsers(), festival.getWillAttendCount());
        socialUsersPreview.setCount(festival.getWillAttendCount());
    }

    protected void setupViewPager() {
        // A NullPointerException from the adapter constructor is reported, and the method returns
        // before anything is attached, leaving the pager and tabs empty.
        try {
            pagerAdapter = new FestivalPagerAdapter(getSupportFragmentManager(), vViewPager, vTabLayout, this, festival);

        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            return;

        }
        vViewPager.setAdapter(pagerAdapter);

        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);
        // Runs after setupWithViewPager, which creates the tabs from the adapter, so these titles
        // are the ones that stay.
        pagerAdapter.refreshTabTitles();

        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The header expands only on the first page; any other page collapses it.
                vAppBarLayout.setExpanded(position <= 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vViewPager.setCurrentItem(0);
    }

    protected void setupAppBarListener() {
        vAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // This is the fraction of the scroll range already collapsed, and past 0.72 the
                // follow FAB fades out. With a range of 400 px, offset -300 gives 0.75 and the FAB
                // fades, while -280 gives 0.70 and it stays. With range 0 and offset 0 the
                // quotient is NaN, the test is false, and the FAB counts as shown.
                if (0.72f < ((float) Math.abs(offset) / (float) appBarLayout.getTotalScrollRange())) {
                    if (!toolbarCollapsed) {
                        toolbarCollapsed = true;
                        ViewFadeHelper.fadeOut(vFollowFab);
                    }
                } else {
                    if (toolbarCollapsed) {
                        toolbarCollapsed = false;
                        ViewFadeHelper.fadeIn(vFollowFab);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the ticket footer, then returns to the first tab, and only then leaves
        // the screen.
        if (View.VISIBLE == vTicketNumberSelector.getVisibility()) {
            hideTicketNumberSelector();
            return;
        }

        // The catch reports the exception and falls through to the default back behaviour.
        try {
            if (0 < vTabLayout.getTabCount() && 0 != vTabLayout.getSelectedTabPosition()) {
                vTabLayout.getTabAt(0).select();
                return;
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }

        super.onBackPressed();
    }


    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers() {
        if (null == festival) { return; }
        Intent i = new Intent(this, FestivalAttendingUsersListActivity.class);
        // These keys are plain, unlike the "com.dordanex."-prefixed keys this screen reads.
        i.putExtra("id_festival", festival.getFestivalId());
        i.putExtra("total_users_count", festival.getWillAttendCount());
        startActivity(i);
    }

    @OnClick(R.id.festival_attend_button)
    protected void followFestival() {
        if (null == festival) { return; }
        // Stays unclickable until one of the four follow callbacks re-enables it, so a second
        // toggle cannot start while one is pending.
        vFollowFab.setClickable(false);
        (new UserActions()).toggleFestivalFollow(festival, this);

        // Refreshes right away from the user's state; the callbacks refresh again with the
        // outcome.
        refreshFollowState();
    }

    @Override
    public void festivalFollowed() {
        vFollowFab.setClickable(true);
        refreshFollowState();
        // The reminder scheduler is asked only on success; the failure callbacks just restore the
        // button.
        DordanexApplication.getReminderScheduler().promptFestivalReminder(festival, this);
    }

    @Override
    public void festivalFollowFailed() {
        vFollowFab.setClickable(true);
        refreshFollowState();
    }

    @Override
    public void festivalUnfollowed() {
        vFollowFab.setClickable(true);
        refreshFollowState();

        DordanexApplication.getReminderScheduler().cancelFestivalReminder(festival);
    }

    @Override
    public void festivalUnfollowFailed() {
        vFollowFab.setClickable(true);
        refreshFollowState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also closes the footer or returns to the
        // first tab.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        if (R.id.menu_action_share == item.getItemId()) {
            shareFestival();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void shareFestival() {
        if (null == festival) { return; }
        startActivity(createShareIntent());
        Analytics.trackFestivalShare(festival.getFestivalId(), festival.getName());
    }

    protected Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_festival, festival.getName(), festival.getFestivalId()));
        return shareIntent;
    }

    /**
     * Null until the loader callback has run.
     */
    public FestivalDetail getFestival() {
        return festival;
    }

    /**
    * Ticketing
    * */

    public void showTicketType(TicketTypeSummary ticketTypeSummary) {
        // Assigned before updateTicketSummary, which reads it for the price and the limit.
        selectedTicketType = ticketTypeSummary;
        // Every newly shown ticket type starts from one ticket.
        ticketQuantity = 1;

        updateTicketSummary();

        vTicketTypeTitle.setText(ticketTypeSummary.getDescriptionText());
        vTicketTypeDescription.setText(ticketTypeSummary.getShortDescription());

        vTicketTypeInstructions.setText(ticketTypeSummary.getDescription());
        vTicketTypeConditions.setText(ticketTypeSummary.getConditions());
        // getDescription and getConditions must not return null. Empty text hides that section and
        // its header.
        updateTicketSectionVisibility(!ticketTypeSummary.getDescription().isEmpty(),
                !ticketTypeSummary.getConditions().isEmpty());

        vTicketNumberSelector.setVisibility(View.VISIBLE);
    }

    public void updateTicketSectionVisibility(boolean showInstructions, boolean showConditions) {
        int instructionsVisibility = showInstructions ? View.VISIBLE : View.GONE;
        int conditionsVisibility = showConditions ? View.VISIBLE : View.GONE;
        // The separator shows if at least one section shows, so it is hidden only when both are
        // empty.
        int separatorVisibility = showInstructions || showConditions ? View.VISIBLE : View.GONE;

        vTicketTypeInstructionsHeader.setVisibility(instructionsVisibility);
        vTicketTypeInstructions.setVisibility(instructionsVisibility);
        vTicketTypeConditionsHeader.setVisibility(conditionsVisibility);
        vTicketTypeConditions.setVisibility(conditionsVisibility);
        vTicketTypeInfoSeparator.setVisibility(separatorVisibility);
    }

    protected void updateTicketSummary() {
        vTicketsQuantity.setText(getResources().getQuantityString(R.plurals.tickets_quantity, ticketQuantity, ticketQuantity));

        // With no selected ticket type the limit stays 1. At quantity 1, increase is disabled and
        // the limit message for 1 is shown.
        int ticketsAvailable = 1;
        if (null != selectedTicketType) {
            // The total is quantity times final price; for example, 3 tickets at 20 put 60 into
            // the purchase text.
            vButtonPurchaseText.setText(getString(R.string.ticketing_purchase_text, ticketQuantity * selectedTicketType.getFinalPriceValue()));

            // Obtain the number of tickets that the user is allowed to buy.
            // If n tickets have already been bought, the remaining number of tickets (the ones
            // that can be purchased) will be the total tickets available minus the amount that
            // the user has bought this far.
            int ticketsBought = DordanexApplication.getLoggedUser().countFestivalTicketsOfType(selectedTicketType.getTicketTypeId());
            // For example, 10 available with 4 already bought gives 6, and increase turns off at
            // quantity 6. A result of zero or less keeps increase disabled.
            ticketsAvailable = selectedTicketType.getAvailableTickets() - ticketsBought;
        }

        updateQuantityMessage(ticketsAvailable);
        // Decrease is enabled only above 1, which keeps ticketQuantity at least 1.
        setButtonState(vButtonDecreaseTicketsQuantity, 1 < ticketQuantity);
        setButtonState(vButtonIncreaseTicketsQuantity, ticketsAvailable > ticketQuantity);
    }

    protected void updateQuantityMessage(int availableTickets) {
        // Once quantity reaches the limit, the message shows the limit itself; below it the text
        // is cleared.
        if (availableTickets <= ticketQuantity) {
            vQuantitySelectorMessage.setText(getResources().getQuantityString(R.plurals.purchase_limit_message,
                    availableTickets, availableTickets));
        } else {
            vQuantitySelectorMessage.setText("");
        }
    }

    protected void setButtonState(FloatingActionButton fabButton, boolean active) {
        // Tint shows the state, while clickable and enabled control whether taps are handled.
        fabButton.setBackgroundTintList(ContextCompat.getColorStateList(this, active ? R.color.palette_secondary_500 : R.color.header_background));
        fabButton.setClickable(active);
        fabButton.setEnabled(active);
    }


    @OnClick(R.id.quantity_selector_background_overlay)
    protected void hideTicketNumberSelector() {
        vTicketNumberSelector.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_increase_tickets)
    protected void increaseTicketsQuantity() {
        // Reachable only while the increase button is enabled, meaning below the limit from
        // updateTicketSummary.
        ticketQuantity++;
        updateTicketSummary();
    }

    @OnClick(R.id.button_decrease_tickets)
    protected void decreaseTicketsQuantity() {
        // Reachable only while quantity is above 1.
        ticketQuantity--;
        updateTicketSummary();
    }

    @OnClick(R.id.quantity_selector_wrapper)
    protected void blockTouchEventsFromQuantitySelectorWrapper() {
        // We override touch events for the NumberSelector wrapper so that they don't propagate to
        // underlying views.
    }

    @OnClick(R.id.bottom_purchase_button)
    protected void purchaseTickets() {
        // Tapping purchase before any ticket type was shown does nothing.
        if (null == selectedTicketType) { return; }

        Intent purchaseIntent = new Intent(this, PurchaseFestivalTicketActivity.class);
        purchaseIntent.putExtra("com.dordanex.id_festival", festival.getFestivalId());
        // The ticket type travels as a Parceler wrapper, and the receiver gets it back with
        // Parcels.unwrap.
        purchaseIntent.putExtra("com.dordanex.id_festival_ticket_type", Parcels.wrap(selectedTicketType));
        purchaseIntent.putExtra("com.dordanex.quantity", ticketQuantity);

        // 40001 is the request code this launch returns to onActivityResult.
        startActivityForResult(purchaseIntent, 40001);
    }

    /**
     * Picks the festival id to load off the UI thread. It shows the progress bar through
     * publishProgress, because views must be touched on the UI thread.
     */
    private class LoadFestivalTask extends AsyncTask<Object, Boolean, Object> {

        @Override
        protected void onProgressUpdate(Boolean... values) {
            // Runs on the UI thread.
            showProgress((Boolean[]) values);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // If an id is not passed, we try to load the festival data provided.
            if (-1 != festivalId) {
                publishProgress(true);
                loadFestival(festivalId);
                return null;
            }

            // An explicit id takes precedence. The outdated parcel supplies only its id, and fresh
            // data is loaded for it.
            FestivalDetail outdatedFestival = Parcels.unwrap(getIntent().getParcelableExtra("festival_outdated"));
            if (null != outdatedFestival) {
                publishProgress(true);
                loadFestival(outdatedFestival.getFestivalId());
                return null;
            }

            // With neither source the task only reports the problem, and the screen gets no
            // content.
            Crashlytics.logException(new Exception("Festival data not provided."));
            return null;
        }

        protected void showProgress(Boolean... progress) {
            super.onProgressUpdate(progress);
            vProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
