/*
 * Binds the venue events screen's four views from a source into an activity's fields, and reset
 * nulls them again. Each lookup requires the view to exist. vProgressBar is kept as a plain View
 * without a cast, while the other three are cast to their field types.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class VenueEventsActivity$$ViewInjector<T extends com.dordanex.activities.VenueEventsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vProgressBar = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.venue_events_list, "field 'vRecyclerView'"), R.id.venue_events_list, "field 'vRecyclerView'");
    target.vEmptyListText = finder.castView((View) finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
