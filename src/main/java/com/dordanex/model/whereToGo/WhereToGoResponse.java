/*
 * A Gson model for a venue that adds two event lists, read from the JSON keys events and
 * tomorrow_events; a list stays null when its key is absent.
 */
package com.dordanex.model.whereToGo;

import com.dordanex.model.Event;
import com.dordanex.model.Venue;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WhereToGoResponse extends Venue {

    @SerializedName("events")
    protected ArrayList<Event> events;

    @SerializedName("tomorrow_events")
    protected ArrayList<Event> tomorrowEvents;

}
