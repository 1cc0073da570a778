/*
 * Static access to PublicMemberCard's protected fields from the same package. Getters return the
 * raw stored values, so the social URL getters here can yield null where the card's own getters
 * yield "". List accessors use the raw ArrayList type without checking elements.
 */
package com.dordanex.model.memberCard;

import java.util.ArrayList;

public class PublicMemberCardFields {

    /**
     * May return null, unlike PublicMemberCard.getTwitterUrl.
     */
    public static String getTwitterUrl(PublicMemberCard object) {
        return object.twitterUrl;
    }
    
    /**
     * Returns the card's own list object with a raw element type.
     */
    public static ArrayList getAdvantages(PublicMemberCard object) {
        return object.advantages;
    }
    
    public static ArrayList getEvents(PublicMemberCard object) {
        return object.events;
    }
    
    public static String getDescription(PublicMemberCard object) {
        return object.description;
    }
    
    /**
     * Returns the raw color name, such as "white"; only getCardTextColorRes turns it into a
     * resource.
     */
    public static String getCardTextColor(PublicMemberCard object) {
        return object.cardTextColor;
    }
    
    public static String getLogoImagePath(PublicMemberCard object) {
        return object.logoImagePath;
    }
    
    public static String getName(PublicMemberCard object) {
        return object.name;
    }
    
    /**
     * May return null, unlike PublicMemberCard.getFacebookUrl.
     */
    public static String getFacebookUrl(PublicMemberCard object) {
        return object.facebookUrl;
    }
    
    public static String getCardImagePath(PublicMemberCard object) {
        return object.cardImagePath;
    }
    
    public static int getIdBusiness(PublicMemberCard object) {
        return object.idBusiness;
    }
    
    /**
     * May return null, unlike PublicMemberCard.getInstagramUrl.
     */
    public static String getInstagramUrl(PublicMemberCard object) {
        return object.instagramUrl;
    }
    
    public static int getIdMemberCard(PublicMemberCard object) {
        return object.idMemberCard;
    }
    
    public static void setTwitterUrl(PublicMemberCard object, String value) {
        object.twitterUrl = value;
    }
    
    /**
     * Any ArrayList is accepted. The Parcelable wrappers iterate it as Advantage, so other element
     * types fail there with a ClassCastException.
     */
    public static void setAdvantages(PublicMemberCard object, ArrayList value) {
        object.advantages = value;
    }
    
    public static void setIdBusiness(PublicMemberCard object, int value) {
        object.idBusiness = value;
    }
    
    /**
     * The Parcelable wrappers iterate this list as Integer, so elements must be Integer.
     */
    public static void setEvents(PublicMemberCard object, ArrayList value) {
        object.events = value;
    }
    
    public static void setDescription(PublicMemberCard object, String value) {
        object.description = value;
    }
    
    public static void setIdMemberCard(PublicMemberCard object, int value) {
        object.idMemberCard = value;
    }
    
    /**
     * A null value here makes PublicMemberCard.getCardTextColorRes fall back to black.
     */
    public static void setCardTextColor(PublicMemberCard object, String value) {
        object.cardTextColor = value;
    }
    
    public static void setLogoImagePath(PublicMemberCard object, String value) {
        object.logoImagePath = value;
    }
    
    public static void setName(PublicMemberCard object, String value) {
        object.name = value;
    }
    
    /**
     * Null is allowed here; the card's getter turns it into "".
     */
    public static void setFacebookUrl(PublicMemberCard object, String value) {
        object.facebookUrl = value;
    }
    
    public static void setCardImagePath(PublicMemberCard object, String value) {
        object.cardImagePath = value;
    }
    
    /**
     * Null is allowed here; the card's getter turns it into "".
     */
    public static void setInstagramUrl(PublicMemberCard object, String value) {
        object.instagramUrl = value;
    }
}
