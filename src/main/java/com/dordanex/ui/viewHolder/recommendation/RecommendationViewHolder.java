/*
 * Base for the recommendation cards. The constructor looks up the shared views and installs one
 * click listener on the card. Subclasses store their campaign and ids through setters, and on a
 * tap openRecommendation marks the campaign open, hides the not-read mark and starts the intent
 * that the subclass returns from getDetailIntent.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.ui.helpers.ImageLoader;

/**
 * A recommendation card: name, date, the notification text, an optional image and the not-read
 * mark. A tap opens the recommended item and marks the campaign open (seen).
 */
public abstract class RecommendationViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    protected View vContentView;
    protected TextView vName;
    protected TextView vDate;
    protected TextView vNotificationText;
    protected View vNotReadIndicator;
    protected ImageView vImage;

    /**
     * Set by the setCampaign methods of the subclasses; it must not be null by the time the card
     * is tapped.
     */
    protected Campaign campaign;

    public RecommendationViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        // All the lookups run against the row layout, so each id must be present in every layout
        // that is inflated for these holders.
        vContentView = itemView.findViewById(R.id.card_view);
        vName = (TextView) itemView.findViewById(R.id.recommendation_name);
        vDate = (TextView) itemView.findViewById(R.id.recommendation_date);
        vNotificationText = (TextView) itemView.findViewById(R.id.notification_text);
        vNotReadIndicator = itemView.findViewById(R.id.campaign_not_read_indicator);
        vImage = (ImageView) itemView.findViewById(R.id.recommendation_image);

        // The listener is installed once per holder and reads the campaign current at tap time, so
        // a holder that is rebound to a new row opens the new item.
        vContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecommendation();
            }
        });
    }

    /**
     * The screen of the recommended item.
     */
    protected abstract Intent getDetailIntent();

    /**
     * The order matters: open() records the campaign as seen, then the mark is hidden, then
     * getDetailIntent is built from the fields as they stand at that moment.
     */
    protected void openRecommendation() {
        campaign.open();
        setNotReadIndicatorVisible(true);
        context.startActivity(getDetailIntent());
    }

    public void setName(String name) {
        vName.setText(name);
    }

    public void setNotificationText(String text) {
        vNotificationText.setText(text);
    }

    // The indicator is hidden once the campaign has been read
    public void setNotReadIndicatorVisible(boolean read) {
        // The argument means read: true gives GONE and false gives VISIBLE, which is why callers
        // pass isOpen() or true after opening.
        vNotReadIndicator.setVisibility(read ? View.GONE : View.VISIBLE);
    }

    public void loadHeaderImage(String url) {
        ImageLoader.loadImageWithPlaceholder(context, url, vImage, R.drawable.no_header_placeholder);
    }
}
