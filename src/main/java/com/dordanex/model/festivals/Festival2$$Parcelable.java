/*
 * Serializes a Festival2 together with its nested music genres, line-up artists and attending
 * users into a Parcel and back. writeToParcel and the Parcel constructor handle the outer null
 * marker, while writeShow and readShow walk the show's own fields. Each list element is delegated
 * to a paired helper: writeWhereToGo/readWhereToGo, writePerformer/readPerformer or
 * writeSocialUser/readSocialUser. The performer pair reuses the genre and social-user pairs for an
 * artist's own lists. Every list is framed the same way: -1 for a null list, else its size, then
 * for each element either -1 for null or 1 followed by the element's fields.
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

/**
 * Wraps a Festival2 so it can travel in a Parcel. Parcel carries no field names, so readShow and
 * writeShow must list the same fields in the same order.
 */
public class Festival2$$Parcelable
implements Parcelable,
ParcelWrapper<Festival2> {
    /**
     * Android finds this field by name when rebuilding wrappers, so it must stay public, static
     * and named CREATOR.
     */
    public static final ShowCreator CREATOR = new ShowCreator();
    /**
     * The wrapped show. It may be null, and getParcel returns it unchanged.
     */
    private Festival2 show;

    public Festival2$$Parcelable(Parcel parcel) {
        // A leading -1 marks a null Festival2, as written by writeToParcel. Any other value means the
        // Festival2's fields follow.
        Festival2 show = parcel.readInt() == -1 ? null : this.readShow(parcel);
        this.show = show;
    }

    public Festival2$$Parcelable(Festival2 show) {
        this.show = show;
    }

    /**
     * Each list field starts with a count. A negative count means the list was null, and 0 yields
     * an empty ArrayList rather than null, so null and empty lists stay distinct.
     */
    private Festival2 readShow(Parcel parcel) {
        int userIndex;
        int index;
        ArrayList arrayList;
        Festival2 show = new Festival2();
        show.name = parcel.readString();
        show.idShow = parcel.readInt();
        show.idStage = parcel.readInt();
        // For musics [genreA, null] the writer emits 2, 1, genreA's fields, -1. This loop reads
        // two markers and adds genreA and then null, keeping both the list size and the position
        // of the null.
        int musicCount = parcel.readInt();
        if (musicCount < 0) {
            show.musics = null;
        } else {
            arrayList = new ArrayList();
            index = 0;
            while (index < musicCount) {
                WhereToGoMusicGenre whereToGoMusicGenre = parcel.readInt() == -1 ? null : this.readWhereToGo(parcel);
                arrayList.add(whereToGoMusicGenre);
                ++index;
            }
            show.musics = arrayList;
        }
        show.startDate = parcel.readString();
        show.willAttendCount = parcel.readInt();
        show.description = parcel.readString();
        show.placeName = parcel.readString();
        show.headerImagePath = parcel.readString();
        show.url = parcel.readString();
        // The lineUp list uses the same count framing, with each Artist read by readPerformer.
        int lineUpCount = parcel.readInt();
        if (lineUpCount < 0) {
            show.lineUp = null;
        } else {
            arrayList = new ArrayList();
            for (index = 0; index < lineUpCount; ++index) {
                Artist artist = parcel.readInt() == -1 ? null : this.readPerformer(parcel);
                arrayList.add(artist);
            }
            show.lineUp = arrayList;
        }
        // The attending-users list follows the line-up directly, with each element read by
        // readSocialUser.
        int userCount = parcel.readInt();
        if (userCount < 0) {
            show.willAttendUsersList = null;
        } else {
            arrayList = new ArrayList();
            for (userIndex = 0; userIndex < userCount; ++userIndex) {
                SocialUser socialUser = parcel.readInt() == -1 ? null : this.readSocialUser(parcel);
                arrayList.add(socialUser);
            }
            show.willAttendUsersList = arrayList;
        }
        show.localId = parcel.readInt();
        // Coordinates are written with writeDouble, so each must be read with readDouble in the
        // same slot. Reading them as ints would misalign everything after.
        show.longitude = parcel.readDouble();
        show.localTag = parcel.readString();
        show.latitude = parcel.readDouble();
        show.idPlace = parcel.readInt();
        show.endDate = parcel.readString();
        show.stageName = parcel.readString();
        return show;
    }

    /**
     * Reads the genre's own name, distance and address, then the named-item name, id, image URL
     * and selected flag, all through the accessor classes. Only a stored 1 becomes true.
     */
    private WhereToGoMusicGenre readWhereToGo(Parcel parcel) {
        WhereToGoMusicGenre whereToGoMusicGenre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(whereToGoMusicGenre, parcel.readString());
        WhereToGoAccessors.setDistance(whereToGoMusicGenre, parcel.readInt());
        WhereToGoAccessors.setAddress(whereToGoMusicGenre, parcel.readString());
        NamedItemAccessor.setName(whereToGoMusicGenre, parcel.readString());
        NamedItemAccessor.setId(whereToGoMusicGenre, parcel.readInt());
        NamedItemAccessor.setImageUrl(whereToGoMusicGenre, parcel.readString());
        boolean selected = parcel.readInt() == 1;
        NamedItemAccessor.setSelected(whereToGoMusicGenre, selected);
        return whereToGoMusicGenre;
    }

    /**
     * Reads an Artist in writePerformer's layout. The nested following-users and tracks lists get
     * the same count and marker framing as the show's lists, reusing readSocialUser and
     * readWhereToGo for the elements.
     */
    private Artist readPerformer(Parcel parcel) {
        int index;
        Artist artist = new Artist();
        int userCount = parcel.readInt();
        if (userCount < 0) {
            ArtistAccessor.setFollowingUsers(artist, null);
        } else {
            ArrayList arrayList = new ArrayList();
            index = 0;
            while (index < userCount) {
                SocialUser socialUser = parcel.readInt() == -1 ? null : this.readSocialUser(parcel);
                arrayList.add(socialUser);
                ++index;
            }
            ArtistAccessor.setFollowingUsers(artist, arrayList);
        }
        ArtistAccessor.setArtistId(artist, parcel.readInt());
        ArtistAccessor.setName(artist, parcel.readString());
        ArtistAccessor.setFullTrackUrl(artist, parcel.readString());
        ArtistAccessor.setClipPreviewUrl(artist, parcel.readString());
        int trackCount = parcel.readInt();
        if (trackCount < 0) {
            ArtistAccessor.setTracks(artist, null);
        } else {
            ArrayList arrayList = new ArrayList();
            for (index = 0; index < trackCount; ++index) {
                WhereToGoMusicGenre whereToGoMusicGenre = parcel.readInt() == -1 ? null : this.readWhereToGo(parcel);
                arrayList.add(whereToGoMusicGenre);
            }
            ArtistAccessor.setTracks(artist, arrayList);
        }
        ArtistAccessor.setFollowersCount(artist, parcel.readInt());
        ArtistAccessor.setImageUrl(artist, parcel.readString());
        ArtistAccessor.setDataSource(artist, parcel.readString());
        return artist;
    }

    /**
     * Reads picture, last name, first name, user id and public-profile int, in the order
     * writeSocialUser writes them.
     */
    private SocialUser readSocialUser(Parcel parcel) {
        SocialUser socialUser = new SocialUser();
        SocialUserAccessors.setPicture(socialUser, parcel.readString());
        SocialUserAccessors.setLastName(socialUser, parcel.readString());
        SocialUserAccessors.setFirstName(socialUser, parcel.readString());
        SocialUserAccessors.setUserId(socialUser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialUser, parcel.readInt());
        return socialUser;
    }

    /**
     * Writes the layout readShow expects. Changing the order or type of any write here without the
     * matching change in readShow misaligns every later field.
     */
    private void writeShow(Festival2 show, Parcel parcel, int flags) {
        parcel.writeString(show.name);
        parcel.writeInt(show.idShow);
        parcel.writeInt(show.idStage);
        if (show.musics == null) {
            parcel.writeInt(-1);
        } else {
            // The size goes first so the reader knows how many element markers to expect.
            parcel.writeInt(show.musics.size());
            for (WhereToGoMusicGenre whereToGoMusicGenre : show.musics) {
                // A null element still takes one slot, its -1 marker, so element positions survive
                // the round trip.
                if (whereToGoMusicGenre == null) {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                this.writeWhereToGo(whereToGoMusicGenre, parcel, flags);
            }
        }
        parcel.writeString(show.startDate);
        parcel.writeInt(show.willAttendCount);
        parcel.writeString(show.description);
        parcel.writeString(show.placeName);
        parcel.writeString(show.headerImagePath);
        parcel.writeString(show.url);
        if (show.lineUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(show.lineUp.size());
            for (Artist artist : show.lineUp) {
                if (artist == null) {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                this.writePerformer(artist, parcel, flags);
            }
        }
        if (show.willAttendUsersList == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(show.willAttendUsersList.size());
            for (SocialUser socialUser : show.willAttendUsersList) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                this.writeSocialUser(socialUser, parcel, flags);
            }
        }
        parcel.writeInt(show.localId);
        parcel.writeDouble(show.longitude);
        parcel.writeString(show.localTag);
        parcel.writeDouble(show.latitude);
        parcel.writeInt(show.idPlace);
        parcel.writeString(show.endDate);
        parcel.writeString(show.stageName);
    }

    /**
     * There is no boolean slot, so selected is stored as an int: 1 for true, 0 for false.
     * readWhereToGo compares it with 1.
     */
    private void writeWhereToGo(WhereToGoMusicGenre whereToGoMusicGenre, Parcel parcel, int flags) {
        parcel.writeString(WhereToGoAccessors.getName(whereToGoMusicGenre));
        parcel.writeInt(WhereToGoAccessors.getDistance(whereToGoMusicGenre));
        parcel.writeString(WhereToGoAccessors.getAddress(whereToGoMusicGenre));
        parcel.writeString(NamedItemAccessor.getName(whereToGoMusicGenre));
        parcel.writeInt(NamedItemAccessor.getId(whereToGoMusicGenre));
        parcel.writeString(NamedItemAccessor.getImageUrl(whereToGoMusicGenre));
        parcel.writeInt(NamedItemAccessor.isSelected(whereToGoMusicGenre) ? 1 : 0);
    }

    /**
     * Mirror of readPerformer. The following-users list is written before the artist id, and the
     * tracks list after the three URL and name strings. Both lists use the -1 or size framing.
     */
    private void writePerformer(Artist artist, Parcel parcel, int flags) {
        if (ArtistAccessor.getFollowingUsers(artist) == null) {
            parcel.writeInt(-1);
        } else {
            // The size is taken from the accessor before the list is iterated, so the accessor
            // must return the same list both times. Otherwise the count will not match the
            // elements that follow.
            parcel.writeInt(ArtistAccessor.getFollowingUsers(artist).size());
            ArrayList<SocialUser> followingUsers = (ArrayList<SocialUser>) ArtistAccessor.getFollowingUsers(artist);
            for (SocialUser socialUser : followingUsers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(ArtistAccessor.getArtistId(artist));
        parcel.writeString(ArtistAccessor.getName(artist));
        parcel.writeString(ArtistAccessor.getFullTrackUrl(artist));
        parcel.writeString(ArtistAccessor.getClipPreviewUrl(artist));
        if (ArtistAccessor.getTracks(artist) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ArtistAccessor.getTracks(artist).size());
            ArrayList<WhereToGoMusicGenre> tracks = (ArrayList<WhereToGoMusicGenre>) ArtistAccessor.getTracks(artist);
            for (WhereToGoMusicGenre whereToGoMusicGenre : tracks) {
                if (whereToGoMusicGenre == null) {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                this.writeWhereToGo(whereToGoMusicGenre, parcel, flags);
            }
        }
        parcel.writeInt(ArtistAccessor.getFollowersCount(artist));
        parcel.writeString(ArtistAccessor.getImageUrl(artist));
        parcel.writeString(ArtistAccessor.getDataSource(artist));
    }

    /**
     * Writes three strings and then two ints, matching readSocialUser.
     */
    private void writeSocialUser(SocialUser socialUser, Parcel parcel, int flags) {
        parcel.writeString(SocialUserAccessors.getPicture(socialUser));
        parcel.writeString(SocialUserAccessors.getLastName(socialUser));
        parcel.writeString(SocialUserAccessors.getFirstName(socialUser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialUser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialUser));
    }

    /**
     * Parceler calls this to unwrap. It returns null when a null show was wrapped or read.
     */
    @Override
    public Festival2 getParcel() {
        return this.show;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The outer marker lets a null Festival2 round-trip as null.
        if (this.show == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeShow(this.show, parcel, flags);
        }
    }

    /**
     * Lets the platform recreate wrappers from a Parcel and allocate typed wrapper arrays.
     */
    private static final class ShowCreator implements Parcelable.Creator<Festival2$$Parcelable> {

        @Override
        public Festival2$$Parcelable createFromParcel(Parcel parcel) {
            return new Festival2$$Parcelable(parcel);
        }

        @Override
        public Festival2$$Parcelable[] newArray(int size) {
            return new Festival2$$Parcelable[size];
        }
    }

}
