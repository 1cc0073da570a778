/*
 * A request body that sends one event name under the key event.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class EventRequest {
    @SerializedName("event")
    protected String eventName;

    public EventRequest(String eventName) {
        this.eventName = eventName;
    }
}
