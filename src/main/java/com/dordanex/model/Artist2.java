/*
 * Gson-mapped artist record that adds a biography, venues and separate upcoming and past event
 * lists to the fields inherited from Artist.
 */
package com.dordanex.model;

import com.dordanex.model.artists.ArtistEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Artist2 extends Artist {
    @SerializedName("biography")
    protected String biography;

    @SerializedName("venues")
    protected ArrayList<Venue> venues;

    @SerializedName("upcoming_events")
    protected ArrayList<ArtistEvent> upcomingEvents;

    @SerializedName("past_events")
    protected ArrayList<ArtistEvent> pastEvents;

    /**
     * Returns an empty string instead of null when the JSON had no biography; the list getters
     * below have no such fallback and return null for absent keys.
     */
    public String getBiography() {
        if(null == biography)
            return "";
        else
            return biography;
    }

    public ArrayList<Venue> getVenues() {
        return venues;
    }

    public ArrayList<ArtistEvent> getUpcomingEvents() {
        return upcomingEvents;
    }

    public ArrayList<ArtistEvent> getPastEvents() {
        return pastEvents;
    }
}
