/*
 * Gson-mapped item with an id, name and image URL, plus a local selection flag that starts as
 * false. Equality and hash code use only the id, so items with equal ids match in collections
 * whatever their name, image or selection.
 */
package com.dordanex.model;

import com.google.gson.annotations.SerializedName;

public class NamedItem  {
    @SerializedName("id")
    protected int id;

    @SerializedName("name")
    protected String name;

    @SerializedName("image_url")
    protected String imageUrl;

    protected boolean selected = false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof NamedItem) {
            NamedItem item = (NamedItem)obj;
            return item.getId() == id;
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
