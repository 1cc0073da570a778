/*
 * Extends the purchase screen's injector with the festival purchase clicks: confirm calls
 * confirmSalePurchase, and the add-payment button calls goToAddPaymentMethod. The parent binds its
 * fields first, and because a view keeps one click listener, these replace any listener set
 * earlier on the same buttons.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class PurchaseFestivalTicketActivity$$ViewInjector<T extends com.dordanex.activities.ticketing.PurchaseFestivalTicketActivity> extends com.dordanex.activities.ticketing.PurchaseTicketActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm_purchase, "method 'confirmSalePurchase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.confirmSalePurchase();
        }
      });
    // The local view is reused for each binding, because every listener captures target, not the
    // view.
    view = finder.findRequiredView(source, R.id.btn_add_payment_method, "method 'goToAddPaymentMethod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goToAddPaymentMethod();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the parent's fields need clearing, since click bindings add no fields.
    super.reset(target);

  }
}
