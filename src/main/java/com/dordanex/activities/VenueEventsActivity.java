/*
 * Lists the events of one venue passed in the "venue" extra. onCreate binds the views, hides the
 * list, sets up its empty-list text and starts an asynchronous load using the venue's id.
 * onVenueEventsLoaded then builds the adapter and cross-fades from the progress bar to the list.
 * The venue field is unwrapped before the load starts and is read by every later method.
 */
package com.dordanex.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.genres.VenueLoader;
import com.dordanex.model.Venue;
import com.dordanex.ui.adapters.VenueEventsAdapter;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import org.parceler.Parcels;

public class VenueEventsActivity extends BaseActivity4 implements VenueLoader.VenueEventsListener {

    protected Venue venue;
    /**
     * Null until onVenueEventsLoaded runs.
     */
    protected VenueEventsAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.venue_events_list) protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;


    /** INIT **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_events);

        ButterKnife.inject(this);

        venue = (Venue) Parcels.unwrap(getIntent().getParcelableExtra("venue"));

        layoutManager = new LinearLayoutManager(this);
        vRecyclerView.setLayoutManager(layoutManager);
        // The list starts hidden, so only the progress bar shows until crossFade brings the list
        // in.
        vRecyclerView.setVisibility(View.GONE);
        vEmptyListText.setText(R.string.empty_list_venue_events);
        // The empty text is handed to the custom recycler view as its empty view.
        vRecyclerView.setEmptyView(vEmptyListText);

        // Results come back in onVenueEventsLoaded, which builds the adapter.
        VenueLoader loader = new VenueLoader();
        // The activity serves as both the context and the events listener.
        loader.loadVenueEvents(this, this, venue.getId());

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(venue.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists once the events have arrived, which may be after the first resume.
        if (adapter != null) adapter.notifyDataSetChanged();
        // Logged on every resume, not only on first creation.
        Analytics.logVenueEventsViewed(venue.getName());
    }

    @Override
    public void onVenueEventsLoaded(ArrayList events) {
        // Each delivery builds a new adapter that replaces any earlier one.
        adapter = new VenueEventsAdapter(this, events);
        adapter.setVenue(venue);
        vRecyclerView.setAdapter(adapter);

        ViewFadeHelper.crossFade(vProgressBar, vRecyclerView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
