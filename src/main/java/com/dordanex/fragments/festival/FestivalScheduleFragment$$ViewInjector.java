/*
 * Binds the schedule fragment's tab layout and view pager, and wires the planner button to
 * showPlanner through a debouncing listener that ignores further taps until the current one has
 * been handled. reset clears only the two fields; the click listener stays on its view.
 */
package com.dordanex.fragments.festival;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class FestivalScheduleFragment$$ViewInjector<T extends com.dordanex.fragments.festival.FestivalScheduleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vTabLayout = finder.castView(finder.findRequiredView(source, R.id.hidden_tab_layout, "field 'vTabLayout'"), R.id.hidden_tab_layout, "field 'vTabLayout'");
    target.vViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'"), R.id.view_pager, "field 'vViewPager'");
    View view = finder.findRequiredView(source, R.id.view_planner, "method 'showPlanner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showPlanner();
        }
      });
  }

  @Override public void reset(T target) {
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
