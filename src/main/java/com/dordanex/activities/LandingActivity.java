/*
 * Runs the app's entry screen. It shows a spinner, waits for the deep-link session, and then
 * either logs in again a user whose access token is stored, or shows the onboarding buttons.
 * Control runs from onCreate through initialize and startAppSetup to DeepLinkSessionListener,
 * whose callbacks call readDeepLinks and checkLoggedInUser. A stored token leads to AutoLoginTask
 * and LoginCallback, which hand off through launchActivity. Without one, the three buttons open
 * screens under request code 666, and a 9000 result ends this screen. On the way out,
 * attachDeepLinkExtras copies notification and link data onto the outgoing intent, and
 * openDeepLinkedScreen opens festival or promoter detail.
 */
package com.dordanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.crashlytics.android.Crashlytics;
import com.dordanex.activities.common.BaseActivity2;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.memberCard.MemberCardLandingActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.deeplink.BranchSessionManager;
import com.dordanex.facebook.FacebookLoginHelper;
import com.dordanex.genres.UserActions;
import com.dordanex.model.UserProfile;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.oauth.OAuthSession;
import com.dordanex.ui.helpers.NotificationHelper;

import org.parceler.Parcels;

public class LandingActivity extends BaseActivity2 {

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
    @InjectView(R.id.onboarding_container)
    protected View onboarding_container;

    protected FacebookLoginHelper facebookLoginHelper;
    /**
     * These three flags are read again from the current intent on every attachDeepLinkExtras call,
     * so they always match the newest intent.
     */
    protected boolean showEventDetail;
    protected boolean showShowDetail;
    protected boolean showFestivalDetail;

