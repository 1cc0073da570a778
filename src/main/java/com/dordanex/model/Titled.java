/*
 * Contract for items that expose a title and a subtitle for display.
 */
package com.dordanex.model;

public interface Titled {
    public String getTitle();
    public String getSubtitle();
}
