/*
 * Fills the fragment's two view fields from the inflated layout by id, failing with the field name
 * in the message when a required view is absent; reset clears both fields so the fragment keeps no
 * views once they are gone.
 */
package com.dordanex.fragments.festival.schedule;

import butterknife.ButterKnife;

import com.dordanex.R;

/**
 * Binds the stage list and its empty text by id.
 */
public class FestivalScheduleWhereFragment$$ViewInjector<T extends com.dordanex.fragments.festival.schedule.FestivalScheduleWhereFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vRecyclerView = finder.castView(finder.findRequiredView(source, R.id.stages_list, "field 'vRecyclerView'"), R.id.stages_list, "field 'vRecyclerView'");
    target.vEmptyListText = finder.castView(finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'"), R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
