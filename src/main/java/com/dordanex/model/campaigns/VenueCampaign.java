/*
 * Models a venue communication campaign with text content, header, logo and image paths and push
 * text, built from JSON through Gson or from stored values. markViewed and open each set an
 * inherited state field first, record an analytics event and post a "display" or "open" event to
 * the REST service. Only a successful open also marks the local row seen. open acts once per
 * object because of its status check, while markViewed sends on every call.
 */
package com.dordanex.model.campaigns;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.Analytics;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.EventRequest;
import com.google.gson.annotations.SerializedName;

import retrofit.client.Response;

public class VenueCampaign extends Campaign {
    @SerializedName("notification_content")
    protected String notificationContent;
    @SerializedName("display_image")
    protected int displayImage;
    @SerializedName("id_venue")
    protected int venueId;
    @SerializedName("venue_name")
    protected String venueName;
    @SerializedName("venue_header_image_path")
    protected String venueHeaderImagePath;
    @SerializedName("venue_logo_image_path")
    protected String venueLogoImagePath;
    @SerializedName("image_path")
    protected String imagePath;
    @SerializedName("content")
    protected String content;
    @SerializedName("push_notification")
    protected String pushNotification;

    public VenueCampaign() {
        super();
    }

    public VenueCampaign(
            int id,
            int campaignId,
            int displayed,
            String notificationContent,
            int displayImage,
            int venueId,
            String venueName,
            String venueHeaderImagePath,
            String venueLogoImagePath,
            String imagePath,
            String content,
            String pushNotification,
            int status,
            int feedback) {
        // The fourth Campaign constructor argument is fixed at 1, in the slot where EventCampaign2
        // passes a referenceId.
        super(id, campaignId, displayed, 1, status, feedback);

        this.notificationContent = notificationContent;
        this.displayImage = displayImage;
        this.venueId = venueId;
        this.venueName = venueName;
        this.venueHeaderImagePath = venueHeaderImagePath;
        this.venueLogoImagePath = venueLogoImagePath;
        this.imagePath = imagePath;
        this.content = content;
        this.pushNotification = pushNotification;
    }

    public int getDisplayImage() {
        return displayImage;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    /**
     * Null is replaced by "" and stored back, so callers never receive null.
     */
    public String getContent() {
        if (content == null) {
            content = "";
        }

        return content;
    }

    /**
     * True only when displayImage is exactly 1.
     */
    public boolean isDisplayed() {
        return 1 == displayImage;
    }

    public String getVenueHeaderImagePath() {
        return venueHeaderImagePath;
    }

    public String getVenueLogoImagePath() {
        return venueLogoImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Falls back to the venue header when imagePath is null or empty. The header is returned as
     * stored, so the result can still be null.
     */
    public String getImagePathOrHeader() {
        if (imagePath == null || imagePath.isEmpty()) {
            return venueHeaderImagePath;
        }

        return imagePath;
    }

    public int getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getPushNotification() {
        return pushNotification;
    }

    @Override
    public void markViewed() {
        // viewed is set before the request and is not reset on failure. There is no early return,
        // so each call sends another display event.
        viewed = 1;
        Analytics.trackCampaignDisplayed(campaignId);

        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignId, new EventRequest("display"), new ApiCallback() {
            // A successful display report needs no local follow-up.
            @Override
            public void success(Object o, Response response) {
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                Crashlytics.logException(new Exception("Cannot update campaign " + campaignId + " as displayed."));
            }
        });
    }

    @Override
    public void open() {
        // An already-open campaign returns before analytics, so the open is tracked at most once
        // per object.
        if (1 == status) {
            return;
        }

        status = 1;
        Analytics.trackCampaignOpened(campaignId);

        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignId, new EventRequest("open"), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                // The seen mark is written only on server success. A failure leaves status at 1 in
                // memory, so this object does not retry.
                DordanexApplication.getDatabaseHelper().markVenueFollowersCommunicationSeen(VenueCampaign.this);
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                Crashlytics.logException(new Exception("Cannot update campaign " + campaignId + " as displayed."));
            }
        });
    }

    @Override
    public void dismiss() {
        // Dismissing only sets the inherited count; nothing is sent or stored.
        count = 1;
    }
}
