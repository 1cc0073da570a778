/*
 * A Gson model for a response that holds only a list of ticket type summaries under tickets. The
 * list is null when that key is absent.
 */
package com.dordanex.rest.model;

import com.dordanex.model.ticketing.TicketTypeSummary;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketsResponse {
    @SerializedName("tickets")
    protected ArrayList<TicketTypeSummary> tickets;

    public ArrayList<TicketTypeSummary> getTickets() {
        return tickets;
    }
}
