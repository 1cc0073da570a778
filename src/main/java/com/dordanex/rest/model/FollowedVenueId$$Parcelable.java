/*
 * Wraps a FollowedVenueId so it can be written to an Android Parcel and read back, and returns the
 * wrapped value through Parceler's getParcel. When writing, a marker int comes first, -1 for null
 * and 1 otherwise, and the venue id follows only in the second case. The Parcel constructor reads
 * in the same order. The public static CREATOR is the entry point Android calls to make instances
 * and arrays from a parcel.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowedVenueId$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper
{

    /**
     * The wrapped venue id object. It is null when a null value was wrapped or when the marker
     * read was -1.
     */
    private FollowedVenueId followedVenueId;
    public static final FollowedVenueId$$Parcelable.FollowedVenueParcelCreator CREATOR = new FollowedVenueId$$Parcelable.FollowedVenueParcelCreator();

    @Override
    public Object getParcel()

    {
        return getFollowedVenueId();
    }

    /**
     * Reads the marker first. Only a -1 marker yields null. Otherwise the next int is taken as the
     * venue id, for example marker 1 then 7 gives venueId 7.
     */
    public FollowedVenueId$$Parcelable(Parcel parcel)
    {
        FollowedVenueId venueid;
        // -1 marks a null wrapped value
        if(parcel.readInt() == -1)
            venueid = null;
        else
            venueid = readFollowedVenueId(parcel);
        followedVenueId = venueid;
    }

    public FollowedVenueId$$Parcelable(FollowedVenueId venueid)
    {
        followedVenueId = venueid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(followedVenueId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeFollowedVenueId(followedVenueId, parcel, i);
        }
    }

    /**
     * Fills the protected venueId directly, which is possible because this wrapper sits in the
     * same package.
     */
    private FollowedVenueId readFollowedVenueId(Parcel parcel)
    {
        FollowedVenueId venueid = new FollowedVenueId();
        venueid.venueId = parcel.readInt();
        return venueid;
    }

    private void writeFollowedVenueId(FollowedVenueId venueid, Parcel parcel, int i)
    {
        parcel.writeInt(venueid.venueId);
    }

    public FollowedVenueId getFollowedVenueId()
    {
        return followedVenueId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    private static final class FollowedVenueParcelCreator
        implements android.os.Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createInstance(parcel);
        }

        public FollowedVenueId$$Parcelable createInstance(Parcel parcel)
        {
            return new FollowedVenueId$$Parcelable(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createArray(i);
        }

        public FollowedVenueId$$Parcelable[] createArray(int i)
        {
            return new FollowedVenueId$$Parcelable[i];
        }

        private FollowedVenueParcelCreator()
        {
        }

    }

}
