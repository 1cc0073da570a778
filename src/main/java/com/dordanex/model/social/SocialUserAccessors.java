/*
 * Static accessors for each of SocialUser's protected fields, reading or writing them directly on
 * the given instance.
 */
package com.dordanex.model.social;

public class SocialUserAccessors {
    /**
     * Returns the raw int, not the boolean from isPublicProfile.
     */
    public static int getPublicProfile(SocialUser user) {
        return user.publicProfile;
    }

    public static int getUserId(SocialUser user) {
        return user.userId;
    }

    /**
     * Returns the stored value as is, which may be null. This differs from SocialUser.getFullName
     * and getPicture, which first replace null with an empty string in the object.
     */
    public static String getLastName(SocialUser user) {
        return user.lastName;
    }

    public static String getPicture(SocialUser user) {
        return user.picture;
    }

    public static String getFirstName(SocialUser user) {
        return user.firstName;
    }

    public static void setLastName(SocialUser user, String lastName) {
        user.lastName = lastName;
    }

    public static void setPublicProfile(SocialUser user, int publicProfile) {
        user.publicProfile = publicProfile;
    }

    public static void setPicture(SocialUser user, String picture) {
        user.picture = picture;
    }

    public static void setUserId(SocialUser user, int userId) {
        user.userId = userId;
    }

    public static void setFirstName(SocialUser user, String firstName) {
        user.firstName = firstName;
    }
}
