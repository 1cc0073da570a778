/*
 * Logs seed users in with location granted and opens profile option screens from the profile tab.
 * Each test checks that the edits reached the shared backend's store and came back to the app's
 * screens. The tests cover saving name and birth date, refusing an empty name, cropping and
 * uploading a picked photo, and changing music genres and the recommendations they drive. They
 * also cover turning off reminders and promoter messages, and opening another user's public or
 * private profile. option() joins the ProfileScreens helpers: it clicks a button on the first
 * profile page, idles, and takes the screen that started.
 */
package com.dordanex.profile;

import static com.dordanex.profile.ProfileScreens.mainTab;
import static com.dordanex.profile.ProfileScreens.profilePage;
import static com.dordanex.AppHarness.backTo;
import static com.dordanex.profile.ProfileScreens.texts;
import static com.dordanex.profile.ProfileTabTest.assertInOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dordanex.AppHarness;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.RemoteLoveActivity;
import com.dordanex.activities.RemoteProfileActivity;
import com.dordanex.media.PushMessageHandler;
import com.dordanex.ui.adapters.c.CalendarPagerAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;

/** Editing my profile, my music genres and my notification settings, and other users' profiles, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileSettingsTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    /** Opens a screen from the profile options. */
    private static Activity option(Activity main, int button) {
        // Page 0 of the profile pager holds the option buttons; profilePage also selects the
        // profile tab first.
        profilePage(main, 0).getView().findViewById(button).performClick();
        AppHarness.idle();
        // The option screen is started from the main screen, so it is taken from there.
        return AppHarness.next(main);
    }

    @Test
    public void editedNameAndBirthDateAreSavedAndShownOnTheHeader() {
        Activity main = ProfileScreens.logIn("fran@example.com");
        Activity profile = option(main, R.id.button_settings);

        AppHarness.type(profile, R.id.profile_name_value, "Francisca");
        AppHarness.tap(profile, R.id.demographics_birthdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is July, which the store shows as
        // 1991-07-21.
        picker.updateDate(1991, 6, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        // Back alone is expected to save the edits and finish the screen; no save item is pressed
        // in this test.
        profile.onBackPressed();
        AppHarness.idle();

        assertTrue(profile.isFinishing());
        // Reads the stored profile of user 50, the one logged in.
        JsonObject me = backend.store().profile(50, 50);
        assertEquals("Francisca", me.get("name").getAsString());
        assertEquals("1991-07-21", me.get("birthdate").getAsString());
        // Returns to the main screen; the header text is the new first name followed by the stored
        // surname.
        backTo(main);
        assertTrue(texts(mainTab(main, ProfileScreens.PROFILE_TAB)).contains("Francisca Mora"));
    }

    @Test
    public void anEmptyNameShowsTheFieldMessageAndSavesNothing() {
        Activity main = ProfileScreens.logIn("fran@example.com");
        Activity profile = option(main, R.id.button_settings);

        // An empty string clears the field before saving through the menu.
        AppHarness.type(profile, R.id.profile_name_value, "");
        Shadows.shadowOf(profile).clickMenuItem(R.id.menu_option_save);
        AppHarness.idle();

        assertEquals(profile.getString(R.string.error_field_required), ((TextView) profile.findViewById(R.id.profile_name_value)).getError());
        // The stored name is unchanged, so nothing was saved.
        assertEquals("Fran", backend.store().profile(50, 50).get("name").getAsString());
    }

    @Test
    public void aPickedPhotoIsCroppedAndUploaded() throws Exception {
        Activity main = ProfileScreens.logIn("fran@example.com");
        Activity profile = option(main, R.id.button_settings);
        AppHarness.tap(profile, R.id.profile_change_picture);
        // Kept so that the crop result can be delivered back to the profile screen by hand below.
        Intent cropRequest = Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent;
        Activity cropper = AppHarness.next(profile);
        // The cropper in turn asks for a picked image, and that request is answered with a file
        // the test writes.
        Intent pick = Shadows.shadowOf(cropper).peekNextStartedActivityForResult().intent;

        File photo = new File(cropper.getCacheDir(), "picked.png");
        // A 300 by 200 image: the upload is expected to be 200 by 200, square on the shorter side.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Results are fed back by hand in order: the pick to the cropper, then the cropper's
        // result and data to the profile screen.
        Shadows.shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Shadows.shadowOf(profile).receiveResult(cropRequest, Shadows.shadowOf(cropper).getResultCode(),
                Shadows.shadowOf(cropper).getResultIntent());
        AppHarness.idle();

        String picture = backend.store().profile(50, 50).get("picture").getAsString();
        // The stored path names user 50; the image key is the part after the last slash.
        assertTrue(picture, picture.contains("/images/user-50-"));
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(backend.store().image(picture.substring(picture.lastIndexOf('/') + 1)),
                0, backend.store().image(picture.substring(picture.lastIndexOf('/') + 1)).length);
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
    }

    @Test
    public void otherGenresChangeTheNearbyRecommendedSection() {
        Location centre = new Location("test");
        centre.setLatitude(40.4168);
        centre.setLongitude(-3.7038);
        // Stored before logging in, so the nearby tab loads for the seed's centre.
        DordanexApplication.getNearbyFilter().saveLocation(centre);
        // Carla likes Indie and follows no artist: of today's events Lanterns Live (Rock, Indie) is for her.
        Activity main = ProfileScreens.logIn("carla@example.com");
        // Before the change, the Indie event is recommended and the other one is not.
        assertInOrder(today(main), "Recommended for you", "Lanterns Live", "Other events", "Aurora All Night");

        Activity genres = option(main, R.id.button_music_styles);
        // Tapping Indie again turns it off and Techno is turned on, leaving the single style id 1
        // seen in the store below.
        pickGenre(genres, "Indie");
        pickGenre(genres, "Techno");
        Shadows.shadowOf(genres).clickMenuItem(R.id.menu_option_save);
        AppHarness.idle();

        assertTrue(genres.isFinishing());
        // The stored list is compared as its JSON text, so exactly one style id must be stored.
        assertEquals("[1]", backend.store().profile(3, 3).get("id_music_styles").toString());
        backTo(main);
        // The sections swap: the Techno event is now recommended and the Indie one is not.
        assertInOrder(today(main), "Recommended for you", "Aurora All Night", "Other events", "Lanterns Live");
    }

    private static List<String> today(Activity main) {
        // Tab 0 is the nearby tab, and page 0 of its day pager is today.
        ViewPager days = (ViewPager) mainTab(main, 0).findViewById(R.id.day_pager);
        return texts(((CalendarPagerAdapter) days.getAdapter()).getFragmentAt(0).getView());
    }

    private static void pickGenre(Activity genres, String name) {
        GridView grid = (GridView) genres.findViewById(R.id.music_genres_grid);
        // Only laid-out children are searched, so the genre must be on screen; the tall screen in
        // the class's qualifiers gives room for that.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                // Runs the grid's item listener as a tap would, with the child's position and id.
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
                AppHarness.idle();
                return;
            }
        }
        throw new AssertionError("no genre " + name + " in " + texts(grid));
    }

    @Test
    public void remindersAndFollowersCommunicationsTurnedOffStopThem() {
        Activity main = ProfileScreens.logIn("fran@example.com");
        Activity settings = option(main, R.id.button_notifications);
        // Reminders are set to never before the event is attended.
        AppHarness.tap(settings, R.id.reminders_never);
        AppHarness.tap(settings, R.id.followers_communications);

        // Attending next week's rock night sets no reminder and asks nothing.
        Activity detail = AppHarness.start(new Intent(main, EventDetailActivity.class).putExtra("deeplink_event_id", 7));
        AppHarness.tap(detail, R.id.event_will_attend_button);
        // The attendance still reaches the server, where user 50 is listed for event 7.
        assertTrue(backend.store().userIds("event", 7).contains(50));
        // No dialog asks about a reminder.
        assertNull(ShadowDialog.getLatestDialog());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // No scheduled alarm carries an intent whose action contains "reminder".
        assertTrue(Shadows.shadowOf(alarms).getScheduledAlarms().toString(), Shadows.shadowOf(alarms).getScheduledAlarms().stream()
                .noneMatch(alarm -> String.valueOf(Shadows.shadowOf(alarm.operation).getSavedIntent().getAction()).contains("reminder")));

        // A promoter's message is kept for the inbox but not shown as a notification.
        assertTrue(new PushMessageHandler(main).handleMessage("{\"campaign_type\":\"promoter_followers_communication\","
                + "\"id_campaign\":60,\"notification_content\":\"New dates\",\"display_image\":0,\"id_promoter\":2,"
                + "\"promoter_name\":\"Sunset Collective\",\"promoter_header_image_path\":\"\",\"promoter_logo_image_path\":\"\","
                + "\"content\":\"Three new concerts this spring\",\"push_notification\":\"New dates\"}"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The handler returned true above, so the message was taken, yet nothing was posted.
        assertEquals(0, Shadows.shadowOf(notifications).size());
    }

    @Test
    public void aPublicUsersProfileShowsTheirAgendaAndFollowsAndAPrivateOneShowsAsPrivate() {
        Activity main = ProfileScreens.logIn("ana@example.com");
        // deeplink_event_id opens the event detail directly, as a link would.
        Activity event = AppHarness.start(new Intent(main, EventDetailActivity.class).putExtra("deeplink_event_id", 1));
        // Tapping the attendees preview opens the list of users going to the event.
        AppHarness.tap(event, R.id.social_users_preview);
        Activity attendees = AppHarness.next(event);
        RecyclerView list = (RecyclerView) attendees.findViewById(R.id.users_list);

        Activity bruno = openRow(attendees, list, "Bruno Lima");
        List<String> shown = AppHarness.visibleTexts(bruno);
        // On a public profile the name comes first, then the places followed and the agenda
        // events, in this order.
        assertInOrder(shown, "Bruno Lima", "Sol Festival", "Sala Central", "Club Norte", "Lanterns Live", "Aurora All Night");
        AppHarness.tap(bruno, R.id.social_follows_preview);
        Activity follows = AppHarness.next(bruno);
        assertEquals(RemoteLoveActivity.class, follows.getClass());
        // The follows screen lists the same three places shown on the profile.
        assertTrue(AppHarness.visibleTexts(follows).containsAll(List.of("Club Norte", "Sala Central", "Sol Festival")));

        Activity carla = openRow(attendees, list, "Carla Vidal");
        // A private profile shows only the name and the private notice.
        assertEquals(List.of("Carla Vidal", carla.getString(R.string.remote_profile_private)), AppHarness.visibleTexts(carla));
    }

    private static Activity openRow(Activity attendees, RecyclerView list, String name) {
        // Only laid-out rows are searched, so the attendee must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                AppHarness.idle();
                // The remote profile is started from the attendees screen, so it is taken from
                // there each time.
                Activity remote = AppHarness.next(attendees);
                assertEquals(RemoteProfileActivity.class, remote.getClass());
                return remote;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
