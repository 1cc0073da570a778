/*
 * Holds one location of a festival as Gson maps it from the JSON keys named in each
 * @SerializedName. Only the coordinates, name and id have public getters. The other fields are
 * reached through PlaceAccessor.
 */
package com.dordanex.model.festivals;

import com.google.gson.annotations.SerializedName;

public class Place {
    /**
     * FestivalDetail.findPlaceById matches on this value to resolve a place from its id.
     */
    @SerializedName(value="id_place")
    protected int placeId;
    @SerializedName(value="name")
    protected String name;
    @SerializedName(value="description")
    protected String description;
    @SerializedName(value="street")
    protected String street;
    @SerializedName(value="city")
    protected String city;
    /**
     * Kept apart from the state text, and nothing here keeps the two in step.
     */
    @SerializedName(value="id_state")
    protected int stateId;
    @SerializedName(value="id_country")
    protected int countryId;
    @SerializedName(value="zip_code")
    protected String zipCode;
    @SerializedName(value="latitude")
    protected double latitude;
    @SerializedName(value="longitude")
    protected double longitude;
    @SerializedName(value="url")
    protected String url;
    @SerializedName(value="state")
    protected String state;
    @SerializedName(value="country")
    protected String country;
    @SerializedName(value="address")
    protected String address;

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public int getPlaceId() {
        return this.placeId;
    }
}
