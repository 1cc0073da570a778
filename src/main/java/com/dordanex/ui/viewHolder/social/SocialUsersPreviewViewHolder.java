/*
 * Shows a short row of user thumbnails beside a count label. setUsers clears the container and
 * adds one SocialUserViewHolder per user up to the preview limit, which is two by default.
 * setCount and setAttendingCount write the same label in different formats, so whichever runs
 * later wins.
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

public class SocialUsersPreviewViewHolder {

    protected Context context;

    @InjectView(R.id.users_thumbnails_container)
    protected ViewGroup vThumbnailsContainer;


    @InjectView(R.id.users_count)
    protected TextView vUserCount;


    public SocialUsersPreviewViewHolder(Context context, View view) {
        this.context = context;
        ButterKnife.inject(this, view);
    }

    public void setCount(int count) {
        // Subtracts 2, matching the default preview size: a count of 5 formats 3, and 2 or fewer
        // leaves the label blank.
        if (count > 2) {
            vUserCount.setText(context.getString(R.string.social_user_count, count - 2));
        } else {
            vUserCount.setText("");
        }
    }

    public void setAttendingCount(int count) {
        Resources res = context.getResources();
        vUserCount.setText(res.getQuantityString(R.plurals.people_attending, count, count));
    }

    public void setUsers(ArrayList<SocialUser> users) {
        setUsers(users, 2);
    }


    public void setUsers(ArrayList<SocialUser> users, int previewCount) {
        int max;
        // max is the lesser of previewCount and the list size, so a one-user list with the default
        // of 2 adds a single thumbnail.
        if (previewCount > users.size()) {
            max = users.size();
        } else {
            max = previewCount;
        }

        vThumbnailsContainer.removeAllViews();

        for (int index = 0; max > index; index++) {
            SocialUser user = users.get(index);
            View view = LayoutInflater.from(context).inflate(R.layout.item_social_user_thumbnail, null);
            SocialUserViewHolder vh = new SocialUserViewHolder(context, view);
            vh.setPicture(user.getPicture());
            vThumbnailsContainer.addView(view);
        }
    }
}
