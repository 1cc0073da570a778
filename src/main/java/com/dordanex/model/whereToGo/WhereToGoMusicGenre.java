/*
 * Gson-mapped music genre built from the keys id_music_style, music_style and url; it overrides
 * getId and getName to return musicStyleId and musicStyle.
 */
package com.dordanex.model.whereToGo;

import com.dordanex.model.NamedItem;
import com.google.gson.annotations.SerializedName;

public class WhereToGoMusicGenre extends NamedItem {

    @SerializedName("id_music_style")
    protected int musicStyleId;

    @SerializedName("music_style")
    protected String musicStyle;

    @SerializedName("url")
    protected String url;

    @Override
    public int getId() {
        return musicStyleId;
    }

    @Override
    public String getName() {
        return musicStyle;
    }

}
