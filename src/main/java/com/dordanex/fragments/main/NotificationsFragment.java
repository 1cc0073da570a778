/*
 * Builds the notifications list from the campaign database and shows it with CampaignAdapter.
 * loadCampaigns rebuilds items from eight database queries whenever the tab is resumed while
 * visible, or becomes visible while resumed, and then refreshes the tab badge in MainActivity. A
 * left or right swipe calls dismiss, which removes that card from items, dismisses the campaign
 * and refreshes the badge.
 */
package com.dordanex.fragments.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.ui.adapters.CampaignAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

/**
 * The notifications tab: the stored recommendations, experiences and follower communications as
 * cards. A card swiped aside is dismissed. The tab's badge is recounted whenever the list is
 * shown or changes.
 */
public class NotificationsFragment extends ScreenTrackedFragment {

    protected CustomRecyclerView vRecyclerView;
    protected View vEmptyView;
    protected View vProgressBar;

    protected ArrayList<Campaign> items = new ArrayList<>();
    protected CampaignAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_list, container, false);

        vRecyclerView = (CustomRecyclerView) view.findViewById(R.id.list);
        vEmptyView = view.findViewById(R.id.empty_list);
        vProgressBar = view.findViewById(R.id.progress_bar);
        // Hidden at once, because the load reads the local database directly and there is no
        // request to wait for.
        vProgressBar.setVisibility(View.GONE);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vRecyclerView.setEmptyView(vEmptyView);

        // No drag directions are given, only horizontal swipes; onMove returning false keeps cards
        // from being reordered.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                dismiss(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(vRecyclerView);

        return view;
    }

    /**
     * Binding a communication card opens it (marks it seen), so the cards are bound only while
     * this tab is the one shown, not while it waits off screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            loadCampaigns();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Resumed and visible must both hold: onResume covers a visible tab coming back, and this
        // covers a resumed tab being switched to.
        if (isResumed() && isVisibleToUser) {
            loadCampaigns();
        }
    }

    protected void loadCampaigns() {
        CampaignDatabase database = DordanexApplication.getDatabaseHelper();

        // Each load builds a new list and a new adapter together, so dismiss edits the same list
        // the shown adapter holds.
        items = new ArrayList<>();
        // Cards keep this query order: event and then festival recommendations, event and then
        // festival experiences, then the four kinds of communication.
        items.addAll(database.getDisplayedEventRecommendations());
        items.addAll(database.getDisplayedFestivalRecommendations());
        items.addAll(database.getDisplayedEventExperiences());
        items.addAll(database.getDisplayedFestivalExperiences());
        items.addAll(database.getPromoterFollowersCommunications());
        items.addAll(database.getMemberCardCommunications());
        items.addAll(database.getVenueFollowersCommunications());
        items.addAll(database.getFestivalEditionAttendersCommunications());

        adapter = new CampaignAdapter(getActivity(), items);
        vRecyclerView.setAdapter(adapter);

        updateBadge();
    }

    protected void dismiss(int position) {
        // getAdapterPosition can return NO_POSITION (-1) while a layout is pending, and the list
        // may have been reloaded since the swipe, so out-of-range positions are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }

        Campaign campaign = items.remove(position);
        campaign.dismiss();
        // Only this row is removed from the view; the other rows keep their current binding.
        adapter.notifyItemRemoved(position);

        updateBadge();
    }

    protected void updateBadge() {
        // When another activity hosts the fragment, the badge is left alone.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getTabsAdapter().updateBadge();
        }
    }
}
