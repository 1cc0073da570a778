/*
 * Renders one festival ticket type from a summary model as a list row with a purchase button. bind
 * stores the summary and listener for later clicks, sets the name and description, and passes
 * availability and price to updatePurchaseButton. Unlike the event ticket row, there is no
 * member-card or guest-list check, and the view button is always hidden.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.ticketing.TicketTypeSummary;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class FestivalTicketViewHolder extends CustomViewHolder {

    public interface FestivalTicketClickListener {

        public void onFestivalTicketSelected(TicketTypeSummary ticket);
    }

    @InjectView(R.id.ticket_name)
    protected TextView vTicketTypeName;

    @InjectView(R.id.ticket_description)
    protected TextView vTicketTypeDescription;

    @InjectView(R.id.ticket_sold_out)
    protected TextView vTicketSoldOut;

    @InjectView(R.id.ticket_button)
    protected Button vPurchaseButton;

    @InjectView(R.id.view_ticket_button)
    protected Button vViewButton;

    /**
     * The click handler reads these at click time, so rebinding a recycled row points its clicks
     * at the new summary.
     */
    protected FestivalTicketClickListener listener;
    protected TicketTypeSummary ticket;

    public FestivalTicketViewHolder(View rootView, Context context) {
        super(rootView, context);

        ButterKnife.inject(this, rootView);
    }

    public void bind(TicketTypeSummary ticket, FestivalTicketClickListener listener) {
        this.ticket = ticket;
        this.listener = listener;

        setTicketName(ticket.getDescriptionText());
        setTicketDescription(ticket.getShortDescription());
        updatePurchaseButton(ticket.isAvailable(), ticket.getFinalPrice());
    }

    protected void setTicketName(String name) {
        vTicketTypeName.setText(name);
    }

    protected void setTicketDescription(String description) {
        vTicketTypeDescription.setText(description);
    }

    protected void updatePurchaseButton(boolean isAvailable, String ticketPrice) {

        vPurchaseButton.setVisibility(View.VISIBLE);
        vViewButton.setVisibility(View.GONE);

        // The sold-out notice appears only when the ticket is unavailable.
        vTicketSoldOut.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        vPurchaseButton.setActivated(!isAvailable);
        vPurchaseButton.setClickable(!isAvailable);

        // DateFormatter.formatButtonLabel turns the price string into the button label, using the
        // holder's context.
        DateFormatter formatter = new DateFormatter();
        String buttonText = formatter.formatButtonLabel(context, ticketPrice);
        vPurchaseButton.setText(buttonText);

        // Available tickets use the secondary palette colour; unavailable ones use text_light.
        int id = isAvailable ? R.color.palette_secondary_500 : R.color.text_light;

        // The tint comes from a ColorStateList resolved from the colour id chosen above.
        vPurchaseButton.setBackgroundTintList(ContextCompat.getColorStateList(context, id));

        // The listener is attached only for available tickets, and it checks that a listener and
        // ticket are bound before reporting the summary.
        if (isAvailable) {

            vPurchaseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (listener != null && ticket != null) {

                        listener.onFestivalTicketSelected(ticket);
                    }
                }
            });
        }
    }
}
