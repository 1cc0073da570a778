/*
 * Static read and write access to Advantage's protected fields from within the same package.
 */
package com.dordanex.model.memberCard;

public class AdvantageFields {

    public static String getDescription(Advantage object) {
        return object.description;
    }
    
    public static int getIdAdvantage(Advantage object) {
        return object.idAdvantage;
    }
    
    public static String getName(Advantage object) {
        return object.name;
    }
    
    public static void setDescription(Advantage object, String value) {
        object.description = value;
    }
    
    /**
     * Changes which icon getIconResId returns; an id outside 1 to 3 yields the drinks icon.
     */
    public static void setIdAdvantage(Advantage object, int value) {
        object.idAdvantage = value;
    }
    
    public static void setName(Advantage object, String value) {
        object.name = value;
    }
}
