/*
 * Contract for items that expose a description text and a subtitle text.
 */
package com.dordanex.model;

public interface Described {
    public String getDescriptionText();
    public String getSubtitleText();
}
