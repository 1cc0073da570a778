/*
 * A request body that pairs a promotion id with an access token, which Gson writes under the keys
 * id_promotion and access_token.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class PromotionRequest {

    @SerializedName("id_promotion")
    protected int promotionId;

    @SerializedName("access_token")
    protected String accessToken;

    public PromotionRequest(int promotionId, String accessToken) {
        this.promotionId = promotionId;
        this.accessToken = accessToken;
    }

}
