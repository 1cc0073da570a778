/*
 * Buys event and festival tickets and a member promotion through the real screens, against a
 * backend started once for the class, then checks what the store holds. The tests share two steps:
 * checkout picks a ticket row and quantity and opens the checkout, and payWithNewCard adds a card
 * and follows the billing answer. Free tickets and the promotion go straight from the event screen
 * to success. Paid ones depend on the backend's payment approval, which tests switch on and off
 * inside try/finally. heldCodes reads the stored ticket codes so they can be compared, in order,
 * with the QR codes decoded on the ticket detail.
 */
package com.dordanex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.dordanex.AppHarness;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.WebViewActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseFestivalSuccessActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** Buying event and festival tickets, getting a promotion, my tickets and their QR codes. */
@RunWith(RobolectricTestRunner.class)
public class TicketPurchaseTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    /** The codes the backend holds for a user's tickets of one kind ("tickets", "festival_tickets", "promotions"). */
    private static List<String> heldCodes(int userId, String kind) {
        // Codes keep the order of the store's array, and the QR comparisons depend on that order.
        List<String> codes = new ArrayList<>();
        for (JsonElement ticket : backend.store().profile(userId, userId).getAsJsonArray(kind)) {
            codes.add(ticket.getAsJsonObject().get("code").getAsString());
        }
        return codes;
    }

    /** From the event screen: picks the ticket row, the quantity, and goes to the checkout. */
    private static Activity checkout(Activity event, String ticketName, int quantity) {
        // Picking the row sets the quantity to 1, so quantity - 1 taps follow: 4 means three taps,
        // and 1 or less means none.
        Screens.tapInRow(event, ticketName, R.id.ticket_button);
        for (int i = 1; i < quantity; i++) {
            AppHarness.tap(event, R.id.button_increase_tickets);
        }
        AppHarness.tap(event, R.id.bottom_purchase_button);
        return AppHarness.next(event);
    }

    /** From the checkout: adds a new card and waits for the billing service's answer. */
    private static Activity payWithNewCard(Activity checkout) {
        AppHarness.tap(checkout, R.id.btn_add_payment_method);
        Activity payment = AppHarness.next(checkout);
        // Moves the main looper's clock on by three seconds so the payment screen's delayed work
        // runs, then drains what that work queues.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppHarness.idle();
        return AppHarness.next(payment);
    }

    @Test
    public void twoFreeTicketsLandOnSuccessAndMyTicketsShowsTheirQrCodes() {
        Activity main = AppHarness.logIn("ana@example.com", "secret123");
        // The free pass needs no payment, so the screen after the checkout is already the success
        // screen.
        Activity success = AppHarness.next(checkout(Screens.openEvent(main, 80), "Free pass", 2));

        assertEquals(PurchaseSuccessActivity.class, success.getClass());
        assertTrue(AppHarness.visibleTexts(success).contains("You got 2 tickets of Free pass for Open Doors Night"));
        AppHarness.tap(success, R.id.button_my_tickets);
        Activity mine = AppHarness.next(AppHarness.next(success));
        assertEquals(UserTicketsActivity.class, mine.getClass());
        assertTrue(AppHarness.visibleTexts(mine).contains("2 × Free pass"));
        Screens.tapInRow(mine, "2 × Free pass", R.id.view_ticket_button);
        Activity detail = AppHarness.next(mine);
        // The store holds one code per ticket, and the detail's QR codes must decode to the same
        // codes in the same order.
        List<String> codes = heldCodes(1, "tickets");
        assertEquals(2, codes.size());
        assertEquals(codes, Screens.qrCodes(detail));
        // The pager is as tall as its pages: the first code, its text code and its position show at their size.
        assertTrue(detail.findViewById(R.id.qr_view_pager).getHeight() >= detail.findViewById(R.id.ticket_qr_code).getHeight());
        assertTrue(detail.findViewById(R.id.ticket_qr_code).getHeight() > 0);
        assertTrue(AppHarness.visibleTexts(detail).toString(), AppHarness.visibleTexts(detail).contains("1 of 2"));
    }

    @Test
    public void paidTicketEndsOnTheErrorScreenWhileTheBillingServiceDeclines() {
        Activity main = AppHarness.logIn("carla@example.com", "secret123");
        Activity checkout = checkout(Screens.openEvent(main, 1), "General", 1);
        // One General ticket costs 13 € at the checkout.
        assertTrue(AppHarness.visibleTexts(checkout).contains("13 €"));

        Activity error = payWithNewCard(checkout);

        assertEquals(PurchaseErrorActivity.class, error.getClass());
        // After the decline, no ticket is stored in the backend and the logged user's local count
        // for event 1 stays at zero.
        assertEquals(0, heldCodes(3, "tickets").size());
        assertEquals(0, DordanexApplication.getLoggedUser().countTickets(1));

        // The declined sale holds nothing: the same user can still buy up to the type's limit of 4.
        backend.setPaymentsApproved(true);
        try {
            // Quantity 4 means three increase taps; the finally block turns approval off again for
            // the tests that share this backend.
            assertEquals(PurchaseSuccessActivity.class, payWithNewCard(checkout(Screens.openEvent(main, 1), "General", 4)).getClass());
        } finally {
            backend.setPaymentsApproved(false);
        }
        assertEquals(4, heldCodes(3, "tickets").size());
    }

    @Test
    public void paidTicketLandsOnSuccessWhenTheBillingServiceApproves() {
        Activity main = AppHarness.logIn("bruno@example.com", "secret123");
        Activity checkout = checkout(Screens.openEvent(main, 1), "General", 1);
        // Approval is switched on only after the checkout opens, so it covers just the payment
        // step.
        backend.setPaymentsApproved(true);
        Activity success;
        try {
            success = payWithNewCard(checkout);
        } finally {
            backend.setPaymentsApproved(false);
        }

        assertEquals(PurchaseSuccessActivity.class, success.getClass());
        assertTrue(AppHarness.visibleTexts(success).contains("You got 1 ticket of General for Aurora All Night"));
        assertEquals(1, heldCodes(2, "tickets").size());
        // The new card used for the payment is kept as user 2's only payment method.
        assertEquals(1, backend.store().paymentMethods(2).size());
    }

    @Test
    public void quantityStopsAtThePerUserLimit() {
        Activity main = AppHarness.logIn("carla@example.com", "secret123");
        Activity event = Screens.openEvent(main, 80);
        Screens.tapInRow(event, "Free pass", R.id.ticket_button);
        // One increase reaches the free pass's limit of 2, after which the increase button is
        // disabled and the limit message shows.
        AppHarness.tap(event, R.id.button_increase_tickets);

        List<String> texts = AppHarness.visibleTexts(event);
        assertTrue(texts.toString(), texts.contains("2 tickets"));
        assertTrue(texts.contains("You can buy 2 tickets at most"));
        assertFalse(event.findViewById(R.id.button_increase_tickets).isEnabled());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void festivalTicketsLandOnTheFestivalSuccessAndShowTheirQrCodes() {
        Activity main = AppHarness.logIn("ana@example.com", "secret123");
        // Tab 2 of the festival screen lists its ticket types, where checkout finds the Kids pass
        // row.
        Activity festival = AppHarness.start(new Intent(main, FestivalDetailActivity.class).putExtra("com.dordanex.id_festival", 1));
        ((TabLayout) festival.findViewById(R.id.festival_tabs)).getTabAt(2).select();
        AppHarness.idle();
        Activity success = AppHarness.next(checkout(festival, "Kids pass", 2));

        assertEquals(PurchaseFestivalSuccessActivity.class, success.getClass());
        assertTrue(AppHarness.visibleTexts(success).contains("You got 2 tickets of Kids pass for Sol Festival"));
        // Opens my tickets from the main screen, not from the festival success screen.
        AppHarness.tap(main, R.id.button_my_tickets);
        Activity mine = AppHarness.next(main);
        Screens.tapInRow(mine, "2 × Kids pass", R.id.view_ticket_button);
        assertEquals(heldCodes(1, "festival_tickets"), Screens.qrCodes(AppHarness.next(mine)));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void memberCardHolderGetsThePromotionAndItsQrCode() {
        // Gives user 2 member card 1 in the store, so the Members cloakroom row can be taken; it
        // goes straight to success with no quantity or payment step.
        backend.store().obtainMemberCard(2, 1, new JsonObject());
        Activity main = AppHarness.logIn("bruno@example.com", "secret123");
        Activity event = Screens.openEvent(main, 1);
        Screens.tapInRow(event, "Members cloakroom", R.id.ticket_button);
        AppHarness.tap(event, R.id.bottom_purchase_button);
        Activity success = AppHarness.next(event);

        assertEquals(PurchaseSuccessActivity.class, success.getClass());
        assertTrue(AppHarness.visibleTexts(success).contains("You got 1 ticket of Members cloakroom for Aurora All Night"));
        AppHarness.tap(main, R.id.button_my_tickets);
        Activity mine = AppHarness.next(main);
        Screens.tapInRow(mine, "1 × Members cloakroom", R.id.view_ticket_button);
        List<String> codes = heldCodes(2, "promotions");
        assertEquals(1, codes.size());
        assertEquals(codes, Screens.qrCodes(AppHarness.next(mine)));
    }

    @Test
    public void externalTicketLinkOpensTheVendorPage() {
        Activity main = AppHarness.logIn("carla@example.com", "secret123");
        Activity event = Screens.openEvent(main, 80);
        // This event sells through an outside page, so the buy button opens WebViewActivity with
        // the vendor's address loaded.
        AppHarness.tap(event, R.id.btn_buy_tickets);
        Activity web = AppHarness.next(event);

        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://tickets.example.com/open-doors",
                Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
