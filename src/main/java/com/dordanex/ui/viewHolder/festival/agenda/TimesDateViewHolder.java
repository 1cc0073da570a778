/*
 * Holds one date-header row of a RecyclerView list. bindDate writes the date in the "MMM d"
 * pattern into vSectionDate, and updateHeight pins that text view to 56 dp, converted to pixels
 * with the stored context. The constructor fills vSectionDate through ButterKnife, so both methods
 * depend on it having run first.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.ui.helpers.DensityConverter;

import java.util.Date;

public class TimesDateViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.section_date)
    protected TextView vSectionDate;

    protected Context context;

    public TimesDateViewHolder(View rootView, Context context) {
        super(rootView);
        ButterKnife.inject(this, rootView);
        this.context = context;
    }

    public void bindDate(Date date) {
        DateFormatter dateFormatter = new DateFormatter();

        vSectionDate.setText(dateFormatter.format(date, "MMM d"));
    }

    public void updateHeight() {
        DensityConverter densityConverter = new DensityConverter(context);
        int height = densityConverter.dpToPx(56.0F);

        // The cast requires the text view's parent to be a LinearLayout, and existing params are
        // kept so only their height changes.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)vSectionDate.getLayoutParams();
        // A view with no params yet gets new ones at full parent width.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
        layoutParams.height = height;
        vSectionDate.setLayoutParams(layoutParams);
    }
}
