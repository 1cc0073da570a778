/*
 * Search result row for a promoter. A tap opens PromoterDetailActivity with the id of the promoter
 * stored through setPromoter, which has to be set before the row is tapped.
 */
package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.model.Promoter;

public class PromoterSearchViewHolder extends SearchItemViewHolder {

    protected Promoter promoter;

    public PromoterSearchViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public void setPromoter(Promoter promoter) {
        this.promoter = promoter;
    }

    @Override
    protected Intent getDetailIntent() {
        Intent intent = new Intent(context, PromoterDetailActivity.class);
        intent.putExtra("com.dordanex.id_promoter", promoter.getId());
        return intent;
    }
}
