package com.dordanex.activities;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.model.EventAccessor;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 * Lists the users attending one event ("event" extra). The longer of the server's list and the
 * event's own list is shown, and the event is stored with it so the event screen shows the same
 * attendees when the user comes back.
 */
public class EventAttendingUsersListActivity extends UsersListActivity {

    protected VenueEvent event;

    @Override
    protected void readIntentExtras() {
        event = Parcels.unwrap(getIntent().getParcelableExtra("event"));
        usersCount = event.getAdjustedWillAttendCount();
    }

    @Override
    protected String buildTitle() {
        return getResources().getQuantityString(R.plurals.attending_users_title, usersCount, usersCount);
    }

    @Override
    protected void loadUsers(int page) {
        DordanexApplication.getRestClient().getPrivateService().getEventUsers(event.getEventId(), page, 1000,
                DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<ArrayList<SocialUser>>() {
                    @Override
                    public void success(ArrayList<SocialUser> users, Response response) {
                        // The event's list already accounts for the user's own attendance not yet
                        // known to the server.
                        if (event.getAttendingUsers().size() > users.size()) {
                            users = event.getAttendingUsers();
                        }
                        if (users.size() > usersCount) {
                            usersCount = users.size();
                        }
                        showUsers(users);
                        getSupportActionBar().setTitle(buildTitle());
                        cacheEventUsers(users);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        showUsers(event.getAttendingUsers());
                    }
                });
    }

    protected void cacheEventUsers(ArrayList<SocialUser> users) {
        EventAccessor.setAttendingUsers(event, users);
        event.setWillAttendCount(usersCount);
        DordanexApplication.putEvent(event);
    }
}
