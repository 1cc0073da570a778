/*
 * Binds the weekday, day-number and month text views of a date tab into DateTabViewHolder, and
 * sets them to null on reset.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class DateTabViewHolder$$ViewInjector<T extends DateTabViewHolder>
        implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the three ids is required; a missing one fails injection with the field's name in
    // the error.
    view = finder.findRequiredView(source, R.id.tab_text_weekday, "field 'vTextWeekday'");
    target.vTextWeekday = finder.castView(view, R.id.tab_text_weekday, "field 'vTextWeekday'");
    view = finder.findRequiredView(source, R.id.tab_text_day_number, "field 'vTextDayNumber'");
    target.vTextDayNumber = finder.castView(view, R.id.tab_text_day_number, "field 'vTextDayNumber'");
    view = finder.findRequiredView(source, R.id.tab_text_month, "field 'vTextMonth'");
    target.vTextMonth = finder.castView(view, R.id.tab_text_month, "field 'vTextMonth'");
  }

  /**
   * After reset the holder no longer refers to any of the tab's views.
   */
  @Override public void reset(T target) {
    target.vTextWeekday = null;
    target.vTextDayNumber = null;
    target.vTextMonth = null;
  }
}
