/*
 * Holder for campaign rows that show a notification line and a content image in addition to the
 * base title, title image and unread marker.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.ui.helpers.ImageLoader;

public class ImageCampaignViewHolder extends CampaignViewHolder {
    @InjectView(R.id.notification_text)
    protected TextView vNotificationText;
    @InjectView(R.id.content_image)
    protected ImageView vContentImage;

    public ImageCampaignViewHolder(View itemView, Context context) {
        super(itemView, context);

        // Injection happens here because the base constructor does none. This one call fills both
        // the inherited fields and this class's own.
        ButterKnife.inject(this, itemView);
    }

    public void setNotificationText(String notificationText) {
        vNotificationText.setText(notificationText);
    }

    public void loadContentImage(String url) {
        // No placeholder is passed, unlike the title image in the base class.
        ImageLoader.loadImage(vContentImage.getContext(), url, vContentImage);
    }
}
