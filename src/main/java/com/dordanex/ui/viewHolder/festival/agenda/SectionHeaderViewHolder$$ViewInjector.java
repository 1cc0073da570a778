/*
 * Binds section_row, cast to a LinearLayout, into SectionHeaderViewHolder.vSectionRow so section
 * views can be added to it; reset sets the field back to null.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class SectionHeaderViewHolder$$ViewInjector<T extends SectionHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_row, "field 'vSectionRow'");
    target.vSectionRow = finder.castView(view, R.id.section_row, "field 'vSectionRow'");
  }

  @Override public void reset(T target) {
    target.vSectionRow = null;
  }
}
