package com.dordanex.model.festivals;

import com.google.gson.annotations.SerializedName;

/**
 * A Festival2 show whose local id and tag come from the festival id and name.
 */
public class FestivalSummary
extends Festival2 {
    @SerializedName(value="id_festival")
    protected int festivalId;
    @SerializedName(value="festival_name")
    protected String festivalName;

    @Override
    public int getLocalId() {
        return this.festivalId;
    }

    @Override
    public String getLocalTag() {
        return this.festivalName;
    }
}
