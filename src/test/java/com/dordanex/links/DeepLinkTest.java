/*
 * Opens the app in Robolectric through an https link on the app's universal-link host. Its
 * installation_source parameter holds JSON naming a venue, a member card or a festival, and each
 * test follows where the landing screen routes. The target screen opens after a login through the
 * landing screen, at once, or over the main screen when a user is already logged in. The venue and
 * festival links also make the user follow what they name, which the tests check in the backend
 * store before and after. JSON that cannot be read leads to the ordinary landing and login.
 */
package com.dordanex.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.memberCard.MemberCardLandingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Opening the app from a shared link: the landing screen routes to what the link's data names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppHarness.startBackend();
    }

    /** Opens the app from a link whose data carries the given installation source, as a browser would. */
    private static Activity openLink(String installationSource) {
        // Uri.encode escapes the JSON's braces, quotes and colons, so the whole JSON survives as
        // one query value.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"
                + RuntimeEnvironment.getApplication().getString(R.string.branch_universal_link_host)
                + "/?installation_source=" + Uri.encode(installationSource)));
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the link to the app's own activity that handles it, as the system would, so
        // AppHarness.start gets an explicit component.
        intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        return AppHarness.start(intent);
    }

    /** Logs in through the login screen the given landing screen opens; returns the screen opened next. */
    private static Activity logInFrom(Activity landing, String email) {
        AppHarness.tap(landing, R.id.dordanex_login_button);
        Activity login = AppHarness.next(landing);
        AppHarness.type(login, R.id.email, email);
        AppHarness.type(login, R.id.password, "secret123");
        AppHarness.tap(login, R.id.login_button);
        return AppHarness.next(login);
    }

    @Test
    public void aVenueLinkOpensTheVenueAfterLoginAndFollowsIt() {
        // Without this precondition, the final check could pass without the link doing anything.
        assertFalse(backend.store().userIds("venue", 1).contains(1));

        Activity landing = openLink("{\"source\":\"venue\",\"id_venue\":1}");
        Activity main = logInFrom(landing, "ana@example.com");
        assertEquals(MainActivity.class, main.getClass());
        // After login the venue is started over the main screen, so it is taken from main and not
        // from the landing screen.
        Activity venue = AppHarness.next(main);

        assertEquals(VenueDetailActivity.class, venue.getClass());
        assertTrue(AppHarness.visibleTexts(venue).toString(), AppHarness.visibleTexts(venue).contains("Sala Central"));
        assertTrue(AppHarness.visibleTexts(venue).toString(), AppHarness.visibleTexts(venue).contains(venue.getString(R.string.action_following)));
        assertTrue(backend.store().userIds("venue", 1).contains(1));
    }

    @Test
    public void aMemberCardLinkOpensItsLandingScreen() {
        Activity landing = openLink("{\"source\":\"member_card\",\"id_member_card\":1,\"id_deep_link\":\"MC1-WELCOME\"}");
        // No login step here: the member card screen follows the landing screen directly.
        Activity card = AppHarness.next(landing);

        assertEquals(MemberCardLandingActivity.class, card.getClass());
        assertTrue(AppHarness.visibleTexts(card).toString(), AppHarness.visibleTexts(card).contains("Members of Sala Central"));
    }

    @Test
    public void aFestivalLinkOpenedWhileLoggedInOpensTheFestivalOverTheMainScreenAndFollowsIt() {
        AppHarness.logIn("carla@example.com", "secret123");
        assertFalse(backend.store().userIds("festival", 1).contains(3));

        Activity landing = openLink("{\"source\":\"festival\",\"id_festival\":1}");
        // Both screens are started from the landing screen. The first next call returns the
        // festival and the second the main screen.
        Activity festival = AppHarness.next(landing);
        Activity main = AppHarness.next(landing);

        assertEquals(FestivalDetailActivity.class, festival.getClass());
        assertTrue(AppHarness.visibleTexts(festival).toString(), AppHarness.visibleTexts(festival).contains("SOL FESTIVAL"));
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(backend.store().userIds("festival", 1).contains(3));
    }

    @Test
    public void aLinkWhoseDataCannotBeReadOpensTheAppAsUsual() {
        Activity landing = openLink("{\"source\":");
        assertTrue(AppHarness.visibleTexts(landing).contains(landing.getString(R.string.landing_email_login)));

        Activity main = logInFrom(landing, "bruno@example.com");

        assertEquals(MainActivity.class, main.getClass());
        // Only the location permission request, no screen, is started over the main screen.
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            // A null component marks an implicit intent, such as the permission request, and not
            // one of the app's screens.
            assertNull(started.toString(), started.getComponent());
        }
    }
}
