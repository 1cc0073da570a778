/*
 * Exercises the festival screens in Robolectric against a backend started once for the class. Each
 * test logs a user in, opens the festival from the main screen's festivals tab with openFestival,
 * and then drives tabs, lists, dialogs and the planner through the helpers at the bottom. Screens
 * are read as lists of their visible texts and checked with assertInOrder, which allows other
 * texts in between. Dates are built from today with day and dayAt. Results are checked in the
 * backend store, on the shadow AlarmManager and on the main screen's profile tab. The main field
 * ties openFestival to profilePage, so profilePage only works after openFestival has run.
 */
package com.dordanex.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dordanex.AppHarness.findText;
import static com.dordanex.AppHarness.tapText;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanex.AppHarness;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.ShowDetailActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.festival.FestivalPlannerActivity;
import com.dordanex.activities.festival.FestivalStageShowsListActivity;
import com.dordanex.fragments.festival.FestivalInfoFragment;
import com.dordanex.fragments.festival.FestivalMapFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleWhenFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleWhereFragment;
import com.dordanex.ui.adapters.ProfilePagerAdapter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

/**
 * A festival opened from the festivals tab, its shows by day and by stage, a show, my
 * schedule and planner, following it, its map. The seed's festival runs in 7 and 8 days, two
 * places, three stages, six shows. Ana (user 1) starts with no festival or show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class FestivalTest {

    private static Backend backend;
    /**
     * openFestival sets this field and profilePage reads it.
     */
    private Activity main;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    @Before
    public void freshProcess() {
        // The festivals tab keeps its list in a static field, which a new process starts without.
        DordanexApplication.setFestivalList(null);
    }

    @Test
    public void festivalsTabOpensTheFestivalWithItsInfo() {
        FestivalDetailActivity festival = openFestival("carla@example.com");

        List<String> header = AppHarness.visibleTexts(festival.findViewById(R.id.app_bar_layout));
        assertTrue(header.toString(), header.contains("SOL FESTIVAL"));
        assertTrue(header.toString(), header.contains("Madrid"));
        assertEquals(List.of("Discover", "When", "Tickets", "Map", "Info"),
                AppHarness.visibleTexts(festival.findViewById(R.id.festival_tabs)));
        selectTab(festival, R.id.festival_tabs, "Info");
        assertTrue(AppHarness.visibleTexts(page(festival, FestivalInfoFragment.class).getView()).contains("Two days, three stages."));
    }

    @Test
    public void scheduleListsTheShowsOfEachDayAndOfEachStage() {
        FestivalDetailActivity festival = openFestival("carla@example.com");
        selectTab(festival, R.id.festival_tabs, "When");

        // Each day header is today plus the offset, formatted with the full month name. Under each
        // header come the show names, places and hours in the order listed.
        assertInOrder(AppHarness.visibleTexts(page(festival, FestivalScheduleWhenFragment.class).getView()),
                day(7, "EEEE d MMMM"), "Mika Sol", "Main Park - Tent", "17:00 - 18:00", "The Lanterns", "DJ Aurora",
                day(8, "EEEE d MMMM"), "Tent Techno", "Sunset Session", "Riverside - River Stage", "Bass Theory");

        // "Where" is a tab of a second, separate TabLayout, so it is selected there and not in
        // festival_tabs.
        selectTab(festival, R.id.hidden_tab_layout, "Where");
        View where = page(festival, FestivalScheduleWhereFragment.class).getView();
        assertInOrder(AppHarness.visibleTexts(where), "Main Park", "Main Stage", "Tent", "Riverside", "River Stage");
        tapText(where, "Main Stage");
        Activity stage = AppHarness.next(festival);
        assertTrue(String.valueOf(stage), stage instanceof FestivalStageShowsListActivity);
        List<String> stageShows = AppHarness.visibleTexts(stage);
        assertInOrder(stageShows, "Main Stage", "The Lanterns", "DJ Aurora", "Bass Theory");
        // Mika Sol plays in the Tent, as its row above shows, so the Main Stage list must leave it
        // out.
        assertFalse(stageShows.toString(), stageShows.contains("Mika Sol"));
    }

    @Test
    public void showOpensWithItsArtists() {
        FestivalDetailActivity festival = openFestival("carla@example.com");
        selectTab(festival, R.id.festival_tabs, "When");

        tapText(page(festival, FestivalScheduleWhenFragment.class).getView(), "Tent Techno");
        Activity show = AppHarness.next(festival);

        assertTrue(String.valueOf(show), show instanceof ShowDetailActivity);
        // The show screen writes its date with a short month, unlike the schedule, and joins it to
        // the hours with a comma.
        assertInOrder(AppHarness.visibleTexts(show), "Sol Festival", "Tent Techno", day(8, "EEEE d MMM") + ", 17:00 - 19:00",
                "Main Park - Tent", "Afternoon techno", "Artists", "DJ Aurora", "Bass Theory");
    }

    @Test
    public void planningTwoShowsPutsThemOnMyAgendaAndOnThePlannerAtTheirHoursAndStages() {
        FestivalDetailActivity festival = openFestival("ana@example.com");
        selectTab(festival, R.id.festival_tabs, "When");
        View when = page(festival, FestivalScheduleWhenFragment.class).getView();

        // One from the show screen (the first reminder asks how to remind: always) ...
        tapText(when, "Tent Techno");
        Activity show = AppHarness.next(festival);
        AppHarness.tap(show, R.id.show_attend_button);
        answer(DialogInterface.BUTTON_POSITIVE);
        show.finish();
        // ... and one from its card in the list.
        View card = findText(when, "Mika Sol");
        // Climbs from the name's text view to the first ancestor that holds an attend button,
        // which is the show's card.
        while (card.findViewById(R.id.show_will_attend_button) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.show_will_attend_button).performClick();
        AppHarness.idle();

        assertTrue(backend.store().userIds("show", 5).contains(1));
        assertTrue(backend.store().userIds("show", 4).contains(1));
        // Two alarms, one for each planned show. Robolectric gives each test a fresh AlarmManager,
        // so alarms set in other tests do not count.
        assertEquals(2, shadowOf(festival.getSystemService(AlarmManager.class)).getScheduledAlarms().size());

        List<String> agenda = AppHarness.visibleTexts(profilePage(1).getView());
        assertInOrder(agenda, "Mika Sol", "Tent Techno");
        assertFalse(agenda.toString(), agenda.contains("The Lanterns"));

        AppHarness.tap(festival, R.id.view_planner);
        Activity planner = AppHarness.next(festival);
        assertTrue(String.valueOf(planner), planner instanceof FestivalPlannerActivity);
        // Each list holds the day, the starting hour row, the stage column and whether the planned
        // mark shows, as plannerCell builds it. Both planned shows start at 17:00 in the Tent, on
        // different days.
        assertEquals(List.of(day(7, "MMM d"), "17:00", "Tent", true), plannerCell(planner, "Mika Sol"));
        assertEquals(List.of(day(8, "MMM d"), "17:00", "Tent", true), plannerCell(planner, "Tent Techno"));
        assertEquals(List.of(day(7, "MMM d"), "18:00", "Main Stage", false), plannerCell(planner, "The Lanterns"));
        // Each planned show also gets a band across the grid at its hours.
        ViewGroup bands = planner.findViewById(R.id.agenda_scheduled_overlay);
        assertEquals(2, bands.getChildCount());
        // A band as wide as the grid table spans every stage column.
        assertEquals(planner.findViewById(R.id.agenda_grid_table).getWidth(), bands.getChildAt(0).getWidth());
    }

    @Test
    public void followingTheFestivalShowsItOnTheProfileTabAndSetsItsReminder() {
        FestivalDetailActivity festival = openFestival("ana@example.com");

        AppHarness.tap(festival, R.id.festival_attend_button);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertTrue(backend.store().userIds("festival", 1).contains(1));
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(festival.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        // A day before it starts (in 7 days at 16:00).
        assertEquals(dayAt(6, 16), alarms.get(0).getTriggerAtMs());
        assertTrue(AppHarness.visibleTexts(profilePage(3).getView()).contains("Sol Festival"));
    }

    @Test
    public void mapPlacesOneMarkerPerPlaceAndGivesTheDirectionsToOne() throws ReflectiveOperationException {
        FestivalDetailActivity festival = openFestival("carla@example.com");
        selectTab(festival, R.id.festival_tabs, "Map");
        FestivalMapFragment map = page(festival, FestivalMapFragment.class);

        // The fragment keeps its markers in a private field, so they are read by reflection. The
        // SparseArray holds keys 1 and 2, one per place.
        SparseArray<Marker> markers = (SparseArray<Marker>) field(map, FestivalMapFragment.class, "markers");
        assertEquals(2, markers.size());
        assertEquals(40.415, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(-3.72, markers.get(2).getPosition().longitude, 1e-9);

        View directions = map.getView().findViewById(R.id.get_directions);
        assertFalse(directions.isShown());
        // A tap on a marker: the map hands it to the listener registered with it.
        GoogleMap googleMap = (GoogleMap) field(map, FestivalMapFragment.class, "googleMap");
        ((GoogleMap.OnMarkerClickListener) field(googleMap, GoogleMap.class, "onMarkerClickListener")).onMarkerClick(markers.get(2));
        directions.performClick();
        Intent navigation = shadowOf(festival).getNextStartedActivity();
        // The URI carries the chosen marker's place: latitude 40.401, and the longitude -3.72
        // already checked for marker 2.
        assertEquals("google.navigation:q=40.401,-3.72", navigation.getDataString());
    }

    @Test
    public void takingBackAShowAndTheFestivalUndoesBothOnTheServer() {
        // Bruno follows the festival and goes to The Lanterns in the seed.
        FestivalDetailActivity festival = openFestival("bruno@example.com");
        selectTab(festival, R.id.festival_tabs, "When");
        View card = findText(page(festival, FestivalScheduleWhenFragment.class).getView(), "The Lanterns");
        while (card.findViewById(R.id.show_will_attend_button) == null) {
            card = (View) card.getParent();
        }

        card.findViewById(R.id.show_will_attend_button).performClick();
        AppHarness.idle();
        AppHarness.tap(festival, R.id.festival_attend_button);

        // Both removals must reach the store and also the app's own logged-user copy. No reminder
        // dialog may open when the choices are undone.
        assertFalse(backend.store().userIds("show", 1).contains(2));
        assertFalse(backend.store().userIds("festival", 1).contains(2));
        assertFalse(DordanexApplication.getLoggedUser().isFollowingFestival(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFestivalTheServerDoesNotKnowShowsTheErrorAndNoTabs() {
        AppHarness.logIn("carla@example.com", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FestivalDetailActivity.class);
        // 99 is not the seeded festival's id, so the server has no festival under it.
        intent.putExtra("com.dordanex.id_festival", 99);

        Activity festival = AppHarness.start(intent);

        assertTrue(AppHarness.visibleTexts(festival).contains(festival.getString(R.string.error_unknown)));
        assertEquals(View.GONE, festival.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(0, ((TabLayout) festival.findViewById(R.id.festival_tabs)).getTabCount());
    }

    // ------------------------------------------------------------------------------------------

    /** Logs in and opens the seeded festival from the festivals tab of the main screen. */
    private FestivalDetailActivity openFestival(String email) {
        // Keeps the main screen in the field for profilePage. Tab 1 of the main tab layout is the
        // festivals tab.
        main = AppHarness.logIn(email, "secret123");
        selectTab(main, R.id.tab_layout, 1);
        AppHarness.tapText(main, "Sol Festival");
        return (FestivalDetailActivity) AppHarness.next(main);
    }

    /** A page of the profile tab of the main screen (1 agenda, 3 festivals), shown as the user would. */
    private Fragment profilePage(int position) {
        // Tab 4 of the main tab layout holds the profile pager. The cached fragment is read only
        // after idle, once the page switch has run.
        selectTab(main, R.id.tab_layout, 4);
        ViewPager pager = main.findViewById(R.id.profile_pager);
        pager.setCurrentItem(position);
        AppHarness.idle();
        return ((ProfilePagerAdapter) pager.getAdapter()).getCachedFragment(position);
    }

    /** Answers the reminder dialog that is showing. */
    private static void answer(int button) {
        // Takes the last dialog Robolectric saw and fails unless it is showing, so a dialog that
        // never opened stops the test here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        AppHarness.idle();
    }

    /** Where the planner draws a show: its day, the hour row and stage column it starts in, and whether it is marked planned. */
    private static List<Object> plannerCell(Activity planner, String name) {
        View show = findText(planner.findViewById(R.id.agenda_shows_overlay), name);
        // Climbs to the show's container, so the container's position and width are measured and
        // not the text's.
        while (show.getId() != R.id.show_container) {
            show = (View) show.getParent();
        }
        assertTrue(name + " drawn outside its layer", show.getRight() <= ((View) show.getParent()).getWidth());
        int[] at = location(show);
        ViewGroup grid = planner.findViewById(R.id.agenda_grid_table);
        ViewGroup times = planner.findViewById(R.id.agenda_times);
        String date = null;
        // Rows are scanned top to bottom. A section row sets the current date from the times child
        // at the same index, so the grid and times must list their children in parallel. The first
        // other row whose top edge matches the show's top is its starting hour.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getId() == R.id.section_row) {
                date = ((TextView) times.getChildAt(i)).getText().toString();
            } else if (location(grid.getChildAt(i))[1] == at[1]) {
                // Child 0 of the grid is the header row of stage columns. The stage is the column
                // whose span holds the show's centre: a show at x 300 that is 100 wide has its
                // centre at 350, inside a column that starts at 320 and is 120 wide.
                ViewGroup stages = (ViewGroup) grid.getChildAt(0);
                String stage = null;
                for (int s = 0; s < stages.getChildCount(); s++) {
                    int left = location(stages.getChildAt(s))[0];
                    if (left <= at[0] + show.getWidth() / 2 && at[0] + show.getWidth() / 2 < left + stages.getChildAt(s).getWidth()) {
                        stage = AppHarness.visibleTexts(stages.getChildAt(s)).get(0);
                    }
                }
                // The date is the last section row met above the matched row, or null if no
                // section row came first.
                return List.of(date, ((TextView) times.getChildAt(i)).getText().toString(), stage,
                        show.findViewById(R.id.attending_show_indicator).isShown());
            }
        }
        throw new AssertionError(name + " starts on no hour row");
    }

    /**
     * Window coordinates put the show and the grid rows in one frame, although they sit in
     * different overlays.
     */
    private static int[] location(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /**
     * getDeclaredField only finds fields declared on the given class itself, which is why the
     * class is passed apart from the owner.
     */
    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Looks at the activity's fragments and one level of their child fragments and returns the
     * first instance of the type. Pages nested deeper are not found.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void selectTab(Activity activity, int tabLayoutId, int position) {
        ((TabLayout) activity.findViewById(tabLayoutId)).getTabAt(position).select();
        AppHarness.idle();
    }

    private static void selectTab(Activity activity, int tabLayoutId, String title) {
        TabLayout tabs = activity.findViewById(tabLayoutId);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                selectTab(activity, tabLayoutId, i);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static long dayAt(int offset, int hour) {
        // Local time today plus offset days, with the hour set and minutes down to milliseconds
        // cleared. Adding days rolls over month ends, so dayAt(6, 16) is 16:00:00.000 six days
        // from now.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String day(int offset, String pattern) {
        // Formats noon of the offset day in the default locale, so a pattern with no time gives
        // only that day.
        return new SimpleDateFormat(pattern).format(new java.util.Date(dayAt(offset, 12)));
    }

    private static void assertInOrder(List<String> texts, String... expected) {
        int at = -1;
        for (String text : expected) {
            // Each expected text is searched for only after the previous match. With texts [A, B,
            // C] and expected B, C: B is found at 1, so at becomes 1; then C is found at offset 0
            // of the rest, so at becomes 2. A repeated expected text needs a second occurrence.
            int next = texts.subList(at + 1, texts.size()).indexOf(text);
            assertTrue(text + " after position " + at + " in " + texts, next >= 0);
            at += 1 + next;
        }
    }
}
