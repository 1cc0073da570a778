/*
 * Stand-in for the Facebook SDK's Profile (facebook-core): the signed-in Facebook account's
 * public profile.
 */
package com.facebook;

import android.net.Uri;

public final class Profile {

    protected static Profile currentProfile;

    protected final String id;

    public Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * This stub only sets the field, unlike the SDK, which also caches the profile and notifies
     * trackers.
     */
    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture").buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build();
    }
}
