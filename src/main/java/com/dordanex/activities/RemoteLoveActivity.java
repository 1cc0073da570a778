/*
 * Shows the profile of the user whose id comes in the launching intent. onCreate sets up the
 * toolbar with up navigation, forwards id_user to a new UserProfileFragment2 and places it in the
 * fragment container; the up button then behaves like back.
 */
package com.dordanex.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.common.ToolbarActivity;
import com.dordanex.fragments.main.userProfile.UserProfileFragment2;

/**
 * Hosts UserProfileFragment2 for one user under a toolbar titled with action_following.
 */
public class RemoteLoveActivity extends ToolbarActivity {

    /**
     * Bound by ButterKnife in onCreate; it is null until inject runs.
     */
    @InjectView(R.id.app_bar) protected Toolbar vAppBar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_love);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.action_following));

        Bundle args = new Bundle();
        // A missing id_user becomes -1 and is passed to the fragment as is.
        args.putInt("id_user", getIntent().getIntExtra("id_user", -1));
        Fragment fragment = new UserProfileFragment2();
        fragment.setArguments(args);
        // replace is used instead of add, so the fragment always occupies fragment_container
        // alone.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Handle action bar item on touch
        if (android.R.id.home == id) {
            // The up arrow acts exactly like the system back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
