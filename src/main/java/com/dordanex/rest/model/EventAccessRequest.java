/*
 * A request body with an event id, an access token and an optional public relations id.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class EventAccessRequest {

	@SerializedName("event_id")
	protected int eventId;
	
	@SerializedName("access_token")
	protected String accessToken;
	
	/**
	 * Boxed so it can stay null until setPublicRelationsId is called. Gson leaves null fields out
	 * by default, so id_public_relations is sent only after it has been set.
	 */
	@SerializedName("id_public_relations")
	protected Integer publicRelationsId = null;

	public EventAccessRequest(int eventId, String accessToken) {
		this.accessToken = accessToken;
		this.eventId = eventId;
	}

	public void setPublicRelationsId(int publicRelationsId) {
		this.publicRelationsId = publicRelationsId;
	}
	
}
