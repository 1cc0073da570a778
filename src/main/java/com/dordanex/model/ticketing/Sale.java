/*
 * Gson-mapped sale holding its id, the issued ticket codes, the payment methods and the amount
 * due.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Sale
{
	@SerializedName("id_sale")
	protected int saleId;

	@SerializedName("tickets")
	protected ArrayList<TicketCode> tickets;

	@SerializedName("payment_methods")
	protected ArrayList<PaymentMethod> paymentMethods;

	@SerializedName("amount")
	protected double amount;

	public int getSaleId()
	{
		return saleId;
	}

	public ArrayList<TicketCode> getTickets()
	{
		return tickets;
	}

	public ArrayList<PaymentMethod> getPaymentMethods()
	{
		return paymentMethods;
	}

	public double getAmount()
	{
		return amount;
	}

	public boolean isFree()
	{
		// Any amount of zero or below counts as free: 0.0 gives true and 0.01 gives false.
		return 0 >= amount;
	}
}
