package com.dordanex.model.storage;

import android.database.Cursor;

import com.dordanex.DordanexApplication;
import com.dordanex.database.CampaignDatabase;

/**
 * Counts the campaigns the user has not opened yet, for the launcher badge and the
 * notifications tab: displayed recommendations and received follower communications that are
 * neither seen nor deleted.
 */
public class CampaignCounter {
    protected CampaignDatabase database;

    public CampaignCounter() {
        database = DordanexApplication.getDatabaseHelper();
    }

    public int countAllRecommendationsAndCommunications() {
        return countRecommendations() + countCommunications();
    }

    public int countRecommendations() {
        return count("event_recommendation", "t.displayed = ? AND t.seen = ? AND t.deleted = ?", new String[] { "1", "0", "0" })
                + count("festival_recommendation", "t.displayed = ? AND t.seen = ? AND t.deleted = ?", new String[] { "1", "0", "0" });
    }

    public int countCommunications() {
        String[] unseen = new String[] { "0", "0" };
        return count("promoter_followers_communication", "t.seen = ? AND t.deleted = ?", unseen)
                + count("venue_followers_communication", "t.seen = ? AND t.deleted = ?", unseen)
                + count("member_card_communication", "t.seen = ? AND t.deleted = ?", unseen)
                + count("festival_edition_attenders_communication", "t.seen = ? AND t.deleted = ?", unseen);
    }

    /**
     * Only rows with their received_campaign row are counted, as the lists show only those.
     */
    protected int count(String tableName, String where, String[] whereArgs) {
        Cursor cursor = database.query("SELECT COUNT(*) FROM " + tableName + " t "
                + "INNER JOIN received_campaign rc ON t.id_campaign = rc.id_campaign WHERE " + where, whereArgs);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
}
