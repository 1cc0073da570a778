package com.dordanex.media;

import android.content.Context;
import android.location.Location;

import com.dordanex.DordanexApplication;

/**
 * Gives the user's location as text, "latitude,longitude", from the stored last location.
 */
public class LocationManager2 {

    protected Context context;

    public LocationManager2(Context context) {
        this.context = context;
    }

    public String getLocation() {
        Location location = DordanexApplication.getNearbyFilter().getLastLocation();
        return location.getLatitude() + "," + location.getLongitude();
    }
}
