/*
 * Static helpers get and set the protected fields of an EventCampaign directly, skipping the
 * defaults, formatting and parsing that its own methods apply.
 */
package com.dordanex.model.campaigns;

public class EventCampaignAccessors {

    /**
     * Returns the stored date text unchanged, which may be null and is in the pattern "yyyy-MM-dd
     * k:m:s" only when a constructor set it.
     */
    public static String getEventEndDate(final EventCampaign eventCampaign) {
        return eventCampaign.eventEndDate;
    }

    public static Integer getDisplayImage(final EventCampaign eventCampaign) {
        return eventCampaign.displayImage;
    }

    /**
     * Can return null where EventCampaign.getEventId would give -1, unless that getter has already
     * run and stored -1.
     */
    public static Integer getEventId(final EventCampaign eventCampaign) {
        return eventCampaign.eventId;
    }

    public static String getEventStartDate(final EventCampaign eventCampaign) {
        return eventCampaign.eventStartDate;
    }

    public static String getImagePath(final EventCampaign eventCampaign) {
        return eventCampaign.imagePath;
    }

    public static String getEventName(final EventCampaign eventCampaign) {
        return eventCampaign.eventName;
    }

    public static void setEventEndDate(final EventCampaign eventCampaign, final String eventEndDate) {
        eventCampaign.eventEndDate = eventEndDate;
    }

    public static void setDisplayImage(final EventCampaign eventCampaign, final Integer displayImage) {
        eventCampaign.displayImage = displayImage;
    }

    public static void setEventId(final EventCampaign eventCampaign, final Integer eventId) {
        eventCampaign.eventId = eventId;
    }

    /**
     * Stores the text without checking it, so a string outside the constructors' pattern may not
     * parse in getEventStartDate.
     */
    public static void setEventStartDate(final EventCampaign eventCampaign, final String eventStartDate) {
        eventCampaign.eventStartDate = eventStartDate;
    }

    public static void setImagePath(final EventCampaign eventCampaign, final String imagePath) {
        eventCampaign.imagePath = imagePath;
    }

    public static void setEventName(final EventCampaign eventCampaign, final String eventName) {
        eventCampaign.eventName = eventName;
    }

}
