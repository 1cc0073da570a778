/*
 * Runs the app from its landing screen against a shared local backend and checks the main screen.
 * The tests cover the token refresh on start, what a failed refresh shows, the day pages of the
 * nearby tab, the trending and festivals tabs, and search. Before each test, freshProcess clears
 * the static tab lists and stores a position at the seed's centre, and most tests log in first.
 * The private helpers below find fragments and day pages, tap the week calendar, swipe the day
 * pager and check texts in order. They rely on Robolectric shadows and on AppHarness to idle the
 * looper between steps, so every view read sees the finished work.
 */
package com.dordanex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanex.AppHarness;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.LandingActivity;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.MusicStylesEditActivity;
import com.dordanex.fragments.main.FestivalsFragment;
import com.dordanex.fragments.main.NearbyFragment;
import com.dordanex.fragments.main.TrendingFragment;
import com.dordanex.fragments.main.nearby.DayFragment;
import com.dordanex.media.DateUtils;
import com.dordanex.rest.model.AuthResponse;
import com.dordanex.rest.oauth.OAuthSession;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

/** Log back in, the main screen's tabs, events near me, trending, festivals, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MainScreenTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    /**
     * Runs before every test so each one sees the app as if just started, with the same stored
     * position.
     */
    @Before
    public void freshProcess() {
        // The tab lists live in static fields, which a new process starts without.
        DordanexApplication.setShowList(null);
        DordanexApplication.setFestivalList(null);
        // The user's last known position: the city centre of the seed.
        storePosition(40.4168, -3.7038);
    }

    /** Stores the position as the location updates do. */
    private static void storePosition(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        DordanexApplication.getNearbyFilter().saveLocation(location);
    }

    @Test
    public void storedLoginIsRefreshedAndLandsOnTheMainScreenWithItsFiveTabs() {
        AppHarness.logIn("ana@example.com", "secret123");
        OAuthSession session = DordanexApplication.getRestClient().getSession();
        // Kept so the end of the test can show that the launch replaced it.
        String oldToken = session.getAccessToken();
        // Later on: the stored access token has run out, here and on the server.
        session.saveTokenResponse(new Gson().fromJson("{\"access_token\":\"" + oldToken + "\",\"refresh_token\":\""
                + session.getRefreshToken() + "\",\"expires_in\":-10,\"user_id\":1}", AuthResponse.class));
        // With the server's access tokens expired as well, only the refresh token still works, so
        // the launch has to use it.
        backend.expireAccessTokens();

        // Cold start from the landing screen, which must refresh the stored session before it
        // hands over to the main screen.
        Activity landing = AppHarness.launch();
        Activity main = AppHarness.next(landing);

        assertTrue(landing.isFinishing());
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        List<String> tabs = AppHarness.visibleTexts(main.findViewById(R.id.tab_layout));
        // Exact labels in exact order, so any added, removed or moved tab fails here.
        assertEquals(List.of("Nearby", "Festivals", "Trending", "Notifications", "Profile"), tabs);
        assertTrue(AppHarness.visibleTexts(main).contains("Ana Ruiz"));
        assertTrue(session.isTokenValid());
        // A valid session alone could still be the old token; the inequality proves that a refresh
        // happened.
        assertNotEquals(oldToken, session.getAccessToken());
    }

    @Test
    public void failedRefreshShowsTheOnboardingAndLogsItsMessage() {
        AppHarness.logIn("ana@example.com", "secret123");
        // The stored access token has run out and the server no longer knows the refresh token.
        AuthResponse stale = new Gson().fromJson("{\"access_token\":\"at-old\",\"refresh_token\":\"rt-revoked\","
                + "\"expires_in\":-10,\"user_id\":1}", AuthResponse.class);
        // These token values are not the ones the login returned, so the server has no record of
        // them and the refresh is refused.
        DordanexApplication.getRestClient().getSession().saveTokenResponse(stale);
        // Cleared so that only the logs of this launch are searched below.
        ShadowLog.clear();
        // Drops the screens the login started, so the null check below sees only what the landing
        // screen starts.
        forgetStartedActivities();

        Activity landing = AppHarness.launch();

        assertEquals(LandingActivity.class, landing.getClass());
        // No next screen: the landing screen stays in place after the failed refresh.
        assertNull(shadowOf(landing).getNextStartedActivity());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.onboarding_container).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.progress_bar).getVisibility());
        String message = landing.getString(R.string.error_unauthorized_user);
        // The user-facing error string must have been logged under the crash-report log tag.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(log -> message.equals(log.msg)));
    }

    @Test
    public void nearbyTabListsEachDaysEventsAroundThePositionInSectionsAndKeepsThem() {
        // logIn returns the main screen, cast here to reach its support fragment manager.
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("ana@example.com", "secret123");
        NearbyFragment nearby = fragment(main, NearbyFragment.class);

        // Offset 0 is today; day() finds the page by its start-of-day date argument, not by pager
        // position.
        List<String> today = AppHarness.visibleTexts(day(nearby, 0).getView());
        // assertInOrder checks only relative order, so other texts such as times or venues may sit
        // between these.
        assertInOrder(today, "Recommended for you", "Aurora All Night", "Other events", "Lanterns Live");
        // An event far from the stored position and one from another day are both left out of
        // today's page.
        assertFalse(today.toString(), today.contains("Barcelona Night"));
        assertFalse(today.toString(), today.contains("Sunday Jazz"));

        // Swiping the pager, unlike tapDay, changes the day without going through the calendar.
        swipeToDay(nearby, 1);
        List<String> tomorrow = AppHarness.visibleTexts(day(nearby, 1).getView());
        assertInOrder(tomorrow, "Recommended for you", "Tomorrow Techno", "Other events", "Sunday Jazz");
        assertFalse(tomorrow.toString(), tomorrow.contains("Aurora All Night"));

        // Three days ahead has no seed events near the position, so the page shows only the empty
        // message.
        tapDay(nearby, 3);
        assertEquals(List.of(main.getString(R.string.empty_nearby)), AppHarness.visibleTexts(day(nearby, 3).getView()));

        // The server goes away; a day shown before is listed again from the cache.
        backend = AppHarness.startBackend();
        // Moving to a day not shown yet and back makes today's page show again, this time with the
        // server restarted.
        tapDay(nearby, 4);
        tapDay(nearby, 0);
        assertInOrder(AppHarness.visibleTexts(day(nearby, 0).getView()), "Aurora All Night", "Lanterns Live");
    }

    @Test
    public void aNewPositionReloadsTheDayWhenItIsShownAgain() {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("ana@example.com", "secret123");
        NearbyFragment nearby = fragment(main, NearbyFragment.class);
        assertTrue(AppHarness.visibleTexts(day(nearby, 0).getView()).contains("Aurora All Night"));

        // A position away from the seed's centre; the day already shown was loaded for the old
        // one.
        storePosition(41.3851, 2.1734);
        // Going to another day and back is what makes today show again; the checks below fail if
        // today keeps its earlier list.
        tapDay(nearby, 1);
        tapDay(nearby, 0);

        List<String> today = AppHarness.visibleTexts(day(nearby, 0).getView());
        assertTrue(today.toString(), today.contains("Barcelona Night"));
        assertFalse(today.toString(), today.contains("Aurora All Night"));
    }

    @Test
    public void dayWithNothingRecommendedSaysSoAndOffersTheMusicStyles() {
        // For this seed user nothing on tomorrow's page matches the user's tastes.
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("carla@example.com", "secret123");
        NearbyFragment nearby = fragment(main, NearbyFragment.class);
        tapDay(nearby, 1);
        View page = day(nearby, 1).getView();

        // The empty message stands where recommended events would be, and every event falls under
        // Other events.
        assertInOrder(AppHarness.visibleTexts(page), "Recommended for you", main.getString(R.string.nearby_recommended_empty),
                "Other events", "Tomorrow Techno", "Sunday Jazz");
        // Cleared so that next() returns the screen the footer opens, not one left over from the
        // login.
        forgetStartedActivities();
        tap(page.findViewById(R.id.recommended_go_to_profile_footer));
        assertEquals(MusicStylesEditActivity.class, AppHarness.next(main).getClass());
    }

    @Test
    public void trendingTabListsUpcomingEventsAroundThePosition() {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("bruno@example.com", "secret123");

        List<String> texts = AppHarness.visibleTexts(fragment(main, TrendingFragment.class).getView());

        // Each upcoming seed event near the position, today's and later ones, must be listed.
        for (String name : new String[] {"Aurora All Night", "Lanterns Live", "Sunday Jazz", "Tomorrow Techno", "Next Week Rock"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        assertFalse(texts.toString(), texts.contains("Barcelona Night"));
        assertFalse(texts.toString(), texts.contains("Past Lanterns Show"));
    }

    @Test
    public void trendingLoadsAgainWhenShownAfterTheFirstLocationResult() {
        // A new install: no location result yet, so the position is NearbyFilter's default.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.dordanex:last_location", 0).edit().clear().commit();
        DordanexApplication.getNearbyFilter().init();
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("bruno@example.com", "secret123");
        View trending = fragment(main, TrendingFragment.class).getView();
        // With the default position, an event near the seed centre is not listed yet.
        assertFalse(AppHarness.visibleTexts(trending).contains("Aurora All Night"));

        // The first location result arrives only after trending has loaded once.
        storePosition(40.4168, -3.7038);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Selecting the trending tab again, index 2, must reload it with the new position; the
        // same view is read again below.
        AppHarness.idle();

        assertTrue(AppHarness.visibleTexts(trending).toString(), AppHarness.visibleTexts(trending).contains("Aurora All Night"));
    }

    @Test
    public void festivalsTabListsUpcomingFestivals() {
        FragmentActivity main = (FragmentActivity) AppHarness.logIn("bruno@example.com", "secret123");

        List<String> texts = AppHarness.visibleTexts(fragment(main, FestivalsFragment.class).getView());

        assertTrue(texts.toString(), texts.contains("Sol Festival"));
        // The festival's row also shows its city.
        assertTrue(texts.toString(), texts.contains("Madrid"));
    }

    @Test
    public void searchListsMatchesInSectionsSaysWhatIsEmptyAndOpensARow() {
        Activity main = AppHarness.logIn("ana@example.com", "secret123");

        AppHarness.type(main, R.id.search_text, "lanterns");
        // Advances the main looper's clock by 600 ms so that any delayed work posted by the
        // typing, such as a deferred search, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppHarness.idle();

        ViewGroup results = main.findViewById(R.id.search_results);
        List<String> texts = AppHarness.visibleTexts(results);
        // Each section heading is followed by its matches or its empty message, and the sections
        // keep this order.
        assertInOrder(texts, "Events", "Lanterns Live", "Artists", "The Lanterns",
                "Festivals", "No festivals found", "Venues", "No venues found", "Promoters", "No promoters found");
        // A matching name alone does not make this event a result.
        assertFalse(texts.toString(), texts.contains("Past Lanterns Show"));

        forgetStartedActivities();
        // findText returns the text view itself; tap climbs from it to the clickable row that
        // holds it.
        tap(findText(results, "Lanterns Live"));
        Activity detail = AppHarness.next(main);
        assertEquals(EventDetailActivity.class, detail.getClass());
        assertTrue(AppHarness.visibleTexts(detail).toString(), AppHarness.visibleTexts(detail).contains("Lanterns Live"));
    }

    // ------------------------------------------------------------------------------------------

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's top-level fragments and returns the first of the type;
        // nested ones such as the day pages are not found here.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void forgetStartedActivities() {
        // Each getNextStartedActivity call removes one recorded start, so the empty loop body runs
        // until none are left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the screens (and permission requests) started before
        }
    }

    private static long dayStart(int offset) {
        Calendar day = Calendar.getInstance();
        day.setTime(DateUtils.startOfDay(new java.util.Date()));
        // Midnight today plus offset days in the default time zone; for example, offset 1 gives
        // tomorrow's start. Adding days through Calendar keeps local midnight across a
        // daylight-saving change, which adding 24 hours would not.
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day.getTimeInMillis();
    }

    private static DayFragment day(NearbyFragment nearby, int offset) {
        for (Fragment fragment : nearby.getChildFragmentManager().getFragments()) {
            // Several day pages can live in the child manager at once, so the page is matched by
            // its date argument, and one without a view is skipped.
            if (fragment instanceof DayFragment && fragment.getArguments().getLong("date") == dayStart(offset)
                    && fragment.getView() != null) {
                return (DayFragment) fragment;
            }
        }
        throw new AssertionError("no day page " + offset);
    }

    /** Taps the day in the nearby tab's week calendar, first swiping the calendar to its week. */
    private static void tapDay(NearbyFragment nearby, int offset) {
        MaterialCalendarView calendar = nearby.getView().findViewById(R.id.calendar_view);
        // The calendar labels a day as its day number over the short month name, for example
        // "5\nMar"; the format uses the default locale.
        String label = new SimpleDateFormat("d\nMMM").format(new java.util.Date(dayStart(offset)));
        // At most three weeks are moved; if the label is still missing, findText returns null and
        // the tap below fails.
        for (int week = 0; week < 3 && findText(calendar, label) == null; week++) {
            // Moves back a week when the calendar's current date is after the target day, and
            // forward otherwise.
            if (calendar.getCurrentDate().getDate().getTime() > dayStart(offset)) {
                calendar.goToPrevious();
            } else {
                calendar.goToNext();
            }
            AppHarness.idle();
        }
        tap(findText(calendar, label));
    }

    /** Swipes the nearby tab's day list to the given day. */
    private static void swipeToDay(NearbyFragment nearby, int offset) {
        ((ViewPager) nearby.getView().findViewById(R.id.day_pager)).setCurrentItem(offset);
        // Lets the page change and its loading finish before the page is read.
        AppHarness.idle();
    }

    /** Taps a view as a finger would: the nearest clickable view holding it takes the click. */
    private static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        // The click goes to the nearest clickable ancestor, which runs the listener a finger would
        // reach.
        view.performClick();
        AppHarness.idle();
    }

    private static View findText(View view, String text) {
        // Matches the whole text exactly and only when the view is shown, so hidden copies are
        // skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, in child order; the first match wins.
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void assertInOrder(List<String> texts, String... expected) {
        // -1 means nothing matched yet, so the first search starts at index 0.
        int at = -1;
        for (String text : expected) {
            // Each expected text is searched only after the previous match. For texts [A, x, B]
            // and expected A, B: A is at 0, so at becomes 0; B is at 1 in the sublist from index
            // 1, so at becomes 2. A repeated expected text must appear again.
            int next = texts.subList(at + 1, texts.size()).indexOf(text);
            assertTrue(text + " after position " + at + " in " + texts, next >= 0);
            at += 1 + next;
        }
    }
}
