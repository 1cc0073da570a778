/*
 * Lists the users who follow one venue by overriding hooks of UsersListActivity. readIntentExtras
 * takes the venue id. loadUsers fetches one page through the private REST service using the
 * session's access token and passes the result to addUsers. On an error it shows a toast and hides
 * the progress bar. buildTitle picks the plural title form from usersCount.
 */
package com.dordanex.activities;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit.client.Response;

public class VenueFollowingUsersListActivity extends UsersListActivity {

    protected int venueId;

    @Override
    protected void readIntentExtras() {
        // Falls back to -1 when the extra is missing. The value is sent to the API as is.
        venueId = getIntent().getIntExtra("id_venue", -1);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logVenueFollowersViewed(venueId);
    }

    @Override
    protected String buildTitle() {
        // usersCount drives both the plural form and the number shown. In English, 1 selects the
        // "one" form and 5 the "other" form.
        return getResources().getQuantityString(R.plurals.following_users_title, usersCount, usersCount);
    }

    @Override
    protected void loadUsers(int page) {
        // Requests the given page with a limit of 1000 users.
        DordanexApplication.getRestClient().getPrivateService().getVenueUsers(
                venueId, page, 1000, // limit
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object object, Response response) {
                        // The callback's result is cast to a list of users without a type check.
                        onUsersLoaded((ArrayList<SocialUser>) object, response);
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        Toast.makeText(VenueFollowingUsersListActivity.this,
                                R.string.error_unknown, Toast.LENGTH_SHORT).show();
                        // Hiding the base class's progress bar ends the loading state without
                        // adding any users.
                        vProgressBar.setVisibility(View.GONE);
                    }

                    public void onUsersLoaded(ArrayList<SocialUser> users, Response response) {
                        VenueFollowingUsersListActivity.this.addUsers(users);
                    }
                });
    }
}
