/*
 * Binds the agenda grid header's container and place-name label into a GridHeaderViewHolder by
 * view id. Each view is cast to its field's type, the container to RelativeLayout and the label to
 * TextView, and reset sets both fields back to null.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class GridHeaderViewHolder$$ViewInjector<T extends GridHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_container, "field 'vContainer'");
    target.vContainer = finder.castView(view, R.id.header_container, "field 'vContainer'");
    view = finder.findRequiredView(source, R.id.place_name, "field 'vPlaceName'");
    target.vPlaceName = finder.castView(view, R.id.place_name, "field 'vPlaceName'");
  }

  @Override public void reset(T target) {
    target.vContainer = null;
    target.vPlaceName = null;
  }
}
