package com.dordanex.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

/**
 * Keeps the user's last known location, which the nearby lists and the position updates use. It
 * is stored in SharedPreferences so it survives restarts; until a location has been received, a
 * default location stands in, so getLastLocation never returns null.
 */
public class NearbyFilter {

    protected static final String PREFS_NAME = "com.dordanex:last_location";
    protected static final double DEFAULT_LATITUDE = 0;
    protected static final double DEFAULT_LONGITUDE = 0;

    protected Context context;
    protected Location lastLocation;

    public NearbyFilter(Context context) {
        this.context = context;
    }

    /**
     * Reads the stored location, or the default one when none is stored.
     */
    public void init() {
        SharedPreferences prefs = getPreferences();
        Location location = new Location(prefs.getString("provider", "default"));
        location.setLatitude(Double.longBitsToDouble(prefs.getLong("latitude", Double.doubleToLongBits(DEFAULT_LATITUDE))));
        location.setLongitude(Double.longBitsToDouble(prefs.getLong("longitude", Double.doubleToLongBits(DEFAULT_LONGITUDE))));
        location.setTime(prefs.getLong("time", 0));
        lastLocation = location;
    }

    public synchronized Location getLastLocation() {
        if (lastLocation == null) {
            init();
        }
        return lastLocation;
    }

    public synchronized void saveLocation(Location location) {
        lastLocation = location;
        getPreferences().edit()
                .putString("provider", location.getProvider())
                .putLong("latitude", Double.doubleToLongBits(location.getLatitude()))
                .putLong("longitude", Double.doubleToLongBits(location.getLongitude()))
                .putLong("time", location.getTime())
                .apply();
    }

    protected SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
