/*
 * Turns event, show and festival objects into rows of three database tables and removes those rows
 * by id. Each object graph is serialized to JSON with Gson and written through the application's
 * shared CampaignDatabase. Each save method pairs with a delete method that matches rows on the
 * same id column.
 */
package com.dordanex.model.storage;

import android.content.ContentValues;

import com.dordanex.DordanexApplication;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Place;
import com.google.gson.Gson;

/**
 * Stores the reminders the user asked for, so they can be set again after a reboot
 * (event_reminder, show_reminder and festival_reminder tables). The items are kept as JSON.
 * Saving a reminder that is already stored keeps the stored one.
 */
public class ReminderWriter {
    /**
     * Obtained once from DordanexApplication in the constructor, and every save and delete goes
     * through this instance.
     */
    protected CampaignDatabase database;
    protected Gson gson;

    public ReminderWriter() {
        database = DordanexApplication.getDatabaseHelper();
        gson = new Gson();
    }

    /**
     * The venue is serialized a second time into its own column, next to the full event JSON. A
     * null event throws a NullPointerException at getEventId.
     */
    public boolean saveEventReminder(VenueEvent event) {
        ContentValues values = new ContentValues();
        values.put("id_event", event.getEventId());
        values.put("event_json", gson.toJson(event, VenueEvent.class));
        values.put("venue_json", gson.toJson(event.getVenue()));
        // Returns true whenever insert gives back anything other than -1.
        return -1 != database.insert("event_reminder", values);
    }

    public int deleteEventReminder(int eventId) {
        // Returns whatever count delete reports. The int id is bound as a string argument to the
        // placeholder.
        return database.delete("event_reminder", "id_event = ?", new String[] { String.valueOf(eventId) });
    }

    public boolean saveShowReminder(Festival2 show, Place place, int festivalId, String festivalName, String ticketPrice) {
        ContentValues values = new ContentValues();
        values.put("id_show", show.getIdShow());
        values.put("show_json", gson.toJson(show, Festival2.class));
        values.put("place_json", gson.toJson(place, Place.class));
        values.put("id_festival", festivalId);
        // A null name or ticket price is stored as an empty string, so a reader of this row gets
        // "" rather than null for these two columns.
        values.put("festival_name", null == festivalName ? "" : festivalName);
        values.put("festival_ticket_price", null == ticketPrice ? "" : ticketPrice);
        return -1 != database.insert("show_reminder", values);
    }

    public int deleteShowReminder(int showId) {
        return database.delete("show_reminder", "id_show = ?", new String[] { String.valueOf(showId) });
    }

    public boolean saveFestivalReminder(FestivalDetail festival) {
        ContentValues values = new ContentValues();
        values.put("id_festival", festival.getFestivalId());
        values.put("festival_json", gson.toJson(festival, FestivalDetail.class));
        return -1 != database.insert("festival_reminder", values);
    }

    public int deleteFestivalReminder(int festivalId) {
        return database.delete("festival_reminder", "id_festival = ?", new String[] { String.valueOf(festivalId) });
    }
}
