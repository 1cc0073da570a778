/*
 * Robolectric test of attending an event from its detail screen. Attending raises the attendee
 * count, records the attendance on the backend, sets one reminder alarm and lists the event on the
 * profile agenda page, and tapping the same button again undoes each of these. DetailScreens
 * supplies the login at the city centre, the lookup on the nearby tab and the reading of profile
 * pages.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dordanex.AppHarness;
import com.dordanex.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AttendTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    @Test
    public void attendingShowsOnMyAgendaAndSetsAReminderCancellingRemovesBoth() {
        Activity main = DetailScreens.logInInTheCentre("eva@example.com");
        // The AlarmManager shadow lets the test count scheduled alarms directly.
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The event is looked for on day 5 of the nearby tab.
        Activity detail = DetailScreens.openFromNearby(main, 5, "Next Week Rock");

        AppHarness.tap(detail, R.id.event_will_attend_button);
        // first time: the reminders tutorial; "always" sets this event's reminder
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();

        assertTrue(AppHarness.visibleTexts(detail).contains("1 person attending"));
        // The backend attendees of event 7 become exactly the list [60].
        assertEquals(Collections.singletonList(60), backend.store().userIds("event", 7));
        // Exactly one alarm is scheduled, the reminder set by the "always" choice.
        assertEquals(1, alarms.getScheduledAlarms().size());
        AppHarness.backTo(main);
        assertTrue(DetailScreens.profilePage(main, 1).contains("Next Week Rock"));

        // Opened again from the list, a second tap turns attendance off without showing the
        // tutorial.
        Activity again = DetailScreens.openFromNearby(main, 5, "Next Week Rock");
        AppHarness.tap(again, R.id.event_will_attend_button);

        assertTrue(AppHarness.visibleTexts(again).contains("0 people attending"));
        assertTrue(backend.store().userIds("event", 7).isEmpty());
        // With attendance removed, the reminder alarm is gone too.
        assertEquals(0, alarms.getScheduledAlarms().size());
        AppHarness.backTo(main);
        assertFalse(DetailScreens.profilePage(main, 1).contains("Next Week Rock"));
    }
}
