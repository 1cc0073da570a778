/*
 * Lets an AttendingEventId pass through an Android Parcel, and through Parceler's ParcelWrapper,
 * whose getParcel returns the wrapped value. writeToParcel writes a marker int, -1 for null and 1
 * otherwise, and writes the event id only when the value is present. The Parcel constructor reads
 * the same ints in the same order, so the two sides must change together. Android uses the static
 * CREATOR to rebuild single instances and arrays.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendingEventId$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper
{

    /**
     * The wrapped value, which may be null. Both getParcel and getAttendingEventId return it.
     */
    private AttendingEventId attendingEventId;
    public static final AttendingEventId$$Parcelable.AttendingEventParcelCreator CREATOR = new AttendingEventId$$Parcelable.AttendingEventParcelCreator();

    @Override
    public Object getParcel()

    {
        return getAttendingEventId();
    }

    /**
     * Any marker other than -1 counts as present. So a value written with marker 1 and event id 42
     * comes back as a new object whose eventId is 42.
     */
    public AttendingEventId$$Parcelable(Parcel parcel)
    {
        AttendingEventId attendingevent;
        // -1 marks a null wrapped value
        if(parcel.readInt() == -1)
            attendingevent = null;
        else
            attendingevent = readAttendingEventId(parcel);
        attendingEventId = attendingevent;
    }

    public AttendingEventId$$Parcelable(AttendingEventId attendingevent)
    {
        attendingEventId = attendingevent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(attendingEventId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeAttendingEventId(attendingEventId, parcel, i);
        }
    }

    /**
     * Creates the value with its no-argument constructor and sets the protected eventId directly,
     * which works because this class is in the same package.
     */
    private AttendingEventId readAttendingEventId(Parcel parcel)
    {
        AttendingEventId attendingevent = new AttendingEventId();
        attendingevent.eventId = parcel.readInt();
        return attendingevent;
    }

    private void writeAttendingEventId(AttendingEventId attendingevent, Parcel parcel, int i)
    {
        parcel.writeInt(attendingevent.eventId);
    }

    public AttendingEventId getAttendingEventId()
    {
        return attendingEventId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    private static final class AttendingEventParcelCreator
        implements android.os.Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createInstance(parcel);
        }

        public AttendingEventId$$Parcelable createInstance(Parcel parcel)
        {
            return new AttendingEventId$$Parcelable(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createArray(i);
        }

        public AttendingEventId$$Parcelable[] createArray(int i)
        {
            return new AttendingEventId$$Parcelable[i];
        }

        private AttendingEventParcelCreator()
        {
        }

    }

}
