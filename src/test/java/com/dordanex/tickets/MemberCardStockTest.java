/*
 * Uses up member card 1's stock in the store for users 2 and 3, then follows the card link as the
 * logged-in user and expects the failure screen, the no-stock message and no card stored for user
 * 1. It starts its own backend because the exhausted stock would break other classes' card tests.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.memberCard.MemberCardObtainFailureActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The member card link once the card's stock is gone (a backend of its own: it uses the stock up). */
@RunWith(RobolectricTestRunner.class)
public class MemberCardStockTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    @Test
    public void memberCardLinkEndsOnTheFailureScreenWhenNoCardIsLeft() {
        // Both cards are obtained in the store before the app asks, so the app's request finds no
        // card left.
        backend.store().obtainMemberCard(2, 1, new JsonObject());
        backend.store().obtainMemberCard(3, 1, new JsonObject());
        Activity main = AppHarness.logIn("ana@example.com", "secret123");
        Activity landing = Screens.followMemberCardLink(main);
        AppHarness.tap(landing, R.id.button_get_member_card);
        // Getting the card passes through one screen before the failure screen, hence the two
        // hops.
        Activity failure = AppHarness.next(AppHarness.next(landing));

        assertEquals(MemberCardObtainFailureActivity.class, failure.getClass());
        assertTrue(AppHarness.visibleTexts(failure).contains(failure.getString(R.string.member_card_no_stock)));
        assertEquals(0, backend.store().profile(1, 1).getAsJsonArray("member_cards").size());
    }
}
