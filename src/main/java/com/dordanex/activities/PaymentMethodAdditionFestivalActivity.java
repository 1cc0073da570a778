/*
 * Pays a pending festival sale with a new card by reusing the whole polling flow of the event
 * version and changing only three steps. It reads festival extras instead of event ones, skips the
 * event load once the sale is confirmed, and turns the sale's ticket codes into festival tickets
 * before opening the festival success screen. The base onCreate calls readIntentExtras before it
 * asks for the authorization, so sale has to be set here.
 */
package com.dordanex.activities;

import android.content.Intent;

import com.dordanex.DordanexApplication;
import com.dordanex.activities.ticketing.PurchaseFestivalSuccessActivity;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.model.ticketing.TicketCode;
import com.dordanex.model.ticketing.TicketTypeSummary;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Pays a pending festival sale with a new card, as PaymentMethodAdditionActivity does for an
 * event sale; a paid sale adds festival tickets and opens the festival success screen.
 */
public class PaymentMethodAdditionFestivalActivity extends PaymentMethodAdditionActivity {

    protected int festivalId;
    protected String festivalName;
    protected TicketTypeSummary ticketType;

    /**
     * Replaces the base reading entirely, so eventId and purchasableTicket keep 0 and null. The
     * overrides below never use them.
     */
    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        festivalId = intent.getIntExtra("com.dordanex.id_festival", 0);
        // The name is read under the bare "festival_name" key. The success screen gets it back
        // under that same key.
        festivalName = intent.getStringExtra("festival_name");
        sale = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.sale"));
        ticketType = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.id_festival_ticket_type"));
        quantity = intent.getIntExtra("com.dordanex.quantity", 0);
        saleAmount = intent.getDoubleExtra("com.dordanex.sale_amount", 0);
    }

    /**
     * The festival name came with the intent, so nothing needs loading.
     */
    @Override
    protected void onAuthorizationConfirmed() {
        // No loader call is needed because the name came with the intent.
        openPurchaseSuccess(festivalName);
    }

    /**
     * The parameter hides the field of the same name. Called from onAuthorizationConfirmed, both
     * hold the same value.
     */
    @Override
    protected void openPurchaseSuccess(String festivalName) {
        ArrayList<FestivalTicket> festTickets = new ArrayList<>();
        // Each ticket code of the sale gives one festival ticket. A sale with no codes adds none,
        // but the success screen still opens.
        for (TicketCode tc : sale.getTickets()) {
            festTickets.add(new FestivalTicket(tc, festivalId, ticketType.getDescriptionText(), ticketType.getShortDescription(),
                    ticketType.getDescription(), ticketType.getConditions()));
        }
        DordanexApplication.getLoggedUser().addFestivalTickets(festTickets);

        Intent intent = new Intent(this, PurchaseFestivalSuccessActivity.class);
        intent.putExtra("com.dordanex.id_festival", festivalId);
        intent.putExtra("festival_name", festivalName);
        intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(ticketType));
        intent.putExtra("com.dordanex.quantity", quantity);
        intent.putExtra("com.dordanex.sale_amount", saleAmount);
        startActivity(intent);

        // Status 1 tells the checkout that the sale was paid.
        finishWithStatus(1);
    }
}
