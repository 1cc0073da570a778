package com.dordanex.model.storage;

import android.content.ContentValues;

import com.dordanex.DordanexApplication;
import com.dordanex.database.CampaignDatabase;

/**
 * Writes to the user's guest-list places in the guest_list table.
 */
public class GuestListWriter {
    protected CampaignDatabase database;

    public GuestListWriter() {
        database = DordanexApplication.getDatabaseHelper();
    }

    /**
     * Marks the attendance of the event's places as confirmed.
     */
    public int confirmEventGuests(int eventId) {
        ContentValues values = new ContentValues();
        values.put("confirmed", 1);
        return database.update("guest_list", values, "id_event = ?", new String[] { String.valueOf(eventId) });
    }
}
