/*
 * Wraps a list of venue events with the time it was loaded, so callers can tell when that list is
 * older than two hours.
 */
package com.dordanex.cache;

import com.dordanex.model.VenueEvent;

import java.util.ArrayList;

public class EventCache {

    protected long loadedAt;
    protected ArrayList<VenueEvent> events;

    public EventCache(ArrayList<VenueEvent> events) {
        this.loadedAt = System.currentTimeMillis();
        this.events = events;
    }

    public ArrayList<VenueEvent> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<VenueEvent> events) {
        this.events = events;
    }

    public boolean isExpired() {
        // Two hours is 7,200,000 ms; a cache loaded at t=0 reports expired from t=7,200,001 on.
        long expiresAt = loadedAt + (2 * 60 * 60 * 1000);
        return expiresAt < System.currentTimeMillis();
    }

}
