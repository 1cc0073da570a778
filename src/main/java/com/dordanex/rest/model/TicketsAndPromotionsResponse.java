/*
 * A Gson model for a response that lists tickets, guest lists and promotions, each under its own
 * key.
 */
package com.dordanex.rest.model;

import com.dordanex.model.promotions.Promotion;
import com.dordanex.model.ticketing.TicketType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketsAndPromotionsResponse {
    @SerializedName("tickets")
    protected ArrayList<TicketType> tickets;
    /**
     * Guest lists use the same TicketType model as tickets, but are read from the guest_lists key.
     */
    @SerializedName("guest_lists")
    protected ArrayList<TicketType> guestLists;
    @SerializedName("promotions")
    protected ArrayList<Promotion> promotions;

    /**
     * The getters return the lists as stored, and a key missing from the JSON leaves its list
     * null.
     */
    public ArrayList<TicketType> getTickets() {
        return tickets;
    }

    public ArrayList<TicketType> getGuestLists() {
        return guestLists;
    }

    public ArrayList<Promotion> getPromotions() {
        return promotions;
    }
}
