/*
 * Lets an Artist travel in an Android Parcel by writing and reading its fields in one fixed order.
 * writeToParcel writes a presence flag (1, or -1 for null) and then calls writeArtist. The Parcel
 * constructor reads that flag and calls readArtist, which mirrors writeArtist field by field.
 * Nested SocialUser and WhereToGoMusicGenre items go through their own matching read and write
 * pairs. A list is written as its size, or -1 for null, and each element is preceded by its own
 * presence flag. Any change to a write method must be made in the same position in its read
 * method, or every later field will be read out of place.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;
import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import java.util.ArrayList;

public class Artist$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<Artist>
{

    /**
     * May be null; it is then written as the single flag -1 and read back as null.
     */
    private Artist artist;
    /**
     * Android uses this to rebuild the wrapper from a Parcel, and to size arrays of it.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<Artist$$Parcelable> CREATOR = new Creator<Artist$$Parcelable>() {


        public Artist$$Parcelable createFromParcel(Parcel parcel) {
            return new Artist$$Parcelable(parcel);
        }

        public Artist$$Parcelable[] newArray(int size) {
            return new Artist$$Parcelable[size] ;
        }

    } ;

    public Artist$$Parcelable(Parcel parcel) {
        // Only -1 means null; the writer uses 1 for present.
        artist = ((parcel.readInt() == -1)?null:readArtist(parcel));
    }

    public Artist$$Parcelable(Artist artist) {
        this.artist = artist;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (artist == null) {
            // Only the flag is written, so the reader stops after it.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeArtist(artist, parcel, flags);
        }
    }

    private Artist readArtist(Parcel parcel) {
        ArrayList<SocialUser> users;
        ArrayList<WhereToGoMusicGenre> tracks;
        Artist result = new Artist();
        // A negative size marks a null list
        int followingUsersSize = parcel.readInt();
        if (followingUsersSize < 0) {
            users = null;
        } else {
            users = new ArrayList<SocialUser>();
            // Each element has its own flag: a list [u, null] is written as 2, 1, u's five fields,
            // -1, and is read back as two entries with the second null.
            for (int i = 0; i<followingUsersSize; i++) {
                users.add(((parcel.readInt() == -1)?null:readSocial(parcel)));
            }
        }
        result.followingUsers = users;
        // The order after followingUsers is artistId, name, fullTrackUrl, clipPreviewUrl, tracks,
        // followersCount, imageUrl, dataSource, the same as in writeArtist.
        result.artistId = parcel.readInt();
        result.name = parcel.readString();
        result.fullTrackUrl = parcel.readString();
        result.clipPreviewUrl = parcel.readString();
        int tracksSize = parcel.readInt();
        if (tracksSize < 0) {
            tracks = null;
        } else {
            tracks = new ArrayList<WhereToGoMusicGenre>();
            for (int i = 0; i<tracksSize; i++) {
                tracks.add(((parcel.readInt() == -1)?null:readWhereToGo(parcel)));
            }
        }
        result.tracks = tracks;
        result.followersCount = parcel.readInt();
        result.imageUrl = parcel.readString();
        result.dataSource = parcel.readString();
        return result;
    }

    /**
     * Reads picture, last name, first name, user ID and public profile, matching writeSocial's
     * order.
     */
    private SocialUser readSocial(Parcel parcel) {
        SocialUser socialUser = new SocialUser();
        SocialUserAccessors.setPicture(socialUser, parcel.readString());
        SocialUserAccessors.setLastName(socialUser, parcel.readString());
        SocialUserAccessors.setFirstName(socialUser, parcel.readString());
        SocialUserAccessors.setUserId(socialUser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialUser, parcel.readInt());
        return socialUser;
    }

    private WhereToGoMusicGenre readWhereToGo(Parcel parcel) {
        WhereToGoMusicGenre genre = new WhereToGoMusicGenre();
        // Reads follow writeWhereToGo exactly: the accessor name, distance and address, then the
        // fields imageUrl, id, name and selected.
        WhereToGoAccessors.setName(genre, parcel.readString());
        WhereToGoAccessors.setDistance(genre, parcel.readInt());
        WhereToGoAccessors.setAddress(genre, parcel.readString());
        genre.imageUrl = parcel.readString();
        genre.id = parcel.readInt();
        genre.name = parcel.readString();
        // selected is written as 1 or 0. Any other value would read back as false.
        genre.selected = (parcel.readInt()==1);
        return genre;
    }

    /**
     * Writes the fields in exactly the order readArtist consumes them.
     */
    private void writeArtist(Artist artist, Parcel parcel, int flags) {
        if (artist.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.followingUsers.size());
            for (SocialUser socialUser : artist.followingUsers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocial(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(artist.artistId);
        // Parcel.writeString accepts null, and readString returns it as null, so both branches
        // round-trip the value.
        if (artist.name == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(artist.name);
        }
        if (artist.fullTrackUrl == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(artist.fullTrackUrl);
        }
        if (artist.clipPreviewUrl == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(artist.clipPreviewUrl);
        }
        if (artist.tracks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.tracks.size());
            for (WhereToGoMusicGenre genre : artist.tracks) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGo(genre, parcel, flags);
                }
            }
        }
        parcel.writeInt(artist.followersCount);
        if (artist.imageUrl == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(artist.imageUrl);
        }
        if (artist.dataSource == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(artist.dataSource);
        }
    }

    /**
     * Picture, last name and first name are strings that may be null; user ID and public profile
     * are ints.
     */
    private void writeSocial(SocialUser socialUser, Parcel parcel, int flags) {
        if (SocialUserAccessors.getPicture(socialUser) == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(SocialUserAccessors.getPicture(socialUser));
        }
        if (SocialUserAccessors.getLastName(socialUser) == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(SocialUserAccessors.getLastName(socialUser));
        }
        if (SocialUserAccessors.getFirstName(socialUser) == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(SocialUserAccessors.getFirstName(socialUser));
        }
        parcel.writeInt(SocialUserAccessors.getUserId(socialUser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialUser));
    }

    /**
     * Uses the accessor class for name, distance and address and the fields directly for imageUrl,
     * id, name and selected, in the order readWhereToGo reads them.
     */
    private void writeWhereToGo(WhereToGoMusicGenre genre, Parcel parcel, int flags) {
        if (WhereToGoAccessors.getName(genre) == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(WhereToGoAccessors.getName(genre));
        }
        parcel.writeInt(WhereToGoAccessors.getDistance(genre));
        if (WhereToGoAccessors.getAddress(genre) == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(WhereToGoAccessors.getAddress(genre));
        }
        if (genre.imageUrl == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(genre.imageUrl);
        }
        parcel.writeInt(genre.id);
        if (genre.name == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(genre.name);
        }
        parcel.writeInt(genre.selected ? 1 : 0);
    }

    /**
     * 0 declares no file descriptors among the written contents.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * Unwraps the Artist for callers that use the ParcelWrapper interface.
     */
    public Artist getParcel() {
        return artist;
    }

}
