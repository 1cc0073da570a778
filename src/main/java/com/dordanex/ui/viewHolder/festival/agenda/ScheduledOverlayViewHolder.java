/*
 * Overlay block in the agenda grid whose top position and height are set in dp through
 * setOverlayBounds.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.ui.helpers.DensityConverter;

public class ScheduledOverlayViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    @InjectView(R.id.scheduled_overlay)
    protected View vView;

    public ScheduledOverlayViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = context;
    }

    /**
     * Both values are in dp and go through dpToPx; setOverlayBounds(120, 60) sets a top margin of
     * dpToPx(120) and a height of dpToPx(60). The width is MATCH_PARENT only when the view had no
     * params, and the cast requires RelativeLayout params.
     */
    public void setOverlayBounds(int top, int height) {
        DensityConverter converter = new DensityConverter(context);
        int heightPx = converter.dpToPx(height);
        int topPx = converter.dpToPx(top);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx);
        }
        params.topMargin = topPx;
        params.height = heightPx;
        vView.setLayoutParams(params);
    }
}
