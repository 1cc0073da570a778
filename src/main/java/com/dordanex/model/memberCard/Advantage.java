/*
 * Holds one member-card advantage deserialized from JSON and maps its id to an icon drawable.
 */
package com.dordanex.model.memberCard;

import com.dordanex.R;
import com.google.gson.annotations.SerializedName;

public class Advantage {

    @SerializedName("id_advantage")
    protected int idAdvantage;

    @SerializedName("name")
    protected String name;

    @SerializedName("description")
    protected String description;

    public int getIconResId() {
        // Ids 1 to 3 have their own icons. Every other id, including 0 from an unset field, gets
        // the drinks icon.
        switch (idAdvantage) {
            case 1: return R.drawable.advantage_icon_tickets;
            case 2: return R.drawable.advantage_icon_wardrobe;
            case 3: return R.drawable.advantage_icon_lineup;
            default:return R.drawable.advantage_icon_drinks;
        }
    }

    public String getDescription() {
        return description;
    }

}
