/*
 * Models a festival recommendation campaign with a festival name, dates and a header image, filled
 * by Gson from JSON or by the constructor from stored values. Festival dates are kept as strings
 * in "yyyy-MM-dd k:m:s" form and parsed again on each getter call. open posts an "open" event to
 * the REST service once per object and marks the local row seen on success. dismiss only sets the
 * inherited count.
 */
package com.dordanex.model.campaigns;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.media.DateFormatter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.EventRequest;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import retrofit.client.Response;

public class FestivalScheduleCampaign extends Campaign {
    @SerializedName("notification_content")
    protected String notificationContent;
    @SerializedName("display_image")
    protected int displayImage;
    @SerializedName("id_festival")
    protected int festivalId4;
    @SerializedName("festival_name")
    protected String festivalName;
    @SerializedName("festival_start_date")
    protected String festivalStartDate;
    @SerializedName("festival_end_date")
    protected String festivalEndDate;
    @SerializedName("festival_header_image_path")
    protected String festivalHeaderImagePath;

    public FestivalScheduleCampaign() {
        super();
    }

    public FestivalScheduleCampaign(
            int id,
            int campaignId,
            int displayed,
            String notificationContent,
            int displayImage,
            int festivalId,
            String festivalName,
            Date festivalStartDate,
            Date festivalEndDate,
            String festivalHeaderImagePath,
            int referenceId,
            int status,
            int feedback) {
        // The referenceId is passed through, unlike the festival, member card, promoter and venue
        // communication campaigns, which pass a fixed 1 here.
        super(id, campaignId, displayed, referenceId, status, feedback);

        DateFormatter dateFormatter = new DateFormatter();

        this.notificationContent = notificationContent;
        this.displayImage = displayImage;
        this.festivalId4 = festivalId;
        this.festivalName = festivalName;
        // Dates are stored as strings. getFestivalStartDate and getFestivalEndDate parse them with
        // this same pattern, so the two must stay identical.
        this.festivalStartDate = dateFormatter.format(festivalStartDate, "yyyy-MM-dd k:m:s");
        this.festivalEndDate = dateFormatter.format(festivalEndDate, "yyyy-MM-dd k:m:s");
        this.festivalHeaderImagePath = festivalHeaderImagePath;
    }

    public int getDisplayImage() {
        return displayImage;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    /**
     * True only when displayImage is exactly 1.
     */
    public boolean isDisplayed() {
        return 1 == displayImage;
    }

    public int getFestivalId4() {
        return festivalId4;
    }

    public String getFestivalName() {
        return festivalName;
    }

    /**
     * The stored string is parsed again on each call with the constructor's pattern.
     */
    public Date getFestivalStartDate() {
        return new DateFormatter().parse(festivalStartDate, "yyyy-MM-dd k:m:s");
    }

    public Date getFestivalEndDate() {
        return new DateFormatter().parse(festivalEndDate, "yyyy-MM-dd k:m:s");
    }

    public String getFestivalHeaderImagePath() {
        return festivalHeaderImagePath;
    }

    @Override
    public void open() {
        // Status is set before the request; a campaign that is already open returns early, so the
        // open event is sent only once.
        if (status == 1) {
            return;
        }
        status = 1;

        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignId, new EventRequest("open"), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                // The seen mark is written only on success. A failure leaves status at 1, so this
                // object does not retry. Unlike FestivalCampaign, this open makes no analytics
                // call.
                DordanexApplication.getDatabaseHelper().markFestivalRecommendationSeen(FestivalScheduleCampaign.this);
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                Crashlytics.logException(new Exception("Cannot update campaign " + campaignId + " as open."));
            }
        });
    }

    @Override
    public void dismiss() {
        // Dismissing only sets the inherited count; nothing is sent or stored.
        count = 1;
    }
}
