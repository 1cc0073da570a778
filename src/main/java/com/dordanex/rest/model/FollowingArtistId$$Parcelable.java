/*
 * Carries a FollowingArtistId across an Android Parcel and acts as a Parceler ParcelWrapper whose
 * getParcel returns the held value. writeToParcel first writes -1 for a null value or 1 for a
 * present one, and writes the artist id only after a 1. The Parcel constructor must read the same
 * sequence back. The static CREATOR is how Android makes single instances and typed arrays from a
 * parcel.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowingArtistId$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper
{

    /**
     * The held artist id object. It may be null, and both getters return it as is.
     */
    private FollowingArtistId followingArtistId;
    public static final FollowingArtistId$$Parcelable.FollowingArtistParcelCreator CREATOR = new FollowingArtistId$$Parcelable.FollowingArtistParcelCreator();

    @Override
    public Object getParcel()

    {
        return getFollowingArtistId();
    }

    /**
     * Reads the marker. -1 gives null, and any other value means the following int is the artist
     * id. For example, marker 1 followed by 15 gives artistId 15.
     */
    public FollowingArtistId$$Parcelable(Parcel parcel)
    {
        FollowingArtistId artistid;
        // -1 marks a null wrapped value
        if(parcel.readInt() == -1)
            artistid = null;
        else
            artistid = readFollowingArtistId(parcel);
        followingArtistId = artistid;
    }

    public FollowingArtistId$$Parcelable(FollowingArtistId artistid)
    {
        followingArtistId = artistid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(followingArtistId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeFollowingArtistId(followingArtistId, parcel, i);
        }
    }

    /**
     * Uses the no-argument constructor and then sets the protected artistId directly, which is
     * allowed because the classes share a package.
     */
    private FollowingArtistId readFollowingArtistId(Parcel parcel)
    {
        FollowingArtistId artistid = new FollowingArtistId();
        artistid.artistId = parcel.readInt();
        return artistid;
    }

    private void writeFollowingArtistId(FollowingArtistId artistid, Parcel parcel, int i)
    {
        parcel.writeInt(artistid.artistId);
    }

    public FollowingArtistId getFollowingArtistId()
    {
        return followingArtistId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    private static final class FollowingArtistParcelCreator
        implements android.os.Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createInstance(parcel);
        }

        public FollowingArtistId$$Parcelable createInstance(Parcel parcel)
        {
            return new FollowingArtistId$$Parcelable(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createArray(i);
        }

        public FollowingArtistId$$Parcelable[] createArray(int i)
        {
            return new FollowingArtistId$$Parcelable[i];
        }

        private FollowingArtistParcelCreator()
        {
        }

    }

}
