/*
 * Checks in Robolectric that usage reports reach the backend's analytics store. One test counts
 * the new session and the event names sent after a login and two screens. The other makes the API
 * refuse, reads what the app kept in its failed-events table, then starts the app again and checks
 * that those entries were sent and cleared. Events are compared by name against a snapshot taken
 * before each test, because both tests share one backend.
 */
package com.dordanex.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordanex.AppHarness;
import com.dordanex.ShadowJobIntentService;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.model.IdNamePair;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Usage reports reach the app's analytics API; those it refuses are kept and sent again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobIntentService.class)
public class AnalyticsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHarness.startBackend();
    }

    @Before
    public void apiAnswers() {
        // The failing flag lives on the shared backend, so each test starts with the API
        // answering.
        backend.setAnalyticsFailing(false);
    }

    /** Logs in and opens an event and then its venue. */
    private static Activity logInAndOpenTwoScreens() {
        Activity main = AppHarness.logIn("ana@example.com", "secret123");
        AppHarness.tapText(main, "Lanterns Live");
        Activity event = AppHarness.next(main);
        assertEquals(EventDetailActivity.class, event.getClass());
        AppHarness.tap(event, R.id.venue_card_main_section);
        Activity venue = AppHarness.next(event);
        assertEquals(VenueDetailActivity.class, venue.getClass());
        return venue;
    }

    private static List<String> sentSince(List<String> before) {
        List<String> names = backend.store().analyticsEventNames();
        for (String name : before) {
            // List.remove(Object) drops one occurrence for each earlier name. Before [view_event]
            // and now [view_event, view_event] leaves [view_event].
            names.remove(name);
        }
        return names;
    }

    @Test
    public void loggingInAndOpeningTwoScreensSendsASessionAndItsEvents() {
        int sessions = backend.store().analyticsSessionCount();
        List<String> before = backend.store().analyticsEventNames();

        logInAndOpenTwoScreens();
        // Lets the shadowed job service run its queued sends before the store is read.
        ShadowJobIntentService.settle();

        assertEquals(sessions + 1, backend.store().analyticsSessionCount());
        List<String> events = sentSince(before);
        // The start event is logged before the session has started: it is sent once the session has.
        assertTrue(events.toString(), events.contains("app_start"));
        assertTrue(DordanexApplication.getDatabaseHelper().getFailedEvents().isEmpty());
        assertTrue(events.toString(), events.contains("user_profile"));
        assertTrue(events.toString(), events.contains("view_event"));
        assertTrue(events.toString(), events.contains("view_venue"));
    }

    @Test
    public void eventsTheApiRefusesAreStoredAndSentOnceItAnswers() {
        backend.setAnalyticsFailing(true);
        List<String> before = backend.store().analyticsEventNames();

        logInAndOpenTwoScreens();

        // While the API refuses, not a single event name reaches the store.
        assertEquals(before, backend.store().analyticsEventNames());
        List<String> stored = new ArrayList<>();
        for (IdNamePair event : DordanexApplication.getDatabaseHelper().getFailedEvents()) {
            stored.add(event.name + "@" + event.id);
        }
        // The ids are not known in advance, so the match is on the joined string, by name followed
        // by "@".
        assertTrue(stored.toString(), stored.toString().contains("view_event@"));
        assertTrue(stored.toString(), stored.toString().contains("view_venue@"));

        // The API answers again: the next start opens a session, which sends the stored events.
        backend.setAnalyticsFailing(false);
        AppHarness.launch();
        ShadowJobIntentService.settle();

        List<String> names = sentSince(before);
        assertTrue(names.toString(), names.contains("view_event"));
        assertTrue(names.toString(), names.contains("view_venue"));
        List<String> left = new ArrayList<>();
        for (IdNamePair event : DordanexApplication.getDatabaseHelper().getFailedEvents()) {
            left.add(event.name + "@" + event.id);
        }
        // Entries are compared as name@id, so a new failed event with the same name but another id
        // does not hide an entry that stayed.
        for (String event : stored) {
            assertFalse(left.toString(), left.contains(event));
        }
    }
}
