/*
 * Renders one ticket type of an event as a list row and decides which of two buttons it shows.
 * bind stores the ticket and listener in fields that the click handlers read later, then sets the
 * name and description. It then checks the logged-in user: a guest-list ticket the user already
 * holds gets a view button that opens the purchased-ticket screen. Every other case goes through
 * updatePurchaseButton, which sets the sold-out and member-card notices, the price label, the tint
 * and the click that reports the ticket to the listener.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.ticketing.PurchasedTicketDetailActivity;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.UserProfile;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class EventTicketViewHolder extends CustomViewHolder {

    /**
     * Callback through which the purchase button hands the bound ticket back to whatever hosts the
     * list.
     */
    public interface TicketClickListener {

        public void onTicketSelected(TicketType ticket);
    }

    @InjectView(R.id.ticket_name)
    protected TextView vTicketTypeName;

    @InjectView(R.id.ticket_description)
    protected TextView vTicketTypeDescription;

    @InjectView(R.id.ticket_sold_out)
    protected TextView vTicketSoldOut;

    @InjectView(R.id.ticket_only_available_member_card)
    protected TextView vTicketForMemberCard;

    @InjectView(R.id.ticket_button)
    protected Button vPurchaseButton;

    @InjectView(R.id.view_ticket_button)
    protected Button vViewButton;

    /**
     * Both fields are replaced on each bind and read only when a click happens, so a handler acts
     * on the ticket most recently bound to this row.
     */
    protected TicketClickListener listener;
    protected TicketType ticket;

    public EventTicketViewHolder(View rootView, Context context) {
        super(rootView, context);

        ButterKnife.inject(this, rootView);
    }

    public void bind(TicketType ticket, TicketClickListener listener) {
        this.ticket = ticket;
        this.listener = listener;

        setTicketName(ticket.getDescriptionText());
        setTicketDescription(ticket.getShortDescription());

        // Read from the application on every bind; the guest-list check and the member-card access
        // check below both depend on this user.
        UserProfile user = DordanexApplication.getLoggedUser();

        // Guest list tickets the user already holds can only be viewed
        if (ticket.isGuestList() && user.hasTicket(ticket.getTicketTypeId())) {

            showViewButton();

        } else {

            // Availability, member-card access and price are computed from the ticket and user
            // here, so updatePurchaseButton receives plain values.
            updatePurchaseButton(
                    ticket.isAvailable(),
                    ticket.isAccessibleByIncludingMemberCard(user),
                    ticket.getFinalPrice());
        }
    }

    protected void setTicketName(String name) {
        vTicketTypeName.setText(name);
    }

    protected void setTicketDescription(String description) {
        vTicketTypeDescription.setText(description);
    }

    protected void showViewButton() {
        // One button is shown and the other hidden; updatePurchaseButton sets the opposite pair,
        // so a recycled row never keeps both visible.
        vViewButton.setVisibility(View.VISIBLE);
        vPurchaseButton.setVisibility(View.GONE);

        vViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens only when a listener and a ticket have been bound; the
                // listener is checked here but not called.
                if (listener != null && ticket != null) {

                    Intent intent = new Intent(context, PurchasedTicketDetailActivity.class);
                    // The ticket is identified by its event id plus its ticket type id, sent as
                    // intent extras under these string keys.
                    intent.putExtra("com.dordanex.id_event", ticket.getEventId());
                    intent.putExtra("com.dordanex.id_ticket_type", ticket.getTicketTypeId());
                    context.startActivity(intent);
                }
            }
        });
    }

    protected void updatePurchaseButton(boolean isAvailable, boolean isAccessibleByUser, String ticketPrice) {

        vPurchaseButton.setVisibility(View.VISIBLE);
        vViewButton.setVisibility(View.GONE);

        // Each notice appears only when its condition fails: sold out when the ticket is not
        // available, and the member-card notice when the user lacks access.
        vTicketSoldOut.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        vTicketForMemberCard.setVisibility(isAccessibleByUser ? View.GONE : View.VISIBLE);

        vPurchaseButton.setActivated(!isAvailable || !isAccessibleByUser);
        vPurchaseButton.setClickable(!isAvailable || !isAccessibleByUser);

        DateFormatter formatter = new DateFormatter();
        String buttonText = formatter.formatButtonLabel(context, ticketPrice);
        vPurchaseButton.setText(buttonText);

        // The secondary palette colour is used only when both conditions hold; for example, a
        // ticket that is available but not accessible gets text_light.
        int id = isAvailable && isAccessibleByUser ? R.color.palette_secondary_500 : R.color.text_light;

        // setBackgroundTintList exists on View only from API 21, so earlier versions keep the
        // default background.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {

            vPurchaseButton.setBackgroundTintList(ContextCompat.getColorStateList(context, id));
        }

        // The click handler is attached only when the ticket can be bought, and it checks the
        // bound fields again before calling onTicketSelected.
        if (isAvailable && isAccessibleByUser) {

            vPurchaseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (listener != null && ticket != null) {

                        listener.onTicketSelected(ticket);
                    }
                }
            });
        }
    }
}
