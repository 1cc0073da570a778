/*
 * Binds the snackbar_text view found in a snackbar into SnackbarViewHolder.vSnackbarText, and
 * clears that field on reset.
 */
package com.dordanex.ui.helpers;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class NotificationHelper$SnackbarViewHolder$$ViewInjector<T extends NotificationHelper.SnackbarViewHolder>
        implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field when the id is absent from the source view.
    view = finder.findRequiredView(source, R.id.snackbar_text, "field 'vSnackbarText'");
    target.vSnackbarText = finder.castView(view, R.id.snackbar_text, "field 'vSnackbarText'");
  }

  @Override public void reset(T target) {
    target.vSnackbarText = null;
  }
}
