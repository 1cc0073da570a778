/*
 * Row of agenda section headers; addSectionView appends a view to vSectionRow. Nothing removes
 * earlier views, so each call makes the row longer.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.section_row)
    protected LinearLayout vSectionRow;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void addSectionView(View sectionView) {
        vSectionRow.addView(sectionView);
    }
}
