/*
 * Holds a venue id from a deep link; getVenueId throws RuntimeException unless isVenueDeepLinked
 * is true, which clearVenue makes false while keeping the id.
 */
package com.dordanex.deeplink;

public class VenueDeepLink {
    protected Integer venueId = null;
    protected boolean venueDeepLinked = false;

    public void setVenueId(int venueId) {
        this.venueId = venueId;
        this.venueDeepLinked = true;
    }

    public boolean isVenueDeepLinked() {
        return venueDeepLinked && venueId != null;
    }

    public int getVenueId() {
        if (!isVenueDeepLinked()) {
            throw new RuntimeException("Do not call this method if isVenueDeepLinked() returns false.");
        }

        return venueId;
    }

    public void clearVenue() {
        this.venueDeepLinked = false;
    }
}
