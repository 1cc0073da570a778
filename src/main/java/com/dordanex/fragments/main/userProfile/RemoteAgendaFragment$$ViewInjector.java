/*
 * Assigns the progress bar, recycler view and empty-agenda view from the layout to the fragment's
 * fields. Each is required, so a missing id throws. reset sets all three back to null.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.view.CustomRecyclerView;

public class RemoteAgendaFragment$$ViewInjector<T extends RemoteAgendaFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = view;
    view = finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'");
    // The view is cast to CustomRecyclerView, and a view of any other type makes castView throw.
    target.vRecyclerView = finder.<CustomRecyclerView>castView(view, R.id.where_to_go_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_agenda, "field 'vEmptyListView'");
    target.vEmptyListView = view;
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListView = null;
  }
}
