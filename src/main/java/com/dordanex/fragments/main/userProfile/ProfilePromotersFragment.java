package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.view.FollowFloatingActionButton;

/**
 * {@link LoveFragment}-subclass, displaying a list
 * with the promoters the given user follows.
 */
public class ProfilePromotersFragment extends LoveFragment {


    /**
     * View shown when the user follows no promoters.
     */
    @InjectView(R.id.empty_followed_promoters)
    protected View vEmptyListView;

    /**
     * The "Follow" button inside the empty state view.
     */
    @InjectView(R.id.empty_followed_promoters_follow_button)
    protected FollowFloatingActionButton vFollowFab;

    /**
     * Inflates the layout, deactivates the follow button and sets up the list.
     *
     * @param inflater           inflater used to inflate the view
     * @param container          the parent view this Fragment will be inflated to
     * @param savedInstanceState optional Bundle for restoring this instance from a saved state.
     * @return The rooting inflated {@link View}.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain the ids bound here and those bound by the LoveFragment injector.
        View view = inflater.inflate(R.layout.fragment_day_without_padding, container, false);

        ButterKnife.inject(this, view);
        // The follow button in the empty state starts out inactive.
        vFollowFab.setActive(false);
        // The list stays hidden until its data is bound.
        vRecyclerView.setVisibility(View.GONE);
        // Must run after inject, since getEmptyView returns an injected field that is null before
        // it.
        vRecyclerView.setEmptyView(getEmptyView());

        layoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    protected View getEmptyView() {
        return vEmptyListView;
    }

    @Override
    protected void loadData() {
        // The counter is cleared before any new requests are issued for this load.
        pendingRequests = 0; // resetting
        vProgressBar.setVisibility(View.VISIBLE);
        // Without a profile nothing is requested and no adapter is bound.
        if (null != getProfile()) {
            for (int vId : getProfile().getFollowedPromoterIds()) {
                loadPromoter(vId);
            }
            updateAdapter();
        }

    }

}
