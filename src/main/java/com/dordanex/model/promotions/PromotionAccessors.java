/*
 * Static getters and setters that reach Promotion's protected fields from outside the class
 * without going through its public methods. Each one reads or writes a single field of the given
 * instance directly.
 */
package com.dordanex.model.promotions;

/**
 * No method checks its argument, so passing a null Promotion throws NullPointerException. Setters
 * change the passed object in place and return nothing.
 */
public class PromotionAccessors {
    public static String getName(Promotion promotion) {
        return promotion.name;
    }

    public static int getEventId(Promotion promotion) {
        return promotion.eventId;
    }

    public static String getAcquireEndDate(Promotion promotion) {
        return promotion.acquireEndDate;
    }

    public static int getPromotionId(Promotion promotion) {
        return promotion.promotionId;
    }

    public static String getDescription(Promotion promotion) {
        return promotion.description;
    }

    public static String getConditions(Promotion promotion) {
        return promotion.conditions;
    }

    public static int getMemberCardId(Promotion promotion) {
        return promotion.memberCardId;
    }

    public static void setName(Promotion promotion, String name) {
        promotion.name = name;
    }

    public static void setEventId(Promotion promotion, int eventid) {
        promotion.eventId = eventid;
    }

    /**
     * Stores the raw string unchecked; Promotion.getAcquireEndDate parses it later with the
     * pattern yyyy-MM-dd k:m:s.
     */
    public static void setAcquireEndDate(Promotion promotion, String acquireEndDate) {
        promotion.acquireEndDate = acquireEndDate;
    }

    public static void setPromotionId(Promotion promotion, int promotionId) {
        promotion.promotionId = promotionId;
    }

    public static void setDescription(Promotion promotion, String description) {
        promotion.description = description;
    }

    public static void setMemberCardId(Promotion promotion, int membercardId) {
        promotion.memberCardId = membercardId;
    }

    public static void setConditions(Promotion promotion, String conditions) {
        promotion.conditions = conditions;
    }
}
