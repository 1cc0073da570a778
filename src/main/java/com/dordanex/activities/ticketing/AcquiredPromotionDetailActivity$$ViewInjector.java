/*
 * Binds the instructions section of the acquired promotion screen after the parent injector has
 * bound the purchased ticket fields, and clears it on reset.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class AcquiredPromotionDetailActivity$$ViewInjector<T extends com.dordanex.activities.ticketing.AcquiredPromotionDetailActivity> extends com.dordanex.activities.ticketing.PurchasedTicketDetailActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout has no section_instructions_wrapper, and the quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, R.id.section_instructions_wrapper, "field 'vSectionTicketsInstructions'");
    target.vSectionTicketsInstructions = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vSectionTicketsInstructions = null;
  }
}
