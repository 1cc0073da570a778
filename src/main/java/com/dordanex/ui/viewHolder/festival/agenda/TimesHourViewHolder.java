/*
 * Holds one hour row of a RecyclerView list. bindTime writes the time in the 24-hour "HH:mm"
 * pattern into vRowHour, and updateHeight pins that text view to 60 dp, converted to pixels with
 * the stored context. Both methods need the ButterKnife injection done in the constructor.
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

public class TimesHourViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.row_hour)
    protected TextView vRowHour;

    protected Context context;

    public TimesHourViewHolder(View rootView, Context context) {
        super(rootView);
        ButterKnife.inject(this, rootView);
        this.context = context;
    }

    public void bindTime(Date date) {
        DateFormatter dateFormatter = new DateFormatter();

        vRowHour.setText(dateFormatter.format(date, "HH:mm"));
    }

    public void updateHeight() {
        DensityConverter densityConverter = new DensityConverter(context);
        int height = densityConverter.dpToPx(60.0F);

        // The cast requires the text view to sit inside a LinearLayout, and existing params keep
        // their width while only the height is replaced.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)vRowHour.getLayoutParams();
        // A view without params yet gets new ones at full parent width.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
        layoutParams.height = height;
        vRowHour.setLayoutParams(layoutParams);
    }
}
