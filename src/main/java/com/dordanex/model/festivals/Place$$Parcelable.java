/*
 * Wraps a Place so it can travel through an Android Parcel, writing a presence marker followed by
 * every field in a fixed order that reading mirrors exactly. CREATOR builds a wrapper through the
 * Parcel constructor, which rebuilds a new Place; writeToParcel does the reverse, and getParcel or
 * getPlace hand back the wrapped object.
 */
package com.dordanex.model.festivals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Place$$Parcelable implements Parcelable, ParcelWrapper {
    private Place place;

    @Override
    public Object getParcel() {
        return getPlace();
    }
    /**
     * The Android framework finds this creator through a public static field named CREATOR, so the
     * name must stay as it is.
     */
    public static final PlaceCreator CREATOR = new PlaceCreator();

    public Place$$Parcelable(Parcel parcel) {
        // Any marker other than -1 counts as present, so the rest of the parcel is read as a
        // Place.
        place = (parcel.readInt() == -1) ? null : readPlace(parcel);
    }

    public Place$$Parcelable(Place place) {
        this.place = place;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1 marks a null place, 1 a present one
        if (place == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePlace(place, parcel, flags);
        }
    }

    /**
     * The parcel holds unlabelled values, so these reads must match writePlace step for step;
     * swapping the two doubles would silently exchange longitude and latitude, and a type mismatch
     * shifts every later field.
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

    public Place getPlace() {
        return place;
    }

    @Override
    public int describeContents() {
        // Zero declares that the written contents hold no file descriptors.
        return 0;
    }


    private static final class PlaceCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return createInstance(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
        /**
         * Typed helpers behind the untyped Creator methods; newArray yields an array of null slots
         * for the caller to fill.
         */
        public Place$$Parcelable createInstance(Parcel parcel) {
            return new Place$$Parcelable(parcel);
        }

        public Place$$Parcelable[] createArray(int size) {
            return new Place$$Parcelable[size];
        }
    }
}
