/*
 * Gives static get and set access to every protected field of Venue from within its package, using
 * raw ArrayList types for the list fields. The getters return stored values as they are, without
 * the conversions and adjustments in Venue's own getters. getFollowers and setFollowers map to the
 * cachedItems field.
 */
package com.dordanex.model;

import java.util.ArrayList;

public class VenueAccessor {
public static String getUrl(Venue venue) {
return venue.url;
}
public static String getTicketPrice(Venue venue) {
return venue.ticketPrice;
}
public static String getCity(Venue venue) {
return venue.city;
}
public static ArrayList getMusics(Venue venue) {
return venue.musics;
}
/**
 * Returns the stored count only: no comparison with the list size and no pending follow or
 * unfollow adjustment, unlike Venue.getFollowersCount.
 */
public static int getFollowersCount(Venue venue) {
return venue.followersCount;
}
/**
 * Returns the raw int flag, whereas Venue.hasParking is true only when it equals 1; the other
 * amenity getters here behave the same way.
 */
public static int getParking(Venue venue) {
return venue.parking;
}
public static ArrayList getResidentDjs(Venue venue) {
return venue.residentDjs;
}
public static String getDescription(Venue venue) {
return venue.description;
}
public static String getLogoImage(Venue venue) {
return venue.logoImage;
}
public static ArrayList getFollowingUsers(Venue venue) {
return venue.followingUsers;
}
public static int getIsEventual(Venue venue) {
return venue.isEventual;
}
public static double getLatitude(Venue venue) {
return venue.latitude;
}
public static int getBusinessId(Venue venue) {
return venue.businessId;
}
public static int getId(Venue venue) {
return venue.id;
}
public static String getHeaderImage(Venue venue) {
return venue.headerImage;
}
public static int getObligatoryPurchase(Venue venue) {
return venue.obligatoryPurchase;
}
public static int getStateId(Venue venue) {
return venue.stateId;
}
public static int getSmokersArea(Venue venue) {
return venue.smokersArea;
}
public static String getDrinkPrice(Venue venue) {
return venue.drinkPrice;
}
public static double getLongitude(Venue venue) {
return venue.longitude;
}
public static String getStreet(Venue venue) {
return venue.street;
}
/**
 * Returns cachedItems, declared as a list of Event, not the followingUsers list.
 */
public static ArrayList getFollowers(Venue venue) {
return venue.cachedItems;
}
public static int getTerrace(Venue venue) {
return venue.terrace;
}
public static ArrayList getSchedule(Venue venue) {
return venue.schedule;
}
public static int getCountryId(Venue venue) {
return venue.countryId;
}
public static String getName(Venue venue) {
return venue.name;
}
public static String getZipCode(Venue venue) {
return venue.zipCode;
}
/**
 * Setters assign values directly, so a list passed in is stored by reference and later changes to
 * it show up in the venue.
 */
public static void setUrl(Venue venue, java.lang.String url) {
venue.url = url;
}
public static void setTicketPrice(Venue venue, java.lang.String ticketPrice) {
venue.ticketPrice = ticketPrice;
}
public static void setCity(Venue venue, java.lang.String city) {
venue.city = city;
}
/**
 * Because the parameter is a raw ArrayList, elements of the wrong type are not checked here; they
 * fail with ClassCastException only when Venue reads them as WhereToGoMusicGenre, e.g. in
 * getMusicIds.
 */
public static void setMusics(Venue venue, ArrayList musics) {
venue.musics = musics;
}
/**
 * Venue.getFollowersCount still reports the size of followingUsers if that list is longer than
 * this value.
 */
public static void setFollowersCount(Venue venue, int followersCount) {
venue.followersCount = followersCount;
}
public static void setParking(Venue venue, int parking) {
venue.parking = parking;
}
public static void setResidentDjs(Venue venue, ArrayList residentDjs) {
venue.residentDjs = residentDjs;
}
public static void setDescription(Venue venue, java.lang.String description) {
venue.description = description;
}
public static void setLogoImage(Venue venue, java.lang.String logoImage) {
venue.logoImage = logoImage;
}
/**
 * Venue's follower methods need this list to be non-null and to hold SocialUser elements.
 */
public static void setFollowingUsers(Venue venue, ArrayList followingUsers) {
venue.followingUsers = followingUsers;
}
public static void setIsEventual(Venue venue, int isEventual) {
venue.isEventual = isEventual;
}
public static void setLatitude(Venue venue, double latitude) {
venue.latitude = latitude;
}
public static void setBusinessId(Venue venue, int businessId) {
venue.businessId = businessId;
}
public static void setId(Venue venue, int id) {
venue.id = id;
}
public static void setHeaderImage(Venue venue, java.lang.String headerImage) {
venue.headerImage = headerImage;
}
public static void setObligatoryPurchase(Venue venue, int obligatoryPurchase) {
venue.obligatoryPurchase = obligatoryPurchase;
}
public static void setStateId(Venue venue, int stateId) {
venue.stateId = stateId;
}
public static void setSmokersArea(Venue venue, int smokersArea) {
venue.smokersArea = smokersArea;
}
public static void setDrinkPrice(Venue venue, java.lang.String drinkPrice) {
venue.drinkPrice = drinkPrice;
}
public static void setLongitude(Venue venue, double longitude) {
venue.longitude = longitude;
}
public static void setStreet(Venue venue, java.lang.String street) {
venue.street = street;
}
/**
 * Replaces cachedItems; despite the name, this does not change followingUsers.
 */
public static void setFollowers(Venue venue, ArrayList followers) {
venue.cachedItems = followers;
}
public static void setTerrace(Venue venue, int terrace) {
venue.terrace = terrace;
}
public static void setSchedule(Venue venue, ArrayList schedule) {
venue.schedule = schedule;
}
public static void setCountryId(Venue venue, int countryId) {
venue.countryId = countryId;
}
public static void setName(Venue venue, java.lang.String name) {
venue.name = name;
}
public static void setZipCode(Venue venue, java.lang.String zipCode) {
venue.zipCode = zipCode;
}
}
