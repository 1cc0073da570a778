/*
 * Binds the progress bar, list and empty view used by the love fragment; the subclass injectors
 * call this inject first and then bind their own empty-view field. No listeners are attached, and
 * reset clears the same three fields.
 */
package com.dordanex.fragments.main.userProfile;

import butterknife.ButterKnife;

import com.dordanex.R;

public class LoveFragment$$ViewInjector<T extends LoveFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vProgressBar = finder.<android.view.View>findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vRecyclerView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'"), R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vEmptyListView = finder.<android.view.View>findRequiredView(source, R.id.empty_agenda, "field 'vEmptyListView'");
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListView = null;
  }
}
