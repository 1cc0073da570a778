package com.dordanex.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.dordanex.genres.SearchLoader;
import com.dordanex.model.Artist;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.ui.adapters.MainTabsAdapter;
import com.dordanex.ui.adapters.SearchAdapter;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * The main screen: the five tabs of MainTabsAdapter, with a search field in the toolbar whose
 * results cover the tabs while it holds text. Opens the detail screen that Landing's extras ask
 * for.
 */
public class MainActivity extends BaseActivity implements SearchLoader.SearchListener {

    /**
     * Told when data shown by several tabs may have changed (for example after another screen
     * changed what the user attends or follows).
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    protected static final int REQUEST_LOCATION_PERMISSION = 1;

    protected ViewPager vViewPager;
    protected TabLayout vTabLayout;
    protected EditText vSearchText;
    protected RecyclerView vSearchResults;

    protected MainTabsAdapter tabsAdapter;
    protected SearchAdapter searchAdapter;
    protected SearchLoader searchLoader;

    protected ArrayList<OnDataChangedListener> dataChangedListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        vViewPager = (ViewPager) findViewById(R.id.view_pager);
        vTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        vSearchText = (EditText) findViewById(R.id.search_text);
        vSearchResults = (RecyclerView) findViewById(R.id.search_results);

        setupTabs();
        setupSearch();
        requestLocationPermission();

        if (savedInstanceState == null) {
            handleExtras(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        tabsAdapter.updateBadge();
        notifyDataChanged();

        // A follow action saved from a shared link runs once a user is logged in.
        if (DordanexApplication.getLoggedUser() != null) {
            DordanexApplication.getDeepLinkAction().execute();
        }
    }

    /**
     * The adapter adds its own custom tabs, so pager and tabs are joined by listeners rather than
     * setupWithViewPager, which would replace them.
     */
    protected void setupTabs() {
        tabsAdapter = new MainTabsAdapter(getSupportFragmentManager(), vViewPager, vTabLayout, this);
        vViewPager.setOffscreenPageLimit(tabsAdapter.getCount());
        vViewPager.setAdapter(tabsAdapter);
        vViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(vTabLayout));
        vTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vViewPager));
        // Cards opened on the notifications tab are seen once their request returns; the badge is
        // counted again whenever the user moves to another tab.
        vViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabsAdapter.updateBadge();
            }
        });
    }

    protected void setupSearch() {
        searchLoader = new SearchLoader();
        searchAdapter = new SearchAdapter(this);
        vSearchResults.setLayoutManager(new LinearLayoutManager(this));
        vSearchResults.setAdapter(searchAdapter);

        vSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    protected void search(String query) {
        if (query.length() == 0) {
            vSearchResults.setVisibility(View.GONE);
            return;
        }

        vSearchResults.setVisibility(View.VISIBLE);
        searchLoader.search(query, this);
    }

    @Override
    public void onResults(ArrayList<VenueEvent> events, ArrayList<Venue> venues, ArrayList<Promoter> promoters, ArrayList<Artist> artists,
                          ArrayList<FestivalDetail> festivals) {
        searchAdapter.setData(events, venues, promoters, artists, festivals);
    }

    @Override
    public void onSearchFailed() {
        searchAdapter.setData(new ArrayList<VenueEvent>(), new ArrayList<Venue>(), new ArrayList<Promoter>(), new ArrayList<Artist>(),
                new ArrayList<FestivalDetail>());
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search results.
        if (vSearchText.length() > 0) {
            vSearchText.setText("");
            hideKeyboard();
            return;
        }

        super.onBackPressed();
    }

    protected void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    public void addOnDataChangedListener(OnDataChangedListener listener) {
        if (!dataChangedListeners.contains(listener)) {
            dataChangedListeners.add(listener);
        }
    }

    protected void notifyDataChanged() {
        for (OnDataChangedListener listener : new ArrayList<>(dataChangedListeners)) {
            listener.onDataChanged();
        }
    }

    public MainTabsAdapter getTabsAdapter() {
        return tabsAdapter;
    }

    /**
     * Clears the stored login, opens the landing screen and closes this one.
     */
    public void logout() {
        DordanexApplication.getInstance().logout(this);
        finish();
    }

    /**
     * Opens the screen that the extras forwarded by LandingActivity point at: a reminder's event,
     * show or festival, a tapped recommendation or experience, a deep-linked venue or event, a member
     * card just obtained, my tickets, or the notifications tab.
     */
    protected void handleExtras(Intent intent) {
        if (intent.getBooleanExtra("show-event-detail", false)) {
            Intent detail = new Intent(this, EventDetailActivity.class);
            detail.putExtra("event", (Parcelable) intent.getParcelableExtra("event-to-show"));
            startActivity(detail);
        } else if (intent.getBooleanExtra("show_show_detail", false)) {
            Bundle bundle = intent.getBundleExtra("show_wrapper_bundle");
            Intent detail = new Intent(this, ShowDetailActivity.class);
            detail.putExtra("show", (Parcelable) bundle.getParcelable("show_to_show"));
            detail.putExtra("place", (Parcelable) bundle.getParcelable("place_to_show"));
            detail.putExtra("festival_id", bundle.getInt("festival_id"));
            detail.putExtra("festival_name", bundle.getString("festival_name"));
            startActivity(detail);
        } else if (intent.getBooleanExtra("show_festival_detail", false)) {
            FestivalDetail festival = Parcels.unwrap(intent.getParcelableExtra("festival_to_show"));
            openFestival(festival.getFestivalId(), null);
        } else if (unwrap(intent, "show-event-recommendation") != null) {
            EventCampaign2 recommendation = unwrap(intent, "show-event-recommendation");
            openEvent(recommendation.getEventId(), recommendation.getNotificationContent());
        } else if (unwrap(intent, "show-festival-recommendation") != null) {
            FestivalScheduleCampaign recommendation = unwrap(intent, "show-festival-recommendation");
            openFestival(recommendation.getFestivalId4(), recommendation.getNotificationContent());
        } else if (unwrap(intent, "show-event-experience") != null) {
            EventCampaign experience = unwrap(intent, "show-event-experience");
            openEvent(experience.getEventId(), experience.getNotificationContent());
        } else if (unwrap(intent, "show-festival-experience") != null) {
            FestivalPeriodCampaign experience = unwrap(intent, "show-festival-experience");
            openFestival(experience.getFestivalId(), experience.getNotificationContent());
        } else if (intent.getIntExtra("venue-deeplink", -1) != -1) {
            Intent detail = new Intent(this, VenueDetailActivity.class);
            detail.putExtra("deeplink_venue_id", intent.getIntExtra("venue-deeplink", -1));
            startActivity(detail);
        } else if (intent.getIntExtra("event-deeplink", -1) != -1) {
            openEvent(intent.getIntExtra("event-deeplink", -1), null);
        } else if (intent.getParcelableExtra("com.dordanex.user_member_card") != null) {
            Intent detail = new Intent(this, MemberCardDetailActivity.class);
            detail.putExtra("com.dordanex.user_member_card", (Parcelable) intent.getParcelableExtra("com.dordanex.user_member_card"));
            startActivity(detail);
        } else if (intent.getBooleanExtra("com.dordanex.view_my_tickets", false)) {
            startActivity(new Intent(this, UserTicketsActivity.class));
        }

        if (intent.getBooleanExtra("com.dordanex.view_activity_tab", false)) {
            tabsAdapter.selectNotifications();
        }
    }

    protected <T> T unwrap(Intent intent, String key) {
        Parcelable parcelable = intent.getParcelableExtra(key);
        return parcelable == null ? null : Parcels.<T>unwrap(parcelable);
    }

    protected void openEvent(int eventId, String recommendationText) {
        Intent detail = new Intent(this, EventDetailActivity.class);
        detail.putExtra("deeplink_event_id", eventId);
        detail.putExtra("recommendation_text", recommendationText);
        startActivity(detail);
    }

    protected void openFestival(int festivalId, String recommendationText) {
        Intent detail = new Intent(this, FestivalDetailActivity.class);
        detail.putExtra("com.dordanex.id_festival", festivalId);
        detail.putExtra("com.dordanex.recommendation_text", recommendationText);
        startActivity(detail);
    }
}
