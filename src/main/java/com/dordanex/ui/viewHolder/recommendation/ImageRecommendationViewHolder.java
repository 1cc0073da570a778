/*
 * Fills an image card from one ScheduledCampaign, taking the title, the read state, the
 * notification text and an image from the campaign. For the name and the detail intent it reuses
 * the static helpers of TextRecommendationViewHolder, so both kinds of card open the same screens
 * with the same extras.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.dordanex.R;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.ScheduledCampaign;
import com.dordanex.ui.viewHolder.campaign.ImageCampaignViewHolder;

/**
 * An image card of an event or festival experience. It fills itself from the campaign; a tap
 * opens the event or festival and marks the campaign open.
 */
public class ImageRecommendationViewHolder extends ImageCampaignViewHolder {

    public ImageRecommendationViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setCampaign(final ScheduledCampaign campaign) {
        // The name goes into the message_from_html resource, and Html.fromHtml renders the markup
        // that string carries.
        setTitle(Html.fromHtml(context.getString(R.string.message_from_html, TextRecommendationViewHolder.getName(campaign))));
        // An opened campaign passes true here, which hides the not-read mark.
        setNotReadIndicatorVisible(campaign.isOpen());
        setNotificationText(campaign.getNotificationContent());

        // Any campaign that is not an EventCampaign is cast to FestivalPeriodCampaign, so
        // campaigns of any other type fail here.
        if (campaign instanceof EventCampaign) {
            loadContentImage(((EventCampaign) campaign).getImagePath());
        } else {
            loadContentImage(((FestivalPeriodCampaign) campaign).getImagePathOrEmpty());
        }

        // On a tap the campaign is marked open first, then the mark is hidden right away so the
        // card looks read without a rebind, and then the screen starts.
        setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                campaign.open();
                setNotReadIndicatorVisible(true);
                context.startActivity(TextRecommendationViewHolder.getDetailIntent(context, campaign));
            }
        });
    }
}
