/*
 * Static helpers that read and write the protected artistId of FollowingArtistId from inside the
 * same package.
 */
package com.dordanex.rest.model;

public class ArtistIdAccessor {

	public static int getArtistId(FollowingArtistId reference) {
		return reference.artistId;
	}

	public static void setArtistId(FollowingArtistId reference, int artistId) {
		reference.artistId = artistId;
	}
}
