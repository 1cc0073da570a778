/*
 * A request body that pairs a venue id with an access token, under the keys venue_id and
 * access_token.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class VenueAccessRequest {

	@SerializedName("venue_id")
	protected int venueId;
	
	@SerializedName("access_token")
	protected String accessToken;

	public VenueAccessRequest(int venueId, String accessToken) {
		this.accessToken = accessToken;
		this.venueId = venueId;
	}
	
}
