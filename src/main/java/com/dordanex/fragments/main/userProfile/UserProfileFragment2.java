package com.dordanex.fragments.main.userProfile;

import android.os.Bundle;
import android.util.Log;

import com.dordanex.DordanexApplication;
import com.dordanex.genres.VenueLoader;
import com.dordanex.model.UserProfile;

/**
 * Fragment showing the lists of a user profile.
 * The {@link UserProfile} is looked up by the "id_user" argument.
 */
public class UserProfileFragment2 extends LoveFragment implements VenueLoader.VenueInfoListener{

    protected int userId;

    /**
     * User to be displayed.
     */
    protected UserProfile profile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set; a missing "id_user" key yields 0.
        userId = getArguments().getInt("id_user");

        // The profile is looked up only in the application cache, so a user not cached there fails
        // fragment creation with the exception below.
        profile = DordanexApplication.getUserById(userId);
        if (profile == null) {
            Log.e("FRAGMENT", "User must be passed to intent.");
            throw new IllegalArgumentException("User must be passed to intent.");
        }
    }

    /**
     * Supplies the cached profile to the LoveFragment list loading.
     */
    @Override
    protected UserProfile getProfile() {
        return profile;
    }


}
