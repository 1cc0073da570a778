/*
 * Abstract base for campaigns bound to a time window. It adds notification text, content, start
 * and end dates, a consumable flag and a trigger action to Campaign. The constructors format dates
 * to strings in "yyyy-MM-dd k:m:s" form, and the getters and isActive parse them back through
 * DateUtils. Nullable fields get defaults on read, stored back into the field: "" for both texts,
 * 0 for consumable and "at_place" for the trigger action.
 */
package com.dordanex.model.campaigns;

import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public abstract class ScheduledCampaign extends Campaign {
    @SerializedName("notification_content")
    protected String notificationContent;

    @SerializedName("content")
    protected String content;

    @SerializedName("start_date")
    protected String startDate;

    @SerializedName("end_date")
    protected String endDate;

    @SerializedName("is_consumable")
    protected Integer consumable;

    @SerializedName("trigger_action")
    protected String triggerAction;

    public ScheduledCampaign() {
        super();
    }

    public ScheduledCampaign(
            int id,
            int campaignId,
            int displayed,
            String notificationContent,
            String content,
            Date startDate,
            Date endDate,
            int consumable,
            String triggerAction,
            int referenceId,
            int status,
            int feedback) {
        super(id, campaignId, displayed, referenceId, status, feedback);

        DateFormatter dateFormatter = new DateFormatter();

        this.campaignId = campaignId;
        this.notificationContent = notificationContent;
        this.content = content;
        this.startDate = dateFormatter.format(startDate, "yyyy-MM-dd k:m:s");
        this.endDate = dateFormatter.format(endDate, "yyyy-MM-dd k:m:s");
        this.consumable = consumable;
        this.triggerAction = triggerAction;
    }

    /**
     * There is no explicit super call, so Campaign's no-argument constructor runs and this path
     * sets none of id, displayed, referenceId, status or feedback.
     */
    public ScheduledCampaign(
            int campaignId,
            String notificationContent,
            String content,
            Date startDate,
            Date endDate,
            int consumable,
            String triggerAction) {
        DateFormatter dateFormatter = new DateFormatter();

        this.campaignId = campaignId;
        this.notificationContent = notificationContent;
        this.content = content;
        this.startDate = dateFormatter.format(startDate, "yyyy-MM-dd k:m:s");
        this.endDate = dateFormatter.format(endDate, "yyyy-MM-dd k:m:s");
        this.consumable = consumable;
        this.triggerAction = triggerAction;
    }

    @Override
    public int getCampaignId() {
        return campaignId;
    }

    /**
     * Null becomes "" and is stored, so ScheduledFieldAccessor reads "" afterwards too.
     */
    public String getNotificationContent() {
        if (null == notificationContent) {
            notificationContent = "";
        }
        return notificationContent;
    }

    public String getContent() {
        if (content == null) {
            content = "";
        }

        return content;
    }

    /**
     * Parsing goes through DateUtils while the constructors format with DateFormatter. Both use
     * the same pattern string, which must stay in step.
     */
    public Date getStartDate() {
        return DateUtils.parse(startDate, "yyyy-MM-dd k:m:s");
    }

    public Date getEndDate() {
        return DateUtils.parse(endDate, "yyyy-MM-dd k:m:s");
    }

    /**
     * Both bounds are exclusive, so at exactly the start or end instant the result is false. Each
     * call parses both strings again.
     */
    public boolean isActive() {
        Date now = new Date();
        return now.after(DateUtils.parse(startDate, "yyyy-MM-dd k:m:s")) && now.before(DateUtils.parse(endDate, "yyyy-MM-dd k:m:s"));
    }

    /**
     * Null becomes 0 and is stored back into the field.
     */
    public int getConsumable() {
        if (null == consumable) {
            consumable = 0;
        }
        return consumable;
    }

    /**
     * Any positive value counts, so 2 is consumable as well as 1; 0 or a negative value is not.
     */
    public boolean isConsumable() {
        return getConsumable() > 0;
    }

    /**
     * Null defaults to "at_place" and is stored, so a campaign with no trigger action counts as
     * triggered at place.
     */
    public String getTriggerAction() {
        if (null == triggerAction) {
            triggerAction = "at_place";
        }
        return triggerAction;
    }

    /**
     * This is an exact, case-sensitive match. Any value other than the three known strings makes
     * all three trigger checks false.
     */
    public boolean isTriggeredOnEnter() {
        return "on_enter".equals(getTriggerAction());
    }

    public boolean isTriggeredAtPlace() {
        return "at_place".equals(getTriggerAction());
    }

    public boolean isTriggeredOnExit() {
        return "on_exit".equals(getTriggerAction());
    }
}
