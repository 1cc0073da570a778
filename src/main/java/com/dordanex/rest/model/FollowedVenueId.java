/*
 * A Gson model holding one venue id, read from the id_venue key.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class FollowedVenueId {
	
	@SerializedName("id_venue")
	protected int venueId;

	public int getVenueId() {
		return venueId;
	}

}
