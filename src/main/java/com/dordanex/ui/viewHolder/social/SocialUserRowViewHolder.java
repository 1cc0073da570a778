/*
 * Shows a user row that stores the id, name, picture and followed flag from its setters and, on a
 * row click, opens RemoteProfileActivity with those values as extras. Call the setters before any
 * click, because the intent reads whatever the fields hold at that moment. Unset values go out as
 * 0, null or false. Picture loading is inherited from SocialUserViewHolder.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dordanex.R;
import com.dordanex.activities.RemoteProfileActivity;

public class SocialUserRowViewHolder extends SocialUserViewHolder {

    @InjectView(R.id.user_name)
    protected TextView vUserName;

    @InjectView(R.id.user_row)
    LinearLayout vUserRow;

    int userId;
    String userName;
    String userPicture;
    boolean isFollowed = false;

    public SocialUserRowViewHolder(Context context, View view) {
        super(context, view);
        ButterKnife.inject(view);
        vUserRow.setBackgroundResource(R.drawable.profile_item_selector);
    }

    @OnClick(R.id.user_row)
    @Optional
    public void showDetailViewRow() {
        Intent intent = new Intent(context, RemoteProfileActivity.class);
        intent.putExtra(RemoteProfileActivity.EXTRA_USER_ID, userId);
        intent.putExtra(RemoteProfileActivity.EXTRA_USER_NAME, userName);
        intent.putExtra(RemoteProfileActivity.EXTRA_USER_PICTURE, userPicture);
        intent.putExtra(RemoteProfileActivity.EXTRA_USER_PUBLIC, isFollowed);
        context.startActivity(intent);
    }


    public void setUserId(int id) {
        userId = id;
    }


    public void setName(String name) {
        userName = name;
        // An empty name shows the anonymous-user string, but the raw empty value is still stored
        // in userName for the profile intent.
        if (name.isEmpty()) {
            vUserName.setText(R.string.social_user_name_anonymous);
        } else {
            vUserName.setText(name);
        }
    }


    @Override
    public void setPicture(String picture) {
        // Keeps the base image loading and also stores the raw string, so the profile screen
        // receives the same picture value.
        super.setPicture(picture);
        userPicture = picture;
    }


    public void setFollowed(boolean supported) {
        isFollowed = supported;
    }
}
