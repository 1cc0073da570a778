/*
 * Builds and deletes rows in two pending-experience tables keyed by geofence and beacon. Each
 * insert method first fills the columns both tables share through experienceValues, then adds the
 * event or festival columns and inserts into its own table. Each delete method clears one table by
 * geofence id. Dates are stored as text in one fixed pattern.
 */
package com.dordanex.model.storage;

import android.content.ContentValues;

import com.dordanex.DordanexApplication;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.ScheduledCampaign;

/**
 * Keeps the experiences of the beacon zones of a geofence the user is inside
 * (event_beacon_pending_experience and festival_beacon_pending_experience), until the user leaves
 * it. An experience already kept for its campaign is not written again.
 */
public class BeaconExperienceWriter {
    protected CampaignDatabase database;

    public BeaconExperienceWriter() {
        database = DordanexApplication.getDatabaseHelper();
    }

    /** The columns both pending-experience tables share. */
    protected ContentValues experienceValues(int geofenceId, String beaconIdentifier, ScheduledCampaign experience, DateFormatter dateFormatter) {
        ContentValues values = new ContentValues();
        values.put("id_campaign", experience.getCampaignId());
        values.put("id_geofence", geofenceId);
        values.put("beacon_identifier", beaconIdentifier);
        values.put("notification_content", experience.getNotificationContent());
        values.put("content", experience.getContent());
        values.put("start_date", dateFormatter.format(experience.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("end_date", dateFormatter.format(experience.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("is_consumable", experience.getConsumable());
        values.put("trigger_action", experience.getTriggerAction());
        return values;
    }

    public boolean insertEventExperience(int geofenceId, String beaconIdentifier, EventCampaign experience) {
        // One formatter serves all four dates of the row: the two from experienceValues and the
        // two event dates.
        DateFormatter dateFormatter = new DateFormatter();
        ContentValues values = experienceValues(geofenceId, beaconIdentifier, experience, dateFormatter);
        values.put("id_event", experience.getEventId());
        values.put("event_name", experience.getEventName());
        values.put("event_start_date", dateFormatter.format(experience.getEventStartDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("event_end_date", dateFormatter.format(experience.getEventEndDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("display_image", experience.getDisplayImage());
        values.put("image_path", experience.getImagePath());
        // Reports success unless the insert returns -1, the value this code treats as a failed
        // insert.
        return -1 != database.insert("event_beacon_pending_experience", values);
    }

    public boolean insertFestivalExperience(int geofenceId, String beaconIdentifier, FestivalPeriodCampaign experience) {
        DateFormatter dateFormatter = new DateFormatter();
        ContentValues values = experienceValues(geofenceId, beaconIdentifier, experience, dateFormatter);
        values.put("id_festival", experience.getFestivalId());
        values.put("festival_name", experience.getFestivalName());
        values.put("festival_start_date", dateFormatter.format(experience.getFestivalStartDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("festival_end_date", dateFormatter.format(experience.getFestivalEndDate(), "yyyy-MM-dd HH:mm:ss"));
        values.put("display_image", experience.getDisplayImage());
        // The festival row takes its path from getImagePathOrEmpty, unlike the event row, which
        // uses getImagePath.
        values.put("image_path", experience.getImagePathOrEmpty());
        return -1 != database.insert("festival_beacon_pending_experience", values);
    }

    public int deleteEventExperiences(int geofenceId) {
        // Matches on id_geofence alone, so the rows for every beacon of that geofence are removed
        // at once; the count comes straight from database.delete.
        return database.delete("event_beacon_pending_experience", "id_geofence = ?", new String[] { String.valueOf(geofenceId) });
    }

    public int deleteFestivalExperiences(int geofenceId) {
        return database.delete("festival_beacon_pending_experience", "id_geofence = ?", new String[] { String.valueOf(geofenceId) });
    }
}
