/*
 * Drives the event, venue, artist and promoter detail screens in Robolectric against a backend
 * started once for the class, following each from its own screen. Each test logs a user in, opens
 * the seeded event "Aurora All Night" from the nearby list and moves on by taps, taking each newly
 * started screen with AppHarness.next. A follow is checked in two places: in the backend store's
 * follower ids, and on the screens and the main screen's profile tab, which is reached again with
 * AppHarness.backTo.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.RemoteProfileActivity;
import com.dordanex.activities.VenueEventsActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * Every test in the class uses this one backend, and nothing here resets its store between
     * tests, so a follow made by one test is still there in the next.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    @Test
    public void whoAttendsAnEventIsListedAndARowOpensTheirProfile() {
        Activity detail = DetailScreens.openFromNearby(DetailScreens.logInInTheCentre("eva@example.com"), 0, "Aurora All Night");

        AppHarness.tap(detail, R.id.social_users_preview);
        Activity attendees = AppHarness.next(detail);

        List<String> texts = AppHarness.visibleTexts(attendees);
        // The list itself is the failure message, so a missing name shows what the attendees
        // screen listed instead.
        assertTrue(texts.toString(), texts.contains("Bruno Lima") && texts.contains("Carla Vidal"));
        Activity profile = DetailScreens.tapRow(attendees, "Bruno Lima", R.id.user_row);
        assertEquals(RemoteProfileActivity.class, profile.getClass());
        assertTrue(AppHarness.visibleTexts(profile).toString(), AppHarness.visibleTexts(profile).contains("Bruno Lima"));
    }

    @Test
    public void aFollowedVenueShowsOnTheProfileTabAndInItsFollowersList() {
        Activity main = DetailScreens.logInInTheCentre("eva@example.com");
        Activity event = DetailScreens.openFromNearby(main, 0, "Aurora All Night");
        AppHarness.tap(event, R.id.venue_card_main_section);
        Activity venue = AppHarness.next(event);
        assertEquals("Sala Central", ((CollapsingToolbarLayout) venue.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertTrue(AppHarness.visibleTexts(venue).contains("Tomorrow Techno"));
        // the schedule's days count from Monday (0); the seed's venue closes at (day + 1) o'clock
        String closing = "0" + java.time.LocalDate.now().getDayOfWeek().getValue() + ":00";
        // getValue() runs from 1 for Monday to 7 for Sunday, which is the Monday-based day plus
        // one. On a Wednesday that makes closing "03:00". The single leading "0" gives two digits
        // only because the value never passes 7.
        assertTrue(AppHarness.visibleTexts(venue).toString(), AppHarness.visibleTexts(venue).contains(venue.getString(R.string.open_today, "23:00", closing)));

        AppHarness.tap(venue, R.id.follow_button);

        // Venue 1 is the one titled Sala Central, and id 60 is the id that this user's follow adds
        // to its follower list.
        assertTrue(backend.store().userIds("venue", 1).contains(60));
        assertTrue(AppHarness.visibleTexts(venue).contains(venue.getString(R.string.action_following)));
        AppHarness.tap(venue, R.id.social_users_preview);
        assertTrue(AppHarness.visibleTexts(AppHarness.next(venue)).contains("Eva Soler"));
        AppHarness.tap(venue, R.id.button_see_events);
        Activity events = AppHarness.next(venue);
        assertEquals(VenueEventsActivity.class, events.getClass());
        assertTrue(AppHarness.visibleTexts(events).containsAll(java.util.Arrays.asList("Aurora All Night", "Tomorrow Techno")));
        // The venue screen object is still held here after the return to main, so the tap below
        // unfollows. The button text then goes back to action_follow.
        AppHarness.backTo(main);
        assertTrue(DetailScreens.profilePage(main, 4).contains("Sala Central"));

        AppHarness.tap(venue, R.id.follow_button);

        assertFalse(backend.store().userIds("venue", 1).contains(60));
        assertTrue(AppHarness.visibleTexts(venue).contains(venue.getString(R.string.action_follow)));
    }

    @Test
    public void anArtistIsFollowedAndItsPreviewStopsWhenTheScreenIsLeft() {
        // Robolectric's shadow media player only plays data sources registered like this.
        // MediaInfo sets a duration of 30000 ms and a preparation delay of 0 ms, so playback
        // starts at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://previews.example/bass-theory.mp3"),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity main = DetailScreens.logInInTheCentre("eva@example.com");
        Activity event = DetailScreens.openFromNearby(main, 0, "Aurora All Night");
        Activity artist = DetailScreens.tapRow(event, "Bass Theory", R.id.card_view);

        AppHarness.tap(artist, R.id.follow_button);
        AppHarness.tap(artist, R.id.media_player_button_play);

        assertTrue(backend.store().userIds("artist", 4).contains(60));
        assertTrue(AppHarness.visibleTexts(artist).contains("1"));
        assertTrue(artist.findViewById(R.id.media_player_button_pause).isShown());
        // 30000 ms is 30 seconds, shown as "0:30".
        assertTrue(AppHarness.visibleTexts(artist).contains("0:30"));
        AppHarness.tap(artist, R.id.social_users_preview);
        assertTrue(AppHarness.visibleTexts(AppHarness.next(artist)).contains("Eva Soler"));

        // Pauses the artist screen the way leaving it does, without finishing it, so its player
        // buttons can still be read afterwards.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(artist);

        assertEquals(View.GONE, artist.findViewById(R.id.media_player_button_pause).getVisibility());
        assertEquals(View.VISIBLE, artist.findViewById(R.id.media_player_button_play).getVisibility());
        AppHarness.backTo(main);
        assertTrue(DetailScreens.profilePage(main, 2).contains("Bass Theory"));
    }

    @Test
    public void thePromoterScreenListsItsEventsAndIsFollowed() {
        Activity main = DetailScreens.logInInTheCentre("eva@example.com");
        Activity event = DetailScreens.openFromNearby(main, 0, "Aurora All Night");
        Activity promoter = DetailScreens.tapRow(event, "Night Owl Productions", R.id.promoter_list_item);

        assertEquals(PromoterDetailActivity.class, promoter.getClass());
        List<String> texts = AppHarness.visibleTexts(promoter);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Aurora All Night", "Tomorrow Techno", "1")));
        AppHarness.tap(promoter, R.id.follow_button);

        assertTrue(backend.store().userIds("promoter", 1).contains(60));
        // The "1" seen among the texts before the follow must now read "2".
        assertTrue(AppHarness.visibleTexts(promoter).contains("2"));
        AppHarness.backTo(main);
        assertTrue(DetailScreens.profilePage(main, 5).contains("Night Owl Productions"));
    }
}
