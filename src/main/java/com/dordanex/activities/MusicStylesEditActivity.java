package com.dordanex.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.ToolbarActivity;
import com.dordanex.fragments.preferences.MusicGenresFragment;
import com.dordanex.model.UserProfile;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AuthenticatedEventModel;
import com.dordanex.ui.helpers.NotificationHelper;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Changes the user's music genres. The picks go into a copy of the user, which replaces the
 * application user once the server accepts it; the screen then closes.
 */
public class MusicStylesEditActivity extends ToolbarActivity implements MusicGenresFragment.SelectionListener {

    protected View vProgressBar;

    protected UserProfile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_styles_edit);

        setSupportActionBar((Toolbar) findViewById(R.id.app_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.music_styles_title);

        vProgressBar = findViewById(R.id.progress_bar);

        profile = new UserProfile(DordanexApplication.getLoggedUser());

        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putIntegerArrayList("music_styles", new ArrayList<>(profile.getMusicStyleIds()));
            Fragment fragment = new MusicGenresFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void addGenre(int genreId) {
        if (!profile.getMusicStyleIds().contains(genreId)) {
            profile.getMusicStyleIds().add(genreId);
        }
    }

    @Override
    public void removeGenre(int genreId) {
        profile.getMusicStyleIds().remove(Integer.valueOf(genreId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menu_option_save) {
            saveGenres();
            return true;
        } else if (id == R.id.menu_option_logout) {
            // Result code 2 asks the profile options to log out.
            setResult(2);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void saveGenres() {
        hideKeyboard();
        vProgressBar.setVisibility(View.VISIBLE);

        DordanexApplication.getRestClient().getPrivateService().updateUserProfile(
                new AuthenticatedEventModel(DordanexApplication.getRestClient().getSession().getAccessToken(), profile),
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                        DordanexApplication.updateUser(getApplicationContext(), profile);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        vProgressBar.setVisibility(View.GONE);
                        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.profile_save_error));
                    }
                });
    }
}
