/*
 * Shows the users going to one festival, reading the festival id from the intent and fetching one
 * page of up to 1000 users from the private REST service. On success it compares the response with
 * the festival's cached attending list and shows whichever is longer. It keeps usersCount at the
 * highest value seen and writes a longer list back into the application's festival cache. On
 * failure it shows the cached list, or an empty one.
 */
package com.dordanex.activities.festival;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Activity that displays a list of users who are going to a festival.
 */
public class FestivalAttendingUsersListActivity extends UsersListActivity{

	protected int festivalId;

	@Override
	protected void readIntentExtras() {
		// Stays -1 when the launching intent has no "id_festival" extra, and that value is then
		// passed on to both the analytics call and the request.
		festivalId = getIntent().getIntExtra("id_festival", -1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.trackFestivalAttendingUsers(festivalId);
	}

	@Override
	protected String buildTitle() {
		 // usersCount both picks the plural form and is the number formatted into it, so the title
		 // follows the largest count seen so far.
		 return getResources().getQuantityString(R.plurals.following_users_title, usersCount, usersCount);
	}

    @Override
	protected void loadUsers(int page) {
        // Requests the given page with a page size of 1000 and the current session's access token;
        // the result arrives in the callback below.
        DordanexApplication.getRestClient().getPrivateService().getFestivalUsers(festivalId, page, 1000, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object response, Response r) {
                // Unchecked cast: the callback hands back an untyped object that is expected to be
                // a list of SocialUser.
                ArrayList<SocialUser> users = (ArrayList<SocialUser>)response;

                // Prefer the cached list when it holds more users than the response
                FestivalDetail festival = DordanexApplication.getFestival(festivalId);
                // For example, a cache of 12 users against a response of 10 shows the 12 cached
                // users.
                if(festival != null && festival.getWillAttendUsers().size() > users.size()) {
                    users = festival.getWillAttendUsers();
                }

                // usersCount only ever grows here, so a shorter later response does not lower the
                // count in the title.
                if(users.size() > usersCount)
                    usersCount = users.size();

                if(festival != null)
                    saveAttendingUsers(festival, users);

                showUsers(users);
                getSupportActionBar().setTitle(buildTitle());
            }

            @Override
            public void onError(ApiResponse error) {
                FestivalDetail festival = DordanexApplication.getFestival(festivalId);
                // On failure usersCount and the title are left unchanged, and an uncached festival
                // shows an empty list.
                showUsers(festival != null ? festival.getWillAttendUsers() : new ArrayList<SocialUser>());
            }
        });
	}

	/**
	 * Writes the list and usersCount into the festival and stores it back in the application
	 * cache; equal or shorter lists change nothing.
	 */
	protected void saveAttendingUsers(FestivalDetail festival, ArrayList<SocialUser> users){
		//only save users if there are more than the stored ones
		if(festival.getWillAttendUsers().size() < users.size()){
			festival.setWillAttendUsers(users);
			festival.setWillAttendCount(usersCount);
			DordanexApplication.putFestival(festival);
		}
	}


}
