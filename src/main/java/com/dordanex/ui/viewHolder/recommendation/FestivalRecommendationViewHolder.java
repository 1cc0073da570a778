package com.dordanex.ui.viewHolder.recommendation;

import android.content.Context;
import android.view.View;

/**
 * A festival recommendation card with the festival's header image.
 */
public class FestivalRecommendationViewHolder extends FestivalRecommendationTextViewHolder {

    public FestivalRecommendationViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
