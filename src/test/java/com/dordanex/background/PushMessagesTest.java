/*
 * Robolectric tests of push message handling. Recommendation payloads that arrive through Firebase
 * or through the pushy.me broadcast are stored as undisplayed. The campaign alarm then shows them,
 * the display is counted locally and on the backend, and the notification opens its event. Other
 * tests cover spacing between recommendations, ignoring malformed or unknown messages, registering
 * push tokens at login and on refresh, and a profile update broadcast that reloads the logged-in
 * user. Each delivery is followed by ShadowJobIntentService.settle() so enqueued work has finished
 * before database, backend or notification state is asserted.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.dordanex.AppHarness;
import com.dordanex.ShadowJobIntentService;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.storage.CampaignCounter;
import com.dordanex.services.campaigns.CampaignAlarmBroadcastReceiver;
import com.dordanex.services.firebase.CustomFirebaseInstanceIDService;
import com.dordanex.services.firebase.CustomFirebaseMessagingService;
import com.dordanex.services.user.UserProfileUpdateBroadcastReceiver;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobIntentService.class)
public class PushMessagesTest {
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    /**
     * Builds an event_recommendation JSON payload by plain string concatenation, so callers pass
     * text and names that contain no quotes or backslashes. The venue is fixed to 90, and the
     * start and end dates are fixed ones that lie in the future.
     */
    static String recommendation(int campaignId, int eventId, String eventName, String text) {
        return "{\"campaign_type\":\"event_recommendation\",\"id_campaign\":" + campaignId + ",\"notification_content\":\"" + text
                + "\",\"display_image\":0,\"event_header_image_path\":\"\",\"id_event\":" + eventId + ",\"event_name\":\"" + eventName
                + "\",\"event_start_date\":\"2030-01-01 21:00:00\",\"event_end_date\":\"2030-01-02 02:00:00\",\"id_venue\":90,"
                + "\"venue_name\":\"Harbour Stage\",\"target_musics\":[]}";
    }

    /**
     * Sends an implicit pushy.me broadcast limited to the app's package. A null message sends the
     * broadcast without the message extra, which exercises the missing-message case.
     */
    static void pushy(String message) {
        Intent intent = new Intent("pushy.me").setPackage(Background.context().getPackageName());
        if (message != null) {
            intent.putExtra("message", message);
        }
        Background.context().sendBroadcast(intent);
        ShadowJobIntentService.settle();
    }

    @Test
    public void firebaseRecommendationIsShownByTheCampaignAlarmCountedAndOpensItsEvent() throws Exception {
        AppHarness.logIn("ana@example.com", "secret123");
        ShadowJobIntentService.settle();

        RemoteMessage message = new RemoteMessage.Builder("server@fcm.googleapis.com")
                .addData("message", recommendation(93, 91, "Harbour Closing Party", "The closing party is on")).build();
        // The messaging service is built and created, then onMessageReceived is called directly,
        // as the Firebase SDK would call it.
        Robolectric.buildService(CustomFirebaseMessagingService.class).create().get().onMessageReceived(message);
        ShadowJobIntentService.settle();
        // The recommendation is stored but not yet shown, because display waits for the campaign
        // alarm.
        assertEquals(1, DordanexApplication.getDatabaseHelper().getUndisplayedEventRecommendations().size());

        ShadowAlarmManager.ScheduledAlarm alarm = Background.alarm(CampaignAlarmBroadcastReceiver.class, null);
        assertNotNull(alarm);
        // 30 * 60 * 1000 is 1,800,000 ms, so the campaign alarm repeats every 30 minutes.
        assertEquals(30 * 60 * 1000, alarm.getIntervalMs());
        Background.fire(alarm);

        Notification notification = Background.waitForNotification("The closing party is on");
        assertNotNull(Background.notificationTexts().toString(), notification);
        assertEquals("Harbour Closing Party", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        AppHarness.assertNotificationChannelsExist();
        // After one display, both the local counter and the backend's index-0 counter for campaign
        // 93 read 1.
        assertEquals(1, new CampaignCounter().countAllRecommendationsAndCommunications());
        assertEquals(1, backend.store().campaignCounters(93)[0]);

        // Background.open returns the screen reached from the notification, which is expected to
        // be the detail screen of event 91.
        Activity screen = Background.open(notification);
        assertEquals(EventDetailActivity.class, screen.getClass());
        assertTrue(AppHarness.visibleTexts(screen).toString(), AppHarness.visibleTexts(screen).contains("Harbour Closing Party"));
        // Index 1 of campaign 93's backend counters rises to 1 once the event has been opened from
        // the notification.
        assertEquals(1, backend.store().campaignCounters(93)[1]);
    }

    @Test
    public void pushyRecommendationsAreShownOnePerAlarmAtMostAsOftenAsTheSettingsAllow() throws Exception {
        AppHarness.logIn("ana@example.com", "secret123");
        ShadowJobIntentService.settle();

        // Two recommendations for different campaigns, 93 and 90, are both stored as undisplayed.
        pushy(recommendation(93, 91, "Harbour Closing Party", "The closing party is on"));
        pushy(recommendation(90, 90, "Harbour Weekender", "Three days by the water"));
        assertEquals(2, DordanexApplication.getDatabaseHelper().getUndisplayedEventRecommendations().size());

        Background.fire(Background.alarm(CampaignAlarmBroadcastReceiver.class, null));
        // The empty text is used only to wait for a notification to be posted; the exact count is
        // checked on the next line.
        Background.waitForNotification("");
        assertEquals(1, Background.notifications().size());
        // One alarm shows one recommendation, so one of the two stays undisplayed.
        assertEquals(1, DordanexApplication.getDatabaseHelper().getUndisplayedEventRecommendations().size());

        // the next alarm comes within the default minimum time between recommendations (a day): kept for later, not shown
        Background.fire(Background.alarm(CampaignAlarmBroadcastReceiver.class, null));
        // The test only idles here, because no notification is expected from this alarm.
        AppHarness.idle();
        assertEquals(1, DordanexApplication.getDatabaseHelper().getUndisplayedEventRecommendations().size());
        assertEquals(Background.notificationTexts().toString(), 1, Background.notifications().size());
    }

    @Test
    public void malformedAndUnknownPushMessagesAreIgnored() {
        AppHarness.logIn("ana@example.com", "secret123");
        ShadowJobIntentService.settle();

        // Four inputs that must each be dropped: truncated JSON, an unknown campaign_type, a
        // broadcast with no message extra, and a Firebase message without a "message" key.
        pushy("{\"campaign_type\":\"event_recommendation\",\"id_campaign\":");
        pushy("{\"campaign_type\":\"poll\",\"id_campaign\":5}");
        pushy(null);
        RemoteMessage message = new RemoteMessage.Builder("server@fcm.googleapis.com").addData("text", "hello").build();
        Robolectric.buildService(CustomFirebaseMessagingService.class).create().get().onMessageReceived(message);
        ShadowJobIntentService.settle();

        // None of the four inputs is stored, counted or shown.
        assertEquals(0, DordanexApplication.getDatabaseHelper().getUndisplayedEventRecommendations().size());
        assertEquals(0, new CampaignCounter().countAllRecommendationsAndCommunications());
        assertTrue(Background.notifications().isEmpty());
    }

    @Test
    public void pushTokensAreRegisteredAtLoginAndOnTokenRefresh() {
        AppHarness.logIn("ana@example.com", "secret123");
        ShadowJobIntentService.settle();
        // For user 1, the logged-in account, register_id holds the Firebase token and pushy_id
        // holds the app's pushy token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.store().userValue(1, "register_id"));
        assertEquals(DordanexApplication.getPushToken(), backend.store().userValue(1, "pushy_id"));
        // The non-empty check rules out the two values matching only because both are empty.
        assertTrue(backend.store().userValue(1, "pushy_id").length() > 0);

        // The new token is set before onTokenRefresh is called directly, as the SDK callback would
        // be, so the handler reads the refreshed value.
        FirebaseInstanceId.getInstance().setToken("fcm-refreshed-token");
        Robolectric.buildService(CustomFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        ShadowJobIntentService.settle();
        assertEquals("fcm-refreshed-token", backend.store().userValue(1, "register_id"));
    }

    @Test
    public void profileUpdateBroadcastReloadsMe() {
        AppHarness.logIn("ana@example.com", "secret123");
        ShadowJobIntentService.settle();
        JsonObject change = new JsonObject();
        change.addProperty("name", "Anabel");
        // The name changes only on the backend, so the app can only see it after it reloads the
        // user.
        backend.store().updateProfile(1, change);

        // An explicit broadcast to UserProfileUpdateBroadcastReceiver, after which settle lets the
        // reload finish.
        Background.context().sendBroadcast(new Intent(Background.context(), UserProfileUpdateBroadcastReceiver.class));
        ShadowJobIntentService.settle();

        assertEquals("Anabel", DordanexApplication.getLoggedUser().getName());
        // The id stays 1, so the same user was reloaded in place.
        assertEquals(1, DordanexApplication.getLoggedUser().getId());
    }
}
