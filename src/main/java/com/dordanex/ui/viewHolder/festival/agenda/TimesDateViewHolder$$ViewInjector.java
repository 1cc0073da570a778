/*
 * Puts the view with id section_date into a TimesDateViewHolder's vSectionDate field when inject
 * runs, and nulls that field again in reset.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class TimesDateViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.festival.agenda.TimesDateViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when section_date is absent, and the quoted
    // field name appears in that error.
    view = finder.findRequiredView(source, R.id.section_date, "field 'vSectionDate'");
    target.vSectionDate = finder.castView(view, R.id.section_date, "field 'vSectionDate'");
  }

  @Override public void reset(T target) {
    target.vSectionDate = null;
  }
}
