/*
 * Gson-mapped promoter profile that also serves as a feed item, reporting itself as a promoter and
 * never as a venue, artist or featured item. Its follower count and follower list follow Event's
 * attendance handling: server values are combined with the logged user's local follow state, so a
 * follow or unfollow shows before the server lists it. Upcoming and past events are stored as
 * parsed and returned without change.
 */
package com.dordanex.model;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.MixedItemsAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Promoter implements MixedItemsAdapter.FeedItem {
    @SerializedName("id_promoter")
    protected int id;

    @SerializedName("name")
    protected String name;

    @SerializedName("url")
    protected String url;

    @SerializedName("description")
    protected String description;

    @SerializedName("logo_image_path")
    protected String logoImagePath;

    @SerializedName("header_image_path")
    protected String headerImagePath;

    /**
     * Stored as a number; isPublicProfile treats any value above 0 as public, so 0 and negative
     * values count as private.
     */
    @SerializedName("is_public_profile")
    protected int isPublicProfile;

    /**
     * Server count; getFollowersCount raises it to the list size and then applies the logged
     * user's pending change.
     */
    @SerializedName("followers_count")
    protected int followersCount;

    @SerializedName("following_users_list")
    protected ArrayList<SocialUser> followingUsers;

    @SerializedName("upcoming_events")
    protected ArrayList<Event> upcomingEvents;

    @SerializedName("past_events")
    protected ArrayList<Event> pastEvents;

    public int getId() {
        return id;
    }

    @Override
    public boolean isVenue() {
        return false;
    }

    @Override
    public boolean isArtist() {
        return false;
    }

    @Override
    public boolean isPromoter() {
        return true;
    }

    @Override
    public boolean isFeatured() {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoImagePath() {
        return logoImagePath;
    }

    public String getHeaderImagePath() {
        return headerImagePath;
    }

    public boolean isPublicProfile() {
        return isPublicProfile > 0;
    }

    // The user followed locally but the server list does not include them yet
    protected boolean isPendingFollow() {
        // Any NullPointerException raised inside this expression, while reading the logged user or
        // the list, is logged and counts as not pending.
        try {
            return DordanexApplication.getLoggedUser().isFollowingPromoter(id) &&
                    !DordanexApplication.getLoggedUser().toSocialUser().containsUser(followingUsers);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    // The user unfollowed locally but the server list still includes them
    protected boolean isPendingUnfollow() {
        try {
            return !DordanexApplication.getLoggedUser().isFollowingPromoter(id) &&
                    DordanexApplication.getLoggedUser().toSocialUser().containsUser(followingUsers);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * Example: followersCount 5 with 7 listed users and a local follow missing from the list gives
     * 8; with a local unfollow still listed it gives 6.
     */
    public int getFollowersCount() {
        int adjustedCount = followersCount;

        if(followingUsers.size() > followersCount)
            adjustedCount = followingUsers.size();

        if(isPendingFollow())
            adjustedCount++;
        else if(isPendingUnfollow())
            adjustedCount--;

        return adjustedCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    /**
     * Copies the stored list so it stays unchanged, then appends the logged user for a pending
     * follow or replaces the copy with removeUser's result for a pending unfollow. A
     * NullPointerException there is logged and the plain copy is returned.
     */
    public ArrayList<SocialUser> getFollowingUsers() {
        ArrayList<SocialUser> followingUsers = new ArrayList<>(this.followingUsers);

        try {
            SocialUser socialUser = DordanexApplication.getLoggedUser().toSocialUser();

            if(isPendingFollow())
                followingUsers.add(socialUser);
            else if(isPendingUnfollow())
                followingUsers = socialUser.removeUser(followingUsers);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
        }

        return followingUsers;
    }

    /**
     * Replacing the list also changes what the pending checks compare against, so a user who now
     * appears in it no longer counts as a pending follow.
     */
    public void setFollowingUsers(ArrayList<SocialUser> followingUsers) {
        this.followingUsers = followingUsers;
    }

    public ArrayList<Event> getUpcomingEvents() {
        return upcomingEvents;
    }

    public ArrayList<Event> getPastEvents() {
        return pastEvents;
    }
}
