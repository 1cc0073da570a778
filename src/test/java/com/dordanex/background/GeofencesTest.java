/*
 * Robolectric tests of the geofencing background path: logging in against the harness backend
 * registers venue and festival fences and arms a daily update alarm, a fused location result
 * registers fences again with the nearest first, and delivered dwell and exit transitions drive
 * experience notifications and alarms. Each test logs in first. After anything that enqueues work,
 * a test calls ShadowJobIntentService.settle() so the queued job work has run before it asserts.
 * The transition helper builds the Intent that the app's geofence receiver parses into a
 * GeofencingEvent. Alarms are looked up through Background.alarm and fired by hand instead of
 * waiting for their trigger time.
 */
package com.dordanex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.AppHarness;
import com.dordanex.ShadowJobIntentService;
import com.dordanex.DordanexApplication;
import com.dordanex.services.campaigns.ExperienceAlarmBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceExitBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJobIntentService.class)
public class GeofencesTest {
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    /**
     * Settling right after login makes sure the work enqueued at login, such as fence registration
     * and alarm arming, has finished before a test inspects it.
     */
    static void logIn() {
        AppHarness.logIn("ana@example.com", "secret123");
        ShadowJobIntentService.settle();
    }

    /**
     * Searches the registered fences linearly by request id. When the id is missing it throws an
     * AssertionError that lists every registered fence, so the failure shows up in the report
     * instead of as a later null dereference.
     */
    static Geofence registered(String requestId) {
        for (Geofence geofence : GeofencingClient.getRegisteredGeofences()) {
            if (geofence.getRequestId().equals(requestId)) {
                return geofence;
            }
        }
        throw new AssertionError("not registered: " + requestId + " in " + GeofencingClient.getRegisteredGeofences());
    }

    /** Delivers a transition of a registered geofence as Play services does: its PendingIntent filled with the GeofencingEvent extras. */
    static void transition(int transition, String requestId) throws PendingIntent.CanceledException {
        // The fence is written into a Parcel and its marshalled bytes become a one-element list,
        // the byte-array list format of the geofence_list extra. The cast relies on the registered
        // Geofence being Parcelable.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) registered(requestId)).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>(Collections.singletonList(parcel.marshall()));
        // The parcel goes back to the pool once its bytes have been taken by marshall.
        parcel.recycle();
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
        // Sending the stored transition PendingIntent reaches the app's receiver as a real
        // delivery would, and settle then drains the work that receiver enqueues.
        GeofencingClient.getTransitionPendingIntent().send(Background.context(), 0, event);
        ShadowJobIntentService.settle();
    }

    @Test
    public void loginRegistersTheVenueAndFestivalFencesAndArmsTheDailyUpdate() {
        logIn();

        // Login yields five fences. Only three of them are checked field by field below; the
        // others are only counted.
        assertEquals(5, GeofencingClient.getRegisteredGeofences().size());
        // The string pins the shape, centre and radius, the transition mask 6 (exit 2 plus dwell
        // 4), a responsiveness of 0 s and a loitering delay of 300000 ms, which is five minutes.
        assertEquals("Geofence[CIRCLE id:venue_1_101 transitions:6 40.418000, -3.704000 150m, resp=0s, dwell=300000ms, @-1]", registered("venue_1_101").toString());
        assertEquals("Geofence[CIRCLE id:venue_90_901 transitions:6 38.707100, -9.135500 200m, resp=0s, dwell=300000ms, @-1]", registered("venue_90_901").toString());
        assertEquals("Geofence[CIRCLE id:festival_1_2_202 transitions:6 40.401000, -3.720000 300m, resp=0s, dwell=300000ms, @-1]", registered("festival_1_2_202").toString());
        // The daily alarm is matched by receiver class alone; a null action means any action.
        ShadowAlarmManager.ScheduledAlarm daily = Background.alarm(GeofenceUpdateBroadcastReceiver.class, null);
        assertNotNull(daily);
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, so the update repeats once a day.
        assertEquals(24 * 60 * 60 * 1000, daily.getIntervalMs());
    }

