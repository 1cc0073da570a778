/*
 * Header cell of the agenda grid that shows a place name, with a column width given in dp.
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

public class GridHeaderViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    @InjectView(R.id.header_container)
    protected RelativeLayout vContainer;

    @InjectView(R.id.place_name)
    protected TextView vPlaceName;

    public GridHeaderViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = context;
    }

    public void setPlaceName(String name) {
        vPlaceName.setText(name);
    }

    /**
     * The width is in dp and goes through dpToPx. Existing params keep their height and only the
     * width changes; a new set with a 32 dp height is made only when the view has none. The cast
     * requires LinearLayout params.
     */
    public void setColumnWidth(int width) {
        DensityConverter converter = new DensityConverter(context);
        int columnWidthPx = converter.dpToPx(width);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vContainer.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(columnWidthPx, converter.dpToPx(32.0F));
        }
        params.width = columnWidthPx;
        // Passing the params back through setLayoutParams lays the view out again with the new
        // width.
        vContainer.setLayoutParams(params);
    }
}
