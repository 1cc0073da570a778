/*
 * Backs a list row whose footer view, when clicked, starts MusicStylesEditActivity from the
 * context passed at construction. ButterKnife injection wires that click to goToMusicStylesEdit.
 */
package com.dordanex.ui.viewHolder.nearby;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordanex.R;
import com.dordanex.activities.MusicStylesEditActivity;

public class NearbyEmptyRecommendedViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public NearbyEmptyRecommendedViewHolder(View rootView, Context context) {
        super(rootView);

        // The context has to be set before any footer click, because goToMusicStylesEdit starts
        // the activity from it.
        this.context = context;

        ButterKnife.inject(this, rootView);
    }

    @OnClick(R.id.recommended_go_to_profile_footer)
    protected void goToMusicStylesEdit() {
        // The intent carries no extras or flags, so the stored context is expected to be an
        // Activity, since startActivity from other contexts requires FLAG_ACTIVITY_NEW_TASK.
        Intent intentStylesEdit = new Intent(context, MusicStylesEditActivity.class);
        context.startActivity(intentStylesEdit);
    }
}
