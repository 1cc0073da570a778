/*
 * Follows member card 1's link to obtain the card, and opens a held card from the my-member-cards
 * list, all against a backend started once for the class. Each step taps through the real screens
 * and moves on with AppHarness.next. The store is checked to confirm the card and the
 * recommendations answer were saved. The second test seeds user 2's card in the store and checks
 * the card's advantages tab, the events tab with its member icon, and the member price on the
 * event screen.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.activities.memberCard.MemberCardLandingActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Backend;

/** Getting a member card from its link, my member cards, a card's details. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    @Test
    public void memberCardLinkObtainsTheCardAndOffersRecommendations() {
        Activity main = AppHarness.logIn("ana@example.com", "secret123");
        Activity landing = Screens.followMemberCardLink(main);
        assertEquals(MemberCardLandingActivity.class, landing.getClass());
        assertTrue(AppHarness.visibleTexts(landing).contains("Members of Sala Central"));

        AppHarness.tap(landing, R.id.button_get_member_card);
        // After the card is obtained, the flow passes through one screen back to MainActivity,
        // which then opens the new card's detail.
        Activity home = AppHarness.next(AppHarness.next(landing));
        assertEquals(MainActivity.class, home.getClass());
        Activity card = AppHarness.next(home);
        assertEquals(MemberCardDetailActivity.class, card.getClass());
        assertTrue(AppHarness.visibleTexts(card).contains("Ana Ruiz"));
        assertEquals(1, backend.store().profile(1, 1).getAsJsonArray("member_cards").size());

        // A dialog about recommendations shows once the card is obtained; pressing its positive
        // button stores accepts_recommendations as "0" for user 1.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.idle();
        assertEquals("0", backend.store().userValue(1, "accepts_recommendations"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void myMemberCardShowsItsAdvantagesAndEventsWithTheMemberPrice() {
        backend.store().obtainMemberCard(2, 1, new JsonObject());
        Activity main = AppHarness.logIn("bruno@example.com", "secret123");
        AppHarness.tap(main, R.id.button_my_member_cards);
        Activity cards = AppHarness.next(main);
        Screens.row(cards, "Bruno Lima").performClick();
        AppHarness.idle();
        Activity card = AppHarness.next(cards);

        TabLayout tabs = (TabLayout) card.findViewById(R.id.member_card_tabs);
        // Tab 1 lists the card's advantages; tab 0 lists the events that take the card.
        tabs.getTabAt(1).select();
        AppHarness.idle();
        List<String> info = AppHarness.visibleTexts(card);
        assertTrue(info.toString(), info.containsAll(java.util.Arrays.asList("VIP tickets", "Free cloakroom", "10% off drinks")));
        tabs.getTabAt(0).select();
        AppHarness.idle();
        assertTrue(AppHarness.visibleTexts(card).contains("Tomorrow Techno"));
        // Events where the card applies carry the member icon in their row.
        assertTrue(Screens.row(card, "Aurora All Night").findViewById(R.id.member_card_icon).isShown());

        Screens.tapInRow(card, "Aurora All Night", R.id.card_main_section);
        Activity event = AppHarness.next(card);
        assertEquals(EventDetailActivity.class, event.getClass());
        View memberTicket = Screens.row(event, "Club card VIP");
        // As a holder, the user sees the member price on the ticket button, and the members-only
        // note stays hidden.
        assertEquals("20 €", ((TextView) memberTicket.findViewById(R.id.ticket_button)).getText().toString());
        assertFalse(memberTicket.findViewById(R.id.ticket_only_available_member_card).isShown());
    }
}
