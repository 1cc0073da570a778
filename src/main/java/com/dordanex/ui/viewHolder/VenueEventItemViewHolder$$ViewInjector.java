/*
 * Binds the card_view of a venue event item to vItemWrapper after the event holder's injector
 * binds its own fields, and clears that field on reset.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.ui.viewHolder.common.EventViewHolder$$ViewInjector;

public class VenueEventItemViewHolder$$ViewInjector<T extends VenueEventItemViewHolder> extends EventViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Only the field is set here; no click listener is attached to this view.
    view = (View) finder.findRequiredView(source, R.id.card_view, "field 'vItemWrapper'");
    target.vItemWrapper = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vItemWrapper = null;
  }
}
