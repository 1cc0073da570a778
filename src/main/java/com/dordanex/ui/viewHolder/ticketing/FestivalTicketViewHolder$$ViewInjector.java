/*
 * Binds the five views a FestivalTicketViewHolder uses to their layout ids once the parent
 * injector has bound its own fields, and nulls them again on reset. Every lookup is required: a
 * layout lacking any of these ids makes inject fail with the field named in the message, rather
 * than leaving a null field.
 */
package com.dordanex.ui.viewHolder.ticketing;

import com.dordanex.R;

public class FestivalTicketViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.FestivalTicketViewHolder> extends com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.vTicketTypeName = finder.castView(finder.findRequiredView(source, R.id.ticket_name, "field 'vTicketTypeName'"), R.id.ticket_name, "field 'vTicketTypeName'");
    target.vTicketTypeDescription = finder.castView(finder.findRequiredView(source, R.id.ticket_description, "field 'vTicketTypeDescription'"), R.id.ticket_description, "field 'vTicketTypeDescription'");
    target.vTicketSoldOut = finder.castView(finder.findRequiredView(source, R.id.ticket_sold_out, "field 'vTicketSoldOut'"), R.id.ticket_sold_out, "field 'vTicketSoldOut'");
    target.vPurchaseButton = finder.castView(finder.findRequiredView(source, R.id.ticket_button, "field 'vPurchaseButton'"), R.id.ticket_button, "field 'vPurchaseButton'");
    target.vViewButton = finder.castView(finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'"), R.id.view_ticket_button, "field 'vViewButton'");
  }

  @Override public void reset(T target) {
    // Releases the view references; the parent's fields are cleared before these five.
    super.reset(target);

    target.vTicketTypeName = null;
    target.vTicketTypeDescription = null;
    target.vTicketSoldOut = null;
    target.vPurchaseButton = null;
    target.vViewButton = null;
  }
}
