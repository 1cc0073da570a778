/*
 * Extends Festival with the show schedule, line-up and attendee data, and presents itself to the
 * agenda and mixed-item adapters as a featured item. Attendance is corrected on read for the
 * logged-in user. needsToAddSelf and needsToRemoveSelf compare whether that user follows this
 * festival with whether the user is already in willAttendUsers, and getWillAttendUsers and
 * getWillAttendCount apply the result. A NullPointerException while reaching the logged-in user is
 * logged to Crashlytics and treated as no correction.
 */
package com.dordanex.model.festivals;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.AgendaAdapter;
import com.dordanex.ui.adapters.MixedItemsAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class FestivalDetail
extends Festival
implements AgendaAdapter.AgendaItem,
MixedItemsAdapter.NamedItem {
    @SerializedName(value="shows")
    protected Map<String, Map<String, Map<String, ArrayList<Festival2>>>> shows;
    @SerializedName(value="line_up")
    protected ArrayList<Festival2> lineUp;
    @SerializedName(value="will_attend_count")
    protected int willAttendCount;
    @SerializedName(value="will_attend_users_list")
    protected ArrayList<SocialUser> willAttendUsers;

    /**
     * Scans the list in order and returns the first place whose id matches, or null when none
     * matches. The inherited places list must not be null.
     */
    public Place findPlaceById(int placeId) {
        for (Place place : this.places) {
            if (place.getPlaceId() != placeId) continue;
            return place;
        }
        return null;
    }

    public ArrayList<Festival2> getLineUp() {
        return this.lineUp;
    }

    public Map<String, Map<String, Map<String, ArrayList<Festival2>>>> getShows() {
        return this.shows;
    }

    @Override
    public String getTitle() {
        return this.getLogoImage();
    }

    public ArrayList<SocialUser> getWillAttendUsers() {
        // The copy is made before the try, so a null willAttendUsers is not caught here. Working
        // on a copy keeps the stored list unchanged by the add or remove below.
        ArrayList<SocialUser> arrayList = new ArrayList<SocialUser>(this.willAttendUsers);
        try {
            SocialUser socialUser = DordanexApplication.getLoggedUser().toSocialUser();
            if (this.needsToAddSelf()) {
                arrayList.add(socialUser);
            } else if (this.needsToRemoveSelf()) {
                arrayList = socialUser.removeUser(arrayList);
            }
        }
        catch (NullPointerException nullPointerException) {
            Crashlytics.logException(nullPointerException);
        }
        return arrayList;
    }

    public int getWillAttendCount() {
        int count = this.willAttendCount;
        // Raises the stored count to the list size when the list is longer. Example: a count of 3
        // with 5 listed users gives 5. That becomes 6 if the user follows but is not listed, or 4
        // if the user is listed but no longer follows.
        if (this.willAttendUsers.size() > count) {
            count = this.willAttendUsers.size();
        }
        if (this.needsToAddSelf()) {
            ++count;
        } else if (this.needsToRemoveSelf()) {
            --count;
        }
        return count;
    }

    @Override
    public boolean isArtist() {
        return false;
    }

    @Override
    public boolean isEvent() {
        return false;
    }

    /**
     * This is the only one of the item-kind flags that answers true.
     */
    @Override
    public boolean isFeatured() {
        return true;
    }

    @Override
    public boolean isPromoter() {
        return false;
    }

    @Override
    public boolean isVenue() {
        return false;
    }

    /**
     * True only when the logged-in user follows this festival but is absent from willAttendUsers.
     * For a given follow state, at most one of this and needsToRemoveSelf is true.
     */
    protected boolean needsToAddSelf() {
        boolean result = false;
        try {
            boolean addSelf = DordanexApplication.getLoggedUser().isFollowingFestival(this.festivalId) && !DordanexApplication.getLoggedUser().toSocialUser().containsUser(this.willAttendUsers);
            result = addSelf;
        }
        catch (NullPointerException nullPointerException) {
            Crashlytics.logException(nullPointerException);
        }
        return result;
    }

    protected boolean needsToRemoveSelf() {
        boolean result = false;
        try {
            boolean removeSelf = !DordanexApplication.getLoggedUser().isFollowingFestival(this.festivalId) && DordanexApplication.getLoggedUser().toSocialUser().containsUser(this.willAttendUsers);
            result = removeSelf;
        }
        catch (NullPointerException nullPointerException) {
            Crashlytics.logException(nullPointerException);
        }
        return result;
    }

    public void setWillAttendCount(int willAttendCount) {
        this.willAttendCount = willAttendCount;
    }

    public void setWillAttendUsers(ArrayList<SocialUser> arrayList) {
        this.willAttendUsers = arrayList;
    }
}
