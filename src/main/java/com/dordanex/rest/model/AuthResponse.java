package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token answer of the login, register and refresh calls. expiresIn is in seconds from now.
 */
public class AuthResponse {

	@SerializedName("access_token")
	protected String accessToken;

	@SerializedName("refresh_token")
	protected String refreshToken;

	@SerializedName("expires_in")
	protected long expiresIn;

	@SerializedName("user_id")
	protected int userId;

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public int getUserId() {
		return userId;
	}

}
