/*
 * A Gson model with a single displayable boolean. It stays false when the JSON has no displayable
 * key.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class DisplayableFlag {
    @SerializedName("displayable")
    protected boolean displayable;

    public boolean isDisplayable() {
        return displayable;
    }
}
