/*
 * Binds the six ticket-row views of an EventTicketViewHolder to their layout ids, and clears them
 * again on reset. inject looks up each id in the source with findRequiredView and casts it to the
 * field's declared type. reset nulls the same fields so the holder drops its view references.
 */
package com.dordanex.ui.viewHolder.ticketing;

import com.dordanex.R;

public class EventTicketViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.EventTicketViewHolder> extends com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first, so fields inherited from CustomViewHolder are bound before
    // these. The quoted field name passed with each id is what findRequiredView reports when a
    // required view is absent.
    super.inject(finder, target, source);

    target.vTicketTypeName = finder.castView(finder.findRequiredView(source, R.id.ticket_name, "field 'vTicketTypeName'"), R.id.ticket_name, "field 'vTicketTypeName'");
    target.vTicketTypeDescription = finder.castView(finder.findRequiredView(source, R.id.ticket_description, "field 'vTicketTypeDescription'"), R.id.ticket_description, "field 'vTicketTypeDescription'");
    target.vTicketSoldOut = finder.castView(finder.findRequiredView(source, R.id.ticket_sold_out, "field 'vTicketSoldOut'"), R.id.ticket_sold_out, "field 'vTicketSoldOut'");
    target.vTicketForMemberCard = finder.castView(finder.findRequiredView(source, R.id.ticket_only_available_member_card, "field 'vTicketForMemberCard'"), R.id.ticket_only_available_member_card, "field 'vTicketForMemberCard'");
    target.vPurchaseButton = finder.castView(finder.findRequiredView(source, R.id.ticket_button, "field 'vPurchaseButton'"), R.id.ticket_button, "field 'vPurchaseButton'");
    target.vViewButton = finder.castView(finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'"), R.id.view_ticket_button, "field 'vViewButton'");
  }

  @Override public void reset(T target) {
    // Reset mirrors inject: the parent clears its own fields, then the six fields set above go
    // back to null.
    super.reset(target);

    target.vTicketTypeName = null;
    target.vTicketTypeDescription = null;
    target.vTicketSoldOut = null;
    target.vTicketForMemberCard = null;
    target.vPurchaseButton = null;
    target.vViewButton = null;
  }
}
