/*
 * Lets the logged-in user edit their name, surname, email, avatar and demographic details, and
 * sends the changes to the server. onCreate builds a working UserProfile from the logged user,
 * fills the text fields and hosts a DemographicsFragment whose listener callbacks write birthdate,
 * gender and the public flag straight into that profile. Saving always goes through the Saripaar
 * validator: the save menu item and back navigation both set finishOnSave and then call validate,
 * and only onValidationSucceeded reaches saveProfile. Avatar changes take a separate path: a tap
 * opens ImageCropperActivity with request code 15, and the cropped file is uploaded as soon as it
 * comes back.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.ToolbarActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.fragments.preferences.DemographicsFragment;
import com.dordanex.model.UserProfile;
import com.dordanex.model.web.WebLink;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthenticatedEventModel;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.helpers.ValidationErrorPresenter;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.List;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Acts as the listener for the demographics fragment and for the validator, so every edit and
 * every save decision flows back into this activity.
 */
public class ProfileActivity extends ToolbarActivity
        implements DemographicsFragment.BirthdateListener, DemographicsFragment.GenderListener,
        DemographicsFragment.ProfileFlagListener, Validator.ValidationListener {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.profile_avatar) protected CircleImageView vProfileAvatar;
    @InjectView(R.id.progress_bar) protected View vProgressBar;

    /**
     * Sequence 0 makes the not-empty rules run before any sequence 1 rule, such as the email
     * format check below.
     */
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @InjectView(R.id.profile_name_value) protected TextView vProfileName;
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @InjectView(R.id.profile_surname_value) protected TextView vProfileSurname;
    /**
     * The email field gets two checks: emptiness first (sequence 0), then format (sequence 1), so
     * an empty field reports only the required-field message.
     */
    @NotEmpty(messageResId = R.string.error_field_required, sequence = 0)
    @Email(messageResId = R.string.error_email_invalid, sequence = 1)
    @InjectView(R.id.profile_mail_value) protected TextView vProfileMail;

    @InjectView(R.id.profile_change_picture) protected TextView vProfileChangePicture;

    /**
     * Working profile that the fields and fragment callbacks write into; onCreate builds it from
     * the logged user, and each successful save replaces it with a new instance.
     */
    protected UserProfile profile;
    /**
     * Chooses the outcome of a successful save: true (set by back navigation) closes the activity,
     * false (set by the save menu item) keeps it open.
     */
    protected boolean finishOnSave = false;
    Validator validator;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must run before any field is used below; until then every @InjectView field is null.
        ButterKnife.inject(this);
        // Keeps the soft keyboard hidden when the screen opens, even though text fields are shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        profile = new UserProfile(DordanexApplication.getLoggedUser());

        vProfileName.setText(profile.getName());
        vProfileSurname.setText(profile.getSurname());
        vProfileMail.setText(profile.getMail());
        loadAvatar();
        // Birthdate comes from the working profile, but gender and the public flag are read from
        // the logged user; showDemographics calls getTime on the birthdate, so the birthdate must
        // be non-null here.
        showDemographics(profile.getBirthdate(), DordanexApplication.getLoggedUser().getGender(), DordanexApplication.getLoggedUser().isPublicProfile());

        // Saripaar reads the validation annotations on this activity's fields, so it is created
        // after injection has filled them.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * A null or empty picture URL shows the no-photo drawable directly; otherwise the same
     * drawable serves as a placeholder while the remote image loads.
     */
    private void loadAvatar() {
        String imageUrl = profile.getPicture();
        if (imageUrl != null && !imageUrl.isEmpty()) {

            ImageLoader.loadImageWithPlaceholder(this.getApplicationContext(), imageUrl,
                    vProfileAvatar, R.drawable.profile_nophoto);
        } else {
            vProfileAvatar.setImageResource(R.drawable.profile_nophoto);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        Analytics.trackProfileScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    /**
     * Shows the progress bar, then uploads the file with the session's access token as an
     * image/jpeg part; both callbacks hide the bar again.
     */
    protected void uploadAvatar(String imagePath) {
        vProgressBar.setVisibility(View.VISIBLE);

        File imageFile = new File(imagePath);
        DordanexApplication.getRestClient().getPrivateService().updateImageUserProfile(
                DordanexApplication.getRestClient().getSession().getAccessToken(), new TypedFile("image/jpeg", imageFile),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        final WebLink userImage = (WebLink) o;

                        // A null result skips the avatar update and only hides the progress bar.
                        if (userImage != null) {
                            ImageLoader.loadImage(getApplicationContext(), userImage.getUrl(), vProfileAvatar);
                            // Storing the returned URL in the working profile means the next
                            // saveProfile sends the new picture along with the other fields.
                            profile.setPicture(userImage.getUrl());

                            // Analytics
                            Analytics.trackProfilePictureChanged();
                        }

                        vProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        NotificationHelper.showSnackbar(
                                findViewById(android.R.id.content),
                                getString(R.string.profile_save_error));
                        vProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.profile_change_picture, R.id.profile_avatar})
    public void onSelectImageClick(View v) {
        // Hide keyboard
        hideKeyboard();

        // The static isProfileImage flag is set before the cropper starts so that
        // ImageCropperActivity can read it when it opens.
        Intent intent = new Intent(this, ImageCropperActivity.class);
        ImageCropperActivity.isProfileImage = true;
        // Request code 15 is the only code onActivityResult acts on.
        startActivityForResult(intent, 15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall into the empty branch, so nothing is uploaded.
        if (resultCode != RESULT_OK) {
            // Do nothing
        } else if (requestCode == 15) {
            // Expects the cropper to return the image as a URI string under "cropped_image"; only
            // the path part of that URI is passed to uploadAvatar.
            String croppedImageUri = data.getExtras().getString("cropped_image");
            if (croppedImageUri != null) {
                uploadAvatar(Uri.parse(croppedImageUri).getPath());
            }
        }
    }

    /**
     * Runs only after validation succeeds; it copies the current text into the working profile and
     * posts the whole profile with the access token.
     */
    protected void saveProfile() {
        hideKeyboard();
        vProgressBar.setVisibility(View.VISIBLE);

        // Text edits reach the profile only here; the demographic values were already written into
        // it through the fragment callbacks.
        profile.setName(vProfileName.getText().toString());
        profile.setSurname(vProfileSurname.getText().toString());
        profile.setMail(vProfileMail.getText().toString());

        DordanexApplication.getRestClient().getPrivateService().updateUserProfile(
                new AuthenticatedEventModel(DordanexApplication.getRestClient().getSession().getAccessToken(), profile),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        NotificationHelper.showSnackbar(
                                findViewById(android.R.id.content),
                                getString(R.string.profile_save_success));
                        // The posted profile becomes the application's user, and the activity
                        // switches to a new UserProfile built from it, so later edits here go to a
                        // different object than the one passed to setUser.
                        UserProfile savedProfile = profile;
                        DordanexApplication.setUser(savedProfile);
                        profile = new UserProfile(savedProfile);

                        // Tracks the fresh copy's music styles, age and gender, which match the
                        // values just saved.
                        Analytics.trackProfileUpdated(
                                profile.getMusicStyleIds(),
                                profile.getAge(),
                                profile.getGender()
                        );

                        // Update user object in application and shared preferences
                        DordanexApplication.updateUser(getApplicationContext(), savedProfile);

                        // For example, back pressed → validation passes → save succeeds → the
                        // activity finishes; from the save menu item, it stays open and only the
                        // progress bar is hidden.
                        if (finishOnSave) {
                            finish();
                        } else {
                            vProgressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        NotificationHelper.showSnackbar(
                                findViewById(android.R.id.content),
                                getString(R.string.profile_save_error));
                        // On failure the activity stays open whichever path started the save, so
                        // the user can retry.
                        vProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The boolean parameter named profile is the public-profile flag and hides the field of the
     * same name inside this method; is_onboarding is always false from this screen.
     */
    protected void showDemographics(Date birthdate, String gender, boolean profile) {
        Fragment fragment = new DemographicsFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("birthdate", birthdate.getTime());
        arguments.putString("gender", gender);
        arguments.putBoolean("profile", profile);
        arguments.putBoolean("is_onboarding", false);
        fragment.setArguments(arguments);
        replaceFragment(R.id.demographics_frame, fragment);
    }

    /**
     * invalidateOptionsMenu runs after the commit so the menu is rebuilt for the new fragment.
     */
    protected void replaceFragment(int frameId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(frameId, fragment).commit();
        invalidateOptionsMenu();
    }

    // region Fragment Listeners

    @Override public void setBirthdate(Date birthdate) {
        // Fragment callbacks only change the working profile; nothing is sent until the next save.
        profile.setBirthdate(birthdate);
    }

    @Override public void setGender(String gender) {
        profile.setGender(gender);
    }

    @Override public void setPublicProfile(boolean profile) {
        // this. is required because the parameter is also named profile.
        this.profile.setPublicProfile(profile);
    }

    // endregion

    // region Menu options listener

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up button goes through onBackPressed, so it also validates and saves
            // before leaving.
            onBackPressed();
            return true;
        } else if (id == R.id.menu_option_save) {
            // Save from the menu keeps the screen open after success.
            finishOnSave = false;
            validator.validate();
            return true;
        } else if (id == R.id.menu_option_logout) {
            // Result code 2 asks the profile options to log out.
            setResult(2);
            // Closes without saving pending edits; the caller decides what the result code
            // triggers.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here: the activity closes only after validation
        // passes and the save succeeds, and stays open on any failure.
        finishOnSave = true;
        validator.validate();
    }

    // endregion

    @Override public void onValidationSucceeded() {
        saveProfile();
    }

    @Override public void onValidationFailed(List<ValidationError> errors) {
        // Failed fields are handed to the shared presenter; no request is sent.
        new ValidationErrorPresenter().showErrors(this, errors);
    }
}
