/*
 * Holds one festival as Gson maps it from the JSON keys named in each @SerializedName, and turns
 * its raw date strings into Dates and display text. The start and end dates stay as the strings
 * received. getStartDate and getEndDate parse them through DateUtils with the same pattern on
 * every call, and formatDateRange uses both to pick one of three localized range strings. Fields
 * are protected so that same-package helpers and the FestivalDetail subclass can read and write
 * them directly.
 */
package com.dordanex.model.festivals;

import android.content.Context;

import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Festival {
    @SerializedName(value="id_festival")
    protected int festivalId;
    @SerializedName(value="name")
    protected String name;
    @SerializedName(value="city")
    protected String city;
    @SerializedName(value="latitude")
    protected double latitude;
    @SerializedName(value="longitude")
    protected double longitude;
    /**
     * Kept as the received text and parsed only when read, so the pattern in getStartDate and
     * getEndDate has to match what the JSON sends.
     */
    @SerializedName(value="start_date")
    public String startDate;
    @SerializedName(value="end_date")
    public String endDate;
    @SerializedName(value="logo_image")
    protected String logoImage;
    @SerializedName(value="header_image")
    protected String headerImage;
    @SerializedName(value="map_image")
    protected String mapImage;
    @SerializedName(value="description")
    protected String description;
    @SerializedName(value="external_ticket_link")
    protected String ticketLink;
    /**
     * FestivalDetail.findPlaceById iterates this list, so it must be non-null before that lookup
     * runs.
     */
    @SerializedName(value="places")
    protected ArrayList<Place> places;

    public String getCity() {
        return this.city;
    }

    public Date getEndDate() {
        return DateUtils.parse(this.endDate, "yyyy-MM-dd k:m:s");
    }

    public int getFestivalId() {
        return this.festivalId;
    }

    /**
     * Compares the formatted month text first and then the formatted day text, so what counts as
     * "same" depends on the two format resources. Example: days 12 and 14 under the same month
     * text give festival_dates_same_month with (month, 12, 14). Days 12 and 12 give
     * festival_dates_same_day with (month, 12). Different month text passes all four values to
     * festival_dates_different_month.
     */
    public String formatDateRange(Context context) {
        Date date = this.getStartDate();
        Date date2 = this.getEndDate();
        DateFormatter dateFormatter = new DateFormatter();
        String startDay = dateFormatter.format(date, context.getString(R.string.dates_format_day));
        String startMonth = dateFormatter.format(date, context.getString(R.string.dates_format_complete_month));
        String endDay = dateFormatter.format(date2, context.getString(R.string.dates_format_day));
        String endMonth = dateFormatter.format(date2, context.getString(R.string.dates_format_complete_month));
        if (startMonth.equals(endMonth)) {
            if (startDay.equals(endDay)) {
                return context.getString(R.string.festival_dates_same_day, new Object[]{startMonth, startDay});
            }
            return context.getString(R.string.festival_dates_same_month, new Object[]{startMonth, startDay, endDay});
        }
        return context.getString(R.string.festival_dates_different_month, new Object[]{startMonth, startDay, endMonth, endDay});
    }

    public String getDescription() {
        return this.description;
    }

    public String getHeaderImage() {
        return this.headerImage;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getLogoImage() {
        return this.logoImage;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the list held by this object rather than a copy, so changes made by the caller show
     * up here.
     */
    public ArrayList<Place> getPlaces() {
        return this.places;
    }

    public Date getStartDate() {
        return DateUtils.parse(this.startDate, "yyyy-MM-dd k:m:s");
    }

    public String getTicketLink() {
        return this.ticketLink;
    }

    /**
     * Null and empty both count as no link, but a link made only of spaces still counts as
     * present.
     */
    public boolean hasTicketLink() {
        return this.ticketLink != null && !this.ticketLink.isEmpty();
    }
}
