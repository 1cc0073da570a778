/*
 * Static helpers read and write the protected fields of any Campaign directly, bypassing its
 * getters and its open, dismiss and markViewed methods; they can reach those fields because they
 * sit in the same package.
 */
package com.dordanex.model.campaigns;

public class CampaignAccessors {

    public static int getStatus(final Campaign c) {
        return c.status;
    }

    public static int getCampaignId(final Campaign c) {
        return c.campaignId;
    }

    public static int getViewed(final Campaign c) {
        return c.viewed;
    }

    /**
     * Campaign declares no public getter or setter for priority, so this pair exposes it after
     * construction.
     */
    public static int getPriority(final Campaign c) {
        return c.priority;
    }

    public static int getCount(final Campaign c) {
        return c.count;
    }

    /**
     * Returns the raw boxed value, which can be null, whereas Campaign.getFestivalId turns null
     * into 0.
     */
    public static Integer getFestivalId(final Campaign c) {
        return c.festivalId;
    }

    public static void setStatus(final Campaign c, final int status) {
        c.status = status;
    }

    public static void setCampaignId(final Campaign c, final int campaignId) {
        c.campaignId = campaignId;
    }

    public static void setViewed(final Campaign c, final int viewed) {
        c.viewed = viewed;
    }

    public static void setPriority(final Campaign c, final int priority) {
        c.priority = priority;
    }

    public static void setCount(final Campaign c, final int count) {
        c.count = count;
    }

    public static void setFestivalId(final Campaign c, final Integer festivalId) {
        c.festivalId = festivalId;
    }

}
