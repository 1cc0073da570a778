/*
 * Static getters and setters that reach NamedItem's protected fields directly from the same
 * package.
 */
package com.dordanex.model;

public class NamedItemAccessor {
    public static int getId(NamedItem from) {
        return from.id;
    }

    public static boolean isSelected(NamedItem from) {
        return from.selected;
    }

    public static String getName(NamedItem from) {
        return from.name;
    }

    public static String getImageUrl(NamedItem from) {
        return from.imageUrl;
    }

    /**
     * equals and hashCode depend on the id, so changing it on an item held in a hash set or used
     * as a map key breaks later lookups; remove the item first.
     */
    public static void setId(NamedItem from, int id) {
        from.id = id;
    }

    public static void setSelected(NamedItem from, boolean selected) {
        from.selected = selected;
    }

    public static void setName(NamedItem from, String name) {
        from.name = name;
    }

    public static void setImageUrl(NamedItem from, String imageUrl) {
        from.imageUrl = imageUrl;
    }
}
