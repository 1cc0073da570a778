/*
 * Gives each of Artist's protected fields a static getter and a static setter. Each one reads or
 * assigns the field directly, with no checks and no adjustment. The list getters return the
 * artist's own list object, not a copy. The list setters take a raw ArrayList and store it as it
 * is.
 */
package com.dordanex.model;

public class ArtistAccessor {

    public static String getClipPreviewUrl(Artist instance) {
        return instance.clipPreviewUrl;
    }

    /**
     * Returns the stored count as it is. It skips the list-size floor and the pending follow step
     * that Artist.getAdjustedFollowersCount applies.
     */
    public static int getFollowersCount(Artist instance) {
        return instance.followersCount;
    }

    /**
     * The list holds SocialUser elements.
     */
    public static java.util.ArrayList<com.dordanex.model.social.SocialUser> getFollowingUsers(Artist instance) {
        return instance.followingUsers;
    }

    public static String getImageUrl(Artist instance) {
        return instance.imageUrl;
    }

    public static int getArtistId(Artist instance) {
        return instance.artistId;
    }

    public static String getName(Artist instance) {
        return instance.name;
    }

    public static String getFullTrackUrl(Artist instance) {
        return instance.fullTrackUrl;
    }

    public static java.util.ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre> getTracks(Artist instance) {
        return instance.tracks;
    }

    public static String getDataSource(Artist instance) {
        return instance.dataSource;
    }

    public static void setClipPreviewUrl(Artist instance, String value) {
        instance.clipPreviewUrl = value;
    }

    public static void setFollowersCount(Artist instance, int value) {
        instance.followersCount = value;
    }

    /**
     * Stores the passed list itself, so later changes to that list show in the artist. The element
     * type is not checked at compile time because the parameter is a raw ArrayList.
     */
    public static void setFollowingUsers(Artist instance, java.util.ArrayList value) {
        instance.followingUsers = value;
    }

    public static void setImageUrl(Artist instance, String value) {
        instance.imageUrl = value;
    }

    public static void setArtistId(Artist instance, int value) {
        instance.artistId = value;
    }

    public static void setName(Artist instance, String value) {
        instance.name = value;
    }

    public static void setFullTrackUrl(Artist instance, String value) {
        instance.fullTrackUrl = value;
    }

    public static void setTracks(Artist instance, java.util.ArrayList value) {
        instance.tracks = value;
    }

    public static void setDataSource(Artist instance, String value) {
        instance.dataSource = value;
    }
}
