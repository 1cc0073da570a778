/*
 * A request body that carries a deep link id as a string together with an access token, under the
 * keys id_deep_link and access_token.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class DeepLinkRequest {

    @SerializedName("id_deep_link")
    protected String deepLinkId;

    @SerializedName("access_token")
    protected String accessToken;

    public DeepLinkRequest(String deepLinkId, String accessToken) {
        this.deepLinkId = deepLinkId;
        this.accessToken = accessToken;
    }
}
