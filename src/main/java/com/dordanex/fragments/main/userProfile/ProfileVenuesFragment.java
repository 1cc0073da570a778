package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.InjectView;

import com.dordanex.R;

/**
 * {@link LoveFragment}-subclass, displaying a list
 * with the venues the given user follows.
 */
public class ProfileVenuesFragment extends LoveFragment {

    /**
     * View shown when the user follows no venues.
     */
    @InjectView(R.id.empty_followed_venues)
    protected View vEmptyListView;

    /**
     * The empty-state view is injected, so it is null before injection.
     */
    @Override
    protected View getEmptyView() {
        return vEmptyListView;
    }

    @Override
    protected void loadData() {
        // Without a profile nothing is loaded and no adapter is bound.
        if (null != getProfile()) {
            for (int eId : getProfile().getFollowedVenueIds()) {
                loadVenue(eId);
            }
            updateAdapter();
        }
    }
}
