/*
 * Binds the five views of a PaymentMethodViewHolder to their layout ids and clears them on reset.
 * The holder extends RecyclerView.ViewHolder, so this implements the injector interface directly
 * and makes no super call in either method. Each id is required; a missing one makes inject fail
 * with the quoted field name.
 */
package com.dordanex.ui.viewHolder.ticketing;

import com.dordanex.R;

public class PaymentMethodViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.PaymentMethodViewHolder> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    target.tvHash = finder.castView(finder.findRequiredView(source, R.id.tv_hash, "field 'tvHash'"), R.id.tv_hash, "field 'tvHash'");
    target.tvExpiryMonth = finder.castView(finder.findRequiredView(source, R.id.tv_expiry_month, "field 'tvExpiryMonth'"), R.id.tv_expiry_month, "field 'tvExpiryMonth'");
    target.tvExpiryYear = finder.castView(finder.findRequiredView(source, R.id.tv_expiry_year, "field 'tvExpiryYear'"), R.id.tv_expiry_year, "field 'tvExpiryYear'");
    target.tvSeparator = finder.castView(finder.findRequiredView(source, R.id.tv_expiry_separator, "field 'tvSeparator'"), R.id.tv_expiry_separator, "field 'tvSeparator'");
    target.vImageSelection = finder.castView(finder.findRequiredView(source, R.id.image_selection, "field 'vImageSelection'"), R.id.image_selection, "field 'vImageSelection'");
  }

  @Override public void reset(T target) {
    // Nulls exactly the fields set in inject.
    target.tvHash = null;
    target.tvExpiryMonth = null;
    target.tvExpiryYear = null;
    target.tvSeparator = null;
    target.vImageSelection = null;
  }
}
