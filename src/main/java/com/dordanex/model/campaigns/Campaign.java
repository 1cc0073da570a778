package com.dordanex.model.campaigns;

import com.google.gson.annotations.SerializedName;

/**
 * Base for all campaigns. By default priority is -1 and viewed, status and count are 0. festivalId
 * stays null until set.
 */
public abstract class Campaign {

    @SerializedName("id_campaign")
    protected int campaignId;

    protected int priority = -1;

    protected int viewed = 0;

    protected int status = 0;

    protected int count = 0;

    protected Integer festivalId;

    @SuppressWarnings("unused")
    public Campaign() {

    }

    /**
     * festivalId is an int here, so a campaign built this way never has a null festival id.
     */
    public Campaign(int priority, int campaignId, int festivalId, int viewed, int status, int count) {
        this.priority = priority;
        this.campaignId = campaignId;
        this.festivalId = festivalId;
        this.viewed = viewed;
        this.status = status;
        this.count = count;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public void markViewed() {
        this.viewed = 1;
    }

    /**
     * @return State of campaign viewed status: 0 - not viewed 1 - viewed
     */
    public int getViewed() {
        return this.viewed;
    }

    public int getFestivalId() {
        // A null festival id reads as 0.
        return (festivalId == null)? 0 : festivalId;
    }

    /**
     * @return State of campaign open status: 0 - not open 1 - open
     */
    public int getStatus() {
        return this.status;
    }

    public boolean isOpen() {
        // Only status 1 counts as open.
        return 1 == status;
    }

    /**
     * @return Dismissal count; set to 1 when the campaign is dismissed.
     */
    public int getCount() {
        return this.count;
    }

    public abstract void open();

    public abstract void dismiss();

}
