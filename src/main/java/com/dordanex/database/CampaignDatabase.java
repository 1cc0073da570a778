/*
 * Stores and retrieves the app's received campaigns in a local SQLite database, together with
 * geofences and failed analytics events. A private singleton SQLiteOpenHelper builds the schema
 * and upgrades it version by version, and the outer class gets its writable database lazily
 * through openDatabase before every operation. Each campaign save writes a registry row in
 * received_campaign and a detail row in a type-specific table inside one transaction, so both rows
 * are kept or neither is. Readers join each detail table back to received_campaign, filter on the
 * displayed, seen and deleted flags, and turn cursor columns into model objects by column
 * position. Geofence lookups rank rows by an approximate squared distance computed in SQL from the
 * caller's coordinates.
 */
package com.dordanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.model.IdNamePair;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.model.campaigns.MemberCardCampaign;
import com.dordanex.model.campaigns.PromoterCampaign;
import com.dordanex.model.campaigns.VenueCampaign;
import com.dordanex.model.geofence2.Geofence;

import java.util.ArrayList;

/**
 * Instances are cheap: each holds only a context and a database handle obtained from the shared
 * helper on first use, so several instances end up working on the same underlying database.
 */
public class CampaignDatabase
{
	// Database Helper
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		/**
		 * Schema version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade
		 * with the stored old version, so every bump needs a matching case in the switch there,
		 * labelled with the version being upgraded from.
		 */
		private static final int VERSION = 18;
		/**
		 * Process-wide helper shared by every CampaignDatabase; it stays null until the first
		 * getInstance call.
		 */
		private static DatabaseHelper instance;

		/**
		 * Synchronized so two threads calling at once cannot each build a helper. The singleton
		 * keeps the application context rather than the caller's context, which may belong to a
		 * shorter-lived component.
		 */
		public static synchronized DatabaseHelper getInstance(Context context)
		{
			if (instance == null)
				instance = new DatabaseHelper(context
						.getApplicationContext());
			return instance;
		}

		/**
		 * Private so getInstance is the only way in; the file name is fixed to "dordanex_db" and
		 * the null factory means the framework's default cursors are used.
		 */
		private DatabaseHelper(Context context)
		{
			super(context, "dordanex_db", null, DatabaseHelper.VERSION);
		}

		/**
		 * SQLiteOpenHelper runs this only when the file has no schema yet, and onUpgrade also
		 * calls it for old versions 0 to 5. received_campaign is the registry of campaign ids and
		 * displayed times; the recommendation, experience and communication tables hang off it
		 * through id_campaign. The first three statements have no IF NOT EXISTS and would throw if
		 * those tables already existed, which is why onUpgrade drops them before calling here. The
		 * later tables go through the same create methods onUpgrade uses, so a fresh install and
		 * an upgraded one end with the same schema.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Create table received_campaign
			db.execSQL("CREATE TABLE " + "received_campaign" + "("
					+ "id_received INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "id_campaign INTEGER UNIQUE,"
					+ "displayed_time INTEGER DEFAULT NULL)");

			// Create table received_beacon_campaign
			createReceivedBeaconCampaignTable(db);

			// Create table event_recommendation
			db.execSQL("CREATE TABLE "
					+ "event_recommendation"
					+ "("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "notification_content TEXT NOT NULL,"
					+ "display_image INTEGER NOT NULL,"
					+ "id_event INTEGER  NOT NULL,"
					+ "event_name TEXT  NOT NULL,"
					+ "event_start_date TEXT NOT NULL,"
					+ "event_end_date TEXT NOT NULL,"
					+ "event_header_image_path TEXT NOT NULL,"
					+ "id_venue INTEGER NOT NULL,"
					+ "venue_name TEXT NOT NULL,"
					+ "music_genres_ids TEXT NOT NULL,"
					+ "displayed INTEGER NOT NULL,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES received_campaign(id_campaign))");

			// Create table festival_recommendation
			db.execSQL("CREATE TABLE "
					+ "festival_recommendation"
					+ "("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "notification_content TEXT NOT NULL,"
					+ "display_image INTEGER NOT NULL,"
					+ "id_festival INTEGER NOT NULL,"
					+ "festival_name TEXT NOT NULL,"
					+ "festival_start_date TEXT NOT NULL,"
					+ "festival_end_date TEXT NOT NULL,"
					+ "festival_header_image_path TEXT NOT NULL,"
					+ "displayed INTEGER NOT NULL,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES received_campaign(id_campaign))");

			// Create table event_experience
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "event_experience"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT NOT NULL,"
					+ "id_event INTEGER  NOT NULL,"  
					+ "event_name TEXT  NOT NULL,"
					+ "event_start_date TEXT NOT NULL,"
					+ "event_end_date TEXT NOT NULL,"
					+ "start_date TEXT NOT NULL,"
					+ "end_date TEXT NOT NULL,"
					+ "is_consumable INTEGER NOT NULL,"
					+ "trigger_action TEXT NOT NULL,"			
					+ "displayed INTEGER NOT NULL,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES received_campaign(id_campaign))");

			// Create table festival_experience
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "festival_experience"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT NOT NULL,"
					+ "id_festival INTEGER NOT NULL,"
					+ "festival_name TEXT NOT NULL,"
					+ "festival_start_date TEXT NOT NULL,"
					+ "festival_end_date TEXT NOT NULL,"
					+ "start_date TEXT NOT NULL,"
					+ "end_date TEXT NOT NULL,"
					+ "is_consumable INTEGER NOT NULL,"
					+ "trigger_action TEXT NOT NULL,"
					+ "displayed INTEGER NOT NULL,"
					+ "display_notified INTEGER NOT NULL DEFAULT 0,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES campaign(id_campaign))");

			// Create table geofence
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "geofence"
					+ " ("
					+ "id_request STRING PRIMARY KEY,"
					+ "latitude DOUBLE NOT NULL,"
					+ "longitude DOUBLE NOT NULL,"
					+ "radius INTEGER NOT NULL)");

			// Create table event_reminder
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "event_reminder"
					+ " ("
					+ "id_event INTEGER PRIMARY KEY,"
					+ "event_json STRING NOT NULL,"
					+ "venue_json STRING NOT NULL)");

			// Create table show_reminder
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "show_reminder"
					+ " ("
					+ "id_show INTEGER PRIMARY KEY,"
					+ "show_json STRING NOT NULL,"
					+ "place_json STRING NOT NULL,"
					+ "id_festival INTEGER NOT NULL,"
					+ "festival_name STRING NOT NULL,"
					+ "festival_ticket_price STRING NOT NULL)");

			// Create table festival_reminder
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "festival_reminder"
					+ " ("
					+ "id_festival INTEGER PRIMARY KEY,"
					+ "festival_json STRING NOT NULL)");

			// Create table guest_list
			createGuestListTable(db);

			// Create table promoter_followers_communication
			createPromoterFollowersCommunicationTable(db);

			// Add columns to event_experience table and festival_experience
			// table
			addExperienceColumns(db);

			// Create table failed_events
			createFailedEventsTable(db);

			// Create table member_card_communication
			createMemberCardCommunicationTable(db);

			// Create table venue_followers_communication
			createVenueFollowersCommunicationTable(db);

			// Create table festival_edition_attenders_communication
			createFestivalEditionAttendersCommunicationTable(db);

			// Create table event_beacon_pending_experience
			createEventBeaconPendingExperienceTable(db);

			// Create table festival_beacon_pending_experience
			createFestivalBeaconPendingExperienceTable(db);
		}

		/**
		 * The switch enters at oldVersion and, with no break until case 17, runs every later step
		 * too. For example, oldVersion 12 runs addExperienceColumns, creates failed_events, the
		 * three communication tables and both beacon pending tables, then stops. For oldVersion 3
		 * the first block drops five tables and calls onCreate, which already builds the full
		 * current schema; the later cases then repeat work, and the IF NOT EXISTS clauses and
		 * hasColumn checks turn those repeats into no-ops, except that geofence is dropped and
		 * recreated empty.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Each step falls through to the following ones
			switch (oldVersion)
			{
				// Versions 0 to 5 share one block that throws away the stored recommendations,
				// experiences and the registry; tables not named in it, such as the reminder
				// tables, are left alone.
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				{
					// Drop tables
					db.execSQL("DROP TABLE IF EXISTS " + "event_recommendation");
					db.execSQL("DROP TABLE IF EXISTS "
							+ "festival_recommendation");
					// The registry goes together with the four tables that the read queries join
					// to it through id_campaign, so no detail row outlives its registry row.
					db.execSQL("DROP TABLE IF EXISTS " + "received_campaign");
					db.execSQL("DROP TABLE IF EXISTS " + "event_experience");
					db.execSQL("DROP TABLE IF EXISTS " + "festival_experience");

					// Add tables
					onCreate(db);
				}
				// Upgrading from 6 or 7 discards every stored geofence, because the table is
				// dropped before it is created again.
				case 6:
				case 7:
				{
					// Dropping first is what makes the new layout take effect; CREATE TABLE IF NOT
					// EXISTS alone would keep an existing table with its old columns.
					db.execSQL("DROP TABLE IF EXISTS " + "geofence");
					db.execSQL("CREATE TABLE IF NOT EXISTS "
							+ "geofence"
							+ " ("
							+ "id_request STRING PRIMARY KEY,"
							+ "latitude DOUBLE NOT NULL,"
							+ "longitude DOUBLE NOT NULL,"
							+ "radius INTEGER NOT NULL)");
				}
				// Version 8 adds the three reminder tables, which keep whole events, venues,
				// shows, places and festivals as JSON strings keyed by the matching id.
				case 8:
				{
					db.execSQL("CREATE TABLE IF NOT EXISTS "
							+ "event_reminder"
							+ " ("
							+ "id_event INTEGER PRIMARY KEY,"
							+ "event_json STRING NOT NULL,"
							+ "venue_json STRING NOT NULL)");
					db.execSQL("CREATE TABLE IF NOT EXISTS "
							+ "show_reminder"
							+ " ("
							+ "id_show INTEGER PRIMARY KEY,"
							+ "show_json STRING NOT NULL,"
							+ "place_json STRING NOT NULL,"
							+ "id_festival INTEGER NOT NULL,"
							+ "festival_name STRING NOT NULL,"
							+ "festival_ticket_price STRING NOT NULL)");
					db.execSQL("CREATE TABLE IF NOT EXISTS "
							+ "festival_reminder"
							+ " ("
							+ "id_festival INTEGER PRIMARY KEY,"
							+ "festival_json STRING NOT NULL)");
				}
				// Same method onCreate uses, so running it after onCreate on the 0 to 5 path does
				// nothing.
				case 9:
				{
					// Add guest_list table
					createGuestListTable(db);
				}
				// On the 0 to 5 path onCreate has already made this table; IF NOT EXISTS keeps the
				// second call harmless.
				case 10:
				{
					// Add received_beacon_campaign table
					createReceivedBeaconCampaignTable(db);
				}
				case 11:
				{
					// Add promoter_followers_communication table
					createPromoterFollowersCommunicationTable(db);
				}
				// onCreate also calls this, and the hasColumn guard inside skips columns that
				// already exist, so it may run twice on one upgrade.
				case 12:
				{
					// Add columns to event_experience and festival_experience
					// tables
					addExperienceColumns(db);
				}
				// failed_events first appears here for databases stored at version 13 or lower.
				case 13:
				{
					// Add failed_events table
					createFailedEventsTable(db);
				}
				case 14:
				{
					// Add member_card_communication table
					createMemberCardCommunicationTable(db);
				}
				case 15:
				{
					// Add venue_followers_communication table
					createVenueFollowersCommunicationTable(db);
				}
				case 16:
				{
					// Add festival_edition_attenders_communication table
					createFestivalEditionAttendersCommunicationTable(db);
				}
				// Final step of the chain; a new schema version needs a new case after this block,
				// with the break moved down to it.
				case 17:
				{
					// Add event_beacon_pending_experience table
					createEventBeaconPendingExperienceTable(db);

					// Add festival_beacon_pending_experience table
					createFestivalBeaconPendingExperienceTable(db);
					// Ends the fall-through chain here, so control never reaches default from the
					// cases above.
					break;
				}
				// Reached only when oldVersion is 18 or higher, and then the schema is left
				// unchanged.
				default:
				{
					break;
				}
			}
		}

		/**
		 * id_ is an autoincrement key, so rows can share the same event_name and timestamp; the
		 * lookups below match on that pair and may hit several rows.
		 */
		private void createFailedEventsTable(SQLiteDatabase db)
		{
			// Create table failed_events
			db.execSQL("CREATE TABLE IF NOT EXISTS " + "failed_events" + "("
					+ "id_ INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "timestamp LONG NOT NULL," + "event_name TEXT NOT NULL,"
					+ "properties TEXT NOT NULL" + ")");
		}

