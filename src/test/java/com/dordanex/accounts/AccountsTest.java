package com.dordanex.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dordanex.AppHarness;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.FacebookLoginActivity;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.MusicStylesEditActivity;
import com.dordanex.activities.PreferencesActivity;
import com.dordanex.activities.RegisterActivity;
import com.dordanex.genres.UserActions;
import com.dordanex.model.NamedItem;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthResponse;
import com.dordanex.rest.oauth.OAuthSession;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Set once in backend() and shared by every test, which read stored profiles from it and
     * expire its access tokens.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    /** Fills the login form and taps log in; returns the login screen. */
    private static Activity submitLogin(String email, String password) {
        // Each call starts from a new landing screen, so one test can make several attempts in a
        // row, each on a new form.
        Activity landing = AppHarness.launch();
        AppHarness.tap(landing, R.id.dordanex_login_button);
        Activity login = AppHarness.next(landing);
        AppHarness.type(login, R.id.email, email);
        AppHarness.type(login, R.id.password, password);
        AppHarness.tap(login, R.id.login_button);
        // Returns the login screen, not what follows, so callers can read its errors or ask it for
        // the screen it started.
        return login;
    }

    private static JsonArray genresOfLoggedUser() {
        // The session's user id is passed as both arguments of profile; id_music_styles holds the
        // genre ids the backend saved.
        int id = DordanexApplication.getRestClient().getSession().getUserIdentifier();
        return backend.store().profile(id, id).getAsJsonArray("id_music_styles");
    }

    /** Taps the genre with the given name in the genre grid of the preferences screen. */
    private static void pickGenre(Activity preferences, String name) {
        GridView grid = preferences.findViewById(R.id.music_genres_grid);
        ListAdapter adapter = grid.getAdapter();
        // Finds the genre by its shown name, then clicks through performItemClick with the item's
        // view, position and id.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((NamedItem) adapter.getItem(i)).getName())) {
                grid.performItemClick(adapter.getView(i, null, grid), i, adapter.getItemId(i));
                return;
            }
        }
        // An unknown name fails the test at once rather than leaving the selection unchanged.
        throw new AssertionError("no genre " + name);
    }

    @Test
    public void aSeededUserLogsInWithEmailAndLandsOnTheMainScreen() {
        Activity next = AppHarness.logIn("ana@example.com", "secret123");
        assertEquals(MainActivity.class, next.getClass());
        assertEquals("Ana", DordanexApplication.getLoggedUser().getName());
    }

    @Test
    public void loginErrorsShowTheirMessages() {
        // A wrong password must show the invalid-credentials message and leave the typed address
        // in the form.
        Activity login = submitLogin("ana@example.com", "wrong-password");
        List<String> texts = AppHarness.visibleTexts(login);
        assertTrue(texts.toString(), texts.contains(login.getString(R.string.error_invalid_credentials)));
        assertTrue("the form is back for another try: " + texts, texts.contains("ana@example.com"));

        // This seeded address is expected to count as a deleted account.
        login = submitLogin("dario@example.com", "secret123");
        assertTrue(AppHarness.visibleTexts(login).contains(login.getString(R.string.error_user_deleted)));

        // An empty address must be rejected on the field itself, and no next screen may start.
        login = submitLogin("", "secret123");
        CharSequence error = ((EditText) login.findViewById(R.id.email)).getError();
        // Only the start is compared, so the check holds even if the error text goes on after the
        // required-field message.
        assertTrue(String.valueOf(error), String.valueOf(error).startsWith(login.getString(R.string.error_field_required)));
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());

        // An unknown address leads to the register screen with the address filled in and a
        // not-registered message.
        login = submitLogin("nobody@example.com", "secret123");
        Activity register = AppHarness.next(login);
        assertEquals(RegisterActivity.class, register.getClass());
        assertEquals("nobody@example.com", ((EditText) register.findViewById(R.id.email)).getText().toString());
        assertTrue(AppHarness.visibleTexts(register).contains(register.getString(R.string.message_user_not_registered)));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping login must show the no-network message on the landing
        // screen and start nothing.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity landing = AppHarness.launch();
        AppHarness.tap(landing, R.id.dordanex_login_button);
        assertTrue(AppHarness.visibleTexts(landing).contains(landing.getString(R.string.error_no_network)));
        assertEquals(null, Shadows.shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void aNewUserSignsUpPicksTwoGenresAndLandsOnTheMainScreen() {
        Activity landing = AppHarness.launch();
        AppHarness.tap(landing, R.id.dordanex_sign_up_button);
        Activity register = AppHarness.next(landing);
        AppHarness.type(register, R.id.name, "Nora");
        AppHarness.type(register, R.id.surname, "Diaz");
        AppHarness.type(register, R.id.email, "nora@example.com");
        AppHarness.type(register, R.id.password, "secret123");
        AppHarness.tap(register, R.id.register_button);
        // Advances the main looper's clock by 3 seconds, so work posted with a delay after
        // registering runs before the next screen is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity preferences = AppHarness.next(register);
        assertEquals(PreferencesActivity.class, preferences.getClass());

        // Rock, Techno and Jazz are picked, then Techno is tapped again; the two left, Rock and
        // Jazz, are expected as ids 3 and 5 in that order.
        pickGenre(preferences, "Rock");
        pickGenre(preferences, "Techno");
        pickGenre(preferences, "Jazz");
        pickGenre(preferences, "Techno");
        AppHarness.tap(preferences, R.id.preferences_done);
        Activity main = AppHarness.next(preferences);

        assertEquals(MainActivity.class, main.getClass());
        JsonArray genres = genresOfLoggedUser();
        assertEquals(2, genres.size());
        assertEquals(3, genres.get(0).getAsInt());
        assertEquals(5, genres.get(1).getAsInt());
    }

    @Test
    public void signingUpWithATakenAddressShowsItsMessage() {
        Activity landing = AppHarness.launch();
        AppHarness.tap(landing, R.id.dordanex_sign_up_button);
        Activity register = AppHarness.next(landing);
        AppHarness.type(register, R.id.name, "Ana");
        AppHarness.type(register, R.id.surname, "Ruiz");
        AppHarness.type(register, R.id.email, "ana@example.com");
        AppHarness.type(register, R.id.password, "secret123");
        AppHarness.tap(register, R.id.register_button);

        // A taken address must show its message, keep the form filled and start no other screen.
        List<String> texts = AppHarness.visibleTexts(register);
        assertTrue(texts.toString(), texts.contains(register.getString(R.string.error_user_already_exists)));
        assertTrue("the form is back for another try: " + texts, texts.contains("ana@example.com"));
        assertEquals(null, Shadows.shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aLoggedInUserReopeningTheAppGoesStraightToTheMainScreen() {
        // Logs in once so a login is stored, then launches the app again from the start.
        AppHarness.logIn("bruno@example.com", "secret123");

        Activity landing = AppHarness.launch();

        assertEquals(MainActivity.class, AppHarness.next(landing).getClass());
        // The landing screen must forward to the main screen and finish itself.
        assertTrue(landing.isFinishing());
        assertEquals("Bruno", DordanexApplication.getLoggedUser().getName());
    }

    @Test
    public void aNewFacebookUserPicksGenresAndLandsOnTheMainScreen() {
        // The test expects this token to end on the preferences screen, logged in as Elena; the
        // property stays set for later tests in the same JVM.
        System.setProperty("dordanex.facebook_token", "FB-NEW-USER");
        Activity landing = AppHarness.launch();
        AppHarness.tap(landing, R.id.facebook_login_button);
        Activity facebook = AppHarness.next(landing);
        assertEquals(FacebookLoginActivity.class, facebook.getClass());
        Activity preferences = AppHarness.next(facebook);
        assertEquals(PreferencesActivity.class, preferences.getClass());
        assertEquals("Elena", DordanexApplication.getLoggedUser().getName());

        pickGenre(preferences, "Techno");
        AppHarness.tap(preferences, R.id.preferences_done);
        assertEquals(MainActivity.class, AppHarness.next(preferences).getClass());
        // Only Techno was picked, so exactly one genre is saved.
        assertEquals(1, genresOfLoggedUser().size());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedWithoutTheUserSeeingIt() {
        AppHarness.logIn("ana@example.com", "secret123");
        // The token is kept before expiring, so the refresh can be proved below by comparing it
        // with the session's token afterwards.
        String expired = DordanexApplication.getRestClient().getSession().getAccessToken();
        backend.expireAccessTokens();

        // The genre editor is started directly from an intent, without going through the main
        // screen.
        Activity styles = AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), MusicStylesEditActivity.class));
        pickGenre(styles, "Rock");
        Shadows.shadowOf(styles).clickMenuItem(R.id.menu_option_save);
        // Lets the save request, the refresh and any retry finish before the results are checked.
        AppHarness.idle();

        assertTrue(styles.isFinishing());
        // Rock is added to Ana's list, which ends as [1,2,3]; the session then holds a new access
        // token.
        assertEquals("[1,2,3]", genresOfLoggedUser().toString());
        assertNotEquals(expired, DordanexApplication.getRestClient().getSession().getAccessToken());
    }

    @Test
    public void aFailedRefreshKeepsTheUnauthorizedAnswer() {
        AppHarness.logIn("ana@example.com", "secret123");
        OAuthSession session = DordanexApplication.getRestClient().getSession();
        // Keeps the current access token but swaps in the refresh token rt-revoked, so the refresh
        // after expiry is the step that fails.
        String revoked = "{\"access_token\":\"" + session.getAccessToken() + "\",\"refresh_token\":\"rt-revoked\",\"expires_in\":3600,\"user_id\":1}";
        session.saveSession(new Gson().fromJson(revoked, AuthResponse.class), 2, false);
        backend.expireAccessTokens();

        final List<ApiResponse> errors = new ArrayList<>();
        // Calls UserActions directly, with no screen, and records each error it reports.
        new UserActions().loadUserProfile(new UserActions.UserProfileListener() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
            }

            @Override
            public void onError(ApiResponse error) {
                errors.add(error);
            }
        }, RuntimeEnvironment.getApplication());
        AppHarness.idle();

        // Exactly one error, carrying the unauthorized-user message, must reach the listener.
        assertEquals(1, errors.size());
        assertEquals(R.string.error_unauthorized_user, errors.get(0).getErrorMessageResId());
    }
}
