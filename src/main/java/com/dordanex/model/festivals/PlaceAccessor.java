/*
 * Gives same-package code static read and write access to every protected field of Place, with one
 * getter and one setter per field. Setters store values as given with no checks and do not touch
 * related fields. A null place makes any method throw NullPointerException.
 */
package com.dordanex.model.festivals;

public class PlaceAccessor {
    public static double getLatitude(Place place) {
        return place.latitude;
    }

    public static double getLongitude(Place place) {
        return place.longitude;
    }

    public static int getCountryId(Place place) {
        return place.countryId;
    }

    public static int getPlaceId(Place place) {
        return place.placeId;
    }

    public static String getAddress(Place place) {
        return place.address;
    }

    public static String getCity(Place place) {
        return place.city;
    }

    public static String getCountry(Place place) {
        return place.country;
    }

    public static String getDescription(Place place) {
        return place.description;
    }

    public static String getName(Place place) {
        return place.name;
    }

    public static String getState(Place place) {
        return place.state;
    }

    public static String getStreet(Place place) {
        return place.street;
    }

    public static int getStateId(Place place) {
        return place.stateId;
    }

    public static String getUrl(Place place) {
        return place.url;
    }

    public static String getZipCode(Place place) {
        return place.zipCode;
    }

    /**
     * There is no range check, so a latitude outside -90 to 90 is stored as is.
     */
    public static void setLatitude(Place place, double latitude) {
        place.latitude = latitude;
    }

    public static void setLongitude(Place place, double longitude) {
        place.longitude = longitude;
    }

    public static void setCountryId(Place place, int countryId) {
        place.countryId = countryId;
    }

    /**
     * Changing the id changes which place FestivalDetail.findPlaceById returns for that id. If two
     * places share an id, only the first one in the list can be found.
     */
    public static void setPlaceId(Place place, int placeId) {
        place.placeId = placeId;
    }

    public static void setAddress(Place place, String address) {
        place.address = address;
    }

    public static void setCity(Place place, String city) {
        place.city = city;
    }

    public static void setCountry(Place place, String country) {
        place.country = country;
    }

    public static void setDescription(Place place, String description) {
        place.description = description;
    }

    public static void setName(Place place, String name) {
        place.name = name;
    }

    /**
     * state and stateId are separate fields, as are country and countryId. Setting one field of a
     * pair leaves the other unchanged.
     */
    public static void setState(Place place, String state) {
        place.state = state;
    }

    public static void setStreet(Place place, String street) {
        place.street = street;
    }

    public static void setStateId(Place place, int stateId) {
        place.stateId = stateId;
    }

    public static void setUrl(Place place, String url) {
        place.url = url;
    }

    public static void setZipCode(Place place, String zipCode) {
        place.zipCode = zipCode;
    }
}
