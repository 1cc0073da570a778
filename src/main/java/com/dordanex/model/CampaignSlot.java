package com.dordanex.model;

/**
 * The user's place on an event's guest list, as kept in the guest_list table. A row stands for
 * the user alone, on the list of the public relations who invited them (-1 when none); the list
 * carries the event's name.
 */
public class CampaignSlot {
    protected int venueId;
    protected String venueName;
    protected int eventId;
    protected String eventName;
    protected int publicRelationsId;

    public CampaignSlot(int venueId, String venueName, int eventId, String eventName, int publicRelationsId) {
        this.venueId = venueId;
        this.venueName = venueName;
        this.eventId = eventId;
        this.eventName = eventName;
        this.publicRelationsId = publicRelationsId;
    }

    public int getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public int getGuestListId() {
        return publicRelationsId;
    }

    public String getGuestListName() {
        return eventName;
    }

    public int getGuestCount() {
        return 1;
    }
}
