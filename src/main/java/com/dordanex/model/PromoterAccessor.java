/*
 * Static getters and setters that read and write Promoter's protected fields directly from the
 * same package, skipping Promoter's derived values. Lists use raw ArrayList types, so element
 * types are not checked.
 */
package com.dordanex.model;

import java.util.ArrayList;

public class PromoterAccessor {
    public static ArrayList getPastEvents(Promoter from) {
        return from.pastEvents;
    }

    public static String getDescription(Promoter from) {
        return from.description;
    }

    public static int getId(Promoter from) {
        return from.id;
    }

    /**
     * The stored server list, without the logged user's pending follow or unfollow applied.
     */
    public static ArrayList getFollowingUsers(Promoter from) {
        return from.followingUsers;
    }

    public static ArrayList getUpcomingEvents(Promoter from) {
        return from.upcomingEvents;
    }

    /**
     * The stored server count, not the adjusted value that Promoter.getFollowersCount returns.
     */
    public static int getFollowersCount(Promoter from) {
        return from.followersCount;
    }

    /**
     * The raw integer; Promoter.isPublicProfile reduces it to a boolean by testing for a value
     * above 0.
     */
    public static int getPublicProfileFlag(Promoter from) {
        return from.isPublicProfile;
    }

    public static String getHeaderImagePath(Promoter from) {
        return from.headerImagePath;
    }

    /**
     * Promoter itself has no getter for url.
     */
    public static String getUrl(Promoter from) {
        return from.url;
    }

    public static String getName(Promoter from) {
        return from.name;
    }

    public static String getLogoImagePath(Promoter from) {
        return from.logoImagePath;
    }

    public static void setPastEvents(Promoter from, ArrayList pastEvents) {
        from.pastEvents = pastEvents;
    }

    public static void setDescription(Promoter from, String description) {
        from.description = description;
    }

    public static void setId(Promoter from, int id) {
        from.id = id;
    }

    public static void setFollowingUsers(Promoter from, ArrayList followingUsers) {
        from.followingUsers = followingUsers;
    }

    public static void setUpcomingEvents(Promoter from, ArrayList upcomingEvents) {
        from.upcomingEvents = upcomingEvents;
    }

    public static void setFollowersCount(Promoter from, int followersCount) {
        from.followersCount = followersCount;
    }

    public static void setPublicProfileFlag(Promoter from, int isPublicProfile) {
        from.isPublicProfile = isPublicProfile;
    }

    public static void setHeaderImagePath(Promoter from, String headerImagePath) {
        from.headerImagePath = headerImagePath;
    }

    public static void setUrl(Promoter from, String url) {
        from.url = url;
    }

    public static void setName(Promoter from, String name) {
        from.name = name;
    }

    public static void setLogoImagePath(Promoter from, String logoImagePath) {
        from.logoImagePath = logoImagePath;
    }
}
