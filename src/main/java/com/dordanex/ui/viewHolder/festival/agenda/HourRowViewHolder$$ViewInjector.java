/*
 * Binds row_container, cast to a LinearLayout, into HourRowViewHolder so the row can append hour
 * columns to it; reset sets the field back to null.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class HourRowViewHolder$$ViewInjector<T extends HourRowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_container, "field 'vRowContainer'");
    target.vRowContainer = finder.castView(view, R.id.row_container, "field 'vRowContainer'");
  }

  @Override public void reset(T target) {
    target.vRowContainer = null;
  }
}
