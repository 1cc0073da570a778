/*
 * Binds the day fragment's layout views to its fields and sends clicks on the retry button to
 * retryLoadEvents, looking each view up in the given source through the ButterKnife finder. inject
 * must run before the fragment touches any bound view, and reset clears the five view fields
 * afterwards.
 */
package com.dordanex.fragments.main.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class DayFragment$$ViewInjector<T extends DayFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so every id
    // listed here must exist in the inflated layout.
    target.vProgressBar = finder.<android.view.View>findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // castView checks that the found view fits the field's declared type, CustomRecyclerView here.
    target.vRecyclerView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.where_to_go_list, "field 'vRecyclerView'"), R.id.where_to_go_list, "field 'vRecyclerView'");
    target.vNearbyEmptyListView = finder.<android.view.View>findRequiredView(source, R.id.empty_nearby, "field 'vNearbyEmptyListView'");
    target.vNoInternetLayout = finder.<android.view.View>findRequiredView(source, R.id.no_internet_connection, "field 'vNoInternetLayout'");
    target.vNoInternetLayoutBackground = finder.<android.view.View>findRequiredView(source, R.id.no_internet_connection_background, "field 'vNoInternetLayoutBackground'");
    // The retry button is looked up only to attach a listener and has no field, so reset leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.no_internet_retry_button, "method 'retryLoadEvents'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.retryLoadEvents();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vNearbyEmptyListView = null;
    target.vNoInternetLayout = null;
    target.vNoInternetLayoutBackground = null;
  }
}
