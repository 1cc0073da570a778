/*
 * Holds one opening-schedule entry for a venue, and its getters return the times with any seconds
 * part removed.
 */
package com.dordanex.model;

import com.google.gson.annotations.SerializedName;

/**
 * @see com.dordanex.model.VenueScheduleAccessor
 */
public class VenueSchedule {
    @SerializedName("day")
    protected int day;
    @SerializedName("opening_time")
    protected String openingTime;
    @SerializedName("closing_time")
    protected String closingTime;

    public int getDay() {
        return this.day;
    }

    public String getOpeningTime() {
        return this.stripSeconds(this.openingTime);
    }

    public String getClosingTime() {
        return this.stripSeconds(this.closingTime);
    }

    protected String stripSeconds(String value) {
        // The lookbehind keeps hh:mm and removes only the ":ss" that follows it, e.g. "22:30:00"
        // becomes "22:30" and "22:30" stays as is. A null value throws in replaceAll.
        String rx = "(?<=[\\d]{2}:[\\d]{2}):[\\d]{2}";
        return value.replaceAll(rx, "");
    }
}
