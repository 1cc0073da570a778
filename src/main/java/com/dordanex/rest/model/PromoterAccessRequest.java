/*
 * A request body that pairs a promoter id with an access token, written under the keys promoter_id
 * and access_token.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class PromoterAccessRequest {

	@SerializedName("promoter_id")
	protected int promoterId;
	
	@SerializedName("access_token")
	protected String accessToken;
	
	public PromoterAccessRequest(int promoterId, String accessToken) {
		this.promoterId = promoterId;
		this.accessToken = accessToken;
	}
}
