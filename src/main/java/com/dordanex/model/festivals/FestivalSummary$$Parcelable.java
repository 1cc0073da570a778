/*
 * Lets a FestivalSummary travel through an Android Parcel, with the summary held in the single
 * show field. Writing starts at writeToParcel and goes through writeShow, which hands each list
 * element to writeWhereToGo, writePlace or writeSocial. Reading starts at the Parcel constructor,
 * which CREATOR calls, and goes through readShow and the matching read helpers. A Parcel is read
 * back strictly by position, so every read helper must take the same values, in the same order and
 * of the same types, as its write helper; one missed or extra value shifts every later read.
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

// Parcel format: -1 marks a null value; otherwise a presence flag or the list size precedes the data.
public class FestivalSummary$$Parcelable implements Parcelable, ParcelWrapper<FestivalSummary>
{
    /**
     * The wrapped summary, which may be null; getParcel returns it and writeToParcel serialises
     * it.
     */
    private FestivalSummary show;
    /**
     * Android finds the factory for a Parcelable through a public static field named CREATOR, so
     * this field's name and modifiers are fixed.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public FestivalSummary$$Parcelable(Parcel parcel)
    {
        // The leading int is the presence flag that writeToParcel writes; only -1 gives null, and
        // any other value, normally 1, leads to a full readShow.
        show = parcel.readInt() == -1 ? null : readShow(parcel);
    }

    public FestivalSummary$$Parcelable(FestivalSummary show)
    {
        this.show = show;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        if (show == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(1);
            writeShow(show, parcel, flags);
        }
    }

    /**
     * Builds a new FestivalSummary by reading its fields in exactly the order writeShow writes
     * them; the three nested lists come in the order musics, lineUp, willAttendUsersList.
     */
    private FestivalSummary readShow(Parcel parcel)
    {
        int size;
        FestivalSummary festivalSummary = new FestivalSummary();
        festivalSummary.festivalName = parcel.readString();
        festivalSummary.festivalId = parcel.readInt();
        festivalSummary.localTag = parcel.readString();
        festivalSummary.idShow = parcel.readInt();
        festivalSummary.idPlace = parcel.readInt();
        // A negative size restores a null list, while 0 gives an empty ArrayList, so null and
        // empty stay distinct after a round trip.
        size = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musics;
        if (size < 0)
            musics = null;
        else
        {
            musics = new ArrayList<WhereToGoMusicGenre>();
            int index = 0;
            while (index < size)
            {
                // Each element has its own flag, so a null entry is added as null and keeps its
                // position; for example, the ints 2, 1, then one genre's fields, then -1 rebuild a
                // list holding a genre followed by null.
                WhereToGoMusicGenre whereToGoMusicGenre = parcel.readInt() == -1 ? null : readWhereToGo(parcel);
                musics.add(whereToGoMusicGenre);

                index++;
            }
        }
        festivalSummary.musics = musics;
        festivalSummary.placeName = parcel.readString();
        festivalSummary.willAttendCount = parcel.readInt();
        festivalSummary.description = parcel.readString();
        festivalSummary.startDate = parcel.readString();
        festivalSummary.endDate = parcel.readString();
        festivalSummary.headerImagePath = parcel.readString();
        size = parcel.readInt();
        ArrayList<Artist> lineUp;
        if (size < 0)
            lineUp = null;
        else
        {
            lineUp = new ArrayList<Artist>();
            int index = 0;
            while (index < size)
            {
                // Line-up entries are Artist objects, and readPlace is the helper that reads one
                // from the parcel.
                Artist artist = parcel.readInt() == -1 ? null : readPlace(parcel);
                lineUp.add(artist);

                index++;
            }
        }
        festivalSummary.lineUp = lineUp;
        size = parcel.readInt();
        ArrayList<SocialUser> attendingUsers;
        if (size < 0)
            attendingUsers = null;
        else
        {
            attendingUsers = new ArrayList<SocialUser>();
            int index = 0;
            while (index < size)
            {
                SocialUser socialUser = parcel.readInt() == -1 ? null : readSocial(parcel);
                attendingUsers.add(socialUser);

                index++;
            }
        }
        festivalSummary.willAttendUsersList = attendingUsers;
        festivalSummary.localId = parcel.readInt();
        // Latitude and longitude are separated by name; writeShow keeps the same split.
        festivalSummary.latitude = parcel.readDouble();
        festivalSummary.name = parcel.readString();
        festivalSummary.longitude = parcel.readDouble();
        festivalSummary.idStage = parcel.readInt();
        festivalSummary.stageName = parcel.readString();
        festivalSummary.url = parcel.readString();
        return festivalSummary;
    }

    /**
     * Reads the seven values writeWhereToGo writes; two different names are stored, one through
     * WhereToGoAccessors and one through NamedItemAccessor, and each is set from its own string in
     * the stream.
     */
    private WhereToGoMusicGenre readWhereToGo(Parcel parcel)
    {
        WhereToGoMusicGenre whereToGoMusicGenre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(whereToGoMusicGenre, parcel.readString());
        WhereToGoAccessors.setDistance(whereToGoMusicGenre, parcel.readInt());
        WhereToGoAccessors.setAddress(whereToGoMusicGenre, parcel.readString());
        NamedItemAccessor.setName(whereToGoMusicGenre, parcel.readString());
        NamedItemAccessor.setId(whereToGoMusicGenre, parcel.readInt());
        NamedItemAccessor.setImageUrl(whereToGoMusicGenre, parcel.readString());
        // Only the int 1 becomes true; writeWhereToGo writes 1 or 0.
        NamedItemAccessor.setSelected(whereToGoMusicGenre, parcel.readInt() == 1);
        return whereToGoMusicGenre;
    }

    /**
     * Reads an Artist in the order writePlace uses: the followingUsers list first, then the id,
     * name and two URLs, then the tracks list, the follower count, the image URL and the data
     * source.
     */
    private Artist readPlace(Parcel parcel)
    {
        int size;
        Artist artist = new Artist();
        // Nested lists use the same scheme as the outer ones: a size, or -1 for null, then a flag
        // before each element.
        size = parcel.readInt();
        ArrayList<SocialUser> followingUsers;
        if (size < 0)
            followingUsers = null;
        else
        {
            followingUsers = new ArrayList<SocialUser>();
            int index = 0;
            while (index < size)
            {
                SocialUser socialUser = parcel.readInt() == -1 ? null : readSocial(parcel);
                followingUsers.add(socialUser);

                index++;
            }
        }
        ArtistAccessor.setFollowingUsers(artist, followingUsers);
        ArtistAccessor.setArtistId(artist, parcel.readInt());
        ArtistAccessor.setName(artist, parcel.readString());
        ArtistAccessor.setFullTrackUrl(artist, parcel.readString());
        ArtistAccessor.setClipPreviewUrl(artist, parcel.readString());
        size = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> tracks;
        if (size < 0)
            tracks = null;
        else
        {
            tracks = new ArrayList<WhereToGoMusicGenre>();
            int index = 0;
            while (index < size)
            {
                WhereToGoMusicGenre whereToGoMusicGenre = parcel.readInt() == -1 ? null : readWhereToGo(parcel);
                tracks.add(whereToGoMusicGenre);

                index++;
            }
        }
        ArtistAccessor.setTracks(artist, tracks);
        ArtistAccessor.setFollowersCount(artist, parcel.readInt());
        ArtistAccessor.setImageUrl(artist, parcel.readString());
        ArtistAccessor.setDataSource(artist, parcel.readString());
        return artist;
    }

    /**
     * Reads the five values writeSocial writes: three strings, then the user id and the public
     * profile int.
     */
    private SocialUser readSocial(Parcel parcel)
    {
        SocialUser socialUser = new SocialUser();
        SocialUserAccessors.setPicture(socialUser, parcel.readString());
        SocialUserAccessors.setLastName(socialUser, parcel.readString());
        SocialUserAccessors.setFirstName(socialUser, parcel.readString());
        SocialUserAccessors.setUserId(socialUser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialUser, parcel.readInt());
        return socialUser;
    }

    /**
     * The field order here defines the parcel layout; adding, removing or moving a write means
     * making the same change in readShow.
     */
    private void writeShow(FestivalSummary festivalSummary, Parcel parcel, int flags)
    {
        parcel.writeString(festivalSummary.festivalName);
        parcel.writeInt(festivalSummary.festivalId);
        parcel.writeString(festivalSummary.localTag);
        parcel.writeInt(festivalSummary.idShow);
        parcel.writeInt(festivalSummary.idPlace);
        if (festivalSummary.musics == null)
            parcel.writeInt(-1);
        else
        {
            // The count goes first so the reader knows how many flag-and-element groups follow; a
            // list of size 3 writes 3 and then exactly three groups.
            parcel.writeInt(festivalSummary.musics.size());
            for (WhereToGoMusicGenre whereToGoMusicGenre : festivalSummary.musics)
            {
                if (whereToGoMusicGenre == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeWhereToGo(whereToGoMusicGenre, parcel, flags);
                }
            }
        }
        parcel.writeString(festivalSummary.placeName);
        parcel.writeInt(festivalSummary.willAttendCount);
        parcel.writeString(festivalSummary.description);
        parcel.writeString(festivalSummary.startDate);
        parcel.writeString(festivalSummary.endDate);
        parcel.writeString(festivalSummary.headerImagePath);
        if (festivalSummary.lineUp == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(festivalSummary.lineUp.size());
            for (Artist artist : festivalSummary.lineUp)
            {
                if (artist == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writePlace(artist, parcel, flags);
                }
            }
        }
        if (festivalSummary.willAttendUsersList == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(festivalSummary.willAttendUsersList.size());
            for (SocialUser socialUser : festivalSummary.willAttendUsersList)
            {
                if (socialUser == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeSocial(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(festivalSummary.localId);
        // Latitude and longitude are written as doubles so they match the readDouble calls in
        // readShow.
        parcel.writeDouble(festivalSummary.latitude);
        parcel.writeString(festivalSummary.name);
        parcel.writeDouble(festivalSummary.longitude);
        parcel.writeInt(festivalSummary.idStage);
        parcel.writeString(festivalSummary.stageName);
        parcel.writeString(festivalSummary.url);
    }

    private void writeWhereToGo(WhereToGoMusicGenre whereToGoMusicGenre, Parcel parcel, int flags)
    {
        parcel.writeString(WhereToGoAccessors.getName(whereToGoMusicGenre));
        parcel.writeInt(WhereToGoAccessors.getDistance(whereToGoMusicGenre));
        parcel.writeString(WhereToGoAccessors.getAddress(whereToGoMusicGenre));
        parcel.writeString(NamedItemAccessor.getName(whereToGoMusicGenre));
        parcel.writeInt(NamedItemAccessor.getId(whereToGoMusicGenre));
        parcel.writeString(NamedItemAccessor.getImageUrl(whereToGoMusicGenre));
        // The boolean is stored as 1 or 0 because the read side compares the int with 1.
        parcel.writeInt(NamedItemAccessor.isSelected(whereToGoMusicGenre) ? 1 : 0);
    }

    /**
     * Writes an Artist in the order readPlace expects. Each list getter is called once for the
     * null check and again for the size and the loop.
     */
    private void writePlace(Artist artist, Parcel parcel, int flags)
    {
        if (ArtistAccessor.getFollowingUsers(artist) == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(ArtistAccessor.getFollowingUsers(artist).size());
            for (SocialUser socialUser : ArtistAccessor.getFollowingUsers(artist))
            {
                if (socialUser == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeSocial(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(ArtistAccessor.getArtistId(artist));
        parcel.writeString(ArtistAccessor.getName(artist));
        parcel.writeString(ArtistAccessor.getFullTrackUrl(artist));
        parcel.writeString(ArtistAccessor.getClipPreviewUrl(artist));
        if (ArtistAccessor.getTracks(artist) == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(ArtistAccessor.getTracks(artist).size());
            for (WhereToGoMusicGenre whereToGoMusicGenre : ArtistAccessor.getTracks(artist))
            {
                if (whereToGoMusicGenre == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeWhereToGo(whereToGoMusicGenre, parcel, flags);
                }
            }
        }
        parcel.writeInt(ArtistAccessor.getFollowersCount(artist));
        parcel.writeString(ArtistAccessor.getImageUrl(artist));
        parcel.writeString(ArtistAccessor.getDataSource(artist));
    }

    /**
     * The user id and public profile are written as ints after the three strings, matching
     * readSocial.
     */
    private void writeSocial(SocialUser socialUser, Parcel parcel, int flags)
    {
        parcel.writeString(SocialUserAccessors.getPicture(socialUser));
        parcel.writeString(SocialUserAccessors.getLastName(socialUser));
        parcel.writeString(SocialUserAccessors.getFirstName(socialUser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialUser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialUser));
    }

    @Override
    public int describeContents()
    {
        // Returning 0 reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public FestivalSummary getParcel()
    {
        // Gives back the wrapped object, as the ParcelWrapper interface requires; after the Parcel
        // constructor this is the rebuilt summary, or null if the flag was -1.
        return show;
    }

    /**
     * Factory that Android uses through CREATOR to rebuild wrappers from a Parcel and to create
     * typed arrays.
     */
    private static final class ParcelableCreator implements Parcelable.Creator<FestivalSummary$$Parcelable>
    {
        @Override
        public FestivalSummary$$Parcelable createFromParcel(Parcel parcel)
        {
            // Passes the parcel to the reading constructor, which consumes the presence flag and
            // then the whole summary.
            return new FestivalSummary$$Parcelable(parcel);
        }

        @Override
        public FestivalSummary$$Parcelable[] newArray(int size)
        {
            // Returns an array of the requested length whose slots are all null.
            return new FestivalSummary$$Parcelable[size];
        }
    }
}
