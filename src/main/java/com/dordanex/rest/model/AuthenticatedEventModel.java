/*
 * A copy of a UserProfile that adds an access token and a recommendations flag, so that the
 * authenticated profile can be sent as JSON.
 */
package com.dordanex.rest.model;

import com.dordanex.model.UserProfile;
import com.google.gson.annotations.SerializedName;

public class AuthenticatedEventModel extends UserProfile {

	@SerializedName("access_token")
	protected String accessToken;

	/**
	 * Set to 1 on every new instance, before the constructor body runs.
	 */
	@SerializedName("accepts_recommendations_check")
	protected int acceptsRecommendationsCheck = 1;

	/**
	 * Copies each profile field through the source's getters, and uses setters for the
	 * recommendations and birthdate fields. userProfile must be non-null, or the first getter call
	 * throws a NullPointerException.
	 */
	public AuthenticatedEventModel(String accessToken, UserProfile userProfile) {
		this.accessToken = accessToken;
		mail = userProfile.getMail();
		name = userProfile.getName();  
		surname = userProfile.getSurname();  
		gender = userProfile.getGender();  
	 	musicStyleIds = userProfile.getMusicStyleIds();  
	 	picture = userProfile.getPicture();  
	 	isPublicProfile = userProfile.getPublicProfileFlag();
		setAcceptsRecommendations(userProfile.isAcceptsRecommendations());
		setBirthdate(userProfile.getBirthdate());
	}
}
