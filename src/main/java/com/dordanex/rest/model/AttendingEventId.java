/*
 * A Gson model holding one event id, read from the id_event key.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class AttendingEventId {
	
	@SerializedName("id_event")
	protected int eventId;

	public int getEventId() {
		return eventId;
	}

}
