/*
 * Static getters and setters that reach straight into Festival2's protected fields, which is
 * possible because both classes share a package. They bypass Festival2's own logic: dates come
 * back as raw strings, counts and lists come back unadjusted for the logged-in user, and setters
 * write without any checks. List accessors use the raw ArrayList type, so element types are not
 * checked at compile time and a wrong element type surfaces only when Festival2 iterates the list.
 */
package com.dordanex.model.festivals;

import java.util.ArrayList;

public class FestivalFields {

    public static String getPlaceName(Festival2 object) {
        return object.placeName;
    }
    
    public static String getHeaderImagePath(Festival2 object) {
        return object.headerImagePath;
    }
    
    public static double getLatitude(Festival2 object) {
        return object.latitude;
    }
    
    public static String getName(Festival2 object) {
        return object.name;
    }
    
    /**
     * Returns the stored server count, not the adjusted figure from Festival2.getAttendCount.
     */
    public static int getWillAttendCount(Festival2 object) {
        return object.willAttendCount;
    }
    
    /**
     * Returns the raw end string or null, not the parsed Date that Festival2.getEndDate gives.
     */
    public static String getEndDate(Festival2 object) {
        return object.endDate;
    }
    
    /**
     * Raw list type; callers cast the elements to Artist themselves.
     */
    public static ArrayList getLineUp(Festival2 object) {
        return object.lineUp;
    }
    
    public static String getStageName(Festival2 object) {
        return object.stageName;
    }
    
    /**
     * Festival2.getMusicIds iterates this list as WhereToGoMusicGenre, so any other element type
     * fails there with a ClassCastException.
     */
    public static ArrayList getMusics(Festival2 object) {
        return object.musics;
    }
    
    public static int getIdShow(Festival2 object) {
        return object.idShow;
    }
    
    public static String getDescription(Festival2 object) {
        return object.description;
    }
    
    public static int getIdStage(Festival2 object) {
        return object.idStage;
    }
    
    public static double getLongitude(Festival2 object) {
        return object.longitude;
    }
    
    public static String getLocalTag(Festival2 object) {
        return object.localTag;
    }
    
    /**
     * Returns the festival's own list rather than the copy that getAttendUsers builds, so changing
     * it changes the festival.
     */
    public static ArrayList getWillAttendUsersList(Festival2 object) {
        return object.willAttendUsersList;
    }
    
    public static int getIdPlace(Festival2 object) {
        return object.idPlace;
    }
    
    /**
     * Returns the raw start string or null.
     */
    public static String getStartDate(Festival2 object) {
        return object.startDate;
    }
    
    public static String getUrl(Festival2 object) {
        return object.url;
    }
    
    public static int getLocalId(Festival2 object) {
        return object.localId;
    }
    
    /**
     * A null place name makes Festival2.hasPlace return false.
     */
    public static void setPlaceName(Festival2 object, String value) {
        object.placeName = value;
    }
    
    public static void setHeaderImagePath(Festival2 object, String value) {
        object.headerImagePath = value;
    }
    
    public static void setLatitude(Festival2 object, double value) {
        object.latitude = value;
    }
    
    public static void setName(Festival2 object, String value) {
        object.name = value;
    }
    
    /**
     * getAttendCount still raises this value to the attendee list's size when the list is larger.
     */
    public static void setWillAttendCount(Festival2 object, int value) {
        object.willAttendCount = value;
    }
    
    /**
     * The string must fit the pattern Festival2's date getters parse with, or getEndDate and
     * hasDates reflect whatever DateUtils returns for it.
     */
    public static void setEndDate(Festival2 object, String value) {
        object.endDate = value;
    }
    
    /**
     * Any ArrayList is accepted without checking its elements.
     */
    public static void setLineUp(Festival2 object, ArrayList value) {
        object.lineUp = value;
    }
    
    /**
     * A null stage name makes Festival2.hasPlace return false.
     */
    public static void setStageName(Festival2 object, String value) {
        object.stageName = value;
    }
    
    public static void setMusics(Festival2 object, ArrayList value) {
        object.musics = value;
    }
    
    public static void setIdShow(Festival2 object, int value) {
        object.idShow = value;
    }
    
    public static void setDescription(Festival2 object, String value) {
        object.description = value;
    }
    
    public static void setIdStage(Festival2 object, int value) {
        object.idStage = value;
    }
    
    public static void setLongitude(Festival2 object, double value) {
        object.longitude = value;
    }
    
    public static void setLocalTag(Festival2 object, String value) {
        object.localTag = value;
    }
    
    /**
     * Elements must be SocialUser, because getAttendUsers copies them into an
     * ArrayList<SocialUser> and the pending checks compare against them.
     */
    public static void setWillAttendUsersList(Festival2 object, ArrayList value) {
        object.willAttendUsersList = value;
    }
    
    public static void setIdPlace(Festival2 object, int value) {
        object.idPlace = value;
    }
    
    /**
     * Same format rule as setEndDate.
     */
    public static void setStartDate(Festival2 object, String value) {
        object.startDate = value;
    }
    
    public static void setUrl(Festival2 object, String value) {
        object.url = value;
    }
    
    public static void setLocalId(Festival2 object, int value) {
        object.localId = value;
    }
}
