/*
 * Robolectric tests of event reminders. Attending event 91 from its detail screen and accepting
 * the reminders tutorial schedules a reminder alarm one day before the event, and the reminder's
 * notification opens the event. A boot broadcast arms stored reminders and the campaign alarm
 * again, and deletes a stored reminder whose event has already started. The shared helper performs
 * login, attendance and the tutorial choice, so both tests start from the same stored reminder.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.dordanex.AppHarness;
import com.dordanex.ShadowJobIntentService;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.storage.ReminderReader;
import com.dordanex.services.campaigns.CampaignAlarmBroadcastReceiver;
import com.dordanex.services.reminders.ReminderBroadcastReceiver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobIntentService.class)
public class RemindersTest {

    @BeforeClass
    public static void backend() {
        AppHarness.startBackend();
    }

    /** Logs in and attends event 91 (the day after tomorrow, 21:00) from its screen, choosing "always" in the reminders tutorial. */
    static void attendEventTwoDaysAhead(String email) {
        AppHarness.logIn(email, "secret123");
        ShadowJobIntentService.settle();
        // The detail screen is started directly through the deeplink_event_id extra rather than
        // reached from a list.
        Intent intent = new Intent(Background.context(), EventDetailActivity.class).putExtra("deeplink_event_id", 91);
        Activity detail = AppHarness.start(intent);
        AppHarness.tap(detail, R.id.event_will_attend_button);
        // The tutorial dialog can appear only after the attend tap has been processed, so the loop
        // idles up to ten times until some dialog exists.
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == null; i++) {
            AppHarness.idle();
        }
        android.support.v7.app.AlertDialog tutorial = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Per the helper's description, the positive button is the "always" choice that sets this
        // event's reminder.
        tutorial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
    }

    static long dayAfterTomorrowAt21() {
        // Today's date plus two days at 21:00 in the default zone, in epoch milliseconds. For
        // example, run on a Monday, this gives Wednesday at 21:00.
        return LocalDate.now().plusDays(2).atTime(21, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void attendingAnEventTwoDaysAheadRemindsTheDayBeforeAndTheReminderOpensIt() throws Exception {
        attendEventTwoDaysAhead("ana@example.com");

        ShadowAlarmManager.ScheduledAlarm alarm = Background.alarm(ReminderBroadcastReceiver.class, "com.dordanex-event_reminder-91");
        assertNotNull(alarm);
        // The trigger is exactly 86,400,000 ms (one day) before the start, the day-before
        // reminder.
        assertEquals(dayAfterTomorrowAt21() - 24 * 60 * 60 * 1000, alarm.getTriggerAtMs());

        Background.fire(alarm);
        // The reminder is found by the venue name in its text, and its title is the event name.
        Notification reminder = Background.waitForNotification("Harbour Stage");
        assertNotNull(Background.notificationTexts().toString(), reminder);
        assertEquals("Harbour Closing Party", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        AppHarness.assertNotificationChannelsExist();

        Activity screen = Background.open(reminder);
        assertEquals(EventDetailActivity.class, screen.getClass());
        assertTrue(AppHarness.visibleTexts(screen).toString(), AppHarness.visibleTexts(screen).contains("Harbour Closing Party"));
    }

    @Test
    public void bootSetsTheRemindersAndCampaignChecksAgainAndDropsAnExpiredReminder() {
        attendEventTwoDaysAhead("bruno@example.com");
        // a reminder stored earlier for an event that has started since
        Cursor cursor = DordanexApplication.getDatabaseHelper().query("SELECT event_json FROM event_reminder WHERE id_event = 91", null);
        cursor.moveToFirst();
        String json = cursor.getString(0);
        cursor.close();
        ContentValues expired = new ContentValues();
        expired.put("id_event", 6);
        // The copy gets event id 6, and every start_date value is replaced with a past time, so on
        // boot it counts as already started. Its venue_json is an empty object.
        expired.put("event_json", json.replace("\"id_event\":91", "\"id_event\":6").replaceAll("\"start_date\":\"[^\"]*\"", "\"start_date\":\"2020-01-01 21:00:00\""));
        expired.put("venue_json", "{}");
        DordanexApplication.getDatabaseHelper().insert("event_reminder", expired);
        // Every scheduled alarm is cancelled, so any alarm found after the boot broadcast was set
        // by the boot handling.
        for (ShadowAlarmManager.ScheduledAlarm alarm : Background.alarmManager().getScheduledAlarms()) {
            ((AlarmManager) Background.context().getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }
        assertNull(Background.alarm(ReminderBroadcastReceiver.class, null));

        // An implicit ACTION_BOOT_COMPLETED broadcast is sent, and settle drains the work it
        // enqueues.
        Background.context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowJobIntentService.settle();

        assertNotNull(Background.alarm(ReminderBroadcastReceiver.class, "com.dordanex-event_reminder-91"));
        // The expired reminder gets no alarm.
        assertNull(Background.alarm(ReminderBroadcastReceiver.class, "com.dordanex-event_reminder-6"));
        assertNotNull(Background.alarm(CampaignAlarmBroadcastReceiver.class, null));
        List<Integer> stored = new ArrayList<>();
        for (VenueEvent event : new ReminderReader().findEventReminders()) {
            stored.add(event.getEventId());
        }
        // Only 91 remains in storage, so the expired row was deleted and not merely skipped.
        assertEquals("[91]", stored.toString());
    }
}
