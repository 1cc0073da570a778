/*
 * Binds the list and empty-text views of FestivalDiscoverFragment from an inflated layout into its
 * fields. It undoes that binding again on reset.
 */
package com.dordanex.fragments.festival;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.view.CustomRecyclerView;

public class FestivalDiscoverFragment$$ViewInjector<T extends FestivalDiscoverFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing, so a layout without where_to_go_list or
    // empty_list_text cannot be bound.
    target.vRecyclerView = (CustomRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'"), R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vEmptyListText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'");
  }

  /**
   * Nulls both fields so the fragment holds no references to the old views.
   */
  @Override public void reset(T target) {
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
