/*
 * Holds a membership card's public data from JSON: ids, texts, image paths, social links,
 * advantages and event ids. The social link getters turn null into an empty string, and the text
 * color name is mapped to a color resource. Lists are returned as the stored objects and may be
 * null.
 */
package com.dordanex.model.memberCard;

import com.dordanex.R;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PublicMemberCard {

    @SerializedName("id_member_card")
    protected int idMemberCard;

    @SerializedName("id_business")
    protected int idBusiness;

    @SerializedName("name")
    protected String name;

    @SerializedName("description")
    protected String description;

    @SerializedName("card_text_color")
    protected String cardTextColor;

    @SerializedName("card_image_path")
    protected String cardImagePath;

    @SerializedName("logo_image_path")
    protected String logoImagePath;

    @SerializedName("facebook_url")
    protected String facebookUrl;

    @SerializedName("instagram_url")
    protected String instagramUrl;

    @SerializedName("twitter_url")
    protected String twitterUrl;

    @SerializedName("advantages")
    protected ArrayList<Advantage> advantages;

    /**
     * Plain Integer ids. A null list and null entries both survive a trip through the Parcelable
     * wrappers.
     */
    @SerializedName("events")
    protected ArrayList<Integer> events;

    public int getIdMemberCard() {
        return idMemberCard;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Any unknown or missing value falls back to black.
     */
    public int getCardTextColorRes() {
        // Switching on a null String would throw NullPointerException, so null is mapped to ""
        // first and lands in the default branch.
        switch (cardTextColor == null ? "" : cardTextColor) {
            case "white": return R.color.white;
            case "black": return R.color.black;
            default: return R.color.black;
        }
    }

    public String getCardImagePath() {
        return cardImagePath;
    }

    public String getLogoImagePath() {
        return logoImagePath;
    }

    /**
     * Returns an empty string instead of null, so callers can test isEmpty without a null check;
     * the same holds for the two link getters below.
     */
    public String getFacebookUrl() {
        return facebookUrl == null ? "" : facebookUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl == null ? "" : instagramUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl == null ? "" : twitterUrl;
    }

    /**
     * Returns the card's own list, not a copy; it is null when the JSON had no advantages.
     */
    public ArrayList<Advantage> getAdvantages() {
        return advantages;
    }

    public ArrayList<Integer> getEvents() {
        return events;
    }
}
