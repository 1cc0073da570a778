/*
 * Puts the view with id row_hour into a TimesHourViewHolder's vRowHour field when inject runs, and
 * nulls that field again in reset.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class TimesHourViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.festival.agenda.TimesHourViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when row_hour is missing, and the quoted
    // field name appears in that error.
    view = finder.findRequiredView(source, R.id.row_hour, "field 'vRowHour'");
    target.vRowHour = finder.castView(view, R.id.row_hour, "field 'vRowHour'");
  }

  @Override public void reset(T target) {
    target.vRowHour = null;
  }
}
