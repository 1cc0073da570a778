/*
 * Fills an event recommendation card that has no image and, on a tap, builds the intent for
 * EventDetailActivity from the stored event id and campaign. The base class handles the tap
 * itself, so setCampaign and setEventId must both be called before the card can be tapped, because
 * getDetailIntent reads both values.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.campaigns.EventCampaign2;

/**
 * An event recommendation card without image. A tap opens the event with the recommendation's text.
 */
public class EventRecommendationTextViewHolder extends RecommendationViewHolder {

    protected int eventId;

    public EventRecommendationTextViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setCampaign(EventCampaign2 campaign) {
        this.campaign = campaign;
    }

    public void setDate(String date) {
        vDate.setText(date);
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @Override
    protected Intent getDetailIntent() {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("deeplink_event_id", eventId);
        // Casts the campaign field of the base class, so that field must hold the EventCampaign2
        // given to setCampaign.
        intent.putExtra("recommendation_text", ((EventCampaign2) campaign).getNotificationContent());
        return intent;
    }
}
