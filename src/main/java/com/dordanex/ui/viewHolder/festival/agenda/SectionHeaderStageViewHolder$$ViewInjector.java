/*
 * Binds the stage header container, cast to a RelativeLayout, and the stage-name label into a
 * SectionHeaderStageViewHolder; reset sets both fields back to null.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class SectionHeaderStageViewHolder$$ViewInjector<T extends SectionHeaderStageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_stage_container, "field 'vContainer'");
    target.vContainer = finder.castView(view, R.id.section_stage_container, "field 'vContainer'");
    // The label is cast to TextView because setStageName calls setText on it.
    view = finder.findRequiredView(source, R.id.section_stage_name, "field 'vStageName'");
    target.vStageName = finder.castView(view, R.id.section_stage_name, "field 'vStageName'");
  }

  @Override public void reset(T target) {
    target.vContainer = null;
    target.vStageName = null;
  }
}
