/*
 * Stage header cell in the agenda that shows a stage name in a container with a fixed width of 112
 * dp.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.ui.helpers.DensityConverter;

public class SectionHeaderStageViewHolder extends RecyclerView.ViewHolder {
    protected Context context;

    @InjectView(R.id.section_stage_container)
    protected RelativeLayout vContainer;

    @InjectView(R.id.section_stage_name)
    protected TextView vStageName;

    public SectionHeaderStageViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = context;
    }


    public void setStageName(String stageName) {
        vStageName.setText(stageName);
    }

    /**
     * Margins of 4 dp on every side and a 45 dp height are set only when the container has no
     * layout params yet; existing params keep their own margins and height. The cast requires
     * LinearLayout params.
     */
    public void applyContainerLayout() {
        DensityConverter converter = new DensityConverter(context);
        int width = converter.dpToPx(112.0F);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vContainer.getLayoutParams();
        if (params == null) {
            int margin = converter.dpToPx(4.0F);
            params = new LinearLayout.LayoutParams(width, converter.dpToPx(45.0F));
            params.leftMargin = margin;
            params.bottomMargin = margin;
            params.topMargin = margin;
            params.rightMargin = margin;
        }
        // The width is set on both paths, so a reused view with another width goes back to 112 dp.
        params.width = width;
        vContainer.setLayoutParams(params);
    }
}
