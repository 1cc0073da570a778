/*
 * Draws a stacked row of user thumbnails with a pluralised count line. setUsers clears the
 * container and adds one SocialUserViewHolder per shown user through addUser. It uses a separate
 * layout for the final thumbnail when nothing follows it, and appends a "more" item when the total
 * count exceeds the number shown. The count label and the thumbnails are set by separate calls and
 * do not read each other.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.model.social.SocialUser;

import java.util.ArrayList;

public class SocialUsersPreviewStackedViewHolder {

    protected Context context;

    @InjectView(R.id.users_thumbnails_container)
    protected ViewGroup vThumbnailsContainer;


    @InjectView(R.id.users_count)
    protected TextView vUserCount;


    public SocialUsersPreviewStackedViewHolder(Context context, View view) {
        this.context = context;
        ButterKnife.inject(this, view);
    }


    public void setCount(int count) {
        Resources res = context.getResources();
        vUserCount.setText(res.getQuantityString(R.plurals.people_following, count, count));
    }


    public void setUsers(ArrayList<SocialUser> users, int count) {
        setUsers(users, count, 5);
    }


    public void setUsers(ArrayList<SocialUser> users, int count, int previewCount) {
        int max;
        // max is the smaller of previewCount and users.size(), so 5 and 3 give 3.
        if (previewCount > users.size()) {
            max = users.size();
        } else {
            max = previewCount;
        }

        vThumbnailsContainer.removeAllViews();
        // hasMore compares against the caller's total, not the list size: showing 5 users with a
        // count of 12 adds the "more" item, while 3 users with a count of 3 do not.
        boolean hasMore = max < count;

        for (int index = 0; max > index; index++) {
            SocialUser user = users.get(index);

            // the last thumbnail gets its own layout unless a "more" item follows it
            int layoutId = R.layout.item_social_user_thumbnail_stacked;
            if (!hasMore && max - 1 == index) {
                layoutId = R.layout.item_social_user_thumbnail_stacked_last;
            }

            addUser(user, layoutId);
        }

        if (hasMore) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_social_user_more, null);
            vThumbnailsContainer.addView(view);
        }
    }


    protected void addUser(SocialUser user, int layoutId) {
        // Inflates against the container without attaching, so the root gets the container's
        // layout params before addView adds it.
        View view = LayoutInflater.from(context).inflate(layoutId, vThumbnailsContainer, false);
        SocialUserViewHolder vh = new SocialUserViewHolder(context, view);
        vh.setPicture(user.getPicture());
        vThumbnailsContainer.addView(view);
    }
}
