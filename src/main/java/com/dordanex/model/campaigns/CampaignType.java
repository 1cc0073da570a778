/*
 * Wraps the type string read from the "campaign_type" JSON key and offers one predicate per known
 * value, each an exact, case-sensitive text match.
 */
package com.dordanex.model.campaigns;

import com.google.gson.annotations.SerializedName;

/**
 * Represents campaign type.
 */
public class CampaignType {

    @SerializedName("campaign_type")
    protected String campaignType;

    /**
     * Calling equals on the literal makes every check return false rather than throw when
     * campaignType is null, as it is when Gson finds no such key.
     */
    public boolean isEventRecommendation() {
        return "event_recommendation".equals(campaignType);
    }

    public boolean isFestivalRecommendation() {
        return "festival_recommendation".equals(campaignType);
    }

    public boolean isPromoterFollowersCommunication() {
        return "promoter_followers_communication".equals(campaignType);
    }

    public boolean isMemberCardCommunication() {
        return "member_card_communication".equals(campaignType);
    }

    public boolean isVenueFollowersCommunication() {
        return "venue_followers_communication".equals(campaignType);
    }

    public boolean isFestivalEditionAttendersCommunication() {
        return "festival_edition_attenders_communication".equals(campaignType);
    }
}
