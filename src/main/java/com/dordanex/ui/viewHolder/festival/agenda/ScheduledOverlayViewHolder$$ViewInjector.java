/*
 * Binds the agenda's scheduled_overlay view into ScheduledOverlayViewHolder.vView as a plain View,
 * and reset sets that field back to null.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ScheduledOverlayViewHolder$$ViewInjector<T extends ScheduledOverlayViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scheduled_overlay, "field 'vView'");
    target.vView = view;
  }

  @Override public void reset(T target) {
    target.vView = null;
  }
}
