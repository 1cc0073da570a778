/*
 * A request body for push registration that carries two device registration ids, an access token,
 * a country and a platform name.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class PushRegistrationRequest {

	@SerializedName("register_id")
	protected String registerId;

	@SerializedName("pushy_id")
	protected String pushyId;

	@SerializedName("access_token")
	protected String accessToken;

	@SerializedName("country")
	protected String country;

	@SerializedName("platform")
	protected String platform;

	public PushRegistrationRequest(String registerId, String pushyId, String accessToken, String country) {
		this.registerId = registerId;
		this.pushyId = pushyId;
		this.accessToken = accessToken;
		this.country = country;
		// Platform is not a constructor argument, so every request built here sends the value
		// android.
		this.platform = "android";
	}
}
