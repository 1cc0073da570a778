/*
 * Drives an experience alarm through its broadcast receiver and the job service shadow, then
 * follows the posted notification's content intent from the landing screen through the main screen
 * to the event detail. One in-process backend is started once for the class. It serves the seed
 * data and holds the campaign counters that the test reads before and after the tap. The opened
 * count must stay at zero while the notification is only posted and reach one after the tap.
 */
package com.dordanex.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dordanex.AppHarness;
import com.dordanex.ShadowJobIntentService;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.LandingActivity;
import com.dordanex.activities.MainActivity;
import com.dordanex.services.campaigns.ExperienceAlarmBroadcastReceiver;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Tapping a notification opens the screen of what it tells about (a reminder's: see background.RemindersTest). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobIntentService.class)
public class NotificationTapTest {

    /**
     * Set once before the tests run; its store is read directly to check what the app reported to
     * the server.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHarness.startBackend();
    }

    @Test
    public void tappingAnExperienceOpensItsEventAndCountsTheCampaignOpened() {
        Context context = RuntimeEnvironment.getApplication();
        AppHarness.logIn("ana@example.com", "secret123");

        // The alarm of an experience of venue 1 (campaign 1, "Aurora All Night") goes off.
        JsonObject campaign = backend.store().venueStatus(1).getAsJsonArray("campaigns").get(0).getAsJsonObject();
        // Guards the seed: the counter checks below read campaign 1, so the first campaign listed
        // for venue 1 must be that one.
        assertEquals(1, campaign.get("id_campaign").getAsInt());
        Intent alarm = new Intent(context, ExperienceAlarmBroadcastReceiver.class).putExtra("event_experience", campaign.toString());
        context.sendBroadcast(alarm);
        // Lets the queued job work run before the notification manager is read, so the
        // notification exists by then.
        ShadowJobIntentService.settle();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        // Index 1 of the campaign's counters is the one the tap is expected to raise; posting the
        // notification alone leaves it at zero.
        assertEquals(0, backend.store().campaignCounters(1)[1]);

        // Tapping it starts the landing screen, which opens the main screen and then the event.
        Activity landing = AppHarness.start(shadowOf(notifications.get(0).contentIntent).getSavedIntent());
        assertEquals(LandingActivity.class, landing.getClass());
        Activity main = AppHarness.next(landing);
        assertEquals(MainActivity.class, main.getClass());
        Activity detail = AppHarness.next(main);
        assertEquals(EventDetailActivity.class, detail.getClass());
        assertTrue(AppHarness.visibleTexts(detail).toString(), AppHarness.visibleTexts(detail).contains("Aurora All Night"));
        assertEquals(1, backend.store().campaignCounters(1)[1]);
        // After the tap the notification is gone, so opening it also clears it from the manager.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
