/*
 * Gson-mapped stored payment method with id, hash, type, expiry year and month, and order. Getters
 * exist only for the id, the hash and the expiry fields; type and order are filled from JSON but
 * not exposed.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod
{
	@SerializedName("id_payment_method")
	protected int id;

	@SerializedName("hash")
	protected String hash;

	@SerializedName("type")
	protected int type;

	@SerializedName("expiry_year")
	protected int expiryYear;

	@SerializedName("expiry_month")
	protected int expiryMonth;

	@SerializedName("order")
	protected int order;

	public int getId()
	{
		return id;
	}

	public String getHash()
	{
		return hash;
	}

	public int getExpiryYear()
	{
		return expiryYear;
	}

	public int getExpiryMonth()
	{
		return expiryMonth;
	}
}
