/*
 * Holds one follow thumbnail. The constructor looks up the picture and name views by id and keeps
 * the context, and the setters fill those views, falling back to the venue-logo placeholder when
 * the picture string is empty. SocialUserFollowViewHolder builds one of these for each thumbnail
 * it inflates.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.ui.helpers.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class RemoteUserThumbnailViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView pictureView;
    public TextView nameView;
    public View itemView;
    Context context;


    public RemoteUserThumbnailViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        pictureView = (CircleImageView) itemView.findViewById(R.id.remote_item_picture);
        nameView = (TextView) itemView.findViewById(R.id.remote_item_name);
        this.itemView = itemView;
        this.context = context;
    }


    public void setPicture(String picture) {
        // An empty string shows the placeholder at once without a load, while a null picture
        // throws here on isEmpty.
        if (picture.isEmpty()) {
            pictureView.setImageResource(R.drawable.venue_logo_placeholder);
        } else {
            ImageLoader.loadImageWithPlaceholder(context, picture, pictureView, R.drawable.venue_logo_placeholder);
        }
    }


    public void setName(String name) {
        if (name.isEmpty()) {
            nameView.setText("");
        } else {
            nameView.setText(name);
        }
    }
}
