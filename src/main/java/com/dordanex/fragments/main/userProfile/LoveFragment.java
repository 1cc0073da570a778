package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.genres.ArtistLoader;
import com.dordanex.genres.PromoterLoader;
import com.dordanex.genres.VenueLoader;
import com.dordanex.model.Artist2;
import com.dordanex.model.Promoter;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue;
import com.dordanex.ui.adapters.MixedItemsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows what the logged-in user follows as one list sorted by name. The base loadData adds
 * followed festivals straight from the profile and followed venues, each taken from the
 * application's store or loaded. Subclasses replace loadData to list artists or festivals and
 * supply their own empty view. Every resume, or becoming visible while resumed, starts a new items
 * list. Venue, artist and promoter replies are checked against the list they were requested for,
 * and pendingRequests counts outstanding loads so that the progress bar is hidden once the count
 * reaches zero.
 */
public class LoveFragment extends ScreenTrackedFragment implements ArtistLoader.ArtistLoadListener, PromoterLoader.PromoterInfoListener, VenueLoader.VenueInfoListener {

    @InjectView(R.id.where_to_go_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_agenda)
    protected View vEmptyListView;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Each loader callback captures the list current at request time and compares it by identity
     * with this field on reply.
     */
    protected ArrayList<MixedItemsAdapter.FeedItem> items;
    protected MixedItemsAdapter adapter;
    /**
     * Raised before each loader request and lowered on each counted reply or error; e.g. two venue
     * requests give 2, and one success plus one failure bring it back to 0, which hides the bar.
     */
    protected int pendingRequests = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, container, false);

        ButterKnife.inject(this, view);

        vRecyclerView.setVisibility(View.GONE);
        // getEmptyView is called after injection, so a subclass override returns its own
        // already-bound view.
        vRecyclerView.setEmptyView(getEmptyView());
        layoutManager = new LinearLayoutManager(getActivity());

        vRecyclerView.setLayoutManager(layoutManager);

        return view;
    }

    /**
     * Subclasses declare a field of the same name, which hides this one, and override this getter
     * so that the base code uses their view.
     */
    protected View getEmptyView() {
        return vEmptyListView;
    }

    @Override
    public void onResume() {
        super.onResume();

        items = new ArrayList<>();
        this.loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && isVisibleToUser){
            items = new ArrayList<>();
            this.loadData();
        }

    }

    protected void loadData(){
        // With no logged user the method returns with nothing listed and the progress bar
        // untouched.
        if (getProfile() == null){
            return;
        }

        items.addAll(getProfile().getFollowedFestivals());

        for(int id : getProfile().getFollowedVenueIds()){
            loadVenue(id);
        }

        updateAdapter();
    }

    protected void loadVenue(int id) {
        // A venue the application already holds is added synchronously and does not change
        // pendingRequests.
        if (DordanexApplication.hasVenue(id)){
            items.add(DordanexApplication.getVenue(id));
        } else {
            // Counted before the request is issued, so the matching decrement always follows the
            // increment.
            pendingRequests++;
            VenueLoader venueLoader = new VenueLoader();
            final ArrayList<MixedItemsAdapter.FeedItem> requestItems = items;
            venueLoader.loadVenueInformation(id, new VenueLoader.VenueInfoListener() {
                @Override
                public void onVenueLoaded(Venue venue) {
                    if (requestItems != items) {
                        // The list was replaced by a later load; that load requests this venue again.
                        pendingRequests --;
                        updateProgress();
                        return;
                    }
                    // A reply for the current list is handed to the fragment's own handler, which
                    // adds the venue and lowers the count.
                    LoveFragment.this.onVenueLoaded(venue);
                }

                @Override
                public void onError() {
                    LoveFragment.this.onError();
                }
            });
        }
    }

    protected void loadArtist(int id){
        // Counted before the request, as in loadVenue.
        pendingRequests++;
        ArtistLoader artistLoader = new ArtistLoader();
        // The loads that call this reset the pending count, so a reply for a replaced list is
        // dropped without counting.
        final ArrayList<MixedItemsAdapter.FeedItem> requestItems = items;
        artistLoader.loadArtist(id, new ArtistLoader.ArtistLoadListener() {
            @Override
            public void onArtistLoaded(Artist2 artist) {
                if (requestItems == items) {
                    LoveFragment.this.onArtistLoaded(artist);
                }
            }

            @Override
            public void onArtistError() {
                if (requestItems == items) {
                    LoveFragment.this.onArtistError();
                }
            }
        });
    }
    /**
     * Mirrors loadArtist: the request is counted first, and a reply for a replaced list is
     * dropped.
     */
    protected void loadPromoter(int id){
        pendingRequests++;
        // Requests a promoter, answered by onPromoterLoaded or onPromoterLoadFailed.
        PromoterLoader promoterLoader = new PromoterLoader();
        final ArrayList<MixedItemsAdapter.FeedItem> requestItems = items;
        promoterLoader.loadPromoter(id, new PromoterLoader.PromoterInfoListener() {
            @Override
            public void onPromoterLoaded(Promoter promoter) {
                if (requestItems == items) {
                    LoveFragment.this.onPromoterLoaded(promoter);
                }
            }

            @Override
            public void onPromoterLoadFailed() {
                if (requestItems == items) {
                    LoveFragment.this.onPromoterLoadFailed();
                }
            }
        });
    }

    protected void updateAdapter() {
        sortItems();

        // A new adapter is built over items on each call, and later arrivals only notify it.
        adapter = new MixedItemsAdapter(getActivity(), items);
        vRecyclerView.setAdapter(adapter);

        // When every venue came from the store, the count is still zero here and the bar is hidden
        // at once.
        updateProgress();
    }

    // Hides the progress bar once no requests are pending
    protected void updateProgress() {
        // This only hides the bar; showing it again is left to the loadData overrides.
        if (pendingRequests <= 0) {
            vProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVenueLoaded(Venue venue) {
        // The venue is appended, the whole list re-sorted and the adapter redrawn before the count
        // is lowered.
        items.add(venue);
        sortItems();
        adapter.notifyDataSetChanged();

        pendingRequests --;
        updateProgress();
    }

    @Override
    public void onError() {
        pendingRequests --;
        updateProgress();
        Crashlytics.logException(new Exception("Cannot load venue info."));
    }

    @Override
    public void onArtistLoaded(Artist2 artist) {

        items.add(artist);
        sortItems();

        // The null check covers a reply that arrives before the first updateAdapter has created an
        // adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        pendingRequests --;
        updateProgress();
    }

    @Override
    public void onArtistError() {
        pendingRequests --;
        updateProgress();
        Crashlytics.logException(new Exception("Cannot load artist info on LoveFragment."));
    }

    @Override
    public void onPromoterLoaded(Promoter promoter) {
        items.add(promoter);
        sortItems();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        pendingRequests --;
        updateProgress();
    }

    @Override
    public void onPromoterLoadFailed() {
        pendingRequests --;
        updateProgress();
        Crashlytics.logException(new Exception("Cannot load promoter info on LoveFragment."));
    }

    protected void sortItems() {
        Collections.sort(items, new Comparator<MixedItemsAdapter.FeedItem>() {
            public int compare(MixedItemsAdapter.FeedItem s1, MixedItemsAdapter.FeedItem s2) {
                // String.compareTo is case-sensitive, so "Zed" sorts before "abc" because
                // uppercase letters come first.
                return s1.getName().compareTo(s2.getName());
            }
        });
    }

    protected UserProfile getProfile() {
        // Reads the logged user afresh on every call, so loadData may see different profiles if
        // the user changes between calls.
        return DordanexApplication.getLoggedUser();
    }
}
