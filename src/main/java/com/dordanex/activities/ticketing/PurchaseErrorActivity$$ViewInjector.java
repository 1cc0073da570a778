/*
 * Wires the close button of the purchase error screen to the activity's close method; no fields
 * are bound, so reset has nothing to clear.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class PurchaseErrorActivity$$ViewInjector<T extends com.dordanex.activities.ticketing.PurchaseErrorActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_close, "method 'close'");
    // DebouncingOnClickListener drops taps that come before the last one has been handled, so a
    // quick double tap calls close only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.close();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
