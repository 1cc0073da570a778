/*
 * Gives static read and write access to the raw fields of a FestivalPeriodCampaign, skipping the
 * defaults that class's getters apply. Reads here can return null where the campaign's own getters
 * return -1, "" or 0. Dates come back as the stored strings, not parsed Date values.
 */
package com.dordanex.model.campaigns;

public class FestivalFieldAccessor {
    /**
     * Returns the stored end date string unparsed. FestivalPeriodCampaign.getFestivalEndDate
     * parses that same string with "yyyy-MM-dd k:m:s".
     */
    public static String getFestivalEndDate(FestivalPeriodCampaign festivalPeriodCampaign) {
        return festivalPeriodCampaign.festivalEndDate;
    }

    public static String getFestivalStartDate(FestivalPeriodCampaign festivalPeriodCampaign) {
        return festivalPeriodCampaign.festivalStartDate;
    }

    /**
     * Returns the raw Integer, null when unset, where FestivalPeriodCampaign.getFestivalId would
     * return -1 and store it.
     */
    public static Integer getFestivalId(FestivalPeriodCampaign festivalPeriodCampaign) {
        return festivalPeriodCampaign.festivalId3;
    }

    /**
     * Returns the raw Integer, which may be null, so unboxing it into an int without a check
     * throws NullPointerException.
     */
    public static Integer getDisplayImage(FestivalPeriodCampaign festivalPeriodCampaign) {
        return festivalPeriodCampaign.displayImage;
    }

    public static String getImagePath(FestivalPeriodCampaign festivalPeriodCampaign) {
        return festivalPeriodCampaign.imagePath;
    }

    public static String getFestivalName(FestivalPeriodCampaign festivalPeriodCampaign) {
        return festivalPeriodCampaign.festivalName;
    }

    /**
     * Stores the string as given. For the campaign's date getters to parse it back, it should
     * follow the "yyyy-MM-dd k:m:s" pattern.
     */
    public static void setFestivalEndDate(FestivalPeriodCampaign festivalPeriodCampaign, String endDate) {
        festivalPeriodCampaign.festivalEndDate = endDate;
    }

    public static void setFestivalStartDate(FestivalPeriodCampaign festivalPeriodCampaign, String startDate) {
        festivalPeriodCampaign.festivalStartDate = startDate;
    }

    public static void setFestivalId(FestivalPeriodCampaign festivalPeriodCampaign, Integer festivalId) {
        festivalPeriodCampaign.festivalId3 = festivalId;
    }

    public static void setDisplayImage(FestivalPeriodCampaign festivalPeriodCampaign, Integer displayImage) {
        festivalPeriodCampaign.displayImage = displayImage;
    }

    public static void setImagePath(FestivalPeriodCampaign festivalPeriodCampaign, String imagePath) {
        festivalPeriodCampaign.imagePath = imagePath;
    }

    public static void setFestivalName(FestivalPeriodCampaign festivalPeriodCampaign, String festivalName) {
        festivalPeriodCampaign.festivalName = festivalName;
    }
}
