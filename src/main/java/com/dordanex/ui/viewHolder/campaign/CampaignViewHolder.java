/*
 * Base holder for campaign list rows. It keeps the shared card, title, title image and unread
 * marker, and offers setters that push data into them. Its constructor does not inject, so these
 * fields stay null until the image or text subclass constructor calls ButterKnife.inject. That
 * call fills these fields through the matching injector, so the setters are usable only once
 * construction has finished.
 */
package com.dordanex.ui.viewHolder.campaign;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.ui.helpers.ImageLoader;

public abstract class CampaignViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.card_view)
    protected View vContentView;
    @InjectView(R.id.campaign_title)
    protected TextView vTitleString;
    @InjectView(R.id.campaign_image)
    protected ImageView vTitleImage;
    @InjectView(R.id.campaign_not_read_indicator)
    protected View vNotReadIndicator;

    protected Context context;

    public CampaignViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void setTitle(Spanned title) {
        vTitleString.setText(title);
    }

    public void loadTitleImage(String url) {
        // A placeholder drawable is passed here, unlike loadContentImage in the image subclass.
        // The loader gets the image view's own context rather than the stored one.
        ImageLoader.loadImageWithPlaceholder(vTitleImage.getContext(), url, vTitleImage, R.drawable.venue_logo_placeholder);
    }

    // The indicator is hidden once the campaign has been read
    public void setNotReadIndicatorVisible(boolean read) {
        // true gives GONE, which frees the marker's layout space; false gives VISIBLE.
        vNotReadIndicator.setVisibility(read ? View.GONE : View.VISIBLE);
    }

    public void setContentClickListener(View.OnClickListener listener) {
        vContentView.setOnClickListener(listener);
    }
}
