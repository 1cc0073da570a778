/*
 * Adds the idMembership JSON field to the card data inherited from PublicMemberCard.
 */
package com.dordanex.model.memberCard;

import com.google.gson.annotations.SerializedName;

public class MemberCard extends PublicMemberCard {

    @SerializedName("id_membership")
    protected int idMembership;

    public int getIdMembership() {
        return idMembership;
    }
}
