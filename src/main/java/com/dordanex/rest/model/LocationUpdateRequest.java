package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body with the user's last known position and the access token.
 */
public class LocationUpdateRequest {

	@SerializedName("latitude")
	protected double latitude;

	@SerializedName("longitude")
	protected double longitude;

	@SerializedName("access_token")
	protected String accessToken;

	public LocationUpdateRequest(double latitude, double longitude, String accessToken) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.accessToken = accessToken;
	}

}
