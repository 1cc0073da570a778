/*
 * Binds and releases the three views of a festival ticket row for
 * UserTicketsFestivalTicketViewHolder, as the ButterKnife.Injector that ButterKnife uses for that
 * class.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class UserTicketsFestivalTicketViewHolder$$ViewInjector<T extends UserTicketsFestivalTicketViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing ticket_title, ticket_description or
   * view_ticket_button fails here instead of leaving a null field; castView gives each view its
   * field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.vTicketTitle = finder.castView((View) finder.findRequiredView(source, R.id.ticket_title, "field 'vTicketTitle'"), R.id.ticket_title, "field 'vTicketTitle'");
    target.vTicketDescription = finder.castView((View) finder.findRequiredView(source, R.id.ticket_description, "field 'vTicketDescription'"), R.id.ticket_description, "field 'vTicketDescription'");
    target.vViewButton = finder.castView((View) finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'"), R.id.view_ticket_button, "field 'vViewButton'");
  }

  /**
   * Nulls the same three fields so the holder stops referencing the views.
   */
  @Override public void reset(T target) {
    target.vTicketTitle = null;
    target.vTicketDescription = null;
    target.vViewButton = null;
  }
}
