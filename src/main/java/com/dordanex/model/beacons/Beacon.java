/*
 * Holds one beacon's zone name, uuid, major and minor numbers. Gson fills it from the JSON keys
 * "zone_name", "uuid", "major" and "minor", and the parcel wrapper fills it by direct field
 * access.
 */
package com.dordanex.model.beacons;

import com.google.gson.annotations.SerializedName;

/**
 * Capture one single beacon data
 */
public class Beacon {
    @SerializedName("zone_name")
    protected String zoneName;
    protected String uuid;
    @SerializedName("major")
    protected int major;
    @SerializedName("minor")
    protected int minor;

    public Beacon() {
    }

    public Beacon(String zoneName, String uuid, int major, int minor) {
        this.zoneName = zoneName;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public void setUuid(String value){
        uuid = value;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    /**
     * Exact, case-sensitive string match that calls equals on uuid, so uuid must be set first.
     */
    public boolean isPrimaryUuid() {
        return uuid.equals("c2572358-ce5a-11e5-ab30-625662870761");
    }

    public boolean isSecondaryUuid() {
        return uuid.equals("c2572b6e-ce5a-11e5-ab30-625662870761");
    }
}
