package com.dordanex.model.geofence2;

/**
 * A geofence kept in the local geofence table: its request id, centre and radius in metres.
 */
public class Geofence {
    protected String requestId;
    protected double latitude;
    protected double longitude;
    protected int radius;

    public Geofence(String requestId, double latitude, double longitude, int radius) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getRequestId() {
        return requestId;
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
