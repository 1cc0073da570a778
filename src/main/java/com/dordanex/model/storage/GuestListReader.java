/*
 * Looks up the guest-list places at one venue that are not yet confirmed and turns each row into a
 * CampaignSlot.
 */
package com.dordanex.model.storage;

import android.database.Cursor;

import com.dordanex.DordanexApplication;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.model.CampaignSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the user's guest-list places from the guest_list table.
 */
public class GuestListReader {
    protected CampaignDatabase database;

    public GuestListReader() {
        database = DordanexApplication.getDatabaseHelper();
    }

    /**
     * The places at this venue whose attendance is not confirmed yet.
     */
    public List<CampaignSlot> findGuestsByVenue(int venueId) {
        List<CampaignSlot> slots = new ArrayList<>();
        // The column order here fixes the cursor indexes 0 to 4 read below.
        Cursor cursor = database.query("SELECT id_venue, venue_name, id_event, event_name, id_public_relations FROM guest_list WHERE id_venue = ? AND confirmed = ?",
                new String[] { String.valueOf(venueId), "0" });
        while (cursor.moveToNext()) {
            // A NULL id_public_relations becomes -1, so a row with NULL there yields a slot whose
            // last value is -1.
            slots.add(new CampaignSlot(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3),
                    cursor.isNull(4) ? -1 : cursor.getInt(4)));
        }
        cursor.close();
        return slots;
    }
}