		/**
		 * The composite primary key allows one guest_list row per venue and event pair, so a
		 * second insert for the same pair fails; confirmed starts at 0 and id_public_relations may
		 * be NULL.
		 */
		protected void createGuestListTable(SQLiteDatabase db)
		{
			// Create table guest_list
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "guest_list"
					+ " ("
					+ "id_venue INTEGER NOT NULL,"
					+ "venue_name TEXT NOT NULL,"
					+ "id_event INTEGER NOT NULL,"
					+ "event_name TEXT NOT NULL,"
					+ "music_genres_ids TEXT NOT NULL,"
					+ "event_start_date TEXT NOT NULL,"
					+ "event_end_date TEXT NOT NULL,"
					+ "id_public_relations INTEGER DEFAULT NULL,"
					+ "confirmed INTEGER NOT NULL DEFAULT 0,"
					+ "PRIMARY KEY (id_venue, id_event))");
		}

		/**
		 * Unlike received_campaign, id_campaign here is neither UNIQUE nor a key, so the same
		 * campaign id can be stored in several rows, each with its own id_received; type defaults
		 * to -1 and the flags default to 0.
		 */
		protected void createReceivedBeaconCampaignTable(SQLiteDatabase db)
		{
			// Create table received_beacon_campaign
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "received_beacon_campaign"
					+ "("
					+ "id_received INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "id_campaign INTEGER NOT NULL,"
					+ "id_event INTEGER NOT NULL,"
					+ "beacon_major INTEGER NOT NULL,"
					+ "beacon_minor INTEGER NOT NULL,"
					+ "event_name TEXT NOT NULL,"
					+ "event_start_date TEXT NOT NULL,"
					+ "event_end_date TEXT NOT NULL,"
					+ "start_date TEXT NOT NULL,"
					+ "end_date TEXT NOT NULL,"
					+ "content TEXT NOT NULL,"
					+ "notification_content TEXT NOT NULL,"
					+ "is_consumable INTEGER DEFAULT 0,"
					+ "deleted INTEGER DEFAULT 0,"
					+ "type INTEGER DEFAULT -1" + ")");
		}

		/**
		 * content and image_path may be NULL, while the promoter name, both promoter image paths
		 * and push_notification must be present; promoterFollowersCommunicationValues fills these
		 * columns by name.
		 */
		protected void createPromoterFollowersCommunicationTable(SQLiteDatabase db)
		{
			// Create table promoter_followers_communication
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "promoter_followers_communication"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "id_promoter INTEGER NOT NULL,"
					+ "promoter_name TEXT NOT NULL,"
					+ "promoter_header_image_path TEXT NOT NULL,"
					+ "promoter_logo_image_path TEXT NOT NULL,"
					+ "image_path TEXT DEFAULT NULL," + "display_image INTEGER NOT NULL,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT DEFAULT NULL,"
					+ "push_notification TEXT NOT NULL,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES campaign(id_campaign))");
		}

		/**
		 * Adds display_image and image_path to both experience tables. Each column has its own try
		 * block, so an SQLiteException on one, for instance if a table is missing, is sent to
		 * Crashlytics and the remaining columns are still tried. The hasColumn checks matter
		 * because SQLite rejects ADD COLUMN for a column that already exists, and this method can
		 * run twice on one upgrade.
		 */
		protected void addExperienceColumns(SQLiteDatabase db)
		{
			try
			{
				// Add display_image column to event_experience table
				if (!hasColumn(db, "event_experience", "display_image"))
				{
					// SQLite refuses to add a NOT NULL column without a non-null default, so
					// DEFAULT 0 is what allows this ALTER on a table that already has rows;
					// existing rows read back 0.
					db.execSQL("ALTER TABLE event_experience ADD COLUMN display_image INTEGER NOT NULL DEFAULT 0");
				}
			}
			catch (SQLiteException e)
			{
				// Failure is only logged; the upgrade keeps going, and a table left without the
				// column will later fail inserts and reads that name it.
				Crashlytics.logException(e);
			}

			try
			{
				// Add image_path column to event_experience table
				if (!hasColumn(db, "event_experience", "image_path"))
				{
					db.execSQL("ALTER TABLE event_experience ADD COLUMN image_path TEXT DEFAULT \"\"");
				}
			}
			catch (SQLiteException e)
			{
				Crashlytics.logException(e);
			}

			try
			{
				// Add display_image column to festival_experience table
				if (!hasColumn(db, "festival_experience", "display_image"))
				{
					db.execSQL("ALTER TABLE festival_experience ADD COLUMN display_image INTEGER NOT NULL DEFAULT 0");
				}
			}
			catch (SQLiteException e)
			{
				Crashlytics.logException(e);
			}

			try
			{
				// Add image_path column to festival_experience table
				if (!hasColumn(db, "festival_experience", "image_path"))
				{
					db.execSQL("ALTER TABLE festival_experience ADD COLUMN image_path TEXT DEFAULT \"\"");
				}
			}
			catch (SQLiteException e)
			{
				Crashlytics.logException(e);
			}
		}

		/**
		 * Same layout as the promoter table, minus a header image path;
		 * memberCardCommunicationValues and getMemberCardCommunications rely on these column
		 * names.
		 */
		protected void createMemberCardCommunicationTable(SQLiteDatabase db)
		{
			// Create table member_card_communication
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "member_card_communication"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "id_member_card INTEGER NOT NULL,"
					+ "member_card_name TEXT NOT NULL,"
					+ "member_card_logo_image_path TEXT NOT NULL,"
					+ "image_path TEXT DEFAULT NULL," + "display_image INTEGER NOT NULL,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT DEFAULT NULL,"
					+ "push_notification TEXT NOT NULL,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES campaign(id_campaign))");
		}

		/**
		 * Mirrors the promoter communication table with venue columns; content and image_path are
		 * the only nullable text fields.
		 */
		protected void createVenueFollowersCommunicationTable(SQLiteDatabase db)
		{
			// Create table venue_followers_communication
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "venue_followers_communication"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "id_venue INTEGER NOT NULL,"
					+ "venue_name TEXT NOT NULL,"
					+ "venue_header_image_path TEXT NOT NULL,"
					+ "venue_logo_image_path TEXT NOT NULL,"
					+ "image_path TEXT DEFAULT NULL," + "display_image INTEGER NOT NULL,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT DEFAULT NULL,"
					+ "push_notification TEXT NOT NULL,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES campaign(id_campaign))");
		}

		/**
		 * Mirrors the promoter communication table with festival columns;
		 * getFestivalEditionAttendersCommunications reads the columns in its own SELECT order.
		 */
		protected void createFestivalEditionAttendersCommunicationTable(SQLiteDatabase db)
		{
			// Create table festival_edition_attenders_communication
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "festival_edition_attenders_communication"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "id_festival INTEGER NOT NULL,"
					+ "festival_name TEXT NOT NULL,"
					+ "festival_header_image_path TEXT NOT NULL,"
					+ "festival_logo_image_path TEXT NOT NULL,"
					+ "image_path TEXT DEFAULT NULL," + "display_image INTEGER NOT NULL,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT DEFAULT NULL,"
					+ "push_notification TEXT NOT NULL,"
					+ "seen INTEGER NOT NULL,"
					+ "deleted INTEGER NOT NULL,"
					+ "FOREIGN KEY(id_campaign) REFERENCES campaign(id_campaign))");
		}

		/**
		 * Like event_experience but with id_geofence and beacon_identifier, and with display_image
		 * and image_path declared here directly, so addExperienceColumns never has to touch this
		 * table.
		 */
		protected void createEventBeaconPendingExperienceTable(SQLiteDatabase db)
		{
			// Create table event_beacon_pending_experience
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "event_beacon_pending_experience"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "id_geofence INTEGER NOT NULL,"
					+ "beacon_identifier TEXT NOT NULL,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT NOT NULL,"
					+ "id_event INTEGER  NOT NULL,"
					+ "event_name TEXT  NOT NULL,"
					+ "event_start_date TEXT NOT NULL,"
					+ "event_end_date TEXT NOT NULL,"
					+ "start_date TEXT NOT NULL,"
					+ "end_date TEXT NOT NULL,"
					+ "is_consumable INTEGER NOT NULL,"
					+ "trigger_action TEXT NOT NULL,"
					+ "display_image INTEGER NOT NULL DEFAULT 0,"
					+ "image_path TEXT DEFAULT \"\")");
		}

		/**
		 * Festival counterpart of the event beacon pending table, with the same extra geofence and
		 * beacon columns.
		 */
		protected void createFestivalBeaconPendingExperienceTable(SQLiteDatabase db)
		{
			// Create table festival_beacon_pending_experience
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "festival_beacon_pending_experience"
					+ " ("
					+ "id_campaign INTEGER PRIMARY KEY,"
					+ "id_geofence INTEGER NOT NULL,"
					+ "beacon_identifier TEXT NOT NULL,"
					+ "notification_content TEXT NOT NULL,"
					+ "content TEXT NOT NULL,"
					+ "id_festival INTEGER NOT NULL,"
					+ "festival_name TEXT NOT NULL,"
					+ "festival_start_date TEXT NOT NULL,"
					+ "festival_end_date TEXT NOT NULL,"
					+ "start_date TEXT NOT NULL,"
					+ "end_date TEXT NOT NULL,"
					+ "is_consumable INTEGER NOT NULL,"
					+ "trigger_action TEXT NOT NULL,"
					+ "display_image INTEGER NOT NULL DEFAULT 0,"
					+ "image_path TEXT DEFAULT \"\")");
		}

		// Returns true if the column with columnName is a column of
		// tableName table
		protected boolean hasColumn(SQLiteDatabase db, String tableName, String columnName)
		{
			Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (cursor != null)
			{
				while (cursor.moveToNext())
				{
					String name = cursor
							.getString(cursor.getColumnIndex("name"));
					// Case is ignored because SQLite treats column names without regard to case.
					if (columnName.equalsIgnoreCase(name))
					{
						// Closed before the early return, since the close after the loop is not
						// reached on this path.
						cursor.close();
						return true;
					}
				}
			}
			cursor.close();
			return false;
		}

	}

	// Context and Database objects
	protected Context context;
	/**
	 * Shared by every method below; it is null until the first openDatabase call and can be a
	 * closed handle after closeDatabase.
	 */
	protected SQLiteDatabase database;

	// Campaign Database constructor
	public CampaignDatabase(Context context)
	{
		// No database work happens here; the connection is opened on the first call that needs it.
		this.context = context;
	}

	// Opens Database for writing
	protected void openDatabase()
	{
		// Reopens through the helper when the handle has never been set or has been closed, so
		// callers can use any method after closeDatabase without reopening themselves.
		if (database == null || !database.isOpen())
			database = DatabaseHelper.getInstance(context)
					.getWritableDatabase();
	}

	// Performs a raw query
	public Cursor query(String sql, String[] selectionArgs)
	{
		// The caller owns the returned cursor and must close it; the SQL runs as given, with
		// selectionArgs bound to its ? placeholders.
		openDatabase();
		return database.rawQuery(sql, selectionArgs);
	}

	// Performs an insert query
	public long insert(String tableName, ContentValues values)
	{
		openDatabase();
		// Returns the new row id, or -1 when the insert fails, for example on a constraint
		// violation.
		return database.insert(tableName, null, values);
	}

	// Performs an update query
	public int update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs)
	{
		openDatabase();
		// Returns the number of rows changed, 0 when whereClause matches nothing.
		return database.update(tableName, values, whereClause, whereArgs);
	}

	// Performs a delete query
	public int delete(String tableName, String whereClause, String[] whereArgs)
	{
		openDatabase();
		// A null whereClause deletes every row of the table; the return value is the number of
		// rows removed.
		return database.delete(tableName, whereClause, whereArgs);
	}

	// Returns true if this event recommendation was received in the past
	public boolean hasEventRecommendation(EventCampaign2 eventRecommendation)
	{
		// Checks the detail table only, not received_campaign, so it answers for this campaign
		// type alone.
		return this.existsInTable("event_recommendation", eventRecommendation
				.getCampaignId());
	}

	// Returns true if this festival recommendation was received in the past
	public boolean hasFestivalRecommendation(
			FestivalScheduleCampaign festivalRecommendation)
	{
		return this.existsInTable("festival_recommendation",
				festivalRecommendation.getCampaignId());
	}

	// Returns true if this promoter followers communication was received in the
	// past
	public boolean hasPromoterFollowersCommunication(
			PromoterCampaign promoterFollowersCommunication)
	{
		return this.existsInTable("promoter_followers_communication",
				promoterFollowersCommunication.getCampaignId());
	}

	// Returns true if this member card communication was received in the past
	public boolean hasMemberCardCommunication(
			MemberCardCampaign memberCardCommunication)
	{
		return this.existsInTable("member_card_communication",
				memberCardCommunication.getCampaignId());
	}

	// Returns true if this venue followers communication was received in the
	// past
	public boolean hasVenueFollowersCommunication(
			VenueCampaign venueFollowersCommunication)
	{
		return this.existsInTable("venue_followers_communication",
				venueFollowersCommunication.getCampaignId());
	}

	// Returns true if this festival edition attenders communication was
	// received in the past
	public boolean hasFestivalEditionAttendersCommunication(
			FestivalCampaign festivalEditionAttendersCommunication)
	{
		return this.existsInTable("festival_edition_attenders_communication",
				festivalEditionAttendersCommunication.getCampaignId());
	}

	// Returns true if the campaign with campaignId is stored in tableName
	// table
	protected boolean existsInTable(String tableName, int campaignId)
	{
		// The table name goes straight into the SQL, while the id is bound as a parameter; only
		// the id column is fetched, because the row count alone gives the answer.
		openDatabase();
		Cursor cursor = database.query(tableName,
				new String[]
				{ "id_campaign" }, "id_campaign = ?",
				new String[]
				{ String.valueOf(campaignId) }, null, null, null);
		// With id_campaign the primary key in the tables that callers name, the count is 0 or 1
		// here.
		if (0 < cursor.getCount())
		{
			cursor.close();
			return true;
		}
		else
		{
			cursor.close();
			return false;
		}
	}

	// Inserts event recommendation. Returns true on success.
	public boolean saveEventRecommendation(EventCampaign2 eventRecommendation)
	{
		// Saves in two steps inside one transaction: a registry row, then the detail row. The
		// registry row gets no displayed_time, which stays NULL until
		// markEventRecommendationDisplayed stamps it. Example: saving campaign 42 a second time
		// fails at the registry insert because id_campaign is UNIQUE there, the detail insert is
		// skipped, and false is returned with nothing written.
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("id_campaign", eventRecommendation.getCampaignId());
		// SQLiteDatabase.insert reports failure as -1 instead of throwing, which is what the
		// checks below test.
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = eventRecommendationValues(eventRecommendation);
			id = database.insert("event_recommendation", null, values);
		}
		// id holds the result of whichever insert ran last, so a failure at either step leaves it
		// at -1.
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		// Without setTransactionSuccessful the transaction is rolled back here, discarding the
		// registry row when the detail insert failed.
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Returns content values for a event recommendation
	protected ContentValues eventRecommendationValues(
			EventCampaign2 eventRecommendation)
	{
		// Dates are stored as text in the "yyyy-MM-dd HH:mm:ss" pattern, which
		// readEventRecommendations parses back; changing the pattern on one side only would break
		// that round trip.
		DateFormatter dateFormatter = new DateFormatter();
		ContentValues values = new ContentValues();
		values.put("id_campaign", eventRecommendation.getCampaignId());
		values.put("notification_content", eventRecommendation
				.getNotificationContent());
		values.put("display_image", eventRecommendation.getDisplayImage());
		values.put("id_event", eventRecommendation.getEventId());
		values.put("event_name", eventRecommendation.getEventName());
		values.put("event_start_date", dateFormatter.format(eventRecommendation
				.getEventStartDate(), "yyyy-MM-dd HH:mm:ss"));
		values.put("event_end_date", dateFormatter.format(eventRecommendation
				.getEventEndDate(), "yyyy-MM-dd HH:mm:ss"));
		values.put("event_header_image_path", eventRecommendation
				.getEventHeaderImagePath());
		values.put("id_venue", eventRecommendation.getVenueId());
		values.put("venue_name", eventRecommendation.getVenueName());
		// The genre ids go into one text column as the model's string form;
		// readEventRecommendations hands that text back unchanged.
		values.put("music_genres_ids", eventRecommendation.getMusicIdsString());
		// The displayed, seen and deleted columns take the model's getViewed, getStatus and
		// getCount values, so those getters fix the initial flags of the stored row.
		values.put("displayed", eventRecommendation.getViewed());
		values.put("seen", eventRecommendation.getStatus());
		values.put("deleted", eventRecommendation.getCount());
		return values;
	}

	// Inserts festival recommendation. Returns true on success.
	public boolean saveFestivalRecommendation(
			FestivalScheduleCampaign festivalRecommendation)
	{
		// Same two-step, all-or-nothing save as saveEventRecommendation, with displayed_time again
		// left NULL until markFestivalRecommendationDisplayed.
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("id_campaign", festivalRecommendation.getCampaignId());
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = festivalRecommendationValues(festivalRecommendation);
			id = database.insert("festival_recommendation", null, values);
		}
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Returns content values for a festival recommendation
	protected ContentValues festivalRecommendationValues(
			FestivalScheduleCampaign festivalRecommendation)
	{
		// Uses the same date pattern as readFestivalRecommendations; the festival id comes from
		// getFestivalId4.
		DateFormatter dateFormatter = new DateFormatter();
		ContentValues values = new ContentValues();
		values.put("id_campaign", festivalRecommendation.getCampaignId());
		values.put("notification_content", festivalRecommendation
				.getNotificationContent());
		values.put("display_image", festivalRecommendation.getDisplayImage());
		values.put("id_festival", festivalRecommendation.getFestivalId4());
		values.put("festival_name", festivalRecommendation.getFestivalName());
		values.put("festival_start_date", dateFormatter.format(
				festivalRecommendation.getFestivalStartDate(),
				"yyyy-MM-dd HH:mm:ss"));
		values.put("festival_end_date", dateFormatter.format(
				festivalRecommendation.getFestivalEndDate(),
				"yyyy-MM-dd HH:mm:ss"));
		values.put("festival_header_image_path", festivalRecommendation
				.getFestivalHeaderImagePath());
		values.put("displayed", festivalRecommendation.getViewed());
		values.put("seen", festivalRecommendation.getStatus());
		values.put("deleted", festivalRecommendation.getCount());
		return values;
	}

	// Inserts promoter followers communication. Returns true on success.
	public boolean savePromoterFollowersCommunication(
			PromoterCampaign promoterFollowersCommunication)
	{
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values
				.put("id_campaign", promoterFollowersCommunication
						.getCampaignId());
		// Unlike recommendations, communications are stamped at save time, in whole seconds:
		// 123456789 ms becomes 123456, because integer division drops the remainder. The displayed
		// lists sort on this value.
		values.put("displayed_time", System.currentTimeMillis() / 1000);
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = promoterFollowersCommunicationValues(promoterFollowersCommunication);
			id = database.insert("promoter_followers_communication", null,
					values);
		}
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Inserts member card communication. Returns true on success.
	public boolean saveMemberCardCommunication(
			MemberCardCampaign memberCardCommunication)
	{
		// Same registry-then-detail transaction as the other saves; a duplicate campaign id fails
		// the first insert and leaves the database unchanged.
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("id_campaign", memberCardCommunication.getCampaignId());
		values.put("displayed_time", System.currentTimeMillis() / 1000);
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = memberCardCommunicationValues(memberCardCommunication);
			id = database.insert("member_card_communication", null, values);
		}
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Inserts venue followers communication. Returns true on success.
	public boolean saveVenueFollowersCommunication(
			VenueCampaign venueFollowersCommunication)
	{
		// Registry row with save-time displayed_time, then the venue detail row; both commit
		// together or neither does.
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("id_campaign", venueFollowersCommunication.getCampaignId());
		values.put("displayed_time", System.currentTimeMillis() / 1000);
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = venueFollowersCommunicationValues(venueFollowersCommunication);
			id = database.insert("venue_followers_communication", null, values);
		}
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Inserts festival edition attenders communication. Returns true on
	// success.
	public boolean saveFestivalEditionAttendersCommunication(
			FestivalCampaign festivalEditionAttendersCommunication)
	{
		// Same pattern for festival edition communications; the return value is true only when
		// both inserts produced a row id.
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("id_campaign",
				festivalEditionAttendersCommunication.getCampaignId());
		values.put("displayed_time", System.currentTimeMillis() / 1000);
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = festivalEditionAttendersCommunicationValues(festivalEditionAttendersCommunication);
			id = database.insert("festival_edition_attenders_communication",
					null, values);
		}
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Returns content values for a promoter followers communication
	protected ContentValues promoterFollowersCommunicationValues(
			PromoterCampaign promoterFollowersCommunication)
	{
		// id_campaign is put again because the detail table keys on it and every read query joins
		// on it back to received_campaign.
		ContentValues values = new ContentValues();
		values
				.put("id_campaign", promoterFollowersCommunication
						.getCampaignId());
		values.put("notification_content",
				promoterFollowersCommunication.getNotificationContent());
		values
				.put("content", promoterFollowersCommunication.getContent());
		values.put("push_notification",
				promoterFollowersCommunication.getPushNotification());
		values.put("display_image", promoterFollowersCommunication
				.getDisplayImage());
		values
				.put("id_promoter", promoterFollowersCommunication
						.getPromoterId());
		values.put("promoter_name", promoterFollowersCommunication
				.getPromoterName());
		values.put("promoter_header_image_path",
				promoterFollowersCommunication.getPromoterHeaderImagePath());
		values.put("promoter_logo_image_path",
				promoterFollowersCommunication.getPromoterLogoImagePath());
		values.put("image_path", promoterFollowersCommunication
				.getImagePath());
		// seen and deleted come from getStatus and getCount, so the model decides whether a new
		// communication starts as already seen or deleted.
		values.put("seen", promoterFollowersCommunication.getStatus());
		values.put("deleted", promoterFollowersCommunication.getCount());
		return values;
	}

	// Returns content values for a member card communication
	protected ContentValues memberCardCommunicationValues(
			MemberCardCampaign memberCardCommunication)
	{
		// Column names must match createMemberCardCommunicationTable; a name missing from that
		// table makes the insert return -1 and the whole save roll back.
		ContentValues values = new ContentValues();
		values.put("id_campaign", memberCardCommunication.getCampaignId());
		values.put("notification_content", memberCardCommunication
				.getNotificationContent());
		values.put("content", memberCardCommunication.getContent());
		values.put("push_notification", memberCardCommunication
				.getPushNotification());
		values.put("display_image", memberCardCommunication.getDisplayImage());
		values.put("id_member_card", memberCardCommunication.getMemberCardId());
		values.put("member_card_name", memberCardCommunication
				.getMemberCardName());
		values.put("member_card_logo_image_path", memberCardCommunication
				.getMemberCardLogoImagePath());
		values.put("image_path", memberCardCommunication.getImagePath());
		values.put("seen", memberCardCommunication.getStatus());
		values.put("deleted", memberCardCommunication.getCount());
		return values;
	}

	// Returns content values for a venue followers communication
	protected ContentValues venueFollowersCommunicationValues(
			VenueCampaign venueFollowersCommunication)
	{
		// Fills every venue_followers_communication column except the ones with defaults; content
		// and image_path may be null, as the schema allows.
		ContentValues values = new ContentValues();
		values.put("id_campaign", venueFollowersCommunication.getCampaignId());
		values.put("notification_content",
				venueFollowersCommunication.getNotificationContent());
		values.put("content", venueFollowersCommunication.getContent());
		values.put("push_notification", venueFollowersCommunication
				.getPushNotification());
		values.put("display_image",
				venueFollowersCommunication.getDisplayImage());
		values.put("id_venue", venueFollowersCommunication.getVenueId());
		values.put("venue_name", venueFollowersCommunication.getVenueName());
		values.put("venue_header_image_path",
				venueFollowersCommunication.getVenueHeaderImagePath());
		values.put("venue_logo_image_path",
				venueFollowersCommunication.getVenueLogoImagePath());
		values.put("image_path", venueFollowersCommunication.getImagePath());
		values.put("seen", venueFollowersCommunication.getStatus());
		values.put("deleted", venueFollowersCommunication.getCount());
		return values;
	}

	// Returns content values for a festival edition attenders communication
	protected ContentValues festivalEditionAttendersCommunicationValues(
			FestivalCampaign festivalEditionAttendersCommunication)
	{
		// The festival id comes from getFestivalId2, which differs from the getter the festival
		// recommendation and festival experience paths use.
		ContentValues values = new ContentValues();
		values.put("id_campaign", festivalEditionAttendersCommunication
				.getCampaignId());
		values.put("notification_content",
				festivalEditionAttendersCommunication.getNotificationContent());
		values.put("content", festivalEditionAttendersCommunication
				.getContent());
		values.put("push_notification",
				festivalEditionAttendersCommunication.getPushNotification());
		values.put("display_image",
				festivalEditionAttendersCommunication.getDisplayImage());
		values.put("id_festival", festivalEditionAttendersCommunication
				.getFestivalId2());
		values.put("festival_name", festivalEditionAttendersCommunication
				.getFestivalName());
		values.put("festival_header_image_path",
				festivalEditionAttendersCommunication
						.getFestivalHeaderImagePath());
		values.put("festival_logo_image_path",
				festivalEditionAttendersCommunication
						.getFestivalLogoImagePath());
		values
				.put("image_path",
						festivalEditionAttendersCommunication.getImagePath());
		values.put("seen", festivalEditionAttendersCommunication.getStatus());
		values.put("deleted", festivalEditionAttendersCommunication.getCount());
		return values;
	}

	// Insert event experience into database. Returns true on success
	public boolean saveEventExperience(EventCampaign eventExperience)
	{
		// Same two-step transaction as the communication saves, including a save-time
		// displayed_time in seconds.
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("id_campaign", eventExperience.getCampaignId());
		values.put("displayed_time", System.currentTimeMillis() / 1000);
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = eventExperienceValues(eventExperience);
			id = database.insert("event_experience", null, values);
		}
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Returns content values for a event experience
	protected ContentValues eventExperienceValues(
			EventCampaign eventExperience)
	{
		// Besides the original columns this also writes image_path and display_image, which exist
		// only once addExperienceColumns has added them; if they are absent, the insert returns -1
		// and the save rolls back.
		DateFormatter dateFormatter = new DateFormatter();
		ContentValues values = new ContentValues();
		values.put("id_campaign", eventExperience.getCampaignId());
		values.put("notification_content", eventExperience
				.getNotificationContent());
		values.put("content", eventExperience.getContent());
		values.put("id_event", eventExperience.getEventId());
		values.put("event_name", eventExperience.getEventName());
		values.put("event_start_date",
				dateFormatter.format(eventExperience.getEventStartDate(),
						"yyyy-MM-dd HH:mm:ss"));
		values.put("event_end_date",
				dateFormatter.format(eventExperience.getEventEndDate(),
						"yyyy-MM-dd HH:mm:ss"));
		values.put("start_date", dateFormatter.format(eventExperience
				.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
		values.put("end_date", dateFormatter.format(eventExperience
				.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
		// is_consumable and trigger_action are stored as given; readEventExperiences hands them
		// back at indexes 11 and 12.
		values.put("is_consumable", eventExperience.getConsumable());
		values.put("trigger_action", eventExperience.getTriggerAction());
		values.put("displayed", eventExperience.getViewed());
		values.put("seen", eventExperience.getStatus());
		values.put("deleted", eventExperience.getCount());
		values.put("image_path", eventExperience.getImagePath());
		values.put("display_image", eventExperience.getDisplayImage());
		return values;
	}

	// Insert festival experience into database. Returns true on success
	public boolean saveFestivalExperience(
			FestivalPeriodCampaign festivalExperience)
	{
		// Registry row first, then the festival_experience row; display_notified is not set here
		// and takes its default of 0.
		final long INSERT_FAILED = -1;
		openDatabase();
		database.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("id_campaign", festivalExperience.getCampaignId());
		values.put("displayed_time", System.currentTimeMillis() / 1000);
		long id = database.insert("received_campaign", null, values);
		if (INSERT_FAILED != id)
		{
			values = festivalExperienceValues(festivalExperience);
			id = database.insert("festival_experience", null, values);
		}
		if (INSERT_FAILED != id)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return INSERT_FAILED != id;
	}

	// Returns content values for a festival experience
	protected ContentValues festivalExperienceValues(
			FestivalPeriodCampaign festivalExperience)
	{
		// Four dates use the shared text pattern, and image_path comes from getImagePathOrEmpty
		// rather than getImagePath as in the event variant.
		DateFormatter dateFormatter = new DateFormatter();
		ContentValues values = new ContentValues();
		values.put("id_campaign", festivalExperience.getCampaignId());
		values.put("notification_content", festivalExperience
				.getNotificationContent());
		values.put("content", festivalExperience.getContent());
		values.put("id_festival", festivalExperience.getFestivalId());
		values.put("festival_name", festivalExperience.getFestivalName());
		values.put("festival_start_date",
				dateFormatter.format(festivalExperience.getFestivalStartDate(),
						"yyyy-MM-dd HH:mm:ss"));
		values.put("festival_end_date",
				dateFormatter.format(festivalExperience.getFestivalEndDate(),
						"yyyy-MM-dd HH:mm:ss"));
		values.put("start_date", dateFormatter.format(festivalExperience
				.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
		values.put("end_date", dateFormatter.format(festivalExperience
				.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
		values.put("is_consumable", festivalExperience.getConsumable());
		values.put("trigger_action", festivalExperience.getTriggerAction());
		values.put("displayed", festivalExperience.getViewed());
		values.put("seen", festivalExperience.getStatus());
		values.put("deleted", festivalExperience.getCount());
		values.put("image_path", festivalExperience.getImagePathOrEmpty());
		values.put("display_image", festivalExperience.getDisplayImage());
		return values;
	}

	// Insert geofence into database. Returns true on success
	public boolean saveGeofence(String requestId, double latitude,
			double longitude, float radius)
	{
		// A single insert with no transaction; a repeated id_request breaks the primary key, the
		// insert returns -1 and this returns false.
		final long INSERT_FAILED = -1;
		openDatabase();
		ContentValues values = new ContentValues();
		values.put("id_request", requestId);
		values.put("latitude", latitude);
		values.put("longitude", longitude);
		// radius is a float going into an INTEGER column, so SQLite keeps whole values as integers
		// and others as reals; readGeofences reads it with getInt, so 150.5 comes back as 150.
		values.put("radius", radius);
		final long id = database.insert("geofence", null, values);
		return INSERT_FAILED != id;
	}

	// Insert failed event into database. Returns the row id.
	public long saveFailedEvent(long timestamp, String eventName,
			String properties)
	{
		// Returns the new id_ value, or -1 when the insert fails; nothing stops two rows with the
		// same name and timestamp.
		openDatabase();
		ContentValues values = new ContentValues();
		values.put("timestamp", timestamp);
		values.put("event_name", eventName);
		values.put("properties", properties);
		return database.insert("failed_events", null, values);
	}

	// Deletes a failed event; returns the number of deleted failed events
	public int deleteFailedEvent(String eventName, long timestamp)
	{
		openDatabase();
		// Matches on the name and timestamp pair, so every duplicate of that pair is removed at
		// once and the return value can be above 1.
		return database.delete("failed_events",
				"event_name = ? AND timestamp = ?", new String[]
				{ eventName, Long.toString(timestamp) });
	}

	// Returns true if the database has the event indicated by the parameters
	public boolean hasFailedEvent(String eventName, long timestamp)
	{
		openDatabase();
		// Only id_ is selected, since the row count alone decides the answer.
		Cursor cursor = database.query("failed_events",
				new String[]
				{ "id_" }, "event_name = ? AND timestamp = ?",
				new String[]
				{ eventName, String.valueOf(timestamp) }, null, null, null);
		if (0 < cursor.getCount())
		{
			cursor.close();
			return true;
		}
		else
		{
			cursor.close();
			return false;
		}
	}

	// Returns failed events
	public ArrayList<IdNamePair> getFailedEvents()
	{
		openDatabase();
		// SELECT * leaves the column order to the table, which is why readFailedEvents looks
		// columns up by name instead of by index.
		Cursor cursor = database.rawQuery("SELECT * FROM failed_events", null);
		ArrayList<IdNamePair> failedEventList = readFailedEvents(cursor);
		// The reader never closes the cursor, so it is closed here once the list is built.
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return failedEventList;
	}

	// Returns not displayed event recommendations ordered by receipt
	public ArrayList<EventCampaign2> getUndisplayedEventRecommendations()
	{
		// Lists recommendations not yet shown, oldest first: id_received comes from AUTOINCREMENT
		// and so grows with each save. The inner join leaves out any detail row that has no
		// registry row. Column positions in this SELECT must stay in step with
		// readEventRecommendations.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "er.id_campaign,";
		query += "rc.displayed_time,";
		query += "er.notification_content,";
		query += "er.display_image,";
		query += "er.id_event,";
		query += "er.event_name,";
		query += "er.event_start_date,";
		query += "er.event_end_date,";
		query += "er.event_header_image_path,";
		query += "er.id_venue,";
		query += "er.venue_name,";
		query += "er.music_genres_ids,";
		query += "er.displayed,";
		query += "er.seen,";
		query += "er.deleted ";
		query += "FROM ";
		query += "event_recommendation er ";
		// The join supplies id_received and displayed_time, which live only in the registry table.
		query += "INNER JOIN received_campaign rc ON er.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		// Bound as "0", so recommendations already marked displayed, with "1" written by
		// markEventRecommendationDisplayed, drop out of this list.
		query += "er.displayed = ? ";
		query += "ORDER BY ";
		query += "rc.id_received ASC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "0" });
		ArrayList<EventCampaign2> eventRecommendationList = readEventRecommendations(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return eventRecommendationList;
	}

	// Returns not displayed festival recommendations ordered by receipt
	public ArrayList<FestivalScheduleCampaign> getUndisplayedFestivalRecommendations()
	{
		// Festival counterpart of getUndisplayedEventRecommendations, with thirteen columns in the
		// order readFestivalRecommendations reads them.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "fr.id_campaign,";
		query += "rc.displayed_time,";
		query += "fr.notification_content,";
		query += "fr.display_image,";
		query += "fr.id_festival,";
		query += "fr.festival_name,";
		query += "fr.festival_start_date,";
		query += "fr.festival_end_date,";
		query += "fr.festival_header_image_path,";
		query += "fr.displayed,";
		query += "fr.seen,";
		query += "fr.deleted ";
		query += "FROM ";
		query += "festival_recommendation fr ";
		query += "INNER JOIN received_campaign rc ON fr.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "fr.displayed = ? ";
		query += "ORDER BY ";
		query += "rc.id_received ASC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "0" });
		ArrayList<FestivalScheduleCampaign> festivalRecommendationList = readFestivalRecommendations(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return festivalRecommendationList;
	}

	// Returns displayed, undeleted event recommendations
	public ArrayList<EventCampaign2> getDisplayedEventRecommendations()
	{
		// Shown and not deleted, newest first by the displayed_time that
		// markEventRecommendationDisplayed stamped; reuses readEventRecommendations, so the SELECT
		// list matches the undisplayed query column for column.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "er.id_campaign,";
		query += "rc.displayed_time,";
		query += "er.notification_content,";
		query += "er.display_image,";
		query += "er.id_event,";
		query += "er.event_name,";
		query += "er.event_start_date,";
		query += "er.event_end_date,";
		query += "er.event_header_image_path,";
		query += "er.id_venue,";
		query += "er.venue_name,";
		query += "er.music_genres_ids,";
		query += "er.displayed,";
		query += "er.seen,";
		query += "er.deleted ";
		query += "FROM ";
		query += "event_recommendation er ";
		query += "INNER JOIN received_campaign rc ON er.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "er.displayed = ? AND er.deleted = ? ";
		query += "ORDER BY ";
		// Shown recommendations always carry a time, because the transaction in
		// markEventRecommendationDisplayed sets displayed_time and the displayed flag together.
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "1", "0" });
		ArrayList<EventCampaign2> eventRecommendationList = readEventRecommendations(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return eventRecommendationList;
	}

	// Returns displayed, undeleted festival recommendations
	public ArrayList<FestivalScheduleCampaign> getDisplayedFestivalRecommendations()
	{
		// Same filter and newest-first order for festivals, read by readFestivalRecommendations.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "fr.id_campaign,";
		query += "rc.displayed_time,";
		query += "fr.notification_content,";
		query += "fr.display_image,";
		query += "fr.id_festival,";
		query += "fr.festival_name,";
		query += "fr.festival_start_date,";
		query += "fr.festival_end_date,";
		query += "fr.festival_header_image_path,";
		query += "fr.displayed,";
		query += "fr.seen,";
		query += "fr.deleted ";
		query += "FROM ";
		query += "festival_recommendation fr ";
		query += "INNER JOIN received_campaign rc ON fr.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "fr.displayed = ? AND fr.deleted = ? ";
		query += "ORDER BY ";
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "1", "0" });
		ArrayList<FestivalScheduleCampaign> festivalRecommendationList = readFestivalRecommendations(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return festivalRecommendationList;
	}

	// Returns displayed, undeleted event experiences
	public ArrayList<EventCampaign> getDisplayedEventExperiences()
	{
		// Returns shown, undeleted event experiences newest first; columns 16 and 17 are the
		// display_image and image_path columns added by addExperienceColumns, read in that order
		// by readEventExperiences.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		// rc.id_campaign equals ee.id_campaign through the join condition, so either side gives
		// the same value.
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "ee.notification_content,";
		query += "ee.content,";
		query += "ee.id_event,";
		query += "ee.event_name,";
		query += "ee.event_start_date,";
		query += "ee.event_end_date,";
		query += "ee.start_date,";
		query += "ee.end_date,";
		query += "ee.is_consumable,";
		query += "ee.trigger_action,";
		query += "ee.displayed,";
		query += "ee.seen,";
		query += "ee.deleted,";
		query += "ee.display_image,";
		query += "ee.image_path ";
		query += "FROM ";
		query += "event_experience ee ";
		query += "INNER JOIN received_campaign rc ON ee.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "ee.displayed = ? AND ee.deleted = ?";
		query += "ORDER BY ";
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "1", "0" });
		ArrayList<EventCampaign> eventExperienceList = readEventExperiences(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return eventExperienceList;
	}

	// Returns displayed, undeleted festival experiences
	public ArrayList<FestivalPeriodCampaign> getDisplayedFestivalExperiences()
	{
		// Festival experience list with the same eighteen-column layout as the event variant,
		// handed to readFestivalExperiences.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "fe.notification_content,";
		query += "fe.content,";
		query += "fe.id_festival,";
		query += "fe.festival_name,";
		query += "fe.festival_start_date,";
		query += "fe.festival_end_date,";
		query += "fe.start_date,";
		query += "fe.end_date,";
		query += "fe.is_consumable,";
		query += "fe.trigger_action,";
		query += "fe.displayed,";
		query += "fe.seen,";
		query += "fe.deleted,";
		query += "fe.display_image,";
		query += "fe.image_path ";
		query += "FROM ";
		query += "festival_experience fe ";
		query += "INNER JOIN received_campaign rc ON fe.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "fe.displayed = ? AND fe.deleted = ?";
		query += "ORDER BY ";
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "1", "0" });
		ArrayList<FestivalPeriodCampaign> festivalExperienceList = readFestivalExperiences(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return festivalExperienceList;
	}

	// Returns undeleted promoter followers communications
	public ArrayList<PromoterCampaign> getPromoterFollowersCommunications()
	{
		// Communications have no displayed flag, so only deleted rows are filtered out; order is
		// newest displayed_time first, which here is the save time.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "pfc.notification_content,";
		query += "pfc.display_image,";
		query += "pfc.id_promoter,";
		query += "pfc.promoter_name,";
		query += "pfc.promoter_header_image_path,";
		query += "pfc.promoter_logo_image_path,";
		query += "pfc.image_path,";
		query += "pfc.content,";
		query += "pfc.push_notification,";
		query += "pfc.seen,";
		query += "pfc.deleted ";
		query += "FROM ";
		query += "promoter_followers_communication pfc ";
		query += "INNER JOIN received_campaign rc ON pfc.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "pfc.deleted = ?";
		query += "ORDER BY ";
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "0" });
		ArrayList<PromoterCampaign> promoterFollowersCommunicationList = readPromoterFollowersCommunications(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return promoterFollowersCommunicationList;
	}

	// Returns undeleted member card communications
	public ArrayList<MemberCardCampaign> getMemberCardCommunications()
	{
		// Thirteen columns, one fewer than the promoter query because member cards have no header
		// image; readMemberCardCommunications reads them by position.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "mcc.notification_content,";
		query += "mcc.display_image,";
		query += "mcc.id_member_card,";
		query += "mcc.member_card_name,";
		query += "mcc.member_card_logo_image_path,";
		query += "mcc.image_path,";
		query += "mcc.content,";
		query += "mcc.push_notification,";
		query += "mcc.seen,";
		query += "mcc.deleted ";
		query += "FROM ";
		query += "member_card_communication mcc ";
		query += "INNER JOIN received_campaign rc ON mcc.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "mcc.deleted = ?";
		query += "ORDER BY ";
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "0" });
		ArrayList<MemberCardCampaign> memberCardCommunicationList = readMemberCardCommunications(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return memberCardCommunicationList;
	}

	// Returns undeleted venue followers communications
	public ArrayList<VenueCampaign> getVenueFollowersCommunications()
	{
		// Same shape as the promoter query with venue columns, handed to
		// readVenueFollowersCommunications.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "vfc.notification_content,";
		query += "vfc.display_image,";
		query += "vfc.id_venue,";
		query += "vfc.venue_name,";
		query += "vfc.venue_header_image_path,";
		query += "vfc.venue_logo_image_path,";
		query += "vfc.image_path,";
		query += "vfc.content,";
		query += "vfc.push_notification,";
		query += "vfc.seen,";
		query += "vfc.deleted ";
		query += "FROM ";
		query += "venue_followers_communication vfc ";
		query += "INNER JOIN received_campaign rc ON vfc.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "vfc.deleted = ?";
		query += "ORDER BY ";
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "0" });
		ArrayList<VenueCampaign> venueFollowersCommunicationList = readVenueFollowersCommunications(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return venueFollowersCommunicationList;
	}

	// Returns undeleted festival edition attenders communications
	public ArrayList<FestivalCampaign> getFestivalEditionAttendersCommunications()
	{
		// Same shape again with festival columns, handed to
		// readFestivalEditionAttendersCommunications.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "feac.notification_content,";
		query += "feac.display_image,";
		query += "feac.id_festival,";
		query += "feac.festival_name,";
		query += "feac.festival_header_image_path,";
		query += "feac.festival_logo_image_path,";
		query += "feac.image_path,";
		query += "feac.content,";
		query += "feac.push_notification,";
		query += "feac.seen,";
		query += "feac.deleted ";
		query += "FROM ";
		query += "festival_edition_attenders_communication feac ";
		query += "INNER JOIN received_campaign rc ON feac.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "feac.deleted = ?";
		query += "ORDER BY ";
		query += "rc.displayed_time DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ "0" });
		ArrayList<FestivalCampaign> festivalEditionAttendersCommunicationList = readFestivalEditionAttendersCommunications(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return festivalEditionAttendersCommunicationList;
	}

	// Returns event experience with campaign id campaignId
	public EventCampaign getEventExperience(int campaignId)
	{
		// Looks up one event experience by campaign id whatever its displayed, seen or deleted
		// flags; returns null when none is stored or when it has no registry row.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "ee.notification_content,";
		query += "ee.content,";
		query += "ee.id_event,";
		query += "ee.event_name,";
		query += "ee.event_start_date,";
		query += "ee.event_end_date,";
		query += "ee.start_date,";
		query += "ee.end_date,";
		query += "ee.is_consumable,";
		query += "ee.trigger_action,";
		query += "ee.displayed,";
		query += "ee.seen,";
		query += "ee.deleted,";
		query += "ee.display_image,";
		query += "ee.image_path ";
		query += "FROM ";
		query += "event_experience ee ";
		query += "INNER JOIN received_campaign rc ON ee.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "ee.id_campaign = ?";
		Cursor cursor = database.rawQuery(query, new String[]
		{ String.valueOf(campaignId) });
		EventCampaign eventExperience = null;
		// id_campaign is the primary key of event_experience, so there is at most one row and only
		// the first is used.
		if (cursor.moveToFirst())
		{
			// Positions match the SELECT above and the constructor call in readEventExperiences;
			// indexes 7 to 10 are the four stored dates parsed back with the pattern used when
			// saving.
			eventExperience = new EventCampaign(cursor.getInt(0), cursor
					.getInt(1), cursor.getInt(2), cursor.getString(3), cursor
					.getString(4), cursor.getInt(5), cursor.getString(6),
					DateUtils.parseDate(cursor.getString(7),
							"yyyy-MM-dd HH:mm:ss"), DateUtils.parseDate(cursor
							.getString(8), "yyyy-MM-dd HH:mm:ss"),
					DateUtils.parseDate(cursor.getString(9),
							"yyyy-MM-dd HH:mm:ss"), DateUtils.parseDate(cursor
							.getString(10), "yyyy-MM-dd HH:mm:ss"), cursor
							.getInt(11), cursor.getString(12), cursor
							.getInt(13), cursor.getInt(14), cursor.getInt(15),
					Integer.valueOf(cursor.getInt(16)), cursor.getString(17));
		}
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return eventExperience;
	}

	// Returns festival experience with campaign id campaignId
	public FestivalPeriodCampaign getFestivalExperience(int campaignId)
	{
		// Festival counterpart of getEventExperience, with the same null result when no row
		// matches.
		openDatabase();
		String query = "SELECT ";
		query += "rc.id_received,";
		query += "rc.id_campaign,";
		query += "rc.displayed_time,";
		query += "fe.notification_content,";
		query += "fe.content,";
		query += "fe.id_festival,";
		query += "fe.festival_name,";
		query += "fe.festival_start_date,";
		query += "fe.festival_end_date,";
		query += "fe.start_date,";
		query += "fe.end_date,";
		query += "fe.is_consumable,";
		query += "fe.trigger_action,";
		query += "fe.displayed,";
		query += "fe.seen,";
		query += "fe.deleted,";
		query += "fe.display_image,";
		query += "fe.image_path ";
		query += "FROM ";
		query += "festival_experience fe ";
		query += "INNER JOIN received_campaign rc ON fe.id_campaign = rc.id_campaign ";
		query += "WHERE ";
		query += "fe.id_campaign = ?";
		Cursor cursor = database.rawQuery(query, new String[]
		{ String.valueOf(campaignId) });
		FestivalPeriodCampaign festivalExperience = null;
		if (cursor.moveToFirst())
		{
			// Same positional mapping as readFestivalExperiences, so both must change together if
			// the SELECT list changes.
			festivalExperience = new FestivalPeriodCampaign(cursor.getInt(0),
					cursor.getInt(1), cursor.getInt(2), cursor.getString(3),
					cursor.getString(4), cursor.getInt(5), cursor.getString(6),
					DateUtils.parseDate(cursor.getString(7),
							"yyyy-MM-dd HH:mm:ss"), DateUtils.parseDate(cursor
							.getString(8), "yyyy-MM-dd HH:mm:ss"),
					DateUtils.parseDate(cursor.getString(9),
							"yyyy-MM-dd HH:mm:ss"), DateUtils.parseDate(cursor
							.getString(10), "yyyy-MM-dd HH:mm:ss"), cursor
							.getInt(11), cursor.getString(12), cursor
							.getInt(13), cursor.getInt(14), cursor.getInt(15),
					Integer.valueOf(cursor.getInt(16)), cursor.getString(17));
		}
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return festivalExperience;
	}

	// Returns up to limit geofences closest to the coordinates specified by
	// latitude and longitude
	public ArrayList<Geofence> getNearestGeofences(double latitude,
			double longitude, int limit)
	{
		// Ranks geofences by approximate distance without a square root, which leaves the order
		// unchanged. A degree of longitude shrinks with cos(latitude), so its squared difference
		// is weighted by cos² of the caller's latitude. Example at latitude 60: cos is 0.5 and the
		// weight 0.25, so a fence 1 degree east scores 0.25 and one 1 degree north scores 1,
		// putting the eastern one first.
		openDatabase();
		// Computed in Java once per call because it depends only on the caller's latitude, then
		// bound as the fifth parameter.
		final double LATITUDE_TO_LONGITUDE_RATIO = Math
				.pow(Math.cos(Math.toRadians(latitude)), 2);
		String query = "SELECT ";
		query += "g.id_request,";
		query += "g.latitude,";
		query += "g.longitude,";
		query += "g.radius ";
		query += "FROM ";
		query += "geofence g ";
		query += "ORDER BY ";
		// The caller's latitude and longitude are each bound twice, once for each factor of their
		// squared difference, matching the order of the argument array.
		query += "((? - g.latitude) * (? - g.latitude) + "
				+ "(? - g.longitude) * (? - g.longitude) * "
				+ "?) ASC";
		// The limit is bound as a parameter too; fewer rows come back when the table holds fewer
		// than limit geofences.
		query += " LIMIT ";
		query += "?";
		Cursor cursor = database.rawQuery(query, new String[]
		{ String.valueOf(latitude), String.valueOf(latitude),
				String.valueOf(longitude), String.valueOf(longitude),
				String.valueOf(LATITUDE_TO_LONGITUDE_RATIO),
				String.valueOf(limit) });
		ArrayList<Geofence> geofenceList = readGeofences(cursor);
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return geofenceList;
	}

	// Returns request_ids of geofences ordered from farthest to nearest to the
	// coordinates specified by latitude and longitude
	public ArrayList<String> getFarthestGeofenceIds(double latitude,
			double longitude)
	{
		// Same distance measure as getNearestGeofences but sorted descending and without a limit,
		// so every stored request id comes back, farthest first.
		openDatabase();
		final double LATITUDE_TO_LONGITUDE_RATIO = Math
				.pow(Math.cos(Math.toRadians(latitude)), 2);
		String query = "SELECT ";
		query += "g.id_request ";
		query += "FROM ";
		query += "geofence g ";
		query += "ORDER BY ";
		query += "((? - g.latitude) * (? - g.latitude) + "
				+ "(? - g.longitude) * (? - g.longitude) * " + "?) DESC";
		Cursor cursor = database.rawQuery(query, new String[]
		{ String.valueOf(latitude), String.valueOf(latitude),
				String.valueOf(longitude), String.valueOf(longitude),
				String.valueOf(LATITUDE_TO_LONGITUDE_RATIO) });
		ArrayList<String> geofenceRequestIdList = new ArrayList<String>();
		// moveToFirst returns false on an empty table, so the result is then an empty list rather
		// than null.
		if (cursor.moveToFirst())
		{
			do
			{
				geofenceRequestIdList.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		if (null != cursor && !cursor.isClosed())
			cursor.close();
		return geofenceRequestIdList;
	}

	// Returns an event recommendation list with cursor data
	protected ArrayList<EventCampaign2> readEventRecommendations(
			Cursor cursor)
	{
		// Builds one object per row; the do-while only runs after moveToFirst succeeds, so an
		// empty cursor gives an empty list. Recommendation dates are parsed with DateFormatter,
		// whereas the experience readers use DateUtils.parseDate with the same pattern. The cursor
		// stays open for the caller to close.
		ArrayList<EventCampaign2> eventRecommendationList = new ArrayList<EventCampaign2>();
		DateFormatter dateFormatter = new DateFormatter();
		if (cursor.moveToFirst())
		{
			do
			{
				// Indexes 0 to 15 follow the recommendation SELECT: registry id, campaign id,
				// displayed time, notification text, display_image, event id, name, two dates,
				// header path, venue id, venue name, genres, then the displayed, seen and deleted
				// flags.
				EventCampaign2 eventRecommendation = new EventCampaign2(cursor
						.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor
						.getString(3), cursor.getInt(4), cursor.getInt(5),
						cursor.getString(6), dateFormatter.parse(cursor
								.getString(7), "yyyy-MM-dd HH:mm:ss"),
						dateFormatter.parse(cursor.getString(8),
								"yyyy-MM-dd HH:mm:ss"), cursor.getString(9),
						cursor.getInt(10), cursor.getString(11), cursor
								.getString(12), cursor.getInt(13), cursor
								.getInt(14), cursor.getInt(15));
				eventRecommendationList.add(eventRecommendation);
			} while (cursor.moveToNext());
		}
		return eventRecommendationList;
	}

	// Returns a list of failed events with cursor data
	protected ArrayList<IdNamePair> readFailedEvents(Cursor cursor)
	{
		// Reads by column name because getFailedEvents uses SELECT *; each pair gets the
		// timestamp, event_name and properties of one row, and id_ is not read.
		ArrayList<IdNamePair> failedEventList = new ArrayList<IdNamePair>();
		if (cursor.moveToFirst())
		{
			do
			{
				IdNamePair failedEvent = new IdNamePair(cursor
						.getLong(cursor
								.getColumnIndex("timestamp")), cursor
						.getString(cursor
								.getColumnIndex("event_name")), cursor
						.getString(cursor.getColumnIndex("properties")));
				failedEventList.add(failedEvent);
			} while (cursor.moveToNext());
		}
		return failedEventList;
	}

	// Returns a festival recommendation list with cursor data
	protected ArrayList<FestivalScheduleCampaign> readFestivalRecommendations(
			Cursor cursor)
	{
		// Same loop shape as readEventRecommendations over the thirteen-column festival SELECT;
		// indexes 10 to 12 are the displayed, seen and deleted flags.
		ArrayList<FestivalScheduleCampaign> festivalRecommendationList = new ArrayList<FestivalScheduleCampaign>();
		DateFormatter dateFormatter = new DateFormatter();
		if (cursor.moveToFirst())
		{
			do
			{
				FestivalScheduleCampaign festivalRecommendation = new FestivalScheduleCampaign(
						cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getInt(4), cursor
								.getInt(5), cursor.getString(6), dateFormatter
								.parse(cursor.getString(7),
										"yyyy-MM-dd HH:mm:ss"), dateFormatter
								.parse(cursor.getString(8),
										"yyyy-MM-dd HH:mm:ss"), cursor
								.getString(9), cursor.getInt(10), cursor
								.getInt(11), cursor.getInt(12));
				festivalRecommendationList.add(festivalRecommendation);
			} while (cursor.moveToNext());
		}
		return festivalRecommendationList;
	}

	// Returns an event experience list with cursor data
	protected ArrayList<EventCampaign> readEventExperiences(Cursor cursor)
	{
		// Positions 0 to 17 follow the experience SELECT; index 16 is boxed with Integer.valueOf
		// for the constructor and 17 is the image path.
		ArrayList<EventCampaign> eventExperienceList = new ArrayList<EventCampaign>();
		if (cursor.moveToFirst())
		{
			do
			{
				EventCampaign eventExperience = new EventCampaign(cursor
						.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor
						.getString(3), cursor.getString(4), cursor.getInt(5),
						cursor.getString(6), DateUtils.parseDate(cursor
								.getString(7), "yyyy-MM-dd HH:mm:ss"),
						DateUtils.parseDate(cursor.getString(8),
								"yyyy-MM-dd HH:mm:ss"), DateUtils.parseDate(
								cursor.getString(9), "yyyy-MM-dd HH:mm:ss"),
						DateUtils.parseDate(cursor.getString(10),
								"yyyy-MM-dd HH:mm:ss"), cursor.getInt(11),
						cursor.getString(12), cursor.getInt(13), cursor
								.getInt(14), cursor.getInt(15), Integer
								.valueOf(cursor.getInt(16)), cursor.getString(17));
				eventExperienceList.add(eventExperience);
			} while (cursor.moveToNext());
		}
		return eventExperienceList;
	}

	// Returns a festival experience list with cursor data
	protected ArrayList<FestivalPeriodCampaign> readFestivalExperiences(
			Cursor cursor)
	{
		// Mirror of readEventExperiences for festivals, with the same eighteen positions and the
		// same date parsing.
		ArrayList<FestivalPeriodCampaign> festivalExperienceList = new ArrayList<FestivalPeriodCampaign>();
		if (cursor.moveToFirst())
		{
			do
			{
				FestivalPeriodCampaign festivalExperience = new FestivalPeriodCampaign(
						cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getString(4), cursor
								.getInt(5), cursor.getString(6), DateUtils
								.parseDate(cursor.getString(7),
										"yyyy-MM-dd HH:mm:ss"), DateUtils
								.parseDate(cursor.getString(8),
										"yyyy-MM-dd HH:mm:ss"), DateUtils
								.parseDate(cursor.getString(9),
										"yyyy-MM-dd HH:mm:ss"), DateUtils
								.parseDate(cursor.getString(10),
										"yyyy-MM-dd HH:mm:ss"), cursor
								.getInt(11), cursor.getString(12), cursor
								.getInt(13), cursor.getInt(14), cursor
								.getInt(15), Integer.valueOf(cursor.getInt(16)), cursor
								.getString(17));
				festivalExperienceList.add(festivalExperience);
			} while (cursor.moveToNext());
		}
		return festivalExperienceList;
	}

	// Returns a promoter followers communication list with cursor data
	protected ArrayList<PromoterCampaign> readPromoterFollowersCommunications(
			Cursor cursor)
	{
		// Reads fourteen positions: registry fields, notification text, display_image, promoter id
		// and name, the header, logo and content image paths, content, push_notification, then
		// seen and deleted.
		ArrayList<PromoterCampaign> promoterFollowersCommunicationList = new ArrayList<PromoterCampaign>();
		if (cursor.moveToFirst())
		{
			do
			{
				PromoterCampaign promoterFollowersCommunication = new PromoterCampaign(
						cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getInt(4), cursor
								.getInt(5), cursor.getString(6), cursor
								.getString(7), cursor.getString(8), cursor
								.getString(9), cursor.getString(10), cursor
								.getString(11), cursor.getInt(12), cursor
								.getInt(13));
				promoterFollowersCommunicationList
						.add(promoterFollowersCommunication);
			} while (cursor.moveToNext());
		}
		return promoterFollowersCommunicationList;
	}

	// Returns a member card communication list with cursor data
	protected ArrayList<MemberCardCampaign> readMemberCardCommunications(
			Cursor cursor)
	{
		// Thirteen positions, since the member card SELECT has a logo path but no header path; the
		// last two are seen and deleted.
		ArrayList<MemberCardCampaign> memberCardCommunicationList = new ArrayList<MemberCardCampaign>();
		if (cursor.moveToFirst())
		{
			do
			{
				MemberCardCampaign memberCardCommunication = new MemberCardCampaign(
						cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getInt(4), cursor
								.getInt(5), cursor.getString(6), cursor
								.getString(7), cursor.getString(8), cursor
								.getString(9), cursor.getString(10), cursor
								.getInt(11), cursor.getInt(12));
				memberCardCommunicationList.add(memberCardCommunication);
			} while (cursor.moveToNext());
		}
		return memberCardCommunicationList;
	}

	// Returns a venue followers communication list with cursor data
	protected ArrayList<VenueCampaign> readVenueFollowersCommunications(
			Cursor cursor)
	{
		// Same fourteen-position layout as the promoter reader, with venue fields in positions 5
		// to 8.
		ArrayList<VenueCampaign> venueFollowersCommunicationList = new ArrayList<VenueCampaign>();
		if (cursor.moveToFirst())
		{
			do
			{
				VenueCampaign venueFollowersCommunication = new VenueCampaign(
						cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getInt(4), cursor
								.getInt(5), cursor.getString(6), cursor
								.getString(7), cursor.getString(8), cursor
								.getString(9), cursor.getString(10), cursor
								.getString(11), cursor.getInt(12), cursor
								.getInt(13));
				venueFollowersCommunicationList
						.add(venueFollowersCommunication);
			} while (cursor.moveToNext());
		}
		return venueFollowersCommunicationList;
	}

	// Returns a festival edition attenders communication list with cursor data
	protected ArrayList<FestivalCampaign> readFestivalEditionAttendersCommunications(
			Cursor cursor)
	{
		// Same fourteen-position layout again with festival fields, matching the SELECT list in
		// getFestivalEditionAttendersCommunications.
		ArrayList<FestivalCampaign> festivalEditionAttendersCommunicationList = new ArrayList<FestivalCampaign>();
		if (cursor.moveToFirst())
		{
			do
			{
				FestivalCampaign festivalEditionAttendersCommunication = new FestivalCampaign(
						cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
						cursor.getString(3), cursor.getInt(4), cursor
								.getInt(5), cursor.getString(6), cursor
								.getString(7), cursor.getString(8), cursor
								.getString(9), cursor.getString(10), cursor
								.getString(11), cursor.getInt(12), cursor
								.getInt(13));
				festivalEditionAttendersCommunicationList
						.add(festivalEditionAttendersCommunication);
			} while (cursor.moveToNext());
		}
		return festivalEditionAttendersCommunicationList;
	}

	// Returns a geofence list with cursor data
	protected ArrayList<Geofence> readGeofences(Cursor cursor)
	{
		// Reads id_request, latitude, longitude and radius by position, which fits
		// getNearestGeofences but not a query selecting fewer columns, such as the one in
		// getFarthestGeofenceIds.
		ArrayList<Geofence> geofenceList = new ArrayList<Geofence>();
		if (cursor.moveToFirst())
		{
			do
			{
				Geofence geofence = new Geofence(cursor.getString(0), cursor
						.getDouble(1), cursor.getDouble(2), cursor.getInt(3));
				geofenceList.add(geofence);
			} while (cursor.moveToNext());
		}
		return geofenceList;
	}

	// Marks given event recommendation as displayed. Returns true on success.
	public boolean markEventRecommendationDisplayed(
			EventCampaign2 eventRecommendation)
	{
		// Stamps the registry's displayed_time and sets displayed to 1 in one transaction; both
		// updates must touch at least one row or both are rolled back. Example: a campaign id with
		// no stored recommendation fails the first update, success stays false, and nothing
		// changes.
		ContentValues values = new ContentValues();
		values.put("displayed", "1");
		openDatabase();
		database.beginTransaction();
		boolean success = false;
		// Called after openDatabase and beginTransaction because updateDisplayedTime uses the
		// database field directly and should share this transaction.
		if (this.updateDisplayedTime(eventRecommendation.getCampaignId()))
		{
			final String whereClause = "id_campaign = ?";
			if (0 < database.update("event_recommendation", values, whereClause,
					new String[]
					{ String.valueOf(eventRecommendation.getCampaignId()) }))
			{
				success = true;
			}
		}
		// The commit flag is set only when both updates matched, so a registry row with a missing
		// detail row keeps its old displayed_time.
		if (success)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return success;
	}

	// Marks given festival recommendation as displayed. Returns true on
	// success.
	public boolean markFestivalRecommendationDisplayed(
			FestivalScheduleCampaign festivalRecommendation)
	{
		// Festival counterpart: the same two updates with the same all-or-nothing transaction,
		// applied to festival_recommendation.
		ContentValues values = new ContentValues();
		values.put("displayed", "1");
		openDatabase();
		database.beginTransaction();
		boolean success = false;
		if (this.updateDisplayedTime(festivalRecommendation.getCampaignId()))
		{
			final String whereClause = "id_campaign = ?";
			if (0 < database.update("festival_recommendation", values,
					whereClause, new String[]
					{ String.valueOf(festivalRecommendation.getCampaignId()) }))
			{
				success = true;
			}
		}
		if (success)
		{
			database.setTransactionSuccessful();
		}
		database.endTransaction();
		return success;
	}

	// Updates campaigns received table displayed time
	protected boolean updateDisplayedTime(int campaignId)
	{
		// Writes the current time in whole seconds to every registry row for the campaign and
		// returns false when none exists. It never calls openDatabase, so the caller must already
		// have an open handle.
		boolean updated = false;
		ContentValues values = new ContentValues();
		values.put("displayed_time", System.currentTimeMillis() / 1000);
		String whereClause = "id_campaign = ?";
		if (0 < database.update("received_campaign", values, whereClause,
				new String[]
				{ String.valueOf(campaignId) }))
		{
			updated = true;
		}
		return updated;
	}

	// Marks given event recommendation as seen
	public boolean markEventRecommendationSeen(
			EventCampaign2 eventRecommendation)
	{
		// A single update with no transaction; it returns false when no event_recommendation row
		// has this campaign id, and true even when seen was already 1.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database
				.update("event_recommendation", values, whereClause, new String[]
				{ String.valueOf(eventRecommendation.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given festival recommendation as seen
	public boolean markFestivalRecommendationSeen(
			FestivalScheduleCampaign festivalRecommendation)
	{
		// Same single-update pattern on festival_recommendation, true when a row matched.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("festival_recommendation", values,
				whereClause, new String[]
				{ String.valueOf(festivalRecommendation.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given promoter followers communication as seen
	public boolean markPromoterFollowersCommunicationSeen(
			PromoterCampaign promoterFollowersCommunication)
	{
		// Only the detail row changes; the registry row and displayed_time stay as they are.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("promoter_followers_communication", values,
				whereClause, new String[]
				{ String.valueOf(promoterFollowersCommunication.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given member card communication as seen
	public boolean markMemberCardCommunicationSeen(
			MemberCardCampaign memberCardCommunication)
	{
		// Same seen update for member card communications; the list query does not filter on seen,
		// so the row stays listed.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("member_card_communication", values,
				whereClause, new String[]
				{ String.valueOf(memberCardCommunication.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given venue followers communication as seen
	public boolean markVenueFollowersCommunicationSeen(
			VenueCampaign venueFollowersCommunication)
	{
		// Same seen update for venue communications; the result tells whether any row carried this
		// campaign id.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("venue_followers_communication", values,
				whereClause, new String[]
				{ String.valueOf(venueFollowersCommunication.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given festival edition attenders communication as seen
	public boolean markFestivalEditionAttendersCommunicationSeen(
			FestivalCampaign festivalEditionAttendersCommunication)
	{
		// Same seen update for festival edition communications, keyed only by campaign id.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("festival_edition_attenders_communication",
				values, whereClause, new String[]
				{ String.valueOf(festivalEditionAttendersCommunication
						.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given event experience as seen
	public boolean markEventExperienceSeen(EventCampaign eventExperience)
	{
		// Marks the experience seen without touching displayed or deleted, so it stays in
		// getDisplayedEventExperiences.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("event_experience", values, whereClause,
				new String[]
				{ String.valueOf(eventExperience.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given festival experience as seen
	public boolean markFestivalExperienceSeen(
			FestivalPeriodCampaign festivalExperience)
	{
		// Festival counterpart of markEventExperienceSeen.
		ContentValues values = new ContentValues();
		values.put("seen", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("festival_experience", values, whereClause,
				new String[]
				{ String.valueOf(festivalExperience.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given event experience as deleted
	public boolean markEventExperienceDeleted(EventCampaign eventExperience)
	{
		// A soft delete: the row stays in both tables and only leaves the displayed lists, which
		// filter on deleted = 0; getEventExperience still finds it.
		ContentValues values = new ContentValues();
		values.put("deleted", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("event_experience", values, whereClause,
				new String[]
				{ String.valueOf(eventExperience.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Marks given festival experience as deleted
	public boolean markFestivalExperienceDeleted(
			FestivalPeriodCampaign festivalExperience)
	{
		// Soft delete for festival experiences, with the registry row kept, so a later save of the
		// same campaign id still fails on the UNIQUE registry key.
		ContentValues values = new ContentValues();
		values.put("deleted", "1");
		openDatabase();
		final String whereClause = "id_campaign = ?";
		if (0 < database.update("festival_experience", values, whereClause,
				new String[]
				{ String.valueOf(festivalExperience.getCampaignId()) }))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Deletes all geofences from the database
	public void clearGeofences()
	{
		// A null where clause deletes every geofence row; the table itself and its schema stay.
		openDatabase();
		database.delete("geofence", null, null);
	}

	// Closes Database
	protected void closeDatabase()
	{
		// Closes the shared handle if it is open; any later call on this object reopens it through
		// openDatabase.
		if (null != database && database.isOpen())
			database.close();
	}
}
