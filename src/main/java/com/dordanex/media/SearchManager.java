package com.dordanex.media;

import android.content.Context;

/**
 * Holds the place the user searches in; created once by the application.
 */
public class SearchManager {

    protected Context context;

    public SearchManager(Context context) {
        this.context = context;
    }
}
