/*
 * Static helpers that read and write FollowedVenueId's protected venueId from inside the package.
 */
package com.dordanex.rest.model;

public class VenueIdAccessor {
	
	public static int getVenueId(FollowedVenueId reference)  {
		return reference.venueId;
	}
	
	public static void setVenueId(FollowedVenueId reference, int venueId) {
		reference.venueId = venueId;
	}
}
