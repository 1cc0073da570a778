/*
 * Moves a FestivalDetail and everything it holds through a Parcel: line-up shows, attending users,
 * a three-level string-keyed map of show lists, places, and scalar fields. writeToParcel and the
 * Parcel constructor frame the whole object with a presence marker. writeFestival and readFestival
 * then walk the fields in one fixed order and hand nested objects to paired helpers for Festival2,
 * WhereToGoMusicGenre, Artist, SocialUser and Place. A Parcel is a flat value stream with no field
 * names, so each reader must consume exactly what its writer produced. Festival2 here uses its own
 * field order, starting with placeName, so bytes written by this class cannot be read by
 * Festival2$$Parcelable, nor the reverse.
 */
package com.dordanex.model.festivals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.Artist;
import com.dordanex.model.ArtistAccessor;
import com.dordanex.model.NamedItemAccessor;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;
import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the raw ParcelWrapper type, so getParcel returns Object and callers cast the result
 * to FestivalDetail.
 */
public class FestivalDetail$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * The wrapped festival. It may be null, which is written as a lone -1.
     */
    private FestivalDetail festival;

    @Override
    public Object getParcel() {
        return getFestival();
    }
    /**
     * Android finds this field by name when rebuilding wrappers, so it must stay public, static
     * and named CREATOR.
     */
    public static final FestivalCreator CREATOR = new FestivalCreator();

    public FestivalDetail$$Parcelable(Parcel parcel) {
        // A -1 gives null, matching the marker writeToParcel writes for a null festival. Any other
        // value means readFestival's fields follow.
        festival = (parcel.readInt() == -1) ? null : readFestival(parcel);
    }

    public FestivalDetail$$Parcelable(FestivalDetail festival) {
        this.festival = festival;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1 marks a null object or list, otherwise a flag or the element count follows
        if (festival == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeFestival(festival, parcel, flags);
        }
    }

    /**
     * Reads fields in writeFestival's order. Every list read starts with a count: a negative count
     * leaves the field null, and zero gives an empty list. Each element is preceded by an int that
     * is -1 for null; anything else means its fields follow.
     */
    private FestivalDetail readFestival(Parcel parcel) {
        FestivalDetail festival = new FestivalDetail();
        int count$ = parcel.readInt();
        ArrayList<Festival2> list$ = null;
        if (count$ >= 0) {
            list$ = new ArrayList<Festival2>();
            for (int i = 0; i < count$; i++) {
                list$.add((parcel.readInt() == -1) ? null : readFestivalEvent(parcel));
            }
        }
        // The lineUp list holds Festival2 shows, each rebuilt by readFestivalEvent.
        festival.lineUp = list$;
        festival.willAttendCount = parcel.readInt();
        int count$$ = parcel.readInt();
        ArrayList<SocialUser> list$$ = null;
        if (count$$ >= 0) {
            list$$ = new ArrayList<SocialUser>();
            for (int i = 0; i < count$$; i++) {
                list$$.add((parcel.readInt() == -1) ? null : readSocialLink(parcel));
            }
        }
        // Attending users come after willAttendCount, because that is the order writeFestival
        // uses.
        festival.willAttendUsers = list$$;
        // shows is a map of maps of maps of Festival2 lists. Every level is framed as a size, or
        // -1 for null, and each entry as its key string followed by that entry's framed value. One
        // nested loop per level rebuilds it.
        int size$ = parcel.readInt();
        HashMap<String, Map<String, Map<String, ArrayList<Festival2>>>> map$ = null;
        if (size$ >= 0) {
            map$ = new HashMap<String, Map<String, Map<String, ArrayList<Festival2>>>>();
            for (int i = 0; i < size$; i++) {
                // Keys and values arrive together, so the writer's HashMap iteration order does
                // not matter. The rebuilt map may iterate in a different order than the original.
                String key$ = (String) parcel.readString();
                int size$2 = parcel.readInt();
                HashMap<String, Map<String, ArrayList<Festival2>>> map$2 = null;
                // A -1 leaves map$2 null, and that null is still stored under key$ rather than
                // skipped. This keeps a null inner map distinct from an absent key.
                if (size$2 >= 0) {
                    map$2 = new HashMap<String, Map<String, ArrayList<Festival2>>>();
                    for (int i1 = 0; i1 < size$2; i1++) {
                        String key$2 = (String) parcel.readString();
                        int size$3 = parcel.readInt();
                        HashMap<String, ArrayList<Festival2>> map$3 = null;
                        if (size$3 >= 0) {
                            map$3 = new HashMap<String, ArrayList<Festival2>>();
                            for (int i2 = 0; i2 < size$3; i2++) {
                                // Example: shows {"day1": {"stageA": {"20:00": [s]}}} is written
                                // as 1, "day1", 1, "stageA", 1, "20:00", 1, 1, s's fields. Here
                                // the reader reaches "20:00" and then the list count 1.
                                String key$3 = (String) parcel.readString();
                                int count$2 = parcel.readInt();
                                ArrayList<Festival2> list$2 = null;
                                if (count$2 >= 0) {
                                    list$2 = new ArrayList<Festival2>();
                                    for (int i3 = 0; i3 < count$2; i3++) {
                                        // Innermost list elements use the same -1 or present
                                        // marker as the top-level lineUp. readFestivalEvent reads
                                        // each present show.
                                        list$2.add((parcel.readInt() == -1) ? null : readFestivalEvent(parcel));
                                    }
                                }
                                map$3.put(key$3, list$2);
                            }
                        }
                        map$2.put(key$2, map$3);
                    }
                }
                map$.put(key$, map$2);
            }
        }
        festival.shows = map$;
        // Scalar fields follow the shows map, in the same order as writeFestival's writes after
        // the map.
        festival.name = (String) parcel.readString();
        festival.logoImage = (String) parcel.readString();
        festival.headerImage = (String) parcel.readString();
        festival.city = (String) parcel.readString();
        festival.startDate = (String) parcel.readString();
        festival.endDate = (String) parcel.readString();
        festival.festivalId = parcel.readInt();
        festival.mapImage = (String) parcel.readString();
        // Places use the standard list framing, with each element rebuilt by readPlace.
        int count$3 = parcel.readInt();
        ArrayList<Place> list$3 = null;
        if (count$3 >= 0) {
            list$3 = new ArrayList<Place>();
            for (int i = 0; i < count$3; i++) {
                list$3.add((parcel.readInt() == -1) ? null : readPlace(parcel));
            }
        }
        festival.places = list$3;
        // Longitude is read before latitude because writeFestival writes them in that order. Both
        // are doubles.
        festival.longitude = parcel.readDouble();
        festival.latitude = parcel.readDouble();
        festival.description = (String) parcel.readString();
        festival.ticketLink = (String) parcel.readString();
        return festival;
    }

    /**
     * Reads a Festival2 in writeFestivalEvent's layout: placeName and two ids come first and name
     * comes later. The three list fields use the same count framing as readFestival.
     */
    private Festival2 readFestivalEvent(Parcel parcel) {
        Festival2 festivalEvent = new Festival2();
        festivalEvent.placeName = (String) parcel.readString();
        festivalEvent.idShow = parcel.readInt();
        festivalEvent.idStage = parcel.readInt();
        int count$ = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> list$ = null;
        if (count$ >= 0) {
            list$ = new ArrayList<WhereToGoMusicGenre>();
            for (int i = 0; i < count$; i++) {
                list$.add((parcel.readInt() == -1) ? null : readWhereToGoEntry(parcel));
            }
        }
        festivalEvent.musics = list$;
        festivalEvent.startDate = (String) parcel.readString();
        festivalEvent.willAttendCount = parcel.readInt();
        festivalEvent.description = (String) parcel.readString();
        festivalEvent.name = (String) parcel.readString();
        festivalEvent.headerImagePath = (String) parcel.readString();
        festivalEvent.url = (String) parcel.readString();
        // Line-up artists are read with readArtist, which itself reads nested social-user and
        // genre lists.
        int count$2 = parcel.readInt();
        ArrayList<Artist> list$2 = null;
        if (count$2 >= 0) {
            list$2 = new ArrayList<Artist>();
            for (int i = 0; i < count$2; i++) {
                list$2.add((parcel.readInt() == -1) ? null : readArtist(parcel));
            }
        }
        festivalEvent.lineUp = list$2;
        int count$3 = parcel.readInt();
        ArrayList<SocialUser> list$3 = null;
        if (count$3 >= 0) {
            list$3 = new ArrayList<SocialUser>();
            for (int i = 0; i < count$3; i++) {
                list$3.add((parcel.readInt() == -1) ? null : readSocialLink(parcel));
            }
        }
        festivalEvent.willAttendUsersList = list$3;
        // localId, longitude, localTag, latitude and idPlace mix int, double and string slots.
        // Their types must match the writer exactly.
        festivalEvent.localId = parcel.readInt();
        festivalEvent.longitude = parcel.readDouble();
        festivalEvent.localTag = (String) parcel.readString();
        festivalEvent.latitude = parcel.readDouble();
        festivalEvent.idPlace = parcel.readInt();
        festivalEvent.endDate = (String) parcel.readString();
        festivalEvent.stageName = (String) parcel.readString();
        return festivalEvent;
    }

    /**
     * Restores the genre's own name, distance and address, then its named-item name, id, image URL
     * and selected flag. Only a stored 1 becomes true.
     */
    private WhereToGoMusicGenre readWhereToGoEntry(Parcel parcel) {
        WhereToGoMusicGenre entry = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(entry, (parcel.readString()));
        WhereToGoAccessors.setDistance(entry, parcel.readInt());
        WhereToGoAccessors.setAddress(entry, (parcel.readString()));
        NamedItemAccessor.setName(entry, (parcel.readString()));
        NamedItemAccessor.setId(entry, parcel.readInt());
        NamedItemAccessor.setImageUrl(entry, (parcel.readString()));
        NamedItemAccessor.setSelected(entry, (parcel.readInt() == 1 ? true : false));
        return entry;
    }

    /**
     * Reads an Artist in writeArtist's layout: following users list, id, three strings, tracks
     * list, followers count, then two strings.
     */
    private Artist readArtist(Parcel parcel) {
        Artist venue = new Artist();
        int count$ = parcel.readInt();
        ArrayList<SocialUser> list$ = null;
        if (count$ >= 0) {
            list$ = new ArrayList<SocialUser>();
            for (int i = 0; i < count$; i++) {
                list$.add((parcel.readInt() == -1) ? null : readSocialLink(parcel));
            }
        }
        // A null list from the negative-count branch is passed through unchanged, so a null
        // following-users list stays null after the round trip.
        ArtistAccessor.setFollowingUsers(venue, list$);
        ArtistAccessor.setArtistId(venue, parcel.readInt());
        ArtistAccessor.setName(venue, (parcel.readString()));
        ArtistAccessor.setFullTrackUrl(venue, (parcel.readString()));
        ArtistAccessor.setClipPreviewUrl(venue, (parcel.readString()));
        int count$2 = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> list$2 = null;
        if (count$2 >= 0) {
            list$2 = new ArrayList<WhereToGoMusicGenre>();
            for (int i = 0; i < count$2; i++) {
                list$2.add((parcel.readInt() == -1) ? null : readWhereToGoEntry(parcel));
            }
        }
        ArtistAccessor.setTracks(venue, list$2);
        ArtistAccessor.setFollowersCount(venue, parcel.readInt());
        ArtistAccessor.setImageUrl(venue, (parcel.readString()));
        ArtistAccessor.setDataSource(venue, (parcel.readString()));
        return venue;
    }

    /**
     * Reads picture, last name, first name, user id and public-profile int, the order
     * writeSocialLink uses.
     */
    private SocialUser readSocialLink(Parcel parcel) {
        SocialUser socialLink = new SocialUser();
        SocialUserAccessors.setPicture(socialLink, (parcel.readString()));
        SocialUserAccessors.setLastName(socialLink, (parcel.readString()));
        SocialUserAccessors.setFirstName(socialLink, (parcel.readString()));
        SocialUserAccessors.setUserId(socialLink, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialLink, parcel.readInt());
        return socialLink;
    }

    /**
     * Place has no nested lists: nine strings, two doubles and three ints are read in writePlace's
     * order. Doubles and ints sit between strings, so one swapped slot corrupts every following
     * field.
     */
    private Place readPlace(Parcel parcel) {
        Place place = new Place();
        place.description = (String) parcel.readString();
        place.name = (String) parcel.readString();
        place.url = (String) parcel.readString();
        place.city = (String) parcel.readString();
        place.street = (String) parcel.readString();
        place.longitude = parcel.readDouble();
        place.zipCode = (String) parcel.readString();
        place.country = (String) parcel.readString();
        place.address = (String) parcel.readString();
        place.latitude = parcel.readDouble();
        place.placeId = parcel.readInt();
        place.countryId = parcel.readInt();
        place.state = (String) parcel.readString();
        place.stateId = parcel.readInt();
        return place;
    }

    /**
     * Writes the layout readFestival reads. For a null list or map, the lone -1 replaces both the
     * count and all elements.
     */
    private void writeFestival(FestivalDetail festival, Parcel parcel, int flags) {
        if (festival.lineUp == null) {
            parcel.writeInt(-1);
        } else {
            // The count comes from size(). For example, [e1, null] becomes 2, 1, e1's fields, -1.
            parcel.writeInt(festival.lineUp.size());
            for (Festival2 festivalEvent : festival.lineUp) {
                if (festivalEvent == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeFestivalEvent(festivalEvent, parcel, flags);
                }
            }
        }
        parcel.writeInt(festival.willAttendCount);
        if (festival.willAttendUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(festival.willAttendUsers.size());
            for (SocialUser socialLink : festival.willAttendUsers) {
                if (socialLink == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialLink(socialLink, parcel, flags);
                }
            }
        }
        // Each map level writes its size, then for every entry the key string and either -1 for a
        // null value or that value's own framing. The innermost level writes Festival2 lists
        // element by element.
        if (festival.shows == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(festival.shows.size());
            for (Map.Entry<String, Map<String, Map<String, ArrayList<Festival2>>>> entry$ : festival.shows.entrySet()) {
                // Keys go through writeString, which accepts null, so a null key is written and
                // read back as null.
                parcel.writeString(entry$.getKey());
                if (entry$.getValue() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(entry$.getValue().size());
                    for (Map.Entry<String, Map<String, ArrayList<Festival2>>> entry$2 : entry$.getValue().entrySet()) {
                        parcel.writeString(entry$2.getKey());
                        if (entry$2.getValue() == null) {
                            parcel.writeInt(-1);
                        } else {
                            parcel.writeInt(entry$2.getValue().size());
                            for (Map.Entry<String, ArrayList<Festival2>> entry$3 : entry$2.getValue().entrySet()) {
                                parcel.writeString(entry$3.getKey());
                                if (entry$3.getValue() == null) {
                                    parcel.writeInt(-1);
                                } else {
                                    parcel.writeInt(entry$3.getValue().size());
                                    for (Festival2 festivalEvent : entry$3.getValue()) {
                                        if (festivalEvent == null) {
                                            parcel.writeInt(-1);
                                        } else {
                                            parcel.writeInt(1);
                                            writeFestivalEvent(festivalEvent, parcel, flags);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Scalar fields after the map, written in the order readFestival reads them.
        parcel.writeString(festival.name);
        parcel.writeString(festival.logoImage);
        parcel.writeString(festival.headerImage);
        parcel.writeString(festival.city);
        parcel.writeString(festival.startDate);
        parcel.writeString(festival.endDate);
        parcel.writeInt(festival.festivalId);
        parcel.writeString(festival.mapImage);
        // Places use the same -1 or size framing, with each present element written by writePlace.
        if (festival.places == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(festival.places.size());
            for (Place place : festival.places) {
                if (place == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePlace(place, parcel, flags);
                }
            }
        }
        // Longitude is written before latitude, matching readFestival.
        parcel.writeDouble(festival.longitude);
        parcel.writeDouble(festival.latitude);
        parcel.writeString(festival.description);
        parcel.writeString(festival.ticketLink);
    }

    /**
     * Mirror of readFestivalEvent. musics, lineUp and willAttendUsersList each get a count, then
     * per element a -1 or a 1 followed by the element's fields.
     */
    private void writeFestivalEvent(Festival2 festivalEvent, Parcel parcel, int flags) {
        parcel.writeString(festivalEvent.placeName);
        parcel.writeInt(festivalEvent.idShow);
        parcel.writeInt(festivalEvent.idStage);
        if (festivalEvent.musics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(festivalEvent.musics.size());
            for (WhereToGoMusicGenre musics$ : festivalEvent.musics) {
                if (musics$ == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoEntry(musics$, parcel, flags);
                }
            }
        }
        parcel.writeString(festivalEvent.startDate);
        parcel.writeInt(festivalEvent.willAttendCount);
        parcel.writeString(festivalEvent.description);
        parcel.writeString(festivalEvent.name);
        parcel.writeString(festivalEvent.headerImagePath);
        parcel.writeString(festivalEvent.url);
        // Each Artist goes through writeArtist, which nests its own following-users and tracks
        // lists.
        if (festivalEvent.lineUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(festivalEvent.lineUp.size());
            for (Artist lineUp$ : festivalEvent.lineUp) {
                if (lineUp$ == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArtist(lineUp$, parcel, flags);
                }
            }
        }
        if (festivalEvent.willAttendUsersList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(festivalEvent.willAttendUsersList.size());
            for (SocialUser willAttendUsersList : festivalEvent.willAttendUsersList) {
                if (willAttendUsersList == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialLink(willAttendUsersList, parcel, flags);
                }
            }
        }
        // The trailing mix of int, double and string writes must keep exactly these types and
        // positions for readFestivalEvent.
        parcel.writeInt(festivalEvent.localId);
        parcel.writeDouble(festivalEvent.longitude);
        parcel.writeString(festivalEvent.localTag);
        parcel.writeDouble(festivalEvent.latitude);
        parcel.writeInt(festivalEvent.idPlace);
        parcel.writeString(festivalEvent.endDate);
        parcel.writeString(festivalEvent.stageName);
    }

    /**
     * selected is stored as an int, 1 for true and 0 for false, because readWhereToGoEntry
     * compares the value with 1.
     */
    private void writeWhereToGoEntry(WhereToGoMusicGenre entry, Parcel parcel, int flags) {
        parcel.writeString((WhereToGoAccessors.getName(entry)));
        parcel.writeInt(WhereToGoAccessors.getDistance(entry));
        parcel.writeString((WhereToGoAccessors.getAddress(entry)));
        parcel.writeString((NamedItemAccessor.getName(entry)));
        parcel.writeInt(NamedItemAccessor.getId(entry));
        parcel.writeString((NamedItemAccessor.getImageUrl(entry)));
        parcel.writeInt((NamedItemAccessor.isSelected(entry) == true ? 1 : 0));
    }

    /**
     * Reads each list from ArtistAccessor twice, once for the null check and size and once for
     * iteration. Both calls must return the same list, or the count written will not match the
     * elements that follow.
     */
    private void writeArtist(Artist venue, Parcel parcel, int flags) {
        if (ArtistAccessor.getFollowingUsers(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ArtistAccessor.getFollowingUsers(venue).size());
            for (SocialUser socialUser : ArtistAccessor.getFollowingUsers(venue)) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialLink(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(ArtistAccessor.getArtistId(venue));
        parcel.writeString((ArtistAccessor.getName(venue)));
        parcel.writeString((ArtistAccessor.getFullTrackUrl(venue)));
        parcel.writeString((ArtistAccessor.getClipPreviewUrl(venue)));
        if (ArtistAccessor.getTracks(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ArtistAccessor.getTracks(venue).size());
            for (WhereToGoMusicGenre whereToGoMusicGenre : ArtistAccessor.getTracks(venue)) {
                if (whereToGoMusicGenre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoEntry(whereToGoMusicGenre, parcel, flags);
                }
            }
        }
        parcel.writeInt(ArtistAccessor.getFollowersCount(venue));
        parcel.writeString((ArtistAccessor.getImageUrl(venue)));
        parcel.writeString((ArtistAccessor.getDataSource(venue)));
    }

    /**
     * Writes three strings and then two ints, matching readSocialLink.
     */
    private void writeSocialLink(SocialUser socialLink, Parcel parcel, int flags) {
        parcel.writeString((SocialUserAccessors.getPicture(socialLink)));
        parcel.writeString((SocialUserAccessors.getLastName(socialLink)));
        parcel.writeString((SocialUserAccessors.getFirstName(socialLink)));
        parcel.writeInt(SocialUserAccessors.getUserId(socialLink));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialLink));
    }

    /**
     * Mirror of readPlace. Every write's type and position must match there, because Place fields
     * carry no markers.
     */
    private void writePlace(Place place, Parcel parcel, int flags) {
        parcel.writeString(place.description);
        parcel.writeString(place.name);
        parcel.writeString(place.url);
        parcel.writeString(place.city);
        parcel.writeString(place.street);
        parcel.writeDouble(place.longitude);
        parcel.writeString(place.zipCode);
        parcel.writeString(place.country);
        parcel.writeString(place.address);
        parcel.writeDouble(place.latitude);
        parcel.writeInt(place.placeId);
        parcel.writeInt(place.countryId);
        parcel.writeString(place.state);
        parcel.writeInt(place.stateId);
    }

    /**
     * Returns the wrapped festival, which is null when a null festival was wrapped or read.
     */
    public FestivalDetail getFestival() {
        return festival;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Uses the raw Creator type, so createFromParcel and newArray return Object. They delegate to
     * the typed createInstance and createArray.
     */
    private static final class FestivalCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return createInstance(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
        public FestivalDetail$$Parcelable createInstance(Parcel parcel) {
            return new FestivalDetail$$Parcelable(parcel);
        }

        public FestivalDetail$$Parcelable[] createArray(int size) {
            return new FestivalDetail$$Parcelable[size];
        }
    }
}