    @Test
    public void locationResultNearAVenueIsKeptAndRegistersTheNearestFencesFirst() throws Exception {
        logIn();
        // Removing every fence first, with a null PendingIntent, means any fence seen afterwards
        // was registered in response to the location result and not at login.
        new GeofencingClient(Background.context()).removeGeofences((PendingIntent) null);
        assertTrue(GeofencingClient.getRegisteredGeofences().isEmpty());

        // This point lies about 110 m from venue_90_901 (38.7071, -9.1355), which is inside that
        // fence's 200 m radius.
        Location location = new Location("fused");
        location.setLatitude(38.7080);
        location.setLongitude(-9.1360);
        // The LocationResult is put under the extra key that LocationResult reads back when
        // extracting a result from an Intent.
        Intent result = new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(location)));
        FusedLocationProviderClient.getLocationPendingIntent().send(Background.context(), 0, result);
        ShadowJobIntentService.settle();

        // The saved latitude is compared with a 1e-9 tolerance because it is a double.
        assertEquals(38.7080, DordanexApplication.getNearbyFilter().getLastLocation().getLatitude(), 1e-9);
        List<Geofence> geofences = GeofencingClient.getRegisteredGeofences();
        // The full set of five fences comes back, ordered by distance, so venue_90_901 is first.
        assertEquals(5, geofences.size());
        assertEquals("venue_90_901", geofences.get(0).getRequestId());
    }

    @Test
    public void dwellShowsTheActiveExperienceAndSchedulesTheLaterOneWhoseAlarmShowsIt() throws Exception {
        logIn();
        // Campaign 91 starts 2 s from now. It is therefore not active when the dwell arrives, but
        // it is active once the 2.5 s sleep below has passed.
        backend.store().setCampaignStart(91, LocalDateTime.now().plusSeconds(2));
        // Index 0 of campaignCounters is treated as the display count. It is read before the
        // transition so the single increment can be checked afterwards.
        int displays = backend.store().campaignCounters(90)[0];

        transition(Geofence.GEOFENCE_TRANSITION_DWELL, "venue_90_901");

        // waitForNotification returns null when no notification with this text appears, and the
        // list of posted texts then serves as the failure message.
        Notification welcome = Background.waitForNotification("Welcome to the harbour");
        assertNotNull(Background.notificationTexts().toString(), welcome);
        assertTrue(welcome.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Harbour Weekender"));
        AppHarness.assertNotificationChannelsExist();
        assertEquals(displays + 1, backend.store().campaignCounters(90)[0]);
        // The later experience must not be shown yet; it may only arrive through its own alarm.
        assertNull(Background.waitForNotification("Sunset set starts now"));

        // The experience alarm is identified by its action, the prefix followed by campaign id 91.
        ShadowAlarmManager.ScheduledAlarm later = Background.alarm(ExperienceAlarmBroadcastReceiver.class, "com.dordanex-geofence_experience-91");
        assertNotNull(later);
        // Sleeping 2500 ms passes the 2000 ms start set above, so firing the alarm finds campaign
        // 91 active and shows it.
        Thread.sleep(2500);
        Background.fire(later);
        assertNotNull(Background.notificationTexts().toString(), Background.waitForNotification("Sunset set starts now"));
    }

    @Test
    public void exitCancelsThePendingExperienceAndShowsTheExitOneAfterItsDelay() throws Exception {
        logIn();
        // A start one hour away keeps campaign 91's alarm pending through the exit transition.
        backend.store().setCampaignStart(91, LocalDateTime.now().plusHours(1));
        transition(Geofence.GEOFENCE_TRANSITION_DWELL, "venue_90_901");
        assertNotNull(Background.alarm(ExperienceAlarmBroadcastReceiver.class, "com.dordanex-geofence_experience-91"));

        // The display count of exit campaign 92 is captured before the exit, to check a single
        // increment later.
        int displays = backend.store().campaignCounters(92)[0];
        // The time is taken before the exit transition, so the lower bound on the trigger time
        // holds however long handling takes.
        long exitTime = System.currentTimeMillis();
        transition(Geofence.GEOFENCE_TRANSITION_EXIT, "venue_90_901");
        ShadowAlarmManager.ScheduledAlarm exit = Background.alarm(GeofenceExitBroadcastReceiver.class, null);
        assertNotNull(exit);
        // The exit alarm triggers at least 90,000 ms (90 s) after the exit.
        assertTrue(exit.getTriggerAtMs() >= exitTime + 90 * 1000);
        // Nothing is shown for the exit until its alarm fires.
        assertNull(Background.waitForNotification("Thanks for coming"));

        Background.fire(exit);
        assertNotNull(Background.notificationTexts().toString(), Background.waitForNotification("Thanks for coming"));
        // Once the exit has been handled, campaign 91's pending experience alarm no longer exists.
        assertNull(Background.alarm(ExperienceAlarmBroadcastReceiver.class, "com.dordanex-geofence_experience-91"));
        assertEquals(displays + 1, backend.store().campaignCounters(92)[0]);
    }
}
