/*
 * Holds a date tab's weekday, day-number and month text views, which stay null until ButterKnife
 * injects the holder.
 */
package com.dordanex.ui.viewHolder;

import android.widget.TextView;

import butterknife.InjectView;

import com.dordanex.R;

public class DateTabViewHolder {

    @InjectView(R.id.tab_text_weekday) protected TextView vTextWeekday;
    @InjectView(R.id.tab_text_day_number) protected TextView vTextDayNumber;
    @InjectView(R.id.tab_text_month) protected TextView vTextMonth;

}
