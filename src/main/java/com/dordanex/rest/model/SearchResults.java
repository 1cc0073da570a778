/*
 * A Gson model for a search response, with separate lists of events, venues, promoters, artists
 * and festivals, each read from its own key.
 */
package com.dordanex.rest.model;

import com.dordanex.model.Artist;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.FestivalDetail;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResults {

    @SerializedName("events")
    private ArrayList<VenueEvent> events;

    @SerializedName("venues")
    private ArrayList<Venue> venues;

    @SerializedName("promoters")
    private ArrayList<Promoter> promoters;

    @SerializedName("artists")
    private ArrayList<Artist> artists;

    @SerializedName("festivals")
    private ArrayList<FestivalDetail> festivals;


    /**
     * Each getter returns the stored list field itself. A key missing from the JSON leaves its
     * field null, so callers need a null check before iterating over any of these lists.
     */
    public ArrayList<VenueEvent> getEvents() {
        return events;
    }

    public ArrayList<Venue> getVenues() {
        return venues;
    }

    public ArrayList<Promoter> getPromoters() {
        return promoters;
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }

    public ArrayList<FestivalDetail> getFestivals() {
        return festivals;
    }
}
