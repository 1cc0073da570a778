/*
 * A request body that pairs a festival id with an access token, written under the keys festival_id
 * and access_token.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class FestivalAccessRequest {

    @SerializedName("festival_id")
    protected int festivalId;

    @SerializedName("access_token")
    protected String accessToken;

    public FestivalAccessRequest(int festivalId, String accessToken) {
        this.accessToken = accessToken;
        this.festivalId = festivalId;
    }
}
