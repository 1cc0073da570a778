/*
 * A Gson model holding one promoter id, read from the id_promoter key.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class FollowingPromoterId {

	@SerializedName("id_promoter")
	protected int promoterId;

	public int getPromoterId() {
		return promoterId;
	}

}
