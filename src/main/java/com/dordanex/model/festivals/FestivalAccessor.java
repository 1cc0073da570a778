/*
 * Gives same-package code static read and write access to Festival's protected fields, and each
 * method touches exactly one field of the festival passed in. It covers mapImage, which Festival
 * exposes through no getter of its own, but not startDate or endDate, which are already public.
 * Setters store values as given with no validation. A null festival makes any method throw
 * NullPointerException.
 */
package com.dordanex.model.festivals;

import java.util.ArrayList;

public class FestivalAccessor {
    public static int getFestivalId(Festival festival) {
        return festival.festivalId;
    }

    public static String getDescription(Festival festival) {
        return festival.description;
    }

    public static String getCity(Festival festival) {
        return festival.city;
    }

    public static double getLongitude(Festival festival) {
        return festival.longitude;
    }

    public static double getLatitude(Festival festival) {
        return festival.latitude;
    }

    public static String getHeaderImage(Festival festival) {
        return festival.headerImage;
    }

    public static String getLogoImage(Festival festival) {
        return festival.logoImage;
    }

    public static String getName(Festival festival) {
        return festival.name;
    }

    /**
     * The raw ArrayList means the compiler does not check that the elements are Place. Anything
     * else stored through setPlaces fails only later, when code such as findPlaceById reads it as
     * a Place.
     */
    public static ArrayList getPlaces(Festival festival) {
        return festival.places;
    }

    public static String getTicketLink(Festival festival) {
        return festival.ticketLink;
    }

    public static String getMapImage(Festival festival) {
        return festival.mapImage;
    }

    /**
     * Changing the id also changes which festival FestivalDetail's follow checks ask about for the
     * logged-in user.
     */
    public static void setFestivalId(Festival festival, int festivalId) {
        festival.festivalId = festivalId;
    }

    public static void setDescription(Festival festival, String description) {
        festival.description = description;
    }

    public static void setCity(Festival festival, String city) {
        festival.city = city;
    }

    public static void setLongitude(Festival festival, double longitude) {
        festival.longitude = longitude;
    }

    public static void setLatitude(Festival festival, double latitude) {
        festival.latitude = latitude;
    }

    public static void setHeaderImage(Festival festival, String headerImage) {
        festival.headerImage = headerImage;
    }

    public static void setLogoImage(Festival festival, String logoImage) {
        festival.logoImage = logoImage;
    }

    public static void setName(Festival festival, String name) {
        festival.name = name;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also change this
     * festival's places.
     */
    public static void setPlaces(Festival festival, ArrayList places) {
        festival.places = places;
    }

    public static void setTicketLink(Festival festival, String ticketLink) {
        festival.ticketLink = ticketLink;
    }

    public static void setMapImage(Festival festival, String mapImage) {
        festival.mapImage = mapImage;
    }
}
