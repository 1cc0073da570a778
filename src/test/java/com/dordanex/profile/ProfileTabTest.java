/*
 * Drives the logged-in main screen through its profile pages and notifications tab under
 * Robolectric, and checks what the screens show against the data the backend holds. Each test logs
 * in through ProfileScreens.logIn, switches pages with profilePage or mainTab, and reads visible
 * text with texts. After every click it calls AppHarness.idle so that queued main-looper work,
 * such as network answers and activity starts, finishes before the asserts. The backend starts
 * once per class and nothing here resets it, so store changes made in one test, like a guest-list
 * signup or an unfollow, stay in place for the rest of the run.
 */
package com.dordanex.profile;

import static com.dordanex.profile.ProfileScreens.NOTIFICATIONS_TAB;
import static com.dordanex.profile.ProfileScreens.mainTab;
import static com.dordanex.profile.ProfileScreens.profilePage;
import static com.dordanex.profile.ProfileScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.LandingActivity;
import com.dordanex.activities.MusicStylesEditActivity;
import com.dordanex.activities.NotificationSettingsActivity;
import com.dordanex.activities.ProfileActivity;
import com.dordanex.activities.memberCard.MyMemberCardsActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.dordanex.media.PushMessageHandler;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

/**
 * The profile tab (agenda, what I follow, options, log out) and the notifications inbox, from the
 * app's start. Fran (seed user 50) attends events 2 and 4, plans show 1 and follows artists 1 and 2,
 * venue 1, festival 1 and promoter 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileTabTest {

    /**
     * Tests write seed state through its store() and read it back to confirm that the app's
     * requests reached the backend, not only that the UI changed.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    @Test
    public void agendaListsAttendedAndGuestListEventsAndPlannedShowsByDate() {
        // Signs user 50 up for event 3's guest list in the store before logging in, so the agenda
        // loaded at login holds a guest-list entry next to the attended events.
        JsonObject guestList = new JsonObject();
        guestList.addProperty("event_id", 3);
        backend.store().signupGuestList(50, guestList);
        Activity main = ProfileScreens.logIn("fran@example.com");

        // Page 1 of the profile pager is the agenda; assertInOrder depends on the order in which
        // texts returns the view's strings.
        List<String> agenda = texts(profilePage(main, 1).getView());

        // Lanterns Live today 21:00, Sunday Jazz tomorrow 19:00 (guest list), Tomorrow Techno
        // tomorrow 23:30, the show The Lanterns in a week.
        assertInOrder(agenda, "Lanterns Live", "Sunday Jazz", "Tomorrow Techno", "The Lanterns");
    }

    @Test
    public void followTabsListFollowedItemsAndUnfollowingAVenueDropsIt() {
        Activity main = ProfileScreens.logIn("fran@example.com");

        // Pages 2, 3, 4 and 5 hold the followed artists, festivals, venues and promoters, and each
        // check matches one of the seeded follows.
        assertInOrder(texts(profilePage(main, 2).getView()), "DJ Aurora", "The Lanterns");
        assertTrue(texts(profilePage(main, 3).getView()).contains("Sol Festival"));
        assertTrue(texts(profilePage(main, 5).getView()).contains("Sunset Collective"));
        View venues = profilePage(main, 4).getView();
        assertTrue(texts(venues).contains("Sala Central"));

        // The venues page shows a single followed venue, so findViewById reaches its follow
        // button, and clicking it sends the unfollow.
        venues.findViewById(R.id.follow_button).performClick();
        AppHarness.idle();

        // An empty followed_venues array in the store shows that the unfollow request reached the
        // backend.
        assertEquals(0, backend.store().profile(50, 50).getAsJsonArray("followed_venues").size());
        // Switches away from the venues page and back, so the page is read again after the
        // unfollow instead of reusing the view obtained before it.
        profilePage(main, 3);
        venues = profilePage(main, 4).getView();
        assertFalse(texts(venues).toString(), texts(venues).contains("Sala Central"));
    }

    @Test
    public void profileOptionsOpenTheirScreens() {
        Activity main = ProfileScreens.logIn("fran@example.com");
        View options = profilePage(main, 0).getView();
        // buttons and screens are parallel arrays: the click on buttons[i] must start screens[i].
        int[] buttons = {R.id.button_settings, R.id.button_music_styles, R.id.button_notifications, R.id.button_my_tickets,
                R.id.button_my_member_cards};
        Class<?>[] screens = {ProfileActivity.class, MusicStylesEditActivity.class, NotificationSettingsActivity.class,
                UserTicketsActivity.class, MyMemberCardsActivity.class};

        for (int i = 0; i < buttons.length; i++) {
            options.findViewById(buttons[i]).performClick();
            AppHarness.idle();
            // getNextStartedActivity removes the intent from the queue, so each pass of the loop
            // sees only the activity that its own click started.
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void logOutLandsOnTheOnboardingAndANewStartStaysLoggedOut() {
        Activity main = ProfileScreens.logIn("fran@example.com");
        profilePage(main, 0).getView().findViewById(R.id.button_settings).performClick();
        AppHarness.idle();
        ShadowActivity shadowMain = Shadows.shadowOf(main);
        // Peeking leaves the request queued for AppHarness.next, and the intent is kept so the
        // result can be handed back to main later, because Robolectric does not pass results
        // between activities by itself.
        Intent request = shadowMain.peekNextStartedActivityForResult().intent;
        Activity profile = AppHarness.next(main);

        // The logout menu item finishes the profile screen; receiveResult then delivers its result
        // code to main's onActivityResult.
        Shadows.shadowOf(profile).clickMenuItem(R.id.menu_option_logout);
        assertTrue(profile.isFinishing());
        shadowMain.receiveResult(request, Shadows.shadowOf(profile).getResultCode(), null);
        AppHarness.idle();

        assertTrue(main.isFinishing());
        // the onboarding starts a new task that replaces the logged-in screens
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags ignores any other flags and passes only when NEW_TASK and
        // CLEAR_TASK are both set.
        assertEquals(newTask, shadowMain.peekNextStartedActivity().getFlags() & newTask);
        assertEquals(LandingActivity.class, AppHarness.next(main).getClass());
        // A fresh launch after logout has to stop on LandingActivity without starting anything,
        // which shows that the logged-out state outlives the activities.
        Activity restart = AppHarness.launch();
        assertEquals(LandingActivity.class, restart.getClass());
        assertEquals(null, Shadows.shadowOf(restart).getNextStartedActivity());
    }

    @Test
    public void inboxListsStoredCardsWithTheBadgeCountingUnseenOnesAndDismissesOne() {
        Activity main = ProfileScreens.logIn("fran@example.com");
        // Both campaign payloads go through the handler that push messages use, and a true result
        // means the handler accepted the message.
        PushMessageHandler push = new PushMessageHandler(main);
        assertTrue(push.handleMessage("{\"campaign_type\":\"promoter_followers_communication\",\"id_campaign\":60,"
                + "\"notification_content\":\"New dates\",\"display_image\":0,\"id_promoter\":2,\"promoter_name\":\"Sunset Collective\","
                + "\"promoter_header_image_path\":\"\",\"promoter_logo_image_path\":\"\",\"content\":\"Three new concerts this spring\","
                + "\"push_notification\":\"New dates\"}"));
        assertTrue(push.handleMessage("{\"campaign_type\":\"venue_followers_communication\",\"id_campaign\":61,"
                + "\"notification_content\":\"Terrace\",\"display_image\":0,\"id_venue\":1,\"venue_name\":\"Sala Central\","
                + "\"venue_header_image_path\":\"\",\"venue_logo_image_path\":\"\",\"content\":\"The terrace opens on Friday\","
                + "\"push_notification\":\"Terrace open\"}"));
        AppHarness.assertNotificationChannelsExist();
        // The badge is read while another tab is selected; opening the notifications tab marks the
        // cards seen, and the later null check shows that the badge hides after that.
        mainTab(main, 1);
        assertEquals("2", badge(main));

        View inbox = mainTab(main, NOTIFICATIONS_TAB);
        assertTrue(texts(inbox).containsAll(Arrays.asList("Message from Sala Central", "The terrace opens on Friday",
                "Message from Sunset Collective", "Three new concerts this spring")));
        mainTab(main, 1);
        assertEquals(null, badge(main));

        inbox = mainTab(main, NOTIFICATIONS_TAB);
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.list);
        // The test does not fix the order of the two cards, so it swipes whichever of the first
        // two rows shows the venue message.
        swipeAway(list, texts(list.getChildAt(0)).contains("Message from Sala Central") ? 0 : 1);
        assertFalse(texts(inbox).contains("Message from Sala Central"));
        // Once the venue card is gone, row 0 is the promoter card, and tapping it opens promoter
        // 2's detail with that id as an extra.
        list.getChildAt(0).performClick();
        AppHarness.idle();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PromoterDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("com.dordanex.id_promoter", 0));
    }

    /** The badge number on the notifications tab, or null when the badge is hidden. */
    static String badge(Activity main) {
        // Returns null instead of a number when the badge is hidden, so a hidden badge stays
        // distinct from a visible count.
        View tab = ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(NOTIFICATIONS_TAB).getCustomView();
        if (tab.findViewById(R.id.tab_badge).getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) tab.findViewById(R.id.tab_badge_content)).getText().toString();
    }

    /** Drags a row sideways across the list, as a finger would. */
    static void swipeAway(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // All events use the row's vertical centre, so the whole gesture stays on that row.
        float y = child.getTop() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down at x=5, ten moves 10 ms apart, each a tenth of the width further on, then an up
        // at the full width after 120 ms. For a 480 px list the moves fall at 53, 101, … 485. The
        // small steps let touch-based swipe handling see a continuous drag.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 5 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // Runs the dismissal and any work it queues before the caller checks the list.
        AppHarness.idle();
    }

    /**
     * Each expected text must appear after the match for the one before it; a repeated expected
     * text needs its own later occurrence. For texts [A, B, A, C] and expected A, C: A matches at
     * 0, so from becomes 1; C is then at offset 2 in [B, A, C], so from becomes 4.
     */
    static void assertInOrder(List<String> texts, String... expected) {
        int from = 0;
        for (String text : expected) {
            // indexOf on the sublist returns an offset from from, which is why from moves on by at
            // + 1.
            int at = texts.subList(from, texts.size()).indexOf(text);
            assertTrue(Arrays.toString(expected) + " in order in " + texts, at >= 0);
            from += at + 1;
        }
    }
}
