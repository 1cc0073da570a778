/*
 * Lists followed festivals from the profile alone, with no loader requests, so the pending count
 * stays zero and updateAdapter hides the progress bar at once; its own empty view replaces the
 * base one.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.InjectView;

import com.dordanex.R;

public class ProfileFestivalsFragment extends LoveFragment {

    @InjectView(R.id.empty_followed_festivals)
    protected View vEmptyListView;

    @Override
    protected View getEmptyView() {
        return vEmptyListView;
    }

    @Override
    protected void loadData() {
        if (getProfile() == null){
            return;
        }

        items.addAll(getProfile().getFollowedFestivals());

        updateAdapter();
    }
}
