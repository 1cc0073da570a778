/*
 * Holds an artist as Gson fills it from JSON keys. It also reports follower figures that take into
 * account a follow or unfollow by the logged-in user that the server's followers list does not
 * show yet. isPendingFollow and isPendingUnfollow compare the logged user's own follow state with
 * followingUsers. getAdjustedFollowersCount, setAdjustedFollowersCount and
 * getFollowingUsersWithCurrent build on those two checks. As a MixedItemsAdapter.NamedItem it
 * reports itself as an artist and no other kind of item.
 */
package com.dordanex.model;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.MixedItemsAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Artist implements MixedItemsAdapter.NamedItem {

    @SerializedName("name")
    protected String name;

    @SerializedName("id_artist")
    protected int artistId;

    @SerializedName("url_image")
    protected String imageUrl;

    @SerializedName("url_clip_preview")
    protected String clipPreviewUrl;

    @SerializedName("followers_count")
    protected int followersCount;

    @SerializedName("following_users_list")
    protected ArrayList<SocialUser> followingUsers;

    @SerializedName("url_full_track")
    protected String fullTrackUrl;

    @SerializedName("musics")
    protected ArrayList<WhereToGoMusicGenre> tracks;

    @SerializedName("data_source")
    protected String dataSource;

    public int getArtistId() {
        return artistId;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClipPreviewUrl() {
        return clipPreviewUrl;
    }

    public String getFullTrackUrl() {
        return fullTrackUrl;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Builds a new list of each track's id in the same order as tracks. tracks must be non-null,
     * because the loop dereferences it with no check.
     */
    public ArrayList<Integer> getTrackIds() {
        ArrayList<Integer> trackIds = new ArrayList<Integer>();
        for (WhereToGoMusicGenre track : tracks) {
            trackIds.add(track.getId());
        }
        return trackIds;
    }

    public ArrayList<WhereToGoMusicGenre> getTracks() {
        return tracks;
    }

    // Followed by the current user but not yet part of the followers list
    protected boolean isPendingFollow() {
        try {
            return DordanexApplication.getLoggedUser().isFollowingArtist(artistId) &&
                    !DordanexApplication.getLoggedUser().toSocialUser().
                            containsUser(followingUsers);
        } catch(NullPointerException e) {
            // Any NullPointerException raised while reading the logged user or its data is logged
            // to Crashlytics and counted as no pending change. The counts and lists then fall back
            // to what the server reported.
            Crashlytics.logException(e);
            return false;
        }
    }

    // Unfollowed by the current user but still part of the followers list
    protected boolean isPendingUnfollow() {
        try {
            return !DordanexApplication.getLoggedUser().isFollowingArtist(artistId) &&
                    DordanexApplication.getLoggedUser().toSocialUser().containsUser(followingUsers);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * Starts from the larger of the stored count and the list size, then applies at most one step
     * for a pending change. For example, a stored 10 with 12 users listed gives 12, and a pending
     * follow makes it 13. followingUsers must be non-null here.
     */
    public int getAdjustedFollowersCount() {
        int followersCount = this.followersCount;
        if (followingUsers.size() > followersCount) {
            // Use the larger of the reported count and the list size
            followersCount = followingUsers.size();
        }
        if (isPendingFollow()) {
            followersCount++;
        } else if (isPendingUnfollow()) {
            followersCount--;
        }
        return followersCount;
    }

    /**
     * Stores a count that already holds the user's pending follow or unfollow, as the followers
     * list reports it, so getAdjustedFollowersCount gives it back.
     */
    public void setAdjustedFollowersCount(int adjustedCount) {
        // Undoes the step that getAdjustedFollowersCount adds. For example, with a pending follow,
        // an adjusted 13 stores 12, and with a pending unfollow, an adjusted 11 stores 12. With
        // nothing pending, the value is stored unchanged.
        this.followersCount = adjustedCount - (isPendingFollow() ? 1 : (isPendingUnfollow() ? -1 : 0));
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    /**
     * Works on a copy, so the artist's own followingUsers list is never changed here. On a pending
     * follow the current user is appended. On a pending unfollow the copy is replaced by whatever
     * removeUser returns. If a NullPointerException occurs, the copy is returned as it stands.
     */
    public ArrayList<SocialUser> getFollowingUsersWithCurrent() {
        ArrayList<SocialUser> followingUsers = new ArrayList<SocialUser>(this.followingUsers);
        try {
            SocialUser currentUser = DordanexApplication.getLoggedUser().toSocialUser();
            if (isPendingFollow()) {
                followingUsers.add(currentUser);
            } else if (isPendingUnfollow()) {
                followingUsers = currentUser.removeUser(followingUsers);
            }
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
        }
        return followingUsers;
    }

    @Override
    public String getTitle() {
        // The NamedItem title slot returns the image URL, not the artist's name.
        return getImageUrl();
    }

    @Override
    public boolean isVenue() {
        return false;
    }

    /**
     * Of the four NamedItem type checks, only isArtist returns true for this class.
     */
    @Override
    public boolean isArtist() {
        return true;
    }

    @Override
    public boolean isPromoter() {
        return false;
    }

    @Override
    public boolean isFeatured() {
        return false;
    }
}
