/*
 * Fills a text card from one ScheduledCampaign, either an EventCampaign or a
 * FestivalPeriodCampaign. It also holds two package-level helpers, getName and getDetailIntent,
 * which ImageRecommendationViewHolder uses as well. A tap marks the campaign open, hides the
 * not-read mark and opens the event or festival screen with the notification text as an extra.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.ScheduledCampaign;
import com.dordanex.ui.viewHolder.campaign.TextCampaignViewHolder;

/**
 * A text card of an event or festival experience. It fills itself from the campaign; a tap opens
 * the event or festival and marks the campaign open.
 */
public class TextRecommendationViewHolder extends TextCampaignViewHolder {

    public TextRecommendationViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setCampaign(final ScheduledCampaign campaign) {
        setTitle(Html.fromHtml(context.getString(R.string.message_from_html, getName(campaign))));
        setNotReadIndicatorVisible(campaign.isOpen());
        // The card body shows getContent, while the intent carries getNotificationContent.
        setContentText(campaign.getContent());
        setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                campaign.open();
                setNotReadIndicatorVisible(true);
                context.startActivity(getDetailIntent(context, campaign));
            }
        });
    }

    /**
     * Anything that is not an EventCampaign is cast to FestivalPeriodCampaign, so no other
     * campaign type may reach this method.
     */
    static String getName(ScheduledCampaign campaign) {
        if (campaign instanceof EventCampaign) {
            return ((EventCampaign) campaign).getEventName();
        }

        return ((FestivalPeriodCampaign) campaign).getFestivalName();
    }

    /**
     * The event's screen for an event experience, the festival's for a festival experience.
     */
    static Intent getDetailIntent(Context context, ScheduledCampaign campaign) {
        // Event campaigns use the unprefixed keys deeplink_event_id and recommendation_text, and
        // festival campaigns use the com.dordanex-prefixed keys, matching the other view holders
        // that open these screens.
        if (campaign instanceof EventCampaign) {
            Intent intent = new Intent(context, EventDetailActivity.class);
            intent.putExtra("deeplink_event_id", ((EventCampaign) campaign).getEventId());
            intent.putExtra("recommendation_text", campaign.getNotificationContent());
            return intent;
        }

        Intent intent = new Intent(context, FestivalDetailActivity.class);
        intent.putExtra("com.dordanex.id_festival", ((FestivalPeriodCampaign) campaign).getFestivalId());
        intent.putExtra("com.dordanex.recommendation_text", campaign.getNotificationContent());
        return intent;
    }
}
