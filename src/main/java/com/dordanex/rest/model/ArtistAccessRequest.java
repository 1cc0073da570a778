/*
 * A request body that pairs an artist id with an access token, which Gson writes under the keys
 * artist_id and access_token.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class ArtistAccessRequest {

    @SerializedName("artist_id")
    protected int artistId;

    @SerializedName("access_token")
    protected String accessToken;

    public ArtistAccessRequest(int artistId, String accessToken) {
        this.accessToken = accessToken;
        this.artistId = artistId;
    }
}
