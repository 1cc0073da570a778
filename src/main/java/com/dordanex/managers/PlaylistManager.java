package com.dordanex.managers;

import android.content.Context;

import com.dordanex.model.beacons.Beacon;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Register of the beacons of the places the user is in, each with the time it was last reported.
 * A beacon is known by its uuid, major and minor.
 */
public class PlaylistManager {
    protected Context context;
    protected Map<String, Beacon> beacons = new ConcurrentHashMap<>();
    protected Map<String, Long> lastSeen = new ConcurrentHashMap<>();

    public PlaylistManager(Context context) {
        this.context = context;
    }

    /**
     * Adds the beacon, or replaces the one with the same identity.
     */
    public void addBeacon(Beacon beacon) {
        String key = beaconKey(beacon);
        beacons.put(key, beacon);
        lastSeen.put(key, System.currentTimeMillis());
    }

    /**
     * Updates a beacon already in the register; an unknown beacon is not added.
     */
    public void refreshBeacon(Beacon beacon) {
        String key = beaconKey(beacon);
        if (beacons.containsKey(key)) {
            beacons.put(key, beacon);
            lastSeen.put(key, System.currentTimeMillis());
        }
    }

    public ArrayList<Beacon> getBeacons() {
        return new ArrayList<>(beacons.values());
    }

    protected String beaconKey(Beacon beacon) {
        return beacon.getUuid() + ":" + beacon.getMajor() + ":" + beacon.getMinor();
    }
}
