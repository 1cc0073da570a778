/*
 * Wraps a Beacon so Android can pass it through a Parcel, using the Parceler wrapper interface.
 * writeToParcel writes a presence flag, -1 for null and 1 otherwise, then uuid, major, minor and
 * zoneName in that order. The Parcel constructor reads the flag and, when the beacon is present,
 * reads the four fields back in the same order. Android rebuilds instances through the public
 * static CREATOR.
 */
package com.dordanex.model.beacons;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Beacon$$Parcelable
    implements Parcelable, ParcelWrapper
{

    public static final ParcelCreator CREATOR = new ParcelCreator();
    private Beacon beacon;

    @Override
    public Object getParcel()
    {
        return getBeacon();
    }

    public Beacon$$Parcelable(Parcel parcel)
    {
        Beacon value = null;
        // Only -1 means null; any other flag value leads to reading the four fields.
        if (parcel.readInt() == -1)
        {
            value = null;
        } else
        {
            value = readBeacon(parcel);
        }
        beacon = value;
    }

    public Beacon$$Parcelable(Beacon value)
    {
        beacon = value;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if (beacon == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeBeacon(beacon, parcel, i);
        }
    }

    public Beacon getBeacon()
    {
        return beacon;
    }

    /**
     * Assigns the protected fields directly, which works because this class is in Beacon's
     * package. The order must match writeBeacon exactly, or values shift into the wrong fields.
     */
    private Beacon readBeacon(Parcel parcel)
    {
        Beacon result = new Beacon();
        result.uuid = parcel.readString();
        result.major = parcel.readInt();
        result.minor = parcel.readInt();
        result.zoneName = parcel.readString();
        return result;
    }

    private void writeBeacon(Beacon value, Parcel parcel, int i)
    {
        parcel.writeString(value.uuid);
        parcel.writeInt(value.major);
        parcel.writeInt(value.minor);
        parcel.writeString(value.zoneName);
    }

    /**
     * createFromParcel hands the Parcel to the reading constructor, and newArray allocates an
     * empty typed array of the requested length.
     */
    private static final class ParcelCreator
        implements Parcelable.Creator
    {

        public Beacon$$Parcelable createBeacon(Parcel parcel)
        {
            return new Beacon$$Parcelable(parcel);
        }

        public Beacon$$Parcelable[] newBeaconArray(int i)
        {
            return new Beacon$$Parcelable[i];
        }

        @Override
        public Object[] newArray(int i)
        {
            return newBeaconArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createBeacon(parcel);
        }
    }

}
