package com.dordanex.rest.model.ticketing;

import com.google.gson.annotations.SerializedName;

/**
 * Class for a ticket purchase
 */
public class TicketPurchase
{

	/**
	 * These names match the purchased_tickets entries that sale requests send.
	 */
	@SerializedName("id_ticket_type")
	protected int ticketTypeId;
	
	@SerializedName("quantity")
	protected int quantity;



	public TicketPurchase()
	{
		
	}
	
	/**
	 * Create a ticket purchase
	 * @param ticketTypeId the ticket type
	 * @param quantity the quantity
     */
	public TicketPurchase(int ticketTypeId, int quantity)
	{
		this.ticketTypeId = ticketTypeId;
		this.quantity = quantity;
	}
	
}
