/*
 * A scheduled campaign that carries an event's id, name, start and end times and an optional
 * image, filled either by Gson from JSON keys or by the constructors. Event dates are kept as text
 * in the pattern "yyyy-MM-dd k:m:s" and parsed back into Date values by the getters. Opening posts
 * an "open" request through the REST client and, on success, marks the event seen in the database
 * and sets status to 1. Dismissing only marks it deleted locally and sets count to 1.
 */
package com.dordanex.model.campaigns;

import com.dordanex.DordanexApplication;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.media.DateFormatter;
import com.google.gson.annotations.SerializedName;
import com.crashlytics.android.Crashlytics;

import java.util.Date;

import retrofit.client.Response;

public class EventCampaign extends ScheduledCampaign {

    @SerializedName("id_event")
    protected Integer eventId;

    @SerializedName("event_name")
    protected String eventName;

    @SerializedName("event_start_date")
    protected String eventStartDate;

    @SerializedName("event_end_date")
    protected String eventEndDate;

    @SerializedName("display_image")
    protected Integer displayImage;

    @SerializedName("image_path")
    protected String imagePath;


    public EventCampaign() {

    }

    public EventCampaign(int campaignId) {
        this.campaignId = campaignId;
    }

    public EventCampaign(int priority, int campaignId, int festivalId, String notificationContent, String content,
                         int eventId, String eventName, Date eventStartDate, Date eventEndDate,
                         Date startDate, Date endDate, int consumable, String triggerAction, int viewed, int status, int count, Integer displayImage, String imagePath) {
        super(priority, campaignId, festivalId, notificationContent, content, startDate, endDate, consumable, triggerAction, viewed, status, count);
        // The formatting pattern must match the one that getEventStartDate and getEventEndDate
        // parse with, or the stored strings will not parse back.
        DateFormatter dateFormatter = new DateFormatter();
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventStartDate = dateFormatter.format(eventStartDate, "yyyy-MM-dd k:m:s");
        this.eventEndDate = dateFormatter.format(eventEndDate, "yyyy-MM-dd k:m:s");
        this.displayImage = displayImage;
        this.imagePath = imagePath;
    }

    public EventCampaign(int priority, String notificationContent, String content, int eventId, String eventName,
                         Date eventStartDate, Date eventEndDate, Date startDate, Date endDate, int consumable,
                         String triggerAction, Integer displayImage, String imagePath) {
        // This variant passes no campaign id, festival id, viewed, status or count to the
        // superclass, so those keep the values the superclass gives them.
        super(priority, notificationContent, content, startDate, endDate, consumable, triggerAction);
        DateFormatter dateFormatter = new DateFormatter();
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventStartDate = dateFormatter.format(eventStartDate, "yyyy-MM-dd k:m:s");
        this.eventEndDate = dateFormatter.format(eventEndDate, "yyyy-MM-dd k:m:s");
        this.displayImage = displayImage;
        this.imagePath = imagePath;
    }

    /**
     * Replaces a null id with -1 and stores it, so later calls and
     * EventCampaignAccessors.getEventId also see -1.
     */
    public int getEventId() {
        if (eventId == null) {
            eventId = -1;
        }
        return eventId;
    }

    public String getEventName() {
        if (eventName == null) {
            eventName = "";
        }
        return eventName;
    }

    public Date getEventStartDate() {
        return new DateFormatter().parse(eventStartDate, "yyyy-MM-dd k:m:s");
    }

    public Date getEventEndDate() {
        return new DateFormatter().parse(eventEndDate, "yyyy-MM-dd k:m:s");
    }

    @Override
    public void open() {
        // The callback runs only after the server replies; until then, and whenever the request
        // fails, status is unchanged and a failure leaves only a logged exception.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                // EventCampaign.this passes the outer campaign, because inside the anonymous
                // callback this refers to the callback.
                DordanexApplication.getDatabaseHelper().markEventExperienceSeen(EventCampaign.this);
                status = 1;     // Open status.
            }

            @Override
            public void onError(ApiResponse error) {
                Crashlytics.logException(new Exception("Cannot update campaign " + campaignId + " as open."));
            }
        };
        EventRequest eventRequest = new EventRequest("open");
        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignId, eventRequest, callback);
    }

    @Override
    public void dismiss() {
        // Unlike open, dismissal makes no server call; it changes only the local database and the
        // in-memory count.
        DordanexApplication.getDatabaseHelper().markEventExperienceDeleted(this);
        count = 1;
    }

    public int getDisplayImage() {
        return displayImage == null ? 0 : displayImage;
    }

    /**
     * True only when the flag is exactly 1; null or any other value counts as disabled.
     */
    public boolean isDisplayImageEnabled() {
        return displayImage != null && 1 == displayImage;
    }

    public String getImagePath() {
        // Null and empty both come back as an empty string, so callers never receive null.
        if (imagePath == null || imagePath.isEmpty()) {
            return "";
        }
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
