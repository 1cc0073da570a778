/*
 * Event tied to its Venue and used as an agenda item, with the venue supplying the name,
 * coordinates and distance shown for the event. It is built either from JSON through
 * VenueEventDeserializer, which also maps an embedded venue object, or by copying an existing
 * Event and pairing it with a Venue.
 */
package com.dordanex.model;

import android.location.Location;

import com.dordanex.ui.adapters.AgendaAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Date;

public class VenueEvent extends Event implements AgendaAdapter.AgendaItem {
    @SerializedName("venue")
    protected Venue venue;

    public VenueEvent() {
    }

    /**
     * Copies through Event's public getters, so the copy gets normalised values rather than raw
     * ones: a null guest-list price becomes "0", a null guest-list description becomes empty, and
     * the attendance count and list already include the logged user's pending change.
     */
    public VenueEvent(Event event, Venue venue) {
        super();

        eventId = event.getEventId();
        name = event.getName();
        description = event.getDescription();
        ticketPrice = event.getTicketPrice();
        bestPrice = event.getBestPrice();
        startDate = event.getStartDate2();
        endDate = event.getEndDate();
        headerImagePath = event.getHeaderImagePath();
        published = event.getPublished();
        musics = event.getMusics();
        lineUp = event.getLineUp();
        externalTicketLink = event.getExternalTicketLink();
        guestListEnabled = event.getGuestListEnabled();
        guestListLimitDate = event.getGuestListLimitDate();
        guestListDescription = event.getGuestListDescription();
        guestListPrice = event.getGuestListPrice();
        willAttendCount = event.getAdjustedWillAttendCount();
        attendingUsers = event.getAttendingUsers();
        promoter = event.getPromoter();
        this.venue = venue;
    }

    @Override
    public boolean isEvent() {
        return true;
    }

    /**
     * The agenda receives the parsed start date, which falls back to the current time when
     * startDate cannot be parsed.
     */
    @Override
    public Date getStartDate() {
        return getStartDateTime();
    }

    public Venue getVenue() {
        return venue;
    }

    /**
     * Takes the name from the venue object instead of the stored venue name, so venue must be set;
     * the other venue-based getters here also dereference it.
     */
    @Override
    public String getVenueName() {
        return venue.getName();
    }

    public float getDistance(Location location) {
        return venue.getDistanceKm(location);
    }

    public double getLatitude() {
        return venue.getLatitude();
    }

    public double getLongitude() {
        return venue.getLongitude();
    }

    @Override
    public boolean isFeatured() {
        return false;
    }

    public static class VenueEventDeserializer implements JsonDeserializer<VenueEvent> {
        @Override
        public VenueEvent deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseVenueEvent(jsonElement, type, context);
        }

        /**
         * Same approach as Event.EventDeserializer, but the reflective parse targets VenueEvent so
         * the venue key is mapped too. The promoter key is stripped from a deep copy and parsed
         * only when it holds an object.
         */
        public VenueEvent parseVenueEvent(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject eventObject = jsonElement.getAsJsonObject().deepCopy();
            eventObject.remove("promoter");
            VenueEvent event = new Gson().fromJson(eventObject, VenueEvent.class);

            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonElement jsonPromoter;

            if(jsonObject.has("promoter") &&
               null != (jsonPromoter = jsonObject.get("promoter")) &&
               jsonPromoter.isJsonObject()) {
                event.setPromoter(new Gson().fromJson(jsonPromoter.getAsJsonObject(), Promoter.class));
            } else {
                event.setPromoter(null);
            }

            return event;
        }
    }
}
