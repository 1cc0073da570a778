/*
 * Signs a user in with email and password. The flow runs from attemptLogin through the annotation
 * validator and onValidationSucceeded to loginWithEmail, then saveSessionAndLoadProfile, and ends
 * in onProfileLoaded. Errors go to showErrorMessage. loggedInUser, set when the login call
 * succeeds, carries the login type and id through to onProfileLoaded. A forbidden response sends
 * the typed credentials on to sign-up. A 9000 result, from this screen or from sign-up, tells the
 * caller the user is logged in.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.RetrofitConfig;
import com.dordanex.activities.common.BaseActivity2;
import com.dordanex.genres.UserActions;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthResponse;
import com.dordanex.rest.oauth.OAuthSession;
import com.dordanex.ui.helpers.ValidationErrorPresenter;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit.client.Response;

public class LoginActivity extends BaseActivity2 implements UserActions.UserProfileListener, Validator.ValidationListener {

    Validator validator;
    /**
     * sequence puts the empty check before the format check, so an empty field reports that it is
     * required, not that it is invalid.
     */
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Email(messageResId = R.string.error_email_invalid, sequence = 1)
    @InjectView(R.id.email)
    EditText vInputEmail;
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Password(min = 4, messageResId = R.string.error_password_too_short, sequence = 1)
    @InjectView(R.id.password)
    EditText vInputPassword;
    @InjectView(R.id.error_popup)
    TextView vErrorPopup;
    @InjectView(R.id.login_button)
    Button vLoginButton;
    @InjectView(R.id.progress_bar)
    View vProgressBar;
    @InjectView(R.id.register_link)
    TextView vRegisterLink;
    @InjectView(R.id.register_form)
    View vLoginForm;
    @InjectView(R.id.app_bar)
    Toolbar vAppBar;
    protected UserProfile loggedInUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vProgressBar.setVisibility(View.GONE);

        // The validator reads the annotated fields when validate runs, which is why it is built
        // after the views are injected.
        validator = new Validator(this);
        validator.setValidationListener(this);

        setupPasswordEditorAction();
    }

    protected void setupPasswordEditorAction() {
        vInputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the keyboard's Send action submits. Returning false for other actions
                // leaves them to their default handling.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume shows the form, so returning from sign-up or an interrupted attempt does
        // not leave the spinner up.
        showFormState();
    }

    @OnClick(R.id.register_link)
    public void showRegisterActivity() {
        launchForResult(buildRegisterIntent(), 1);
    }

    public void openRegisterWithCredentials(String email, String password) {
        Intent intent = buildRegisterIntent();
        intent.putExtra("user_email", email);
        intent.putExtra("user_password", password);
        launchForResult(intent, 1);
    }

    protected Intent buildRegisterIntent() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // only_finish is passed on so sign-up follows the same finish-only rule as this screen.
        intent.putExtra("only_finish", getIntent().getBooleanExtra("only_finish", false));
        return intent;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 9000 is returned once the user has logged in
        if (1 == requestCode && 9000 == resultCode) {
            // Passing 9000 on lets the screen that opened this one see that the sign-up screen
            // logged the user in.
            setResult(9000);
            finish();
        }
    }

    @OnClick(R.id.login_button)
    protected void attemptLogin() {
        // Any earlier error is hidden before a new attempt. The keyboard is closed so the result
        // stays visible.
        vErrorPopup.setVisibility(View.GONE);
        hideKeyboard();
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        showLoadingState();
        // The spinner replaces the form before the network call. showErrorMessage and
        // onProfileLoaded bring the form back.
        loginWithEmail(vInputEmail.getText().toString(), vInputPassword.getText().toString());

        /************* Analytics **************/
        DordanexApplication.getAnalyticsTracker().trackEvent("login", "email");
        DordanexApplication.getMixpanelTracker().track("Login with email");
        /**************************************/
    }

    @Override
    public void onValidationFailed(final List<ValidationError> errorList) {
        new ValidationErrorPresenter().showErrors(this, errorList);
    }

    protected void loginWithEmail(final String email, final String password) {

        DordanexApplication.getRestClient().getPublicService().loginEmailUser(RetrofitConfig.clientId, email, password, DordanexApplication.getRegistrationId(), DordanexApplication.getPushToken(), DordanexApplication.getCountry(), new ApiCallback<AuthResponse>() {

            @Override
            public void success(final AuthResponse authResponse, final Response response) {
                // Login type 2 is saved with the session in saveSessionAndLoadProfile and copied
                // onto the loaded profile in onProfileLoaded.
                loggedInUser = new UserProfile(email, 2);
                loggedInUser.setId(authResponse.getUserId());
                saveSessionAndLoadProfile(authResponse);
            }

            @Override
            public void onError(final ApiResponse errorResponse) {

                int errorMessageRes = errorResponse.getErrorMessageResId();
                // A 401 shows the invalid-credentials text. A 403 shows no error and opens sign-up
                // with the email and password filled in. Any other code uses the message the
                // response provides.
                if (HttpURLConnection.HTTP_UNAUTHORIZED == errorResponse.getCode())
                    errorMessageRes = R.string.error_invalid_credentials;
                else if (HttpURLConnection.HTTP_FORBIDDEN == errorResponse.getCode()) {
                    openRegisterWithCredentials(email, password);
                    return;
                }

                showErrorMessage(errorMessageRes);
            }
        });
    }

    protected void showErrorMessage(final int errorMessageRes) {
        vErrorPopup.setText(getString(errorMessageRes));
        vErrorPopup.setVisibility(View.VISIBLE);
        showFormState();
    }

    protected void saveSessionAndLoadProfile(AuthResponse authResponse) {
        OAuthSession session = DordanexApplication.getRestClient().getSession();
        // The session is saved before the profile is loaded, so the profile request can use the
        // new token.
        session.saveSession(authResponse, loggedInUser.getLoginType(), loggedInUser.isRegistered());
        // This activity serves as both the profile listener and the context.
        new UserActions().loadUserProfile(this, this);
    }

    @Override
    public void onProfileLoaded(UserProfile userProfile) {
        // The loaded profile takes its login type and id from loggedInUser, which was set when the
        // login call succeeded.
        userProfile.setLoginType(loggedInUser.getLoginType());
        userProfile.setId(loggedInUser.getId());

        DordanexApplication.login(getApplicationContext(), userProfile);
        showFormState();

        // With only_finish set, no next screen opens, and the caller just receives 9000.
        if (!getIntent().getBooleanExtra("only_finish", false)) {
            Intent intent = new Intent(this, getNextActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The deep-link extras the landing screen attached go on to the next screen.
            intent.putExtras(getIntent());
            intent.putExtra("only_finish", getIntent().getBooleanExtra("only_finish", false));
            openActivity(intent);
        }
        setResult(9000);
        finish();
    }

    @Override
    public void onError(ApiResponse errorResponse) {
        showErrorMessage(errorResponse.getErrorMessageResId());
    }

    /**
     * crossFade fades out the first view and fades in the second. showFormState passes the same
     * two views in reverse order.
     */
    protected void showLoadingState() {
        ViewFadeHelper.crossFade(vLoginForm, vProgressBar);
    }

    protected void showFormState() {
        ViewFadeHelper.crossFade(vProgressBar, vLoginForm);
    }

}
