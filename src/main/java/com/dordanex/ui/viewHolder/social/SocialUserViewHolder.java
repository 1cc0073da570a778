/*
 * Holds a RecyclerView row that shows one user's picture. The constructor stores the context and
 * binds vUserImage, and setPicture shows the no-photo drawable for an empty URL or loads the URL
 * with that drawable as its placeholder.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.ui.helpers.ImageLoader;

public class SocialUserViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    @InjectView(R.id.user_picture)
    protected ImageView vUserImage;

    public SocialUserViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        ButterKnife.inject(this, itemView);

    }


    public void setPicture(String pictureUrl) {
        // Only the empty string takes the no-photo branch, and there is no null check.
        if (pictureUrl.isEmpty()) {
            vUserImage.setImageResource(R.drawable.profile_nophoto);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, pictureUrl, vUserImage, R.drawable.profile_nophoto);
        }
    }
}
