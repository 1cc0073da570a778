/*
 * Fills a festival recommendation card that has no image and, on a tap, builds the intent for
 * FestivalDetailActivity from the stored festival id and campaign. The base class runs the tap, so
 * setCampaign and setFestivalId must be called before the card can be tapped.
 */
package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordanex.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;

/**
 * A festival recommendation card without image. A tap opens the festival with the recommendation's
 * text.
 */
public class FestivalRecommendationTextViewHolder extends RecommendationViewHolder {

    protected int festivalId;

    public FestivalRecommendationTextViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setCampaign(FestivalScheduleCampaign campaign) {
        this.campaign = campaign;
    }

    public void setDates(String startDate, String endDate) {
        // Both dates go as the two format arguments of the festival_dates resource, so the range
        // shows in the single date view of the base class.
        vDate.setText(context.getString(R.string.festival_dates, startDate, endDate));
    }

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
    }

    @Override
    protected Intent getDetailIntent() {
        Intent intent = new Intent(context, FestivalDetailActivity.class);
        // These prefixed keys are the same ones that TextRecommendationViewHolder and
        // FestivalSearchViewHolder use to open FestivalDetailActivity.
        intent.putExtra("com.dordanex.id_festival", festivalId);
        intent.putExtra("com.dordanex.recommendation_text", ((FestivalScheduleCampaign) campaign).getNotificationContent());
        return intent;
    }
}
