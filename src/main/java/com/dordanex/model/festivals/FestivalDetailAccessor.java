/*
 * Gives same-package code static, raw-typed access to FestivalDetail's protected fields. Its
 * getters return willAttendUsers and willAttendCount as stored, without the logged-in-user
 * correction that FestivalDetail's own getters apply. Its setters store values unchecked.
 */
package com.dordanex.model.festivals;

import java.util.ArrayList;
import java.util.Map;

public class FestivalDetailAccessor {
    /**
     * The untyped Map means the three string-keyed levels ending in Festival2 lists are not
     * checked when a value is set.
     */
    public static Map getShows(FestivalDetail festivalDetail) {
        return festivalDetail.shows;
    }

    public static ArrayList getLineUp(FestivalDetail festivalDetail) {
        return festivalDetail.lineUp;
    }

    public static ArrayList getWillAttendUsers(FestivalDetail festivalDetail) {
        return festivalDetail.willAttendUsers;
    }

    public static int getWillAttendCount(FestivalDetail festivalDetail) {
        return festivalDetail.willAttendCount;
    }

    public static void setLineUp(FestivalDetail festivalDetail, ArrayList arrayList) {
        festivalDetail.lineUp = arrayList;
    }

    public static void setShows(FestivalDetail festivalDetail, Map map) {
        festivalDetail.shows = map;
    }

    public static void setWillAttendCount(FestivalDetail festivalDetail, int willAttendCount) {
        festivalDetail.willAttendCount = willAttendCount;
    }

    public static void setWillAttendUsers(FestivalDetail festivalDetail, ArrayList arrayList) {
        festivalDetail.willAttendUsers = arrayList;
    }
}
