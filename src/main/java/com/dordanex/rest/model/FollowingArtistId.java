/*
 * A Gson model holding one artist id, read from the id_artist key.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class FollowingArtistId {

	@SerializedName("id_artist")
	protected int artistId;

	public int getArtistId() {
		return artistId;
	}

}
