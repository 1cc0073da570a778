package com.dordanex.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.dordanex.R;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginHelper {

    /**
     * This class assists login into Facebook:
     *
     * 1. Acts as a receiver to the Facebook login callbacks and outputs the login results via the LoginListener;
     * 2. It parses the Facebook birthdate with the format whose regex it matches;
     * 3. Asks again for the email permission when the user declined it at login;
     * 4. It passes the fields of the Graph API profile response to the LoginListener.
     *
     */

    protected Context context;

    /**
     * Stays null until logIn runs. onActivityResult must not be called before logIn, or it throws
     * NullPointerException.
     */
    protected CallbackManager callbackManager;


    public FacebookLoginHelper(Context context) {
        this.context = context;
    }


    /**
     * Registers the callback for the Facebook login.
     *
     * When the login succeeds, LoginListener::onLoginSucceeded is called and the profile is fetched.
     * When the user cancelled the login, LoginListener::onFailure is called with 0.
     * When the login fails with an exception, LoginListener::onFailure is called with 1.
     *
     * @param activity The activity used to ask again for the email permission.
     * @param listener LoginListener that will respond to successful or failure callbacks.
     */
    public void logIn(final Activity activity, final LoginListener listener) {
        // A new manager is created on every call, so only the latest registration receives results
        // passed on by onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // When this returns false, no listener method is called for this success, so the
                // listener hears nothing for that attempt.
                if(ensureEmailPermission(activity, loginResult)) {
                    final AccessToken accessToken = loginResult.getAccessToken();
                    // This is called before the profile request starts, so a listener can get
                    // onLoginSucceeded followed later by onFailure(2).
                    listener.onLoginSucceeded();
                    fetchProfile(accessToken, listener);
                }
            }

            @Override
            public void onCancel() {
                listener.onFailure(0);
            }

            @Override
            public void onError(FacebookException exception) {
                Crashlytics.logException(exception);
                listener.onFailure(1);
            }
        });
    }

    /**
     * Checks whether the user declined the email permission at login and, if so, asks for it again.
     *
     * @param activity Activity used to ask for the permission again
     * @param loginResult LoginResult of the Facebook login
     * @throws NullPointerException when the passed LoginResult is null
     *
     * @return false if there is no access token or the email permission had to be asked for again, true otherwise
     */
    protected boolean ensureEmailPermission(Activity activity, LoginResult loginResult) throws NullPointerException {
        // Checked before the declined set is read. A null here returns false without asking for
        // any permission.
        if(loginResult.getAccessToken() == null) {
            return false;
        }

        final List<String> permissions = new ArrayList<>();
        boolean needsDenial = false;

        Set<String> declinedPermissions  = loginResult.getRecentlyDeniedPermissions();
        String emailPermission = context.getResources().getString(R.string.facebook_permission_email);
        // Only the email permission is checked. Other declined permissions still let the login
        // continue.
        if(declinedPermissions.contains(emailPermission)) {
            permissions.add(emailPermission);
            needsDenial = true;
        }

        if(needsDenial) {
            // The list holds only the email permission, so nothing already granted is asked for
            // again.
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
            return false;
        }

        return true;
    }

    /**
     * Runs the graph request to fetch the user profile data.
     *
     * When the profile cannot be read, LoginListener::onFailure is called with 2.
     *
     * @param accessToken AccessToken for the user to fetch profile data
     * @param listener LoginListener
     */
    protected void fetchProfile(final AccessToken accessToken, final LoginListener listener) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object == null) {
                    Crashlytics.logException(new Exception("Facebook profile not available."));
                    listener.onFailure(2);
                    return;
                }

                // Falls back to the current time when the birthdate field is missing.
                // parseBirthdate also returns the current time when parsing fails.
                Date birthdate = new Date();
                try {
                    birthdate = parseBirthdate(object.getString(context.getResources().getString(R.string.facebook_response_param_birthdate)));
                } catch (JSONException ex) {
                    Crashlytics.logException(new Exception("Facebook user_birthdate not available."));
                }

                // Stays empty when the field is absent, as the listener contract allows.
                String gender = "";
                try {
                    gender = object.getString(context.getResources().getString(R.string.facebook_response_param_gender));
                } catch (JSONException ex) {
                    Crashlytics.logException(new Exception("Facebook gender not available."));
                }

                // Email, first name and last name are required. A missing name throws
                // JSONException before the listener is called.
                try {
                    listener.onProfileLoaded(
                            getEmail(object),
                            object.getString(context.getResources().getString(R.string.facebook_response_param_first_name)),
                            object.getString(context.getResources().getString(R.string.facebook_response_param_last_name)),
                            gender,
                            birthdate,
                            accessToken.getUserId(),
                            getProfilePictureUrl()
                    );
                } catch (NullPointerException ex) {
                    // This path reports failure 2 but keeps the user logged in.
                    Crashlytics.logException(ex);
                    listener.onFailure(2);
                } catch (JSONException ex) {
                    Crashlytics.logException(ex);
                    // Only a missing name field logs the user out before failure 2 is reported.
                    logOut();
                    listener.onFailure(2);
                }
            }
        });

        // The fields come from resources. A field left out of that list arrives as a missing key
        // and takes the fallbacks above.
        Bundle parameters = new Bundle();
        parameters.putString(
            context.getResources().getString(R.string.facebook_request_fields_key),
            context.getResources().getString(R.string.facebook_request_fields_value)
        );
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Attempts fetching the user email, but if it does not exist, then we build it out of the first and last names
     * and the Facebook email domain: firstname.lastname@facebook.com.
     *
     * @param object
     * @return String user email
     * @throws JSONException
     */
    protected String getEmail(JSONObject object) throws JSONException {
        try {
            return object.getString(context.getResources().getString(R.string.facebook_response_param_email));
        } catch (JSONException ex) {
            return object.getString(context.getResources().getString(R.string.facebook_response_param_first_name)) + "." +
                    object.getString(context.getResources().getString(R.string.facebook_response_param_last_name)) +
                    "@facebook.com";
        }
    }

    /**
     * Fetches the URL string of the profile picture of the user.
     * @return "" if the Profile is null
     */
    public String getProfilePictureUrl() {
        // Asks for a 144 x 144 picture. A null profile or a null URI both end in the catch below
        // and return "".
        final Profile profile = Profile.getCurrentProfile();
        try {
            return profile.getProfilePictureUri(144, 144).toString();
        } catch (NullPointerException ex) {
            return "";
        }
    }

    /**
     * Starts the Facebook login asking for the scopes listed in the facebook_required_scopes resource.
     *
     * @param activity Activity
     */
    public void requestReadPermissions(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            Arrays.asList(context.getResources().getStringArray(R.array.facebook_required_scopes))
        );
    }

    /**
     * This method receives the onActivityResult of the parent Activity.
     *
     * It passes the result forward to CallbackManager.onActivityResult to
     * process the Facebook result and activate the FacebookCallback.
     *
     * @param requestCode requestCode from the parent Activity onActivityResult
     * @param resultCode resultCode from the parent Activity onActivityResult
     * @param data Intent from the parent Activity onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs out the current Facebook user.
     */
    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Transform the birthdate of the Facebook user returned from Facebook into valid Date.
     *
     * @param rawBirthdate The raw birthdate value returned by the Facebook API
     * @return Date parsed from the raw birthdate or the current date if parsing fails
     */
    protected Date parseBirthdate(String rawBirthdate) {
        // The pattern depends on which regex the raw value matched. A parse failure gives the
        // current date.
        SimpleDateFormat format = new SimpleDateFormat(getBirthdateFormat(rawBirthdate));
        try {
            format.parse(rawBirthdate);
        } catch (ParseException e) {
            Crashlytics.logException(e);
            return new Date();
        }

        return format.getCalendar().getTime();
    }

    /**
     * Determines the format of the raw birthdate value by matching it against the complete and the
     * only-year birthdate regexes.
     *
     * @param rawBirthdate The raw value of the user birthdate given by the Facebook API.
     * @return String format or empty string if the birthdate matched neither pattern.
     */
    protected String getBirthdateFormat(String rawBirthdate) {
        Resources r = context.getResources();
        // The complete regex is tried first, so a value matching both patterns uses the complete
        // format.
        if(rawBirthdate.matches(r.getString(R.string.facebook_birthdate_complete_regex))) {
            return r.getString(R.string.facebook_birthdate_complete_format);
        } else if(rawBirthdate.matches(r.getString(R.string.facebook_birthdate_only_year_regex))) {
            return r.getString(R.string.facebook_birthdate_only_year_format);
        }
        return "";
    }


    /**
     *
     * LoginListener
     *
     */

    public interface LoginListener {

        /**
         * This method is dispatched after a successful Facebook login and fetching the profile
         * via a graph request.
         *
         * @param email Email address
         * @param firstname First name
         * @param lastname Last name
         * @param gender Gender or empty string when not available
         * @param birthdate Date
         * @param facebookUid Identifier taken from the access token
         * @param pictureUrl Profile picture URL
         */
        void onProfileLoaded(String email, String firstname, String lastname, String gender, Date birthdate, String facebookUid, String pictureUrl);

        /**
         * This method is dispatched on failure of the Facebook login.
         *
         * @param result Failure code: 0 when cancelled, 1 on a login error, 2 when the profile could not be read.
         */
        void onFailure(int result);

        /**
         * This method is called on successful login, before fetching the profile data.
         */
        void onLoginSucceeded();
    }
}
