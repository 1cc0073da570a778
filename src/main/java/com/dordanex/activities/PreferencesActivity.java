/*
 * Edits a working copy of the logged user's genre ids as the genre fragment reports picks and
 * removals. The Done button sends the picks with the profile, and only after the server accepts
 * them is the stored user updated and the next screen opened. On failure the screen becomes usable
 * again so the user can retry.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.fragments.preferences.MusicGenresFragment;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthenticatedEventModel;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * The music genre choice right after sign-up. The picked genres are saved with PUT /me and in the
 * stored user; then the main screen opens, unless "only_finish" asks just to close.
 */
public class PreferencesActivity extends BaseActivity implements MusicGenresFragment.SelectionListener {

    protected ArrayList<Integer> musicStyleIds;
    protected View vProgressBar;
    protected View vDoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        setSupportActionBar((Toolbar) findViewById(R.id.app_bar));
        getSupportActionBar().setTitle(R.string.music_genres_title);

        vProgressBar = findViewById(R.id.progress_bar);
        vDoneButton = findViewById(R.id.preferences_done);
        vProgressBar.setVisibility(View.GONE);
        vDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGenres();
            }
        });

        // This is a new list, so picks change nothing in the stored user until a save succeeds.
        musicStyleIds = new ArrayList<>(DordanexApplication.getLoggedUser().getMusicStyleIds());

        // After a recreation the fragment manager restores the fragment, and adding another one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new MusicGenresFragment();
            Bundle arguments = new Bundle();
            arguments.putIntegerArrayList("music_styles", musicStyleIds);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void addGenre(int genreId) {
        // Keeps the ids distinct: reporting genre 5 twice leaves a single 5.
        if (!musicStyleIds.contains(genreId)) {
            musicStyleIds.add(genreId);
        }
    }

    @Override
    public void removeGenre(int genreId) {
        // Boxing selects remove(Object) rather than remove(int index). With [3, 7], removeGenre(3)
        // drops the value 3 instead of failing on index 3.
        musicStyleIds.remove(Integer.valueOf(genreId));
    }

    protected void saveGenres() {
        // Disabling the button stops a second tap from sending another update while one is
        // pending.
        vDoneButton.setEnabled(false);
        vProgressBar.setVisibility(View.VISIBLE);

        // The profile sent is built from the logged user, with its genre ids set to the picked
        // ones.
        final UserProfile profile = new UserProfile(DordanexApplication.getLoggedUser());
        profile.getMusicStyleIds().clear();
        profile.getMusicStyleIds().addAll(musicStyleIds);

        DordanexApplication.getRestClient().getPrivateService().updateUserProfile(
                new AuthenticatedEventModel(DordanexApplication.getRestClient().getSession().getAccessToken(), profile),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The local user takes the new genres only once the server has accepted
                        // them.
                        DordanexApplication.updateUser(getApplicationContext(), profile);
                        openNextScreen();
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // The button and spinner are restored so the same picks can be saved
                        // again.
                        vProgressBar.setVisibility(View.GONE);
                        vDoneButton.setEnabled(true);
                        Toast.makeText(PreferencesActivity.this, R.string.music_genres_save_error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    protected void openNextScreen() {
        // When the extra is absent it defaults to false, so the main screen opens.
        if (!getIntent().getBooleanExtra("only_finish", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchActivity(intent);
        }
        // The caller gets result code 9000 in both branches.
        setResult(9000);
        finish();
    }
}
