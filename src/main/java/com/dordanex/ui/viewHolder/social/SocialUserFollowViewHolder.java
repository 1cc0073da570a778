/*
 * Fills a follow preview that is a plain object rather than a RecyclerView holder. The constructor
 * binds a thumbnail container and a count label, setFollowCount writes the label, and setFollows
 * rebuilds the container with one RemoteUserThumbnailViewHolder for each of the first five items.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.ui.adapters.MixedItemsAdapter;

import java.util.ArrayList;

public class SocialUserFollowViewHolder {

    protected Context context;

    @InjectView(R.id.follows_thumbnails_container)
    protected ViewGroup vThumbnailsContainer;


    @InjectView(R.id.follow_count)
    protected TextView vFollowCount;


    public SocialUserFollowViewHolder(Context context, View view) {
        this.context = context;
        ButterKnife.inject(this, view);
    }


    public void setFollowCount(int count) {
        // A zero or negative count leaves the label empty instead of showing a number.
        if (count > 0) {
            vFollowCount.setText(context.getString(R.string.social_user_count, count));
        } else {
            vFollowCount.setText("");
        }
    }


    public void setFollows(ArrayList<MixedItemsAdapter.NamedItem> users) {
        // Caps the thumbnails at five, so 3 items give max 3 and 8 items stay at 5.
        int max = 5;
        if (5 > users.size()) {
            max = users.size();
        }

        // Clears the earlier thumbnails, so each call replaces the row instead of appending to it.
        vThumbnailsContainer.removeAllViews();

        for (int index = 0; max > index; index++) {
            MixedItemsAdapter.NamedItem user = users.get(index);
            View view = LayoutInflater.from(context).inflate(R.layout.item_remote_follow_thumbnail, null);
            RemoteUserThumbnailViewHolder vh = new RemoteUserThumbnailViewHolder(context, view);
            // Passes the item's title to setPicture as the picture source.
            vh.setPicture(user.getTitle());
            vh.setName(user.getName());
            vThumbnailsContainer.addView(view);
        }
    }
}
