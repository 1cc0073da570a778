/*
 * Binds the shows fragment's progress bar, list and empty-list text by id, and clears them in
 * reset. A missing view, or one of the wrong type, makes injection fail.
 */
package com.dordanex.fragments.festival;

import butterknife.ButterKnife;

import com.dordanex.R;

public class FestivalShowsFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalShowsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vProgressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vRecyclerView = finder.castView(finder.findRequiredView(source, R.id.venue_events_list, "field 'vRecyclerView'"), R.id.venue_events_list, "field 'vRecyclerView'");
    target.vEmptyListText = finder.castView(finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
