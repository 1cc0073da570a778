/*
 * Promotion landing screen for a deep-linked member card. initialize reads the card id from the
 * deep link and starts loading the card's public info. It then either logs the saved session back
 * in on a background task or shows onboarding. The progress bar hides only after both the login
 * and the card load have reported back, which two flags track. A logged-in user sees the get-card
 * button, which hands off to MemberCardObtainActivity.
 */
package com.dordanex.activities.memberCard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.LandingActivity;
import com.dordanex.facebook.FacebookLoginHelper;
import com.dordanex.deeplink.MemberCardDeepLink;
import com.dordanex.genres.MemberCardLoader;
import com.dordanex.genres.UserActions;
import com.dordanex.model.UserProfile;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.rest.oauth.OAuthSession;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.helpers.ImageLoader;

public class MemberCardLandingActivity extends LandingActivity implements MemberCardLoader.MemberCardListener {

    @InjectView(R.id.member_card_logo_image)                    protected ImageView vImageLogo;
    @InjectView(R.id.member_card_landing_description)           protected TextView  vContentText;
    @InjectView(R.id.member_card_promotion_button_wrapper)      protected View      vAlreadyLoggedContainer;
    @InjectView(R.id.onboarding_container)                      protected View      vLoginContainer;

    /**
     * Set by onMemberCardLoaded and read by showMemberCard.
     */
    protected PublicMemberCard memberCardInfo;

    /**
     * Filled in loadSession from the deep link's member card id and code. Both keep their
     * defaults, 0 and null, when no card is deep-linked.
     */
    protected int userId;
    protected String userToken;

    /**
     * hideProgressWhenReady needs both flags true. Each one is set by its own callback, and the
     * callbacks can arrive in either order.
     */
    protected boolean loggedIn = false;
    protected boolean memberCardLoaded = false;


    @Override
    protected void initialize() {
        setContentView(R.layout.activity_member_card_promotion);
        ButterKnife.inject(this);

        vProgressBar.setVisibility(View.VISIBLE);
        // The screen starts in the logged-out layout. LoginCallback swaps the containers only
        // after a profile loads.
        vAlreadyLoggedContainer.setVisibility(View.GONE);
        vLoginContainer.setVisibility(View.VISIBLE);

        // loadSession must run before fetchMemberCard, which reads userId.
        loadSession();
        fetchMemberCard();

        skipSetup = true;
        checkLoggedInUser();

        // Instantiate the custom facebook login helper
        facebookLoginHelper = new FacebookLoginHelper(this);
    }


    @Override
    protected void checkLoggedInUser() {
        // Get the current session
        OAuthSession session  = DordanexApplication.getRestClient().getSession();
        // Check if the user was already logged in, loading the models if so
        if (session.getAccessToken() != null ) {
            // The activity is passed as the first parameter because performLogin hands params[0]
            // to UserActions.
            new LoginTask().execute(this, null, null);
        } else {
            showOnboarding();
        }
    }


    /**
     * Runs the login off the main thread. A progress value of true shows the progress bar; false
     * runs the readiness check.
     */
    protected class LoginTask extends AsyncTask<Activity, Boolean, Object>  {

        @Override
        protected Object doInBackground(Activity... params) { return performLogin(params); }

        @Override
        protected void onProgressUpdate(Boolean... values) { handleProgress(values); }

        /**
         * With a logged user already in memory, only the session is refreshed; otherwise the
         * profile is loaded. Both paths report through LoginCallback. publishProgress(false) is
         * reached only on the profile-load path.
         */
        protected Object performLogin(Activity... params) {
            publishProgress(true);
            DordanexApplication.getAnalyticsTracker().trackEvent("login", "remember");
            DordanexApplication.getMixpanelTracker().track("Is already logged");

            LoginCallback loginCallback = new LoginCallback();
            UserActions actions = new UserActions();
            if (DordanexApplication.getLoggedUser() != null) {
                actions.refreshSession(loginCallback, params[0]);
                return null;
            }
            actions.loadUserProfile(loginCallback, params[0]);
            publishProgress(false);
            return null;
        }

        protected void handleProgress(Boolean... values) {
            super.onProgressUpdate(values);
            if (values[0]) {
                showProgress();
            } else {
                hideProgressWhenReady();
            }
        }
    }


    protected class LoginCallback implements UserActions.UserProfileListener {
        @Override
        public void onProfileLoaded(UserProfile loadedUser) {
            // The loaded profile takes its id and login type from the current session. The id is
            // then passed to the tracker's identify call as a string.
            OAuthSession session = DordanexApplication.getRestClient().getSession();
            loadedUser.setId(session.getUserIdentifier());
            loadedUser.setLoginType(session.getUserLoginType());

            DordanexApplication.getMixpanelTracker().identify(String.valueOf(loadedUser.getId()));

            // The profile is stored app-wide before the views change.
            DordanexApplication.updateUser(getApplicationContext(), loadedUser);
            Runnable updateViews = new Runnable() {
                @Override
                public void run() {
                    vAlreadyLoggedContainer.setVisibility(View.VISIBLE);
                    vLoginContainer.setVisibility(View.GONE);
                    loggedIn = true;
                    hideProgressWhenReady();
                }
            };
            // View changes and the loggedIn flag are posted through runOnUiThread so they run on
            // the main thread, whatever thread the callback arrives on.
            runOnUiThread(updateViews);
        }
        @Override
        public void onError(ApiResponse wse) { showOnboarding(); }
    }


    protected void showMemberCard() {
        // Fills the logo and description, then hides the progress bar only if the login has also
        // finished.
        ImageLoader.loadImageWithoutAnimation(
                this,
                memberCardInfo.getLogoImagePath(),
                vImageLogo
        );
        vContentText.setText(memberCardInfo.getDescription());
        hideProgressWhenReady();
    }


    @OnClick(R.id.button_get_member_card)
    protected void getMemberCard() {
        // This starts the flow to obtain a member card if there is available stock
        openActivity(new Intent(this, MemberCardObtainActivity.class));
        // Finishing removes the landing screen, so going back from the obtain flow does not return
        // here.
        finish();
    }


    protected void loadSession() {
        // Get the info to know which member card is associated with the member card promotion.
        MemberCardDeepLink deepLink = DordanexApplication.getMemberCardDeepLink();
        // Without a deep-linked card, userId and userToken keep their defaults.
        if (deepLink.isMemberCardDeepLinked()) {
            userId = deepLink.getMemberCardId();
            userToken = deepLink.getMemberCardCode();
        }
    }


    protected void fetchMemberCard() {
        // This activity is the listener, so onMemberCardLoaded or onMemberCardError follows.
        new MemberCardLoader().loadMemberCard(userId, this);
    }


    @Override
    public void onMemberCardLoaded(PublicMemberCard memberCard) {
        this.memberCardInfo = memberCard;
        memberCardLoaded = true;
        showMemberCard();
    }


    @Override
    public void onMemberCardError() {
        // The error is only logged. memberCardLoaded stays false, so hideProgressWhenReady keeps
        // the progress bar visible.
        Crashlytics.logException(new Exception("Error loading member card info."));
    }


    protected void hideProgressWhenReady() {
        // Example: if the card loads first, memberCardLoaded becomes true but the bar stays. It
        // hides when the login callback sets loggedIn and calls this again.
        if (loggedIn && memberCardLoaded) {
            vProgressBar.setVisibility(View.GONE);
        }
    }
}
