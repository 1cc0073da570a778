/*
 * Holds one festival show deserialized from JSON by Gson and serves it to the agenda list as an
 * AgendaAdapter.AgendaItem. Dates stay raw strings and are parsed through DateUtils on every
 * getter call, so hasDates parses both strings again each time. The attendance reads combine the
 * server's willAttendCount and willAttendUsersList with the logged-in user's own attending flag.
 * isPendingAttend and isPendingCancel detect when that flag and the loaded list disagree, and
 * getAttendCount and getAttendUsers then adjust by one user. Both attendance reads expect
 * willAttendUsersList to have been set first.
 */
package com.dordanex.model.festivals;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.media.DateUtils;
import com.dordanex.model.Artist;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.AgendaAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Festival2 implements AgendaAdapter.AgendaItem {

    protected int localId;
    protected String localTag;

    @SerializedName("id_show")
    protected int idShow;

    @SerializedName("name")
    protected String name;

    @SerializedName("description")
    protected String description;

    /**
     * Kept as the raw string; a value set later through FestivalFields.setStartDate is picked up
     * on the next getStartDate call because nothing is cached.
     */
    @SerializedName("start_date")
    protected String startDate;

    @SerializedName("end_date")
    protected String endDate;

    @SerializedName("header_image_path")
    protected String headerImagePath;

    @SerializedName("url")
    protected String url;

    @SerializedName("id_stage")
    protected int idStage;

    @SerializedName("stage_name")
    protected String stageName;

    @SerializedName("id_place")
    protected int idPlace;

    @SerializedName("place_name")
    protected String placeName;

    @SerializedName("latitude")
    protected double latitude;

    @SerializedName("longitude")
    protected double longitude;

    @SerializedName("musics")
    protected ArrayList<WhereToGoMusicGenre> musics;

    @SerializedName("line_up")
    protected ArrayList<Artist> lineUp;

    /**
     * The server's count. getAttendCount treats it as a floor that the loaded attendee list can
     * raise.
     */
    @SerializedName("will_attend_count")
    protected int willAttendCount;

    @SerializedName("will_attend_users_list")
    protected ArrayList<SocialUser> willAttendUsersList;

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getLocalTag() {
        return localTag;
    }

    public void setLocalTag(String localTag) {
        this.localTag = localTag;
    }

    public int getIdShow() {
        return idShow;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when no start string is present; otherwise DateUtils parses it with the same
     * pattern getEndDate uses, so both fields must share one format.
     */
    @Override
    public Date getStartDate() {
        if (startDate == null || "" == startDate) {
            return null;
        }
        return DateUtils.parseDate(startDate, "yyyy-MM-dd k:m:s");
    }

    /**
     * Same null check and pattern as getStartDate, applied to the end string.
     */
    public Date getEndDate() {
        if (endDate == null || "" == endDate) {
            return null;
        }
        return DateUtils.parseDate(endDate, "yyyy-MM-dd k:m:s");
    }

    /**
     * True only when both strings are present and both parse to a non-null Date.
     */
    public boolean hasDates() {
        return getStartDate() != null && getEndDate() != null;
    }

    public String getHeaderImagePath() {
        return headerImagePath;
    }

    public int getIdPlace() {
        return idPlace;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getStageName() {
        return stageName;
    }

    /**
     * Only the two names are checked; a show with a place name but a null stage name counts as
     * having no place.
     */
    public boolean hasPlace() {
        return placeName != null && stageName != null;
    }

    public ArrayList<WhereToGoMusicGenre> getMusics() {
        return musics;
    }

    /**
     * Builds a new list in the order of musics, one id per genre. musics must be non-null, because
     * the loop dereferences it directly.
     */
    public ArrayList<Integer> getMusicIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (WhereToGoMusicGenre genre : musics) {
            ids.add(genre.getId());
        }
        return ids;
    }

    public ArrayList<Artist> getLineUp() {
        return lineUp;
    }

    // Current user is marked as attending but is not yet in the loaded attendee list.
    protected boolean isPendingAttend() {
        // Any null along the user chain is caught and logged to Crashlytics, and the method then
        // reports not pending.
        try {
            return DordanexApplication.getLoggedUser().isAttendingShow(this) &&
                    !DordanexApplication
                            .getLoggedUser()
                            .toSocialUser()
                            .containsUser(willAttendUsersList);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
        return false;
    }

    // Current user is no longer marked as attending but is still in the loaded attendee list.
    protected boolean isPendingCancel() {
        try {
            // As in isPendingAttend, a null anywhere along the user chain is logged and yields
            // false. The two conditions exclude each other, so at most one of the two is true for
            // a given state.
            return !DordanexApplication.getLoggedUser().isAttendingShow(this) &&
                    DordanexApplication
                            .getLoggedUser()
                            .toSocialUser()
                            .containsUser(willAttendUsersList);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
        return false;
    }

    /**
     * Example: a count of 10 with 3 listed users starts at 10, and a pending attend makes it 11. A
     * count of 2 with 4 listed users starts at 4, and a pending cancel makes it 3.
     */
    public int getAttendCount() {
        int attendCount = willAttendCount;
        if (willAttendUsersList.size() > willAttendCount) {
            attendCount = willAttendUsersList.size();
        }
        // Each check calls DordanexApplication.getLoggedUser again, so both see whichever user is
        // logged in at that moment.
        if (isPendingAttend()) {
            attendCount++;
        } else if (isPendingCancel()) {
            attendCount--;
        }
        return attendCount;
    }

    public void setWillAttendCount(int willAttendCount) {
        this.willAttendCount = willAttendCount;
    }

    /**
     * Works on a copy, so adding or removing the current user never alters willAttendUsersList.
     * The copy is made outside the try, so the list must be non-null.
     */
    public ArrayList<SocialUser> getAttendUsers() {
        ArrayList<SocialUser> attendUsers = new ArrayList<SocialUser>(willAttendUsersList);
        try {
            // A missing logged user throws here, is logged, and the unadjusted copy is returned.
            SocialUser currentUser = DordanexApplication.getLoggedUser().toSocialUser();
            if (isPendingAttend()) {
                attendUsers.add(currentUser);
            } else if (isPendingCancel()) {
                // The list that removeUser returns replaces the working copy from this point on.
                attendUsers = currentUser.removeUser(attendUsers);
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
        return attendUsers;
    }

    public void setWillAttendUsersList(ArrayList<SocialUser> willAttendUsersList) {
        this.willAttendUsersList = willAttendUsersList;
    }

    /**
     * Whatever its data, a festival is reported to the agenda as neither an event nor featured.
     */
    @Override
    public boolean isEvent() {
        return false;
    }

    @Override
    public boolean isFeatured() {
        return false;
    }
}
