/*
 * Gives static read and write access to the raw fields of any ScheduledCampaign, skipping the
 * defaults its getters apply. Reads can return null, and dates come back as the stored strings.
 */
package com.dordanex.model.campaigns;

public class ScheduledFieldAccessor {
    public static String getStartDate(ScheduledCampaign scheduledCampaign) {
        return scheduledCampaign.startDate;
    }

    /**
     * Returns null when unset, where getTriggerAction would return "at_place" and store it.
     */
    public static String getTriggerAction(ScheduledCampaign scheduledCampaign) {
        return scheduledCampaign.triggerAction;
    }

    /**
     * Returns null when unset, where getConsumable would give 0.
     */
    public static Integer getConsumable(ScheduledCampaign scheduledCampaign) {
        return scheduledCampaign.consumable;
    }

    public static String getContent(ScheduledCampaign scheduledCampaign) {
        return scheduledCampaign.content;
    }

    public static String getEndDate(ScheduledCampaign scheduledCampaign) {
        return scheduledCampaign.endDate;
    }

    public static String getNotificationContent(ScheduledCampaign scheduledCampaign) {
        return scheduledCampaign.notificationContent;
    }

    /**
     * Stores the string as given. getStartDate and isActive parse it with "yyyy-MM-dd k:m:s", so
     * it should follow that pattern.
     */
    public static void setStartDate(ScheduledCampaign scheduledCampaign, String date) {
        scheduledCampaign.startDate = date;
    }

    /**
     * Stores the value as given. The trigger checks match only "on_enter", "at_place" and
     * "on_exit" exactly, and null falls back to "at_place" on the next getter call.
     */
    public static void setTriggerAction(ScheduledCampaign scheduledCampaign, String triggerAction) {
        scheduledCampaign.triggerAction = triggerAction;
    }

    public static void setConsumable(ScheduledCampaign scheduledCampaign, Integer consumable) {
        scheduledCampaign.consumable = consumable;
    }

    public static void setContent(ScheduledCampaign scheduledCampaign, String content) {
        scheduledCampaign.content = content;
    }

    public static void setEndDate(ScheduledCampaign scheduledCampaign, String date) {
        scheduledCampaign.endDate = date;
    }

    public static void setNotificationContent(ScheduledCampaign scheduledCampaign, String notificationContent) {
        scheduledCampaign.notificationContent = notificationContent;
    }
}
