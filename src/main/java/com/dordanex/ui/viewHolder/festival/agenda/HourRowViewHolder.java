/*
 * One hour row of the agenda grid: it appends inflated hour-column layouts to its container and
 * fixes the row height at 60 dp.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.ui.helpers.DensityConverter;

public class HourRowViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    @InjectView(R.id.row_container)
    protected LinearLayout vRowContainer;

    public HourRowViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = context;
    }

    /**
     * Columns are added to what the container already holds and none are removed, so calling this
     * twice with 3 on the same holder leaves 6 columns.
     */
    public void addHourColumns(int numberOfColumns) {
        for (int i = 0; i < numberOfColumns; i++) {
            LinearLayout vHourColumn = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.festival_agenda_hour_column, null, false);
            vRowContainer.addView(vHourColumn);
        }
    }

    public void applyRowHeight() {
        DensityConverter converter = new DensityConverter(context);
        int rowHeightPx = converter.dpToPx(60.0F);

        // Existing params keep their width and only the height becomes 60 dp; a new set with
        // MATCH_PARENT width is made only when none exist. The cast requires LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vRowContainer.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeightPx);
        }
        params.height = rowHeightPx;
        vRowContainer.setLayoutParams(params);
    }
}
