/*
 * Turns the rows of three reminder tables back into model objects. Each find method runs one query
 * without arguments, deserializes the JSON column of every row with the Gson instance made in the
 * constructor, and closes the cursor before returning the list; an empty table gives an empty
 * list. Show reminders also pair the show with festival columns stored beside its JSON.
 */
package com.dordanex.model.storage;

import android.database.Cursor;

import com.dordanex.DordanexApplication;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalDetail;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Reads back the reminders stored by ReminderWriter.
 */
public class ReminderReader {
    protected CampaignDatabase database;
    /**
     * Created once per reader and reused by all three find methods.
     */
    protected Gson gson;

    public ReminderReader() {
        database = DordanexApplication.getDatabaseHelper();
        gson = new Gson();
    }

    public ArrayList<VenueEvent> findEventReminders() {
        ArrayList<VenueEvent> events = new ArrayList<>();
        Cursor cursor = database.query("SELECT event_json FROM event_reminder", null);
        while (cursor.moveToNext()) {
            // The JSON is turned back into a VenueEvent; the query has no ORDER BY, so the list
            // order is whatever the query yields.
            events.add(gson.fromJson(cursor.getString(0), VenueEvent.class));
        }
        cursor.close();
        return events;
    }

    public ArrayList<ShowReminder> findShowReminders() {
        ArrayList<ShowReminder> shows = new ArrayList<>();
        Cursor cursor = database.query("SELECT show_json, id_festival, festival_name, festival_ticket_price FROM show_reminder", null);
        while (cursor.moveToNext()) {
            // Indexes follow the SELECT: 0 is the show JSON read as Festival2, 1 the festival id,
            // 2 the festival name and 3 the ticket price, read as a string.
            shows.add(new ShowReminder(
                    gson.fromJson(cursor.getString(0), Festival2.class),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getString(3)
            ));
        }
        cursor.close();
        return shows;
    }

    public ArrayList<FestivalDetail> findFestivalReminders() {
        ArrayList<FestivalDetail> festivals = new ArrayList<>();
        Cursor cursor = database.query("SELECT festival_json FROM festival_reminder", null);
        while (cursor.moveToNext()) {
            festivals.add(gson.fromJson(cursor.getString(0), FestivalDetail.class));
        }
        cursor.close();
        return festivals;
    }

    /**
     * A stored show reminder: the show with the festival fields it was saved with.
     */
    public static class ShowReminder {
        protected Festival2 show;
        protected int festivalId;
        protected String festivalName;
        /**
         * Kept as the string read from festival_ticket_price, with no parsing.
         */
        protected String ticketPrice;

        public ShowReminder(Festival2 show, int festivalId, String festivalName, String ticketPrice) {
            this.show = show;
            this.festivalId = festivalId;
            this.festivalName = festivalName;
            this.ticketPrice = ticketPrice;
        }

        public Festival2 getShow() {
            return show;
        }

        public int getFestivalId() {
            return festivalId;
        }

        public String getFestivalName() {
            return festivalName;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }
    }
}
