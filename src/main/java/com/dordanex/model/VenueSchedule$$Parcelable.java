/*
 * Wraps a single VenueSchedule for Parcel transfer. writeToParcel writes a 1 or -1 presence flag,
 * then openingTime, day and closingTime. The Parcel constructor reads the flag, returns a null
 * schedule for -1, and otherwise reads the three values back in the same order.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class VenueSchedule$$Parcelable implements Parcelable, ParcelWrapper<VenueSchedule> {
    private VenueSchedule venueSchedule;
    /**
     * Android looks up this public static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final VenueSchedule$$Parcelable.Creator CREATOR = new VenueSchedule$$Parcelable.Creator();

    public VenueSchedule$$Parcelable(VenueSchedule venueSchedule) {
        this.venueSchedule = venueSchedule;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if(this.venueSchedule == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeVenueSchedule(this.venueSchedule, parcel, flags);
        }

    }

    /**
     * Must keep the same order as readVenueSchedule below, and as the schedule code inside
     * Venue$$Parcelable.
     */
    private void writeVenueSchedule(VenueSchedule venueSchedule, Parcel parcel, int flags) {
        parcel.writeString(venueSchedule.openingTime);
        parcel.writeInt(venueSchedule.day);
        parcel.writeString(venueSchedule.closingTime);
    }

    public int describeContents() {
        return 0;
    }

    public VenueSchedule getVenueSchedule() {
        return this.venueSchedule;
    }

    @Override
    public VenueSchedule getParcel() {
        return this.getVenueSchedule();
    }

    /**
     * A -1 flag gives a null schedule and stops reading. Any other flag is followed by the three
     * schedule values.
     */
    public VenueSchedule$$Parcelable(Parcel parcel) {
        this.venueSchedule = parcel.readInt() == -1?null:this.readVenueSchedule(parcel);
    }

    private VenueSchedule readVenueSchedule(Parcel parcel) {
        VenueSchedule venueSchedule = new VenueSchedule();
        venueSchedule.openingTime = parcel.readString();
        venueSchedule.day = parcel.readInt();
        venueSchedule.closingTime = parcel.readString();
        return venueSchedule;
    }

    @SuppressWarnings("CloneCheck")
    private static final class Creator implements Parcelable.Creator<VenueSchedule$$Parcelable> {
        public VenueSchedule$$Parcelable[] newArray(int size) {
            return new VenueSchedule$$Parcelable[size];
        }

        public VenueSchedule$$Parcelable createFromParcel(Parcel parcel) {
            return new VenueSchedule$$Parcelable(parcel);
        }
    }
}
