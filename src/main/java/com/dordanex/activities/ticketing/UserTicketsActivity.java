/*
 * Rebuilds the user's ticket list from the logged-in profile each time the screen resumes: it
 * gathers the distinct event ids of tickets and promotions and the distinct festival ids of
 * festival tickets, loads each one, and counts pendingLoads down to zero before building the
 * adapter. items holds the loaded events and festivals, and the adapter gets it together with the
 * three lists read from the profile. A pass started by an earlier resume is recognised by list
 * identity and its answers are dropped, so only the latest pass fills the screen.
 */
package com.dordanex.activities.ticketing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.genres.EventLoader;
import com.dordanex.genres.FestivalLoader;
import com.dordanex.model.UserProfile;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.AgendaAdapter;
import com.dordanex.ui.adapters.ticketing.UserTicketsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The user's tickets, promotions and festival tickets, grouped under their event or festival.
 */
public class UserTicketsActivity extends BaseActivity {

    protected Toolbar vAppBar;
    protected RecyclerView vRecyclerView;
    protected TextView vEmptyListText;
    protected View vProgressBar;

    protected ArrayList<EventTicket> tickets = new ArrayList<>();
    protected ArrayList<UserPromotion> promotions = new ArrayList<>();
    protected ArrayList<FestivalTicket> festivalTickets = new ArrayList<>();
    /**
     * The loaded events and festivals, in the order their responses arrive; a new list at each
     * loadItems.
     */
    protected ArrayList<AgendaAdapter.AgendaItem> items = new ArrayList<>();

    /**
     * Events and festivals still loading; the list is shown once it reaches zero.
     */
    protected int pendingLoads;

    protected UserTicketsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tickets);
        vAppBar = (Toolbar) findViewById(R.id.app_bar);
        vRecyclerView = (RecyclerView) findViewById(R.id.user_tickets_list);
        vEmptyListText = (TextView) findViewById(R.id.empty_list_text);
        vProgressBar = findViewById(R.id.progress_bar);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_tickets);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every visit, so tickets bought meanwhile show up.
        loadItems();
    }

    protected void loadItems() {
        UserProfile user = DordanexApplication.getLoggedUser();
        // A null list from the profile becomes an empty one, so the loops below and the adapter
        // never get null.
        tickets = user.getTickets() != null ? user.getTickets() : new ArrayList<EventTicket>();
        promotions = user.getPromotions() != null ? user.getPromotions() : new ArrayList<UserPromotion>();
        festivalTickets = user.getFestivalTickets() != null ? user.getFestivalTickets() : new ArrayList<FestivalTicket>();
        // A fresh list per pass; loadingItems keeps this pass's list so that callbacks from an
        // older pass, whose list is no longer items, return at once. Without that, an older answer
        // would add to the new list and decrement the new pendingLoads.
        items = new ArrayList<>();
        final ArrayList<AgendaAdapter.AgendaItem> loadingItems = items;

        // Only events that hold a ticket or a promotion, and festivals that hold a ticket, get a
        // section.
        LinkedHashSet<Integer> eventIds = new LinkedHashSet<>();
        // A LinkedHashSet drops repeats and keeps first-seen order: tickets for events 5, 5 and 9
        // plus a promotion for event 9 give the ids 5 and 9, so two loads.
        for (EventTicket ticket : tickets) {
            eventIds.add(ticket.getEventId());
        }
        for (UserPromotion promotion : promotions) {
            eventIds.add(promotion.getEventId());
        }
        LinkedHashSet<Integer> festivalIds = new LinkedHashSet<>();
        for (FestivalTicket festivalTicket : festivalTickets) {
            festivalIds.add(festivalTicket.getFestivalId());
        }

        // Example: two event ids and one festival id give 3; each callback, success or error,
        // takes one off.
        pendingLoads = eventIds.size() + festivalIds.size();
        // With nothing to load the list is shown at once, empty, and the progress bar is not
        // shown.
        if (0 == pendingLoads) {
            showItems();
            return;
        }
        vProgressBar.setVisibility(View.VISIBLE);

        // Each id gets its own loader; the ids are final so the callbacks can name them in the
        // logged exception.
        for (final int eventId : eventIds) {
            new EventLoader().loadEvent(eventId, new EventLoader.EventLoadListener() {
                @Override
                public void onEventLoaded(VenueEvent event) {
                    if (loadingItems != items) {
                        return;
                    }
                    // Events and festivals are both added to the same list of AgendaItem.
                    items.add(event);
                    onItemLoaded();
                }

                @Override
                public void onEventError() {
                    if (loadingItems != items) {
                        return;
                    }
                    // An event that cannot be loaded is left out of the list.
                    Crashlytics.logException(new Exception("Cannot load event of user tickets: " + eventId));
                    // The error still counts down, or the list would never be shown and the
                    // progress bar would stay.
                    onItemLoaded();
                }
            });
        }

        for (final int festivalId : festivalIds) {
            new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
                @Override
                public void onFestivalLoaded(FestivalDetail festival) {
                    if (loadingItems != items) {
                        return;
                    }
                    items.add(festival);
                    onItemLoaded();
                }

                @Override
                public void onFestivalError(ApiResponse response) {
                    if (loadingItems != items) {
                        return;
                    }
                    // Same rule as for events: the festival is left out but still counted.
                    Crashlytics.logException(new Exception("Cannot load festival of user tickets: " + festivalId));
                    onItemLoaded();
                }
            });
        }
    }

    protected void onItemLoaded() {
        // Called once per finished load of the current pass; the list appears when the last one
        // finishes.
        pendingLoads--;
        if (0 == pendingLoads) {
            showItems();
        }
    }

    protected void showItems() {
        // A new adapter per pass replaces the old one with the current lists.
        adapter = new UserTicketsAdapter(this, items, tickets, promotions, festivalTickets);
        vRecyclerView.setAdapter(adapter);
        vProgressBar.setVisibility(View.GONE);
        // The empty text depends on loaded items only, so if every load failed it shows even
        // though the profile holds tickets.
        vEmptyListText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
