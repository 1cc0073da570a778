/*
 * Models an event recommendation campaign. It is filled either from JSON through the Gson field
 * names, or by the long constructor, which takes Date values and a comma-separated string of music
 * ids. Event dates are kept as strings in the "yyyy-MM-dd k:m:s" pattern and parsed again on every
 * getter call. Music ids come from that string or, when it is absent, lazily from targetMusics.
 * updateMatchCount counts how many of a user's ids they contain, and compareTo orders campaigns by
 * that count, so each campaign in a list needs updateMatchCount before sorting.
 */
package com.dordanex.model.campaigns;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.EventRequest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit.client.Response;

public class EventCampaign2 extends Campaign implements Comparable {
    @SerializedName("notification_content")
    protected String notificationContent;
    @SerializedName("display_image")
    protected int displayImage;
    @SerializedName("id_event")
    protected int eventId;
    @SerializedName("event_name")
    protected String eventName;
    @SerializedName("event_start_date")
    protected String eventStartDate;
    @SerializedName("event_end_date")
    protected String eventEndDate;
    @SerializedName("event_header_image_path")
    protected String eventHeaderImagePath;
    @SerializedName("id_venue")
    protected int venueId;
    @SerializedName("venue_name")
    protected String venueName;
    /**
     * Genre objects read from JSON. getMusicIds copies their ids into musicIds only while that
     * list is null. The long constructor fills musicIds directly, while the no-argument
     * constructor leaves it unset.
     */
    @SerializedName("target_musics")
    protected ArrayList<WhereToGoMusicGenre> targetMusics;

    // Additional fields
    protected ArrayList<Integer> musicIds;
    /**
     * Holds the number of this campaign's music ids found by the last updateMatchCount call. It
     * stays 0 until that call, and it is the only value compareTo sorts on.
     */
    protected int matchCount = 0;

    /**
     * The argument is cast first, so comparing with anything other than an EventCampaign2 throws
     * ClassCastException; the ordering itself comes from compareMatchCount.
     */
    @Override
    public int compareTo(Object other) {
        return compareMatchCount((EventCampaign2) other);
    }

    public EventCampaign2() {
        super();
    }

    public EventCampaign2(
            int id,
            int campaignId,
            int displayed,
            String notificationContent,
            int displayImage,
            int eventId,
            String eventName,
            Date eventStartDate,
            Date eventEndDate,
            String eventHeaderImagePath,
            int venueId,
            String venueName,
            String musicIds,
            int referenceId,
            int status,
            int feedback) {
        // The referenceId is passed through here, unlike the festival, member card, promoter and
        // venue communication campaigns, which pass a fixed 1 in this slot.
        super(id, campaignId, displayed, referenceId, status, feedback);
        DateFormatter dateFormatter = new DateFormatter();

        this.notificationContent = notificationContent;
        this.displayImage = displayImage;
        this.eventId = eventId;
        this.eventName = eventName;
        // Dates are stored as strings, the same field type Gson fills. getEventStartDate and
        // getEventEndDate parse them with this same pattern, so the patterns must stay identical.
        this.eventStartDate = dateFormatter.format(eventStartDate, "yyyy-MM-dd k:m:s");
        this.eventEndDate = dateFormatter.format(eventEndDate, "yyyy-MM-dd k:m:s");
        this.eventHeaderImagePath = eventHeaderImagePath;
        this.venueId = venueId;
        this.venueName = venueName;

        // The string is split on bare commas with no trimming. "3,5,x" yields ids 3 and 5, while
        // "x" is logged and skipped. A piece like " 5" with a leading space also fails
        // Integer.valueOf and is dropped. An empty string gives one empty piece and so an empty
        // list.
        List<String> eventMusicIds = Arrays.asList(musicIds.split(","));
        this.musicIds = new ArrayList<>();
        for (String musicId : eventMusicIds) {
            try {
                this.musicIds.add(Integer.valueOf(musicId));
            } catch (NumberFormatException e) {
                // A bad piece is reported to Crashlytics and the loop goes on, so one unreadable
                // id does not stop the others from being added.
                Crashlytics.logException(new Exception("Error trying to convert string to int: " + e.getMessage()));
            }
        }
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public int getDisplayImage() {
        return displayImage;
    }

    /**
     * True only when displayImage is exactly 1; 0, 2 or any other value counts as not displayed.
     */
    public boolean isDisplayed() {
        return 1 == displayImage;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * The stored string is parsed afresh on each call, with the same pattern the constructor used
     * to format it.
     */
    public Date getEventStartDate() {
        return new DateFormatter().parse(eventStartDate, "yyyy-MM-dd k:m:s");
    }

    public Date getEventEndDate() {
        return new DateFormatter().parse(eventEndDate, "yyyy-MM-dd k:m:s");
    }

    public String getEventHeaderImagePath() {
        return eventHeaderImagePath;
    }

    public int getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    /**
     * The list is built once and cached, so later calls return it unchanged even if targetMusics
     * changes afterwards. While musicIds is null, targetMusics must be non-null or the loop throws
     * NullPointerException.
     */
    public ArrayList<Integer> getMusicIds() {
        if (null == musicIds) {
            musicIds = new ArrayList<>();

            for (WhereToGoMusicGenre whereToGoMusicGenre : targetMusics) {
                musicIds.add(whereToGoMusicGenre.getId());
            }
        }

        return musicIds;
    }

    /**
     * Ids are joined with commas and no spaces, so [3, 5] becomes "3,5", which the constructor's
     * split reads back into the same ids.
     */
    public String getMusicIdsString() {
        return TextUtils.join(",", getMusicIds());
    }

    /**
     * Compute how many music genres of event match the given music ids.
     *
     * @param userMusics music ids to match against
     */
    public void updateMatchCount(ArrayList<Integer> userMusics) {
        // The count is reset first, so repeated calls do not add up. Each user id is looked up
        // with contains, which compares Integer values by equals, and duplicates in userMusics
        // count each time. For example, event ids [1,2,3] and user ids [2,3,3,7] give 3.
        ArrayList<Integer> eventMusics = getMusicIds();
        matchCount = 0;

        for (Integer id : userMusics) {
            if (eventMusics.contains(id)) {
                matchCount += 1;
            }
        }
    }

    public int getMatchCount() {
        return matchCount;
    }

    /**
     * Returns the difference of the two counts. 3 against 1 gives 2, so this campaign sorts after
     * the other in ascending order. If updateMatchCount has not run on both, they compare with
     * their default of 0.
     */
    public int compareMatchCount(EventCampaign2 event) {
        return matchCount - event.getMatchCount();
    }

    @Override
    public void open() {
        // Status changes in memory before the request, and a campaign that is already open
        // returns early. The stored row is written only after the server accepts the open.
        if (1 == status) {
            return;
        }
        status = 1;

        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignId, new EventRequest("open"), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                // The local row is marked only after the server accepts the open. If the request
                // fails, status stays 1 in memory, so later open calls return early and the mark
                // is not retried by this object.
                DordanexApplication.getDatabaseHelper().markEventRecommendationSeen(EventCampaign2.this);
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                Crashlytics.logException(new Exception("Cannot update campaign " + campaignId + " as open."));
            }
        });
    }

    /**
     * Dismissing only sets the inherited count; no request or database write happens here.
     */
    @Override
    public void dismiss() {
        count = 1;
    }
}
