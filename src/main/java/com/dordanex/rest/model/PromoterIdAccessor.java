/*
 * Static helpers that get and set FollowingPromoterId's protected promoterId from inside the
 * package.
 */
package com.dordanex.rest.model;

public class PromoterIdAccessor {
	
	public static int getPromoterId(FollowingPromoterId reference)  {
		return reference.promoterId;
	}
	
	public static void setPromoterId(FollowingPromoterId reference, int promoterId) {
		reference.promoterId = promoterId;
	}
}
