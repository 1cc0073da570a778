package com.dordanex.activities;

import android.content.Intent;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.UsersListActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.model.Artist;
import com.dordanex.model.social.SocialUser;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class ArtistFollowingUsersListActivity extends UsersListActivity
{
	protected int artistId;
	protected Artist artist;

	@Override
	protected void readIntentExtras()
	{
		// These keys must match the extras put in ArtistDetailActivity.viewFollowingUsers.
		this.artistId = getIntent().getIntExtra("id_artist", -1);
		this.artist = (Artist) Parcels.unwrap(getIntent().getParcelableExtra("artist"));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Analytics.trackArtistFollowersViewed(this.artistId);
	}

	@Override
	protected String buildTitle()
	{
		return getResources().getQuantityString(R.plurals.following_users_title, usersCount, usersCount);
	}

	@Override
	protected void loadUsers(int page)
	{
		DordanexApplication.getRestClient().getPrivateService().getArtistUsers(artistId, page, 1000,
		DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<ArrayList<SocialUser>>()
		{
			@Override
			public void success(ArrayList<SocialUser> users, Response response)
			{
				onUsersLoaded(users, response);
			}

			@Override
			public void onError(ApiResponse error)
			{
				// The locally known followers are shown. No count is sent back, since that list
				// may be shorter than the artist's count.
				usersCount = artist.getFollowingUsersWithCurrent().size();
				showUsers(artist.getFollowingUsersWithCurrent());
				getSupportActionBar().setTitle(buildTitle());
			}

			public void onUsersLoaded(ArrayList<SocialUser> users, Response response)
			{
				ArrayList<SocialUser> result = users;

				// Keep the locally known followers when the server returns fewer
				if (artist.getFollowingUsersWithCurrent().size() > users.size())
				{
					result = artist.getFollowingUsersWithCurrent();
				}

				// usersCount is set before buildTitle, which reads it. Example: 12 local and 10
				// from the server shows 12 and reports 12.
				usersCount = result.size();
				showUsers(result);
				getSupportActionBar().setTitle(buildTitle());
				Intent intent = getIntent();
				// Read by ArtistDetailActivity.onActivityResult to update the follower count.
				intent.putExtra("artist_followers_count", usersCount);
				setResult(45646, intent);
			}
		});
	}
}
