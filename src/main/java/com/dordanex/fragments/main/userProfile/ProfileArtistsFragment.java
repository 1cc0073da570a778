/*
 * Lists followed artists with the love fragment's loading, counting and sorting, requesting every
 * artist by id and using its own empty view and a white list background. loadData resets the
 * pending count and shows the progress bar before issuing one request per artist.
 */
package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.dordanex.R;

public class ProfileArtistsFragment extends LoveFragment {

    @InjectView(R.id.empty_followed_artists)
    protected View vEmptyListView;

    @Override
    protected View getEmptyView() {
        return vEmptyListView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void loadData() {
        // Reset here so that counts left from a replaced list do not keep the bar visible.
        pendingRequests = 0;

        vProgressBar.setVisibility(View.VISIBLE);

        if (getProfile() == null){
            return;
        }

        for(int id : getProfile().getFollowedArtistIds()){
            loadArtist(id);
        }

        updateAdapter();
    }
}
