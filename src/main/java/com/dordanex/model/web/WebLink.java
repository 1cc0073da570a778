/*
 * Holds a single URL read from the JSON key "url".
 */
package com.dordanex.model.web;

import com.google.gson.annotations.SerializedName;

public class WebLink {

    @SerializedName("url")
    protected String url;

    public String getUrl() {
        return url;
    }
}
