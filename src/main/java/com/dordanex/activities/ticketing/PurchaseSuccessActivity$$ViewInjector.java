/*
 * Binds the two confirmation text fields of the purchase success screen and wires its three
 * buttons to close, goToMyTickets and goToNearby. Each click goes through a debouncing listener
 * that drops a tap arriving before the previous one is handled. reset clears only the text fields,
 * because the listeners belong to the views and not to the activity.
 */
package com.dordanex.activities.ticketing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class PurchaseSuccessActivity$$ViewInjector<T extends com.dordanex.activities.ticketing.PurchaseSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirmation_text, "field 'vConfirmationText'");
    // castView checks that the found view is a TextView, and the quoted field name appears in the
    // failure if it is not.
    target.vConfirmationText = (TextView) finder.castView(view, R.id.confirmation_text, "field 'vConfirmationText'");
    view = finder.findRequiredView(source, R.id.confirmation_subtitle, "field 'vConfirmationSubtitle'");
    target.vConfirmationSubtitle = (TextView) finder.castView(view, R.id.confirmation_subtitle, "field 'vConfirmationSubtitle'");
    view = finder.findRequiredView(source, R.id.button_close, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.close();
        }
      });
    // Both navigation buttons must be in the layout, or findRequiredView fails during injection.
    view = finder.findRequiredView(source, R.id.button_my_tickets, "method 'goToMyTickets'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goToMyTickets();
        }
      });
    view = finder.findRequiredView(source, R.id.button_more_events, "method 'goToNearby'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.goToNearby();
        }
      });
  }

  @Override public void reset(T target) {
    // After reset, any use of these fields throws until inject runs again.
    target.vConfirmationText = null;
    target.vConfirmationSubtitle = null;
  }
}