    /**
     * -1 means no link. readDeepLinks overwrites a value only when its holder reports a link.
     */
    protected int venueDeeplinkId = -1;
    protected int eventDeeplinkId = -1;
    protected int festivalDeeplinkId = -1;
    protected int promoterDeeplinkId = -1;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        initialize();
    }

    /**
     * The layout must be set and injected before the views are touched. The net effect is the
     * spinner shown and the onboarding container hidden until the session callback decides what
     * comes next.
     */
    protected void initialize() {
        DordanexApplication.getEventLogger().start();

        setContentView(R.layout.activity_landing);
        ButterKnife.inject(this);

        vProgressBar.setVisibility(View.GONE);
        showProgress();

        startAppSetup();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls in attachDeepLinkExtras read the
        // extras of the newest launch.
        setIntent(intent);
    }

    protected void startAppSetup() {
        // The deep-link session starts before the skipSetup check, so the login check still runs
        // when setup is skipped. In that case analytics does not start and facebookLoginHelper
        // stays null.
        DordanexApplication.getBranchSessionManager().initSession(this, new DeepLinkSessionListener());
        if (skipSetup) return;

        Analytics.start(this, getString(R.string.ga_tracking_id));
        facebookLoginHelper = new FacebookLoginHelper(this);
    }

    protected void checkLoggedInUser() {

        OAuthSession session = DordanexApplication.getRestClient().getSession();
        // A non-null access token counts as a stored login. Its validity is only found out by the
        // calls AutoLoginTask makes.
        if (session.getAccessToken() != null) {

            // This activity becomes params[0] in AutoLoginTask.doInBackground.
            new AutoLoginTask().execute(this, null, null);

        } else {

            showOnboarding();
        }
    }

    @OnClick(R.id.facebook_login_button)
    public void loginFacebook(View v) {
        // Each of the three button handlers checks connectivity first. When offline it shows a
        // snackbar on the content root and opens nothing.
        if (!((DordanexApplication) getApplication()).isNetworkConnected()) {
            NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_network));
            return;
        }

        // Unlike the login and sign-up paths, this intent gets no deep-link extras attached.
        launchForResult(new Intent(this, FacebookLoginActivity.class), 666);
    }

    @OnClick(R.id.dordanex_login_button)
    public void showLoginActivity(View v) {
        if (!((DordanexApplication) getApplication()).isNetworkConnected()) {
            NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_network));
            return;
        }

        Intent intent = new Intent(this, LoginActivity.class);
        // SINGLE_TOP reuses the login screen if it is already on top instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        attachDeepLinkExtras(intent);
        launchForResult(intent, 666);
    }

    @OnClick(R.id.dordanex_sign_up_button)
    public void showSignupActivity(View v) {
        if (!((DordanexApplication) getApplication()).isNetworkConnected()) {
            NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_network));
            return;
        }

        Intent intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        attachDeepLinkExtras(intent);
        launchForResult(intent, 666);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 9000 is returned once the user has logged in
        if (666 == requestCode && 9000 == resultCode) {
            openDeepLinkedScreen();
            finish();
        }
    }

    protected void showErrorMessage(int errorMessageResId) {
        // The message goes only to the crash log. On screen, the user just sees the onboarding
        // buttons again.
        Crashlytics.log(getString(errorMessageResId));
        showOnboarding();
    }

    /**
     * CLEAR_TOP removes screens above an existing instance of the target. Detail screens from
     * openDeepLinkedScreen start after the home screen, so they sit on top of it, and finish drops
     * the landing screen from the back stack.
     */
    protected void launchActivity(Class<?> clazz) {
        Intent mainActivityIntent = new Intent(this, clazz);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        attachDeepLinkExtras(mainActivityIntent);
        startActivity(mainActivityIntent);
        openDeepLinkedScreen();
        finish();
    }

    /**
     * Opens a linked festival or promoter over the main screen. Linked events and venues travel
     * to the main screen as extras instead.
     */
    protected void openDeepLinkedScreen() {
        // The festival link wins. If both a festival and a promoter id are set, only the festival
        // screen opens.
        if (festivalDeeplinkId != -1) {
            Intent intent = new Intent(this, FestivalDetailActivity.class);
            intent.putExtra("com.dordanex.id_festival", festivalDeeplinkId);
            startActivity(intent);
        } else if (promoterDeeplinkId != -1) {
            Intent intent = new Intent(this, PromoterDetailActivity.class);
            intent.putExtra("com.dordanex.id_promoter", promoterDeeplinkId);
            startActivity(intent);
        }
    }

    /**
     * Takes the linked items out of the deep-link holders, so a later start without a link opens
     * none of them again.
     */
    protected void readDeepLinks() {
        if (DordanexApplication.getEventDeepLink().isEventDeepLinked()) {
            eventDeeplinkId = DordanexApplication.getEventDeepLink().getEventId();
            DordanexApplication.getEventDeepLink().clearEventDeepLink();
        }
        if (DordanexApplication.getVenueDeepLink().isVenueDeepLinked()) {
            venueDeeplinkId = DordanexApplication.getVenueDeepLink().getVenueId();
            DordanexApplication.getVenueDeepLink().clearVenue();
        }
        if (DordanexApplication.getFestivalDeepLink().isFestivalDeepLinked()) {
            festivalDeeplinkId = DordanexApplication.getFestivalDeepLink().getFestivalId();
            DordanexApplication.getFestivalDeepLink().clearFestival();
        }
        if (DordanexApplication.getPromoterDeepLink().isPromoterDeepLinked()) {
            promoterDeeplinkId = DordanexApplication.getPromoterDeepLink().getPromoterId();
            DordanexApplication.getPromoterDeepLink().clearPromoter();
        }
    }

    /**
     * The login check runs once the link's session is known. A member card link opens its own
     * landing screen, which does its own login check.
     */
    protected class DeepLinkSessionListener implements BranchSessionManager.BranchSessionListener {

        @Override
        public void onSessionReady() {
            // The member card check comes before readDeepLinks, so in that case the other link
            // holders are left uncleared for later use.
            if (DordanexApplication.getMemberCardDeepLink().isMemberCardDeepLinked()) {
                openActivity(new Intent(LandingActivity.this, MemberCardLandingActivity.class));
                finish();
                return;
            }
            readDeepLinks();
            checkLoggedInUser();
        }

        /**
         * On a failed or erroring session no links are read, so every deep-link id stays -1 and
         * only the login check runs.
         */
        @Override
        public void onSessionFailed() {
            checkLoggedInUser();
        }

        @Override
        public void onSessionError() {
            checkLoggedInUser();
        }
    }

    /**
     * Called for each outgoing intent. It copies the detail flags, the four campaign objects, the
     * wrapped event, show or festival payload, and the venue and event link ids from this screen's
     * intent onto the target intent.
     */
    protected void attachDeepLinkExtras(Intent intent) {
        showEventDetail = getIntent().getBooleanExtra("show-event-detail", false);
        showShowDetail = getIntent().getBooleanExtra("show_show_detail", false);
        showFestivalDetail = getIntent().getBooleanExtra("show_festival_detail", false);

        EventCampaign2 showRecommendation = Parcels.unwrap(getIntent().getParcelableExtra("show-event-recommendation"));
        FestivalScheduleCampaign festivalRecommendation = Parcels.unwrap(getIntent().getParcelableExtra("show-festival-recommendation"));
        EventCampaign eventExperience = Parcels.unwrap(getIntent().getParcelableExtra("show-event-experience"));
        FestivalPeriodCampaign festivalExperience = Parcels.unwrap(getIntent().getParcelableExtra("show-festival-experience"));

        // Only the first present campaign is tracked, in the order event recommendation, festival
        // recommendation, event experience, festival experience. All four are still put on the
        // target intent.
        if (showRecommendation != null)
            NotificationHelper.trackRecommendationOpened(this, showRecommendation.getCampaignId());
        else if (festivalRecommendation != null)
            NotificationHelper.trackRecommendationOpened(this, festivalRecommendation.getCampaignId());
        else if (eventExperience != null)
            NotificationHelper.trackExperienceOpened(this, eventExperience.getCampaignId());
        else if (festivalExperience != null)
            NotificationHelper.trackExperienceOpened(this, festivalExperience.getCampaignId());

        intent.putExtra("show-event-recommendation", Parcels.wrap(showRecommendation));
        intent.putExtra("show-festival-recommendation", Parcels.wrap(festivalRecommendation));
        intent.putExtra("show-event-experience", Parcels.wrap(eventExperience));
        intent.putExtra("show-festival-experience", Parcels.wrap(festivalExperience));

        intent.putExtra("show-event-detail", showEventDetail);
        intent.putExtra("show_show_detail", showShowDetail);
        intent.putExtra("show_festival_detail", showFestivalDetail);

        // When a detail flag is set, the intent is expected to carry the matching wrapper bundle.
        // Event and festival payloads are unwrapped to one parcelable, while the show bundle is
        // forwarded whole. Each set flag also clears all notifications.
        if (showEventDetail) {
            NotificationHelper.dismissAll(this);
            Bundle wrapperBundle = getIntent().getBundleExtra("event-wrapper-bundle");
            Parcelable eventParcelable = wrapperBundle.getParcelable("event-to-show");
            intent.putExtra("event-to-show", eventParcelable);
        }
        if (showShowDetail) {
            NotificationHelper.dismissAll(this);
            Bundle wrapperBundle = getIntent().getBundleExtra("show_wrapper_bundle");
            intent.putExtra("show_wrapper_bundle", wrapperBundle);
        }
        if (showFestivalDetail) {
            NotificationHelper.dismissAll(this);
            Bundle wrapperBundle = getIntent().getBundleExtra("festival_wrapper_bundle");
            Parcelable wrapper = wrapperBundle.getParcelable("festival_to_show");
            intent.putExtra("festival_to_show", wrapper);
        }

        // The event and venue ids travel to the next screen and stay -1 when nothing was linked.
        // Festival and promoter ids are handled by openDeepLinkedScreen instead.
        intent.putExtra("venue-deeplink", venueDeeplinkId);
        intent.putExtra("event-deeplink", eventDeeplinkId);
        // The activity-tab flag is passed through unchanged and defaults to false.
        intent.putExtra("com.dordanex.view_activity_tab", getIntent().getBooleanExtra("com.dordanex.view_activity_tab", false));
    }

    /**
     * Completes an automatic login. The id and login type on the loaded profile come from the
     * stored session, not from the server response, before the app-wide login is recorded.
     */
    protected class LoginCallback implements UserActions.UserProfileListener {

        @Override
        public void onProfileLoaded(UserProfile userProfile) {

            OAuthSession session = DordanexApplication.getRestClient().getSession();
            userProfile.setId(session.getUserIdentifier());
            userProfile.setLoginType(session.getUserLoginType());

            /************* Analytics **************/
            DordanexApplication.getMixpanelTracker().identify(String.valueOf(userProfile.getId()));
            /**************************************/

            DordanexApplication.login(getApplicationContext(), userProfile);
            // launchActivity starts the home screen chosen for this profile, opens any linked
            // festival or promoter, and finishes this screen.
            launchActivity(getHomeActivityClass(userProfile));
        }

        @Override
        public void onError(ApiResponse errorResponse) {
            // The server's error message is logged, and the onboarding buttons come back so the
            // user can log in by hand.
            showErrorMessage(errorResponse.getErrorMessageResId());
            showOnboarding();
        }
    }

    // Logs in again a user whose session is still stored
    protected class AutoLoginTask extends AsyncTask<Activity, Boolean, Object> {

        /**
         * Returns null at once. The login outcome arrives later through LoginCallback, not through
         * this task's result.
         */
        @Override
        protected Object doInBackground(final Activity... params) {

            // publishProgress runs onProgressUpdate on the main thread, so the spinner is shown
            // from there. Nothing here ever publishes false.
            publishProgress(true);

            /************* Analytics **************/
            DordanexApplication.getAnalyticsTracker().trackEvent("login", "remember");
            DordanexApplication.getMixpanelTracker().track("Is already logged");
            /**************************************/

            UserActions.UserProfileListener loginCallback = new LoginCallback();
            UserActions userActions = new UserActions();

            // With an active session it is refreshed. Otherwise the profile is loaded directly.
            // The spinner published above stays up while the call runs.
            if (null != DordanexApplication.getLoggedUser()) userActions.refreshSession(loginCallback, params[0]);
            else {
                userActions.loadUserProfile(loginCallback, params[0]);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(final Boolean... values) {
            super.onProgressUpdate(values);

            // true shows the spinner and false shows the onboarding buttons.
            if (values[0]) showProgress();
            else showOnboarding();
        }
    }

    /**
     * showProgress and showOnboarding set the same two views to opposite states, so only one of
     * them is visible at a time.
     */
    protected void showProgress() {
        onboarding_container.setVisibility(View.GONE);
        vProgressBar.setVisibility(View.VISIBLE);
    }

    protected void showOnboarding() {
        vProgressBar.setVisibility(View.GONE);
        onboarding_container.setVisibility(View.VISIBLE);
    }

}
