/*
 * Copies the card_view and stage_name views from the inflated layout into the holder's fields, and
 * reset sets both fields back to null.
 */
package com.dordanex.ui.viewHolder.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class FestivalStageViewHolder$$ViewInjector<T extends FestivalStageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the field in the error raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.card_view, "field 'vItemRootView'");
    target.vItemRootView = view;
    view = finder.findRequiredView(source, R.id.stage_name, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.stage_name, "field 'vTitle'");
  }

  @Override public void reset(T target) {
    target.vItemRootView = null;
    target.vTitle = null;
  }
}
