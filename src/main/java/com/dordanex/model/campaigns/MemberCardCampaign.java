/*
 * Models a member card communication campaign with text content, logo and image paths and push
 * text. Two getters differ from the similar campaign types: getContent falls back to the
 * notification text, and isDisplayed also requires an image path. markViewed sends a "display"
 * event on every call. open sends "open" once per object, tracks it in analytics and marks the
 * local row seen after the server accepts.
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

public class MemberCardCampaign extends Campaign {
    @SerializedName("notification_content")
    protected String notificationContent;
    @SerializedName("display_image")
    protected int displayImage;
    @SerializedName("id_member_card")
    protected int memberCardId;
    @SerializedName("member_card_name")
    protected String memberCardName;
    @SerializedName("member_card_logo_image_path")
    protected String memberCardLogoImagePath;
    @SerializedName("image_path")
    protected String imagePath;
    @SerializedName("content")
    protected String content;
    @SerializedName("push_notification")
    protected String pushNotification;

    public MemberCardCampaign() {
        super();
    }

    public MemberCardCampaign(
            int id,
            int campaignId,
            int displayed,
            String notificationContent,
            int displayImage,
            int memberCardId,
            String memberCardName,
            String memberCardLogoImagePath,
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
        this.memberCardId = memberCardId;
        this.memberCardName = memberCardName;
        this.memberCardLogoImagePath = memberCardLogoImagePath;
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
     * Null content is turned into "" and stored, then empty content returns notificationContent
     * instead, which may itself be null. For example, content "" and notificationContent "Hi" give
     * "Hi".
     */
    public String getContent() {
        if (content == null) {
            content = "";
        }

        if (content.isEmpty()) {
            return notificationContent;
        }

        return content;
    }

    /**
     * Both conditions must hold. displayImage 1 with imagePath null or "" gives false, so the flag
     * alone is not enough.
     */
    public boolean isDisplayed() {
        return 1 == displayImage && !getImagePathOrEmpty().isEmpty();
    }

    public String getMemberCardLogoImagePath() {
        return memberCardLogoImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Returns "" for a null or empty path, never null; isDisplayed relies on this to test for
     * emptiness without a null check.
     */
    public String getImagePathOrEmpty() {
        if (imagePath == null || imagePath.isEmpty()) {
            return "";
        }

        return imagePath;
    }

    public int getMemberCardId() {
        return memberCardId;
    }

    public String getMemberCardName() {
        return memberCardName;
    }

    public String getPushNotification() {
        return pushNotification;
    }

    @Override
    public void markViewed() {
        // viewed is set before the request and is not reset on failure. There is no early return,
        // so repeated calls send repeated display events and analytics records.
        viewed = 1;
        Analytics.trackCampaignDisplayed(campaignId);

        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignId, new EventRequest("display"), new ApiCallback() {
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
        // An already-open campaign returns before the analytics call, so the open is tracked once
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
                DordanexApplication.getDatabaseHelper().markMemberCardCommunicationSeen(MemberCardCampaign.this);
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
