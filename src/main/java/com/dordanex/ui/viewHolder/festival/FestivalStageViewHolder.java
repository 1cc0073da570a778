/*
 * Shows one festival stage as a card whose title is the stage name, and tapping the card opens
 * FestivalStageShowsListActivity for that stage. The constructor binds the views, and each call to
 * bindStage installs a click handler that carries that call's festival id, place name and stage
 * name.
 */
package com.dordanex.ui.viewHolder.festival;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.festival.FestivalStageShowsListActivity;

public class FestivalStageViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.card_view)
    protected View vItemRootView;

    @InjectView(R.id.stage_name)
    protected TextView vTitle;

    protected Context context;

    public FestivalStageViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.inject(this, itemView);
    }

    public void bindStage(final int festivalId, final String placeName, final String stageName) {
        vTitle.setText(stageName);
        // A view holds one click listener, so setting a new one replaces the old one, and a
        // recycled holder opens the stage it was last bound to.
        vItemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving activity must read these same three keys, or the value passed here
                // is lost.
                Intent intent = new Intent(context, FestivalStageShowsListActivity.class);
                intent.putExtra("com.dordanex.id_festival", festivalId);
                intent.putExtra("com.dordanex.festival_place_name", placeName);
                intent.putExtra("com.dordanex.festival_stage_name", stageName);
                context.startActivity(intent);
            }
        });
    }
}
