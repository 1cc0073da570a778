/*
 * Calls the app's ApiClient services directly, with no screens, against a backend started once for
 * the class. Each request gets an Answer callback, and await runs the main looper until success or
 * onError records the outcome. Logging in returns an access token, which the tests pass on to
 * profile, nearby, follow and guest-list calls.
 */
package com.dordanex.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordanex.AppHarness;
import com.dordanex.DordanexApplication;
import com.dordanex.RetrofitConfig;
import com.dordanex.model.UserProfile;
import com.dordanex.model.VenueEvent;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthResponse;
import com.dordanex.rest.model.EventAccessRequest;
import com.dordanex.rest.model.FollowedVenueId;
import com.dordanex.rest.model.VenueAccessRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.Backend;
import retrofit.client.Response;

/** The app's own ApiClient against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static Backend backend;

    @BeforeClass
    public static void backend() {
        backend = AppHarness.startBackend();
    }

    /** Collects the one answer of a call; the main looper runs until it arrives. */
    static class Answer<T> extends ApiCallback<T> {
        T value;
        ApiResponse error;
        boolean done;

        @Override
        public void success(T value, Response response) {
            this.value = value;
            done = true;
        }

        @Override
        public void onError(ApiResponse error) {
            this.error = error;
            done = true;
        }

        /**
         * Idles the main looper at most 10 times; a callback that needs more rounds than that
         * fails with "no answer".
         */
        Answer<T> await() {
            for (int i = 0; i < 10 && !done; i++) {
                AppHarness.idle();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    private static ApiClient client() {
        return DordanexApplication.getRestClient();
    }

    private static Answer<AuthResponse> logIn(String email, String password) {
        Answer<AuthResponse> answer = new Answer<>();
        client().getPublicService().loginEmailUser(RetrofitConfig.clientId, email, password, "", "", "ES", answer);
        return answer.await();
    }

    private static UserProfile me(String accessToken) {
        Answer<UserProfile> answer = new Answer<>();
        client().getPrivateService().getUserProfile(accessToken, answer);
        return answer.await().value;
    }

    private static List<Integer> followedVenues(UserProfile profile) {
        List<Integer> ids = new ArrayList<>();
        // Reduces the profile to plain venue ids, keeping the order of the profile's list, so
        // tests can compare or search plain integers.
        for (FollowedVenueId venue : profile.getFollowedVenues()) {
            ids.add(venue.getVenueId());
        }
        return ids;
    }

    @Test
    public void aSeededUserLogsInWithEmailAndLoadsMe() {
        AuthResponse auth = logIn("bruno@example.com", "secret123").value;
        assertEquals(2, auth.getUserId());

        UserProfile profile = me(auth.getAccessToken());
        assertEquals("Bruno", profile.getName());
        assertEquals("Lima", profile.getSurname());
        // Comparing the string form also checks that the ids arrive in this order.
        assertEquals("[1, 2]", followedVenues(profile).toString());
    }

    @Test
    public void loadsTheNearbyEventsOfAGivenDate() {
        AuthResponse auth = logIn("ana@example.com", "secret123").value;
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Builds tomorrow's date from the device clock; Locale.US keeps ASCII digits in the
        // yyyy-MM-dd string whatever the default locale is.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());

        Answer<ArrayList<VenueEvent>> answer = new Answer<>();
        client().getPrivateService().getNearby(40.418, -3.704, date, auth.getAccessToken(), answer);

        List<String> names = new ArrayList<>();
        for (VenueEvent event : answer.await().value) {
            names.add(event.getName() + " @ " + event.getVenueName());
        }
        assertEquals("[Tomorrow Techno @ Sala Central, Sunday Jazz @ Terraza Sur]", names.toString());
    }

    @Test
    public void aFollowedVenueShowsInTheNextMe() {
        AuthResponse auth = logIn("ana@example.com", "secret123").value;
        assertFalse(followedVenues(me(auth.getAccessToken())).contains(3));

        Answer<Object> follow = new Answer<>();
        client().getPrivateService().followVenue(new VenueAccessRequest(3, auth.getAccessToken()), follow);
        // A null error means the follow succeeded; the next profile load must then include venue
        // 3.
        assertEquals(null, follow.await().error);

        assertTrue(followedVenues(me(auth.getAccessToken())).contains(3));
    }

    @Test
    public void aWrongPasswordAnswersTheUnauthorizedCode() {
        Answer<AuthResponse> answer = logIn("ana@example.com", "wrong-password");
        assertEquals(null, answer.value);
        // LoginActivity turns this code into R.string.error_invalid_credentials.
        assertEquals(401, answer.error.getCode());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndResentInTheQueryAndInTheForm() {
        AuthResponse auth = logIn("bruno@example.com", "secret123").value;
        // Stores the login in the client's session; the test then expects the client to recover on
        // its own after expireAccessTokens.
        client().getSession().saveSession(auth, 2, false);
        Answer<Object> signup = new Answer<>();
        // The guest-list signup for event 3 comes first, so the confirmation at the end has an
        // entry to confirm.
        client().getPrivateService().signupGuestList(new EventAccessRequest(3, auth.getAccessToken()), signup);
        assertEquals(null, signup.await().error);
        backend.expireAccessTokens();

        // The token passed here has expired; getting the name back shows the call was resent with
        // a refreshed token.
        assertEquals("Bruno", me(auth.getAccessToken()).getName());

        Answer<Object> confirm = new Answer<>();
        client().getPrivateService().confirmGuestListAttendance(3, auth.getAccessToken(), confirm);
        assertEquals(null, confirm.await().error);
    }
}
