/*
 * Binds the agenda fragment's list, progress, empty and error views and routes clicks on the retry
 * button to retryLoadItems. The list uses the same where_to_go_list id as the day layout, and
 * reset nulls the four view fields.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class AgendaFragment$$ViewInjector<T extends AgendaFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.vProgressBar = finder.<android.view.View>findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vRecyclerView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'"), R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vEmptyListView = finder.<android.view.View>findRequiredView(source, R.id.empty_agenda, "field 'vEmptyListView'");
    // The error view is bound as a plain View; its retry button is looked up separately below and
    // keeps no field.
    target.vErrorView = finder.<android.view.View>findRequiredView(source, R.id.retry_view, "field 'vErrorView'");
    view = finder.findRequiredView(source, R.id.retry_button, "method 'retryLoadItems'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.retryLoadItems();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListView = null;
    target.vErrorView = null;
  }
}
