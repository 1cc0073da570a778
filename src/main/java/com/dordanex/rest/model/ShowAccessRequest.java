package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body pairing a show id with the caller's access token.
 */
public class ShowAccessRequest {

	@SerializedName("show_id")
	protected int showId;
	
	@SerializedName("access_token")
	protected String accessToken;

	public ShowAccessRequest(int showId, String accessToken) {
		this.accessToken = accessToken;
		this.showId = showId;
	}
	
}
