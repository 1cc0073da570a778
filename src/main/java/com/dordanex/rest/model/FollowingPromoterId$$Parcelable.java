/*
 * Moves a FollowingPromoterId through an Android Parcel and serves as a Parceler ParcelWrapper
 * whose getParcel returns the wrapped value. The stream format is a marker int, -1 for null or 1
 * for present, followed by the promoter id only when it is present. The Parcel constructor reads
 * in exactly that order, so any new field must be added to both sides in the same place. Android
 * calls the static CREATOR to rebuild instances and arrays.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowingPromoterId$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper
{

    /**
     * The wrapped promoter id object. It is null when null was wrapped or when the parcel marker
     * was -1.
     */
    private FollowingPromoterId followingPromoterId;
    public static final FollowingPromoterId$$Parcelable.FollowingPromoterParcelCreator CREATOR = new FollowingPromoterId$$Parcelable.FollowingPromoterParcelCreator();

    @Override
    public Object getParcel()

    {
        return getFollowingPromoterId();
    }

    /**
     * Only a marker of -1 means null. Any other marker is followed by the promoter id, so marker 1
     * then 3 gives promoterId 3.
     */
    public FollowingPromoterId$$Parcelable(Parcel parcel)
    {
        FollowingPromoterId promoterid;
        // -1 marks a null wrapped value
        if(parcel.readInt() == -1)
            promoterid = null;
        else
            promoterid = readFollowingPromoterId(parcel);
        followingPromoterId = promoterid;
    }

    public FollowingPromoterId$$Parcelable(FollowingPromoterId promoterid)
    {
        followingPromoterId = promoterid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(followingPromoterId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeFollowingPromoterId(followingPromoterId, parcel, i);
        }
    }

    /**
     * Creates the object with its no-argument constructor and writes the protected promoterId
     * directly, which works because the wrapper is in the same package.
     */
    private FollowingPromoterId readFollowingPromoterId(Parcel parcel)
    {
        FollowingPromoterId promoterid = new FollowingPromoterId();
        promoterid.promoterId = parcel.readInt();
        return promoterid;
    }

    private void writeFollowingPromoterId(FollowingPromoterId promoterid, Parcel parcel, int i)
    {
        parcel.writeInt(promoterid.promoterId);
    }

    public FollowingPromoterId getFollowingPromoterId()
    {
        return followingPromoterId;
    }

    /**
     * Returns 0 because only plain ints are written to the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }


    private static final class FollowingPromoterParcelCreator
        implements android.os.Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createInstance(parcel);
        }

        public FollowingPromoterId$$Parcelable createInstance(Parcel parcel)
        {
            return new FollowingPromoterId$$Parcelable(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createArray(i);
        }

        public FollowingPromoterId$$Parcelable[] createArray(int i)
        {
            return new FollowingPromoterId$$Parcelable[i];
        }

        private FollowingPromoterParcelCreator()
        {
        }

    }

}
