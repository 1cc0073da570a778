/*
 * Holds one place geofence read by Gson from JSON: its id, the place and festival it belongs to, a
 * center point as latitude and longitude, and a radius, all exposed through read-only getters.
 */
package com.dordanex.model.geofence2;

import com.google.gson.annotations.SerializedName;

/**
 * Represents geofence of a place
 */
public class PlaceGeofence {

    @SerializedName("id_geofence")
    protected int idGeofence;

    @SerializedName("id_place")
    protected int idPlace;

    @SerializedName("id_festival")
    protected int idFestival;

    @SerializedName("latitude")
    protected double latitude;

    @SerializedName("longitude")
    protected double longitude;

    /**
     * When a key is missing from the JSON, Gson leaves this and the other primitive fields at
     * zero.
     */
    @SerializedName("radius")
    protected int radius;

    public int getIdGeofence() {
        return idGeofence;
    }

    public int getIdPlace() {
        return idPlace;
    }

    public int getIdFestival() {
        return idFestival;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }
}
