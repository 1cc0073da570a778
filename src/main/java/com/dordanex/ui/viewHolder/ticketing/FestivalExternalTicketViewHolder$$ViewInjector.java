/*
 * Binds the four views of a FestivalExternalTicketViewHolder by id after the parent injector binds
 * the inherited fields, and clears them on reset. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails during inject with the quoted field name. castView converts the
 * found view to the field's type.
 */
package com.dordanex.ui.viewHolder.ticketing;

import com.dordanex.R;

public class FestivalExternalTicketViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.FestivalExternalTicketViewHolder> extends com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.vTicketTypeName = finder.castView(finder.findRequiredView(source, R.id.ticket_name, "field 'vTicketTypeName'"), R.id.ticket_name, "field 'vTicketTypeName'");
    target.vPurchaseButton = finder.castView(finder.findRequiredView(source, R.id.ticket_button, "field 'vPurchaseButton'"), R.id.ticket_button, "field 'vPurchaseButton'");
    target.vViewButton = finder.castView(finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'"), R.id.view_ticket_button, "field 'vViewButton'");
    target.vTicketSoldOut = finder.castView(finder.findRequiredView(source, R.id.ticket_sold_out, "field 'vTicketSoldOut'"), R.id.ticket_sold_out, "field 'vTicketSoldOut'");
  }

  @Override public void reset(T target) {
    // Parent fields are cleared first, then the four fields set in inject.
    super.reset(target);

    target.vTicketTypeName = null;
    target.vPurchaseButton = null;
    target.vViewButton = null;
    target.vTicketSoldOut = null;
  }
}
