package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.RetrofitConfig;
import com.dordanex.activities.common.BaseActivity2;
import com.dordanex.facebook.FacebookLoginHelper;
import com.dordanex.genres.UserActions;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthResponse;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import java.util.Date;

import retrofit.client.Response;

/**
 * Log-in with Facebook: signs in to Facebook, sends its access token to POST /users/facebook,
 * stores the session, loads the profile and opens the next screen. The caller receives 9000 once
 * the user is logged in.
 */
public class FacebookLoginActivity extends BaseActivity2 implements FacebookLoginHelper.LoginListener,
        UserActions.UserProfileListener {

    protected FacebookLoginHelper facebookLoginHelper;
    protected UserProfile loggedInUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);

        FacebookSdk.sdkInitialize(getApplicationContext());
        facebookLoginHelper = new FacebookLoginHelper(this);
        facebookLoginHelper.logIn(this, this);
        facebookLoginHelper.requestReadPermissions(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSucceeded() {
        DordanexApplication.getAnalyticsTracker().trackEvent("login", "facebook");
        DordanexApplication.getMixpanelTracker().track("Login with Facebook");
    }

    @Override
    public void onProfileLoaded(final String email, String firstname, String lastname, String gender, Date birthdate,
                                String facebookUid, String pictureUrl) {
        DordanexApplication.getRestClient().getPublicService().loginFacebookUser(RetrofitConfig.clientId,
                AccessToken.getCurrentAccessToken().getToken(), DordanexApplication.getRegistrationId(),
                DordanexApplication.getPushToken(), DordanexApplication.getCountry(),
                DordanexApplication.getBranchSessionManager().getInstallationSource(), new ApiCallback<AuthResponse>() {
                    @Override
                    public void success(AuthResponse authResponse, Response response) {
                        loggedInUser = new UserProfile(email, 1);
                        loggedInUser.setId(authResponse.getUserId());
                        DordanexApplication.getRestClient().getSession().saveSession(authResponse, 1, true);
                        new UserActions().loadUserProfile(FacebookLoginActivity.this, FacebookLoginActivity.this);
                    }

                    @Override
                    public void onError(ApiResponse errorResponse) {
                        showErrorAndFinish(errorResponse.getErrorMessageResId());
                    }
                });
    }

    @Override
    public void onFailure(int result) {
        showErrorAndFinish(R.string.facebook_login_error);
    }

    @Override
    public void onProfileLoaded(UserProfile userProfile) {
        userProfile.setLoginType(loggedInUser.getLoginType());
        userProfile.setId(loggedInUser.getId());
        DordanexApplication.login(getApplicationContext(), userProfile);

        if (!getIntent().getBooleanExtra("only_finish", false)) {
            Intent intent = new Intent(this, getNextActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivity(intent);
        }
        setResult(9000);
        finish();
    }

    @Override
    public void onError(ApiResponse errorResponse) {
        showErrorAndFinish(errorResponse.getErrorMessageResId());
    }

    protected void showErrorAndFinish(int errorMessageResId) {
        Toast.makeText(this, errorMessageResId, Toast.LENGTH_LONG).show();
        finish();
    }
}
