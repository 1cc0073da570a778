/*
 * Robolectric tests of the event detail screen, reached from the nearby tab or by deeplink. The
 * screen lists the event's venue, artists, promoter, tickets and promotions, and hides promotions
 * that need a member card the user lacks. It also shares through a chooser, joins and leaves the
 * guest list, and shows an error state when loading fails. Each test logs in at the city centre
 * through DetailScreens, so the nearby tab lists the same events in every test.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    @Test
    public void anEventTappedOnTheNearbyTabShowsItsTicketsAndPromotions() {
        // Day 0 of the nearby tab is today.
        Activity main = DetailScreens.logInInTheCentre("eva@example.com");

        Activity detail = DetailScreens.openFromNearby(main, 0, "Aurora All Night");

        assertEquals(EventDetailActivity.class, detail.getClass());
        List<String> texts = AppHarness.visibleTexts(detail);
        // Each expected string must equal one whole visible text, because contains is checked
        // against the list of texts.
        for (String shown : new String[] {"Aurora All Night", "Sala Central", "DJ Aurora", "Bass Theory", "Night Owl Productions",
                "General", "12 €", "Early free entry", "Club card VIP", "Promotions", "Members cloakroom"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void promotionsNeedTheirMemberCard() {
        // Same event as the previous test, but this account sees only the general ticket, and the
        // promotion and its section stay hidden.
        Activity main = DetailScreens.logInInTheCentre("ana@example.com");

        Activity detail = DetailScreens.openFromNearby(main, 0, "Aurora All Night");

        List<String> texts = AppHarness.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("General"));
        assertFalse(texts.toString(), texts.contains("Members cloakroom"));
        assertFalse(detail.findViewById(R.id.section_promotions).isShown());
    }

    @Test
    public void shareOpensTheChooserWithTheEventName() {
        Activity detail = DetailScreens.openFromNearby(DetailScreens.logInInTheCentre("ana@example.com"), 0, "Lanterns Live");

        // clickMenuItem runs the share item through the activity's menu handling, which starts the
        // chooser.
        Shadows.shadowOf(detail).clickMenuItem(R.id.menu_action_share);

        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The ACTION_SEND intent travels wrapped in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Lanterns Live"));
    }

    @Test
    public void theGuestListIsJoinedAndLeft() {
        Activity detail = DetailScreens.openFromNearby(DetailScreens.logInInTheCentre("ana@example.com"), 0, "Aurora All Night");
        AppHarness.tap(detail, R.id.btn_guest_list);
        // The guest list screen is the activity started by the tap.
        Activity guestList = AppHarness.next(detail);
        assertTrue(AppHarness.visibleTexts(guestList).contains("Free before 1am with the guest list."));

        AppHarness.tap(guestList, R.id.guest_list_button);

        // User 1's guest lists on the backend count one after joining and zero after leaving, and
        // the button label switches between the leave and join strings.
        assertEquals(1, backend.store().guestLists(1).size());
        assertTrue(AppHarness.visibleTexts(guestList).contains(guestList.getString(R.string.guest_list_leave)));

        AppHarness.tap(guestList, R.id.guest_list_button);

        assertEquals(0, backend.store().guestLists(1).size());
        assertTrue(AppHarness.visibleTexts(guestList).contains(guestList.getString(R.string.guest_list_join)));
    }

    @Test
    public void aDetailWhoseLoadFailsShowsTheErrorState() {
        Activity main = DetailScreens.logInInTheCentre("ana@example.com");

        // Event id 999 is not known to the backend, so the detail load fails.
        Activity detail = AppHarness.start(new Intent(main, EventDetailActivity.class).putExtra("deeplink_event_id", 999));

        List<String> texts = AppHarness.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.error_unknown)));
        // The progress bar is gone and no ticket text such as "General" appears, so only the error
        // state is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(texts.toString(), texts.contains("General"));
    }
}
