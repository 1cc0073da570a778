/*
 * Gson-mapped authorization holding a numeric id and the PaymentIframe that carries the payment
 * page URL and arguments.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

public class Authorization
{
	@SerializedName("id_authorization")
	protected int authorizationId;

	@SerializedName("iframe")
	protected PaymentIframe iframe;

	public int getAuthorizationId()
	{
		return authorizationId;
	}

	public PaymentIframe getIframe()
	{
		return iframe;
	}
}
