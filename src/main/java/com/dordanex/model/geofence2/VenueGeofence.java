/*
 * Holds one venue geofence read by Gson from JSON: its id, the venue it belongs to, a center point
 * and a radius, with read-only getters and, unlike the place geofence, no festival id.
 */
package com.dordanex.model.geofence2;

import com.google.gson.annotations.SerializedName;

public class VenueGeofence {

    @SerializedName("id_geofence")
    protected int idGeofence;

    @SerializedName("id_venue")
    protected int idVenue;

    @SerializedName("latitude")
    protected double latitude;

    @SerializedName("longitude")
    protected double longitude;

    @SerializedName("radius")
    protected int radius;

    public int getIdGeofence() {
        return idGeofence;
    }

    public int getIdVenue() {
        return idVenue;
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
