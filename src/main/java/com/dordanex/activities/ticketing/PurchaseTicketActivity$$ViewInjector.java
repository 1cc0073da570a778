/*
 * Binds the ticket purchase screen's views into a PurchaseTicketActivity. inject looks up each
 * view by resource id in the source, casts it to the field's type, and stores it on the target. It
 * also links the confirm and add-payment-method buttons to the activity's methods through
 * debounced click listeners. inject must run before the activity reads any of these fields, and
 * reset clears all eight fields that inject sets.
 */
package com.dordanex.activities.ticketing;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;
import com.dordanex.view.LoadingButton;

public class PurchaseTicketActivity$$ViewInjector<T extends PurchaseTicketActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the description string when the id is missing from the layout, so
   * every id here must exist in the inflated view tree.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.recycler_payment_methods, "field 'rvPaymentMethods'");
    target.rvPaymentMethods = finder.castView(view, R.id.recycler_payment_methods, "field 'rvPaymentMethods'");
    view = finder.findRequiredView(source, R.id.btn_confirm_purchase, "field 'vBtnConfirmPurchase' and method 'confirmSalePurchase'");
    target.vBtnConfirmPurchase = finder.castView(view, R.id.btn_confirm_purchase, "field 'vBtnConfirmPurchase'");
    // The same view backs both the field and the click binding, and the listener holds the final
    // target so the tap calls confirmSalePurchase on that activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirmSalePurchase();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
    // vLoading is typed as a plain View, so it is assigned without a cast.
    target.vLoading = view;
    view = finder.findRequiredView(source, R.id.progress_bar_text, "field 'vLoadingText'");
    target.vLoadingText = finder.castView(view, R.id.progress_bar_text, "field 'vLoadingText'");
    view = finder.findRequiredView(source, R.id.total_price_value, "field 'vTotalPriceText'");
    target.vTotalPriceText = finder.castView(view, R.id.total_price_value, "field 'vTotalPriceText'");
    view = finder.findRequiredView(source, R.id.subtotal_price_value, "field 'vSubtotalPriceText'");
    target.vSubtotalPriceText = finder.castView(view, R.id.subtotal_price_value, "field 'vSubtotalPriceText'");
    view = finder.findRequiredView(source, R.id.management_fee_value, "field 'vManagementFeeText'");
    target.vManagementFeeText = finder.castView(view, R.id.management_fee_value, "field 'vManagementFeeText'");
    // This button has no field, only a click binding, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_add_payment_method, "method 'goToAddPaymentMethod'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goToAddPaymentMethod();
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.rvPaymentMethods = null;
    target.vBtnConfirmPurchase = null;
    target.vLoading = null;
    target.vLoadingText = null;
    target.vTotalPriceText = null;
    target.vSubtotalPriceText = null;
    target.vManagementFeeText = null;
  }
}
