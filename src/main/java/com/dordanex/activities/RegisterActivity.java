/*
 * Registers a new account by email. attemptRegister validates the four fields; on success the
 * activity shows progress, calls the public register endpoint, logs the user in locally from the
 * submitted values, saves the session and loads the full profile. Once that profile arrives, it
 * shows a success message and opens PreferencesActivity two seconds later. The form, progress bar
 * and success message swap places by cross-fading. Any failure writes a message into vErrorPopup
 * and fades back to the form.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.deeplink.BranchSessionManager;
import com.dordanex.genres.UserActions;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthResponse;
import com.dordanex.ui.helpers.ValidationErrorPresenter;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import retrofit.client.Response;

public class RegisterActivity extends BaseActivity implements UserActions.UserProfileListener,
        Validator.ValidationListener {

    @InjectView(R.id.app_bar) Toolbar vAppBar;
    @InjectView(R.id.error_popup) TextView vErrorPopup;

    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @InjectView(R.id.name) EditText vInputName;
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @InjectView(R.id.surname) EditText vInputSurname;
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Email(messageResId = R.string.error_email_invalid, sequence = 1)
    @InjectView(R.id.email) EditText vInputEmail;
    /**
     * Passwords must have at least 4 characters; the length check runs only after the not-empty
     * check (sequence 1 after 0).
     */
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Password(messageResId = R.string.error_password_too_short, min = 4, sequence = 1)
    @InjectView(R.id.password) EditText vInputPassword;

    @InjectView(R.id.register_button) Button vRegisterButton;
    @InjectView(R.id.progress_bar) View vProgressBar;
    @InjectView(R.id.register_form) View vRegisterForm;
    @InjectView(R.id.success_message) View vSuccessMessage;

    /**
     * Profile built in the register success callback; onRegisterSuccess and onProfileLoaded read
     * its login type and id.
     */
    protected UserProfile profile;
    Validator validator;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the form is visible at first; the cross-fade helpers later swap it with these two
        // views.
        vProgressBar.setVisibility(View.GONE);
        vSuccessMessage.setVisibility(View.GONE);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // Runs after the validator and views are ready, since prefilling fills the fields and
        // shows the error popup.
        prefillFromIntent();
        setupPasswordEditorAction();
    }

    protected void prefillFromIntent() {
        Intent intent = getIntent();

        // Both extras must be present; with them the email and password are filled in and a
        // not-registered message is shown, which also fades to the form.
        if (intent.hasExtra("user_email") &&
                intent.hasExtra("user_password")) {
            vInputEmail.setText(intent.getStringExtra("user_email"));
            vInputPassword.setText(intent.getStringExtra("user_password"));

            showErrorMessage(R.string.message_user_not_registered);
        }
    }

    protected void setupPasswordEditorAction() {
        vInputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int id, KeyEvent keyEvent) {
                // Only the IME send action submits the form; any other action returns false so the
                // default handling runs.
                if (EditorInfo.IME_ACTION_SEND == id) {
                    attemptRegister();
                    return true;
                }

                return false;
            }
        });
    }

    @OnClick(R.id.register_button)
    protected void attemptRegister() {
        // Clears the previous error before the new attempt, so a stale message never stays on
        // screen.
        vErrorPopup.setVisibility(View.GONE);

        // Hide keyboard
        hideKeyboard();

        validator.validate();
    }

    @Override public void onValidationSucceeded() {
        // The form fades out before the network call starts, so it cannot be submitted twice while
        // the call is in flight.
        showRegisterProgress();

        registerUser(
                vInputName.getText().toString(), vInputSurname.getText().toString(),
                vInputEmail.getText().toString(), vInputPassword.getText().toString());

        // Analytics
        DordanexApplication.getAnalyticsTracker().trackEvent("register", "email");
        DordanexApplication.getMixpanelTracker().track("Signs up");
    }

    @Override public void onValidationFailed(List<ValidationError> errors) {
        new ValidationErrorPresenter().showErrors(this, errors);
    }

    protected void registerUser(final String name, final String surname, final String email,
                                final String password) {
        BranchSessionManager deeplinkManager = DordanexApplication.getBranchSessionManager();

        // Sends the form values together with the client id, device registration id, push token,
        // country and deeplink installation source in a single call.
        DordanexApplication.getRestClient().getPublicService().registerEmailUser(
                RetrofitConfig.clientId, email, password, name, surname,
                DordanexApplication.getRegistrationId(), DordanexApplication.getPushToken(),
                DordanexApplication.getCountry(),
                deeplinkManager.getInstallationSource(),
                new ApiCallback() {
                    @Override public void success(Object o, Response response) {
                        AuthResponse authResponse = (AuthResponse) o;

                        // The profile is built locally from the submitted name, surname and email
                        // plus the user id returned by the server.
                        UserProfile profile = new UserProfile(email, 2);
                        profile.setName(name);
                        profile.setSurname(surname);
                        profile.setId(authResponse.getUserId());
                        // Stored on the activity because onRegisterSuccess and onProfileLoaded run
                        // later and read it.
                        RegisterActivity.this.profile = profile;

                        onRegisterSuccess(authResponse);
                    }

                    @Override public void onError(ApiResponse response) {
                        showErrorMessage(response.getErrorMessageResId());
                    }
                });
    }

    /**
     * Shared failure path for prefill, registration and profile loading: it shows the message and
     * fades from progress back to the form.
     */
    protected void showErrorMessage(int errorMessageResId) {
        vErrorPopup.setText(getString(errorMessageResId));
        vErrorPopup.setVisibility(View.VISIBLE);

        showRegisterForm();
    }

    protected void onRegisterSuccess(AuthResponse response) {
        // Order matters: the user is logged in locally and the session saved before
        // loadUserProfile, so that call can use the new session.
        DordanexApplication.login(getApplicationContext(), profile);

        DordanexApplication.getRestClient().getSession().saveSession(response, profile.getLoginType(), profile.isRegistered());

        // Load full user profile
        new UserActions().loadUserProfile(this, this);
    }

    @Override
    public void onProfileLoaded(UserProfile profile) {
        // The loaded profile takes its login type and id from the locally built profile before it
        // replaces the stored user.
        profile.setLoginType(this.profile.getLoginType());
        profile.setId(this.profile.getId());
        DordanexApplication.updateUser(getApplicationContext(), profile);

        showSuccessMessage();
        navigateToPreferences();
    }

    @Override
    public void onError(ApiResponse response) {
        showErrorMessage(response.getErrorMessageResId());
    }

    protected void navigateToPreferences() {
        // Wait before changing to success message animation finishes
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                Intent intent = new Intent(RegisterActivity.this, PreferencesActivity.class);
                // Forwards the caller's only_finish flag (false when absent) to
                // PreferencesActivity.
                intent.putExtra("only_finish",
                        getIntent().getBooleanExtra("only_finish", false));
                launchActivity(intent);
                // Result code 9000 is set before finish so the calling activity receives it.
                setResult(9000);
                finish();
            }
        }, 2000);
    }

    /**
     * Fades from the form to the progress bar.
     */
    protected void showRegisterProgress() {
        ViewFadeHelper.crossFade(vRegisterForm, vProgressBar);
    }

    protected void showSuccessMessage() {
        ViewFadeHelper.crossFade(vProgressBar, vSuccessMessage);
    }

    /**
     * Fades from the progress bar back to the form; it assumes the progress bar is the view
     * currently shown.
     */
    protected void showRegisterForm() {
        ViewFadeHelper.crossFade(vProgressBar, vRegisterForm);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
