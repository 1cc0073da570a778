/*
 * Binds the horizontal event list and its empty text from the inflated layout onto the fragment,
 * and nulls both on reset. Both IDs must be in the layout: findRequiredView fails when either is
 * missing, and castView fails when the type differs.
 */
package com.dordanex.fragments.event;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class HorizontalEventListFragment$$ViewInjector<T extends HorizontalEventListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontal_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.horizontal_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
