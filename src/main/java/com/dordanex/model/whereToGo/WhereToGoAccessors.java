/*
 * Static getters and setters over a WhereToGoMusicGenre's fields. Name reads and writes
 * musicStyle, address reads and writes url, and distance reads and writes musicStyleId. Each one
 * dereferences its argument, so a null genre throws.
 */
package com.dordanex.model.whereToGo;

public class WhereToGoAccessors {

    public static String getName(WhereToGoMusicGenre genre) {
        return genre.musicStyle;
    }


    public static String getAddress(WhereToGoMusicGenre genre) {
        return genre.url;
    }

    public static int getDistance(WhereToGoMusicGenre genre) {
        return genre.musicStyleId;
    }

    public static void setName(WhereToGoMusicGenre genre, String name) {
        genre.musicStyle = name;
    }

    public static void setAddress(WhereToGoMusicGenre genre, String address) {
        genre.url = address;
    }

    public static void setDistance(WhereToGoMusicGenre genre, int distance) {
        genre.musicStyleId = distance;
    }
}
