/*
 * Holds promotion data filled from JSON through the SerializedName keys. It gives display text for
 * the Described interface, the acquire deadline as a Date, and whether a user's member cards allow
 * its use.
 */
package com.dordanex.model.promotions;

import com.dordanex.media.DateUtils;
import com.dordanex.model.Described;
import com.dordanex.model.UserProfile;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Promotion implements Described {

    @SerializedName("id_promotion")	protected int promotionId;
    @SerializedName("id_event")		protected int eventId;
    @SerializedName("id_member_card")	protected int memberCardId;
    @SerializedName("name") 			protected String name;
    @SerializedName("description")		protected String description;
    @SerializedName("conditions")		protected String conditions;
    @SerializedName("acquire_end_date")	protected String acquireEndDate;


    public int getPromotionId()
    {
        return promotionId;
    }

    public int getEventId()
    {
        return eventId;
    }

    /**
     * The display text is the name field, not description; getDescription and getSummary both
     * return description.
     */
    @Override
    public String getDescriptionText() {

        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return description;
    }


    public String getConditions() {
        return conditions;
    }


    public Date getAcquireEndDate() {
        return DateUtils.parseDate(acquireEndDate, "yyyy-MM-dd k:m:s");
    }

    /**
     * Reparses acquireEndDate on every call and compares it with the clock at that moment, so the
     * result can change between calls. An end date equal to now counts as not acquirable.
     */
    public boolean isAcquirable() {
        return getAcquireEndDate().after(new Date());
    }

    public boolean isUsableBy(UserProfile userProfile) {
        return userProfile.hasMemberCardType(memberCardId);
    }

    public String getDetails() {

        return "";
    }

    @Override
    public String getSubtitleText() {
        return "promotion";
    }

    public int getItemType() {
        return 1;
    }
}
