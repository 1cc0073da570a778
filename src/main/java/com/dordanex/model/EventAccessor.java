/*
 * Static getters and setters that read and write Event's protected fields directly, which is
 * possible because this class shares Event's package. They skip every derived value in Event: no
 * null fallbacks, no attendance adjustment and no parsing, so each returns exactly what Gson or a
 * setter stored. Lists use raw ArrayList types, so the setters accept lists of any element type
 * without a compile-time check.
 */
package com.dordanex.model;

import java.util.ArrayList;

public class EventAccessor {
    /**
     * Returns the stored server count, not getAdjustedWillAttendCount's result, which also uses
     * the list size and the logged user's pending change.
     */
    public static int getWillAttendCount(Event from) {
        return from.willAttendCount;
    }

    /**
     * May return null where Event.getGuestListPrice would return "0".
     */
    public static String getGuestListPrice(Event from) {
        return from.guestListPrice;
    }

    public static String getExternalTicketLink(Event from) {
        return from.externalTicketLink;
    }

    public static String getDescription(Event from) {
        return from.description;
    }

    public static String getEndDate(Event from) {
        return from.endDate;
    }

    public static String getHeaderImagePath(Event from) {
        return from.headerImagePath;
    }

    public static int getVenueId(Event from) {
        return from.venueId;
    }

    /**
     * Returns the stored list itself, without the logged user's pending change that
     * Event.getAttendingUsers applies.
     */
    public static ArrayList getAttendingUsers(Event from) {
        return from.attendingUsers;
    }

    public static int getEventId(Event from) {
        return from.eventId;
    }

    public static String getGuestListLimitDate(Event from) {
        return from.guestListLimitDate;
    }

    public static ArrayList getLineUp(Event from) {
        return from.lineUp;
    }

    /**
     * The raw start date string, the same value Event exposes as getStartDate2.
     */
    public static String getStartDate(Event from) {
        return from.startDate;
    }

    public static String getVenueName(Event from) {
        return from.venueName;
    }

    public static ArrayList getMusics(Event from) {
        return from.musics;
    }

    public static String getBestPrice(Event from) {
        return from.bestPrice;
    }

    /**
     * May return null where Event.getGuestListDescription returns an empty string.
     */
    public static String getGuestListDescription(Event from) {
        return from.guestListDescription;
    }

    public static int getGuestListEnabled(Event from) {
        return from.guestListEnabled;
    }

    public static Promoter getPromoter(Event from) {
        return from.promoter;
    }

    public static String getName(Event from) {
        return from.name;
    }

    public static String getPublished(Event from) {
        return from.published;
    }

    public static String getTicketPrice(Event from) {
        return from.ticketPrice;
    }

    public static void setWillAttendCount(Event from, int willAttendCount) {
        from.willAttendCount = willAttendCount;
    }

    public static void setGuestListPrice(Event from, String guestListPrice) {
        from.guestListPrice = guestListPrice;
    }

    public static void setExternalTicketLink(Event from, String externalTicketLink) {
        from.externalTicketLink = externalTicketLink;
    }

    public static void setDescription(Event from, String description) {
        from.description = description;
    }

    public static void setEndDate(Event from, String endDate) {
        from.endDate = endDate;
    }

    public static void setHeaderImagePath(Event from, String headerImagePath) {
        from.headerImagePath = headerImagePath;
    }

    public static void setVenueId(Event from, int venueId) {
        from.venueId = venueId;
    }

    /**
     * Any ArrayList is accepted here, while Event reads the elements as SocialUser.
     */
    public static void setAttendingUsers(Event from, ArrayList attendingUsers) {
        from.attendingUsers = attendingUsers;
    }

    public static void setEventId(Event from, int eventId) {
        from.eventId = eventId;
    }

    /**
     * The value must match the yyyy-MM-dd k:m:s pattern used by getGuestListLimitDateTime, or
     * parsing falls back to the current time and the guest list reads as closed.
     */
    public static void setGuestListLimitDate(Event from, String guestListLimitDate) {
        from.guestListLimitDate = guestListLimitDate;
    }

    public static void setLineUp(Event from, ArrayList lineUp) {
        from.lineUp = lineUp;
    }

    public static void setStartDate(Event from, String startDate) {
        from.startDate = startDate;
    }

    public static void setVenueName(Event from, String venueName) {
        from.venueName = venueName;
    }

    public static void setMusics(Event from, ArrayList musics) {
        from.musics = musics;
    }

    /**
     * getBestPriceAmount later parses this value as a double.
     */
    public static void setBestPrice(Event from, String bestPrice) {
        from.bestPrice = bestPrice;
    }

    public static void setGuestListDescription(Event from, String guestListDescription) {
        from.guestListDescription = guestListDescription;
    }

    /**
     * Only 1 makes isGuestListOpen look at the limit date; any other value keeps the guest list
     * closed.
     */
    public static void setGuestListEnabled(Event from, int guestListEnabled) {
        from.guestListEnabled = guestListEnabled;
    }

    public static void setPromoter(Event from, Promoter promoter) {
        from.promoter = promoter;
    }

    public static void setName(Event from, String name) {
        from.name = name;
    }

    public static void setPublished(Event from, String published) {
        from.published = published;
    }

    /**
     * A value DateFormatter.isEmpty accepts makes formatPrice and isFreeEntry report free entry;
     * any other value is parsed as a double by formatPrice.
     */
    public static void setTicketPrice(Event from, String ticketPrice) {
        from.ticketPrice = ticketPrice;
    }
}
