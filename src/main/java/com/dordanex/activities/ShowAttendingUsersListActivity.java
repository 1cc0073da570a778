/*
 * Lists the users attending a festival show, given by the show id and an optional parceled show in
 * the intent. The server list is compared with the show's own attendee list and the longer one is
 * shown. The title count is kept in usersCount, which only grows. A longer list is written back to
 * the show and the cached festival saved. If the request fails, the show's list is shown, or an
 * empty list when there is no show.
 */
package com.dordanex.activities;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class ShowAttendingUsersListActivity extends UsersListActivity {

    protected int showId;

    protected Festival2 show;

    @Override
    protected void readIntentExtras() {

        // -1 when no id was passed; it is still used in the request and analytics.
        showId = getIntent().getIntExtra("id_show", -1);

        // May be null; every later use of show checks for that.
        show = Parcels.unwrap(getIntent().getParcelableExtra("show"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackShowAttendees(showId);
    }

    @Override
    protected String buildTitle() {
        // usersCount selects the plural form and also fills in the number.
        return getResources().getQuantityString(R.plurals.attending_users_title, usersCount,usersCount);
    }

    @Override
    protected void loadUsers(final int page) {
        DordanexApplication.getRestClient().getPrivateService().getFestivalShowUsers(showId,page, 1000, DordanexApplication.getRestClient().getSession().getAccessToken(),new ApiCallback() {

            @Override
            public void success(Object o, Response response) {

                onAttendeesLoaded((ArrayList<SocialUser>) o, response);
            }

            public void onAttendeesLoaded(ArrayList<SocialUser> users, Response response) {
                // For example, 8 users on the show against 5 from the server shows the 8 from the
                // show.
                if (show != null && show.getAttendUsers().size() > users.size()) {
                    //the cached list has more users: use it
                    users = show.getAttendUsers();
                }
                // usersCount only grows, so the title never shows fewer than the largest list
                // seen.
                if (users.size() > usersCount) {
                    usersCount = users.size();
                }
                if (show != null) {
                    // In the example above, users is the show's own list, so cacheShowUsers finds
                    // no larger list and stores nothing.
                    cacheShowUsers(users);
                }
                showUsers(users);

                getSupportActionBar().setTitle(buildTitle());
            }

            @Override
            public void onError(ApiResponse errorResponse) {
                showUsers(show != null ? show.getAttendUsers() : new ArrayList<SocialUser>());
            }
        });
    }

    /**
     * Writes only when the festival is in the application's store and the new list is longer than
     * the show's list. The count written is usersCount, not the list size.
     */
    protected void cacheShowUsers(ArrayList<SocialUser> users) {
        FestivalDetail festival = DordanexApplication.getFestival(show.getLocalId());
        if (festival != null && show.getAttendUsers().size() < users.size()) {
            show.setWillAttendUsersList(users);
            show.setWillAttendCount(usersCount);
            DordanexApplication.putFestival(festival);
        }
    }
}
