/*
 * Models a time-bounded festival campaign on top of ScheduledCampaign, adding a festival id, name,
 * festival dates and an optional image. Its fields are nullable wrappers, and the getters supply
 * -1, "" or 0 in place of null, with some storing the default back. Unlike the other campaign
 * types, open sets status only after the REST service accepts the "open" event, right after the
 * local seen mark. dismiss writes a deleted mark to the database before setting count.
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

public class FestivalPeriodCampaign extends ScheduledCampaign {
    /**
     * Declared as Integer, not int, so a missing value stays null; getFestivalId turns that into
     * -1.
     */
    @SerializedName("id_festival")
    protected Integer festivalId3;
    @SerializedName("festival_name")
    protected String festivalName;
    @SerializedName("festival_start_date")
    protected String festivalStartDate;
    @SerializedName("festival_end_date")
    protected String festivalEndDate;
    @SerializedName("display_image")
    protected Integer displayImage;
    @SerializedName("image_path")
    protected String imagePath;

    public FestivalPeriodCampaign() {
        super();
    }

    /**
     * There is no explicit super call, so ScheduledCampaign's no-argument constructor runs and
     * every field here besides campaignId keeps its default.
     */
    public FestivalPeriodCampaign(int campaignId) {
        this.campaignId = campaignId;
    }

    public FestivalPeriodCampaign(
            int id,
            int campaignId,
            int displayed,
            String notificationContent,
            String content,
            int festivalId,
            String festivalName,
            Date festivalStartDate,
            Date festivalEndDate,
            Date startDate,
            Date endDate,
            int consumable,
            String triggerAction,
            int referenceId,
            int status,
            int feedback,
            Integer displayImage,
            String imagePath
    ) {
        // The schedule fields, ids and state go to ScheduledCampaign, which formats startDate and
        // endDate itself; only the festival dates are formatted below.
        super(id, campaignId, displayed, notificationContent, content, startDate, endDate, consumable, triggerAction, referenceId, status, feedback);

        DateFormatter dateFormatter = new DateFormatter();

        this.festivalId3 = festivalId;
        this.festivalName = festivalName;
        this.festivalStartDate = dateFormatter.format(festivalStartDate, "yyyy-MM-dd k:m:s");
        this.festivalEndDate = dateFormatter.format(festivalEndDate, "yyyy-MM-dd k:m:s");
        this.displayImage = displayImage;
        this.imagePath = imagePath;
    }

    public FestivalPeriodCampaign(
            int campaignId,
            String notificationContent,
            String content,
            int festivalId,
            String festivalName,
            Date festivalStartDate,
            Date festivalEndDate,
            Date startDate,
            Date endDate,
            int consumable,
            String triggerAction,
            Integer displayImage,
            String imagePath) {
        // This path passes no id, displayed, referenceId, status or feedback, so none of those are
        // set by it.
        super(campaignId, notificationContent, content, startDate, endDate, consumable, triggerAction);

        DateFormatter dateFormatter = new DateFormatter();

        this.festivalId3 = festivalId;
        this.festivalName = festivalName;
        this.festivalStartDate = dateFormatter.format(festivalStartDate, "yyyy-MM-dd k:m:s");
        this.festivalEndDate = dateFormatter.format(festivalEndDate, "yyyy-MM-dd k:m:s");
        this.displayImage = displayImage;
        this.imagePath = imagePath;
    }

    /**
     * Null becomes -1 and is stored back, so afterwards FestivalFieldAccessor.getFestivalId also
     * returns -1 instead of null.
     */
    public int getFestivalId() {
        if (null == festivalId3) {
            festivalId3 = -1;
        }

        return festivalId3;
    }

    /**
     * Null becomes "" and is stored back, so later reads of the raw field see "" too.
     */
    public String getFestivalName() {
        if (null == festivalName) {
            festivalName = "";
        }

        return festivalName;
    }

    public Date getFestivalStartDate() {
        return new DateFormatter().parse(festivalStartDate, "yyyy-MM-dd k:m:s");
    }

    public Date getFestivalEndDate() {
        return new DateFormatter().parse(festivalEndDate, "yyyy-MM-dd k:m:s");
    }

    @Override
    public void open() {
        // There is no status check before sending, so each call posts another open event. status
        // becomes 1 only inside success, after the database mark, and a failure leaves it
        // unchanged.
        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignId, new EventRequest("open"), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                DordanexApplication.getDatabaseHelper().markFestivalExperienceSeen(FestivalPeriodCampaign.this);
                FestivalPeriodCampaign.this.status = 1;
            }

            @Override
            public void onError(ApiResponse apiResponse) {
                Crashlytics.logException(new Exception("Cannot update campaign " + campaignId + " as open."));
            }
        });
    }

    @Override
    public void dismiss() {
        // The local row is marked deleted first, then count is set; nothing is sent to the REST
        // service on dismiss.
        DordanexApplication.getDatabaseHelper().markFestivalExperienceDeleted(this);
        count = 1;
    }

    /**
     * A null value reads as 0 but is not stored back, so the field stays null.
     */
    public int getDisplayImage() {
        return displayImage == null ? 0 : displayImage;
    }

    /**
     * Null-safe check: null, or any value other than 1, gives false.
     */
    public boolean isDisplayed() {
        return displayImage != null && 1 == displayImage;
    }

    /**
     * Returns "" for a null or empty path, never null, and has no header fallback.
     */
    public String getImagePathOrEmpty() {
        if (imagePath == null || imagePath.isEmpty()) {
            return "";
        }

        return imagePath;
    }
}
