/*
 * Wraps a Festival, with its list of Place entries, so it can be written to and rebuilt from an
 * Android Parcel. writeToParcel writes a presence flag and then calls writeFestival, which writes
 * each field in a fixed order and hands each place to writeFestivalEntry. The Parcel constructor,
 * reached through CREATOR, reads the flag and runs readFestival and readFestivalEntry, which must
 * read the same types in the same order. getParcel returns the wrapped festival.
 */
package com.dordanex.model.festivals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

// Parcel format: -1 marks a null value; otherwise a presence flag or the list size precedes the data.
public class BasicFestival$$Parcelable implements Parcelable, ParcelWrapper<Festival>
{
    private Festival festival;
    /**
     * Android looks up a public static field named CREATOR to rebuild instances of this class from
     * a Parcel.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public BasicFestival$$Parcelable(Parcel parcel)
    {
        // Any flag other than -1 means a festival record follows, so writeToParcel's 1 is not the
        // only value accepted.
        festival = parcel.readInt() == -1 ? null : readFestival(parcel);
    }

    public BasicFestival$$Parcelable(Festival festival)
    {
        this.festival = festival;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        if (festival == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(1);
            writeFestival(festival, parcel, flags);
        }
    }

    /**
     * A Parcel carries no field names, so this order must mirror writeFestival exactly; one
     * swapped or missing read shifts every later value.
     */
    private Festival readFestival(Parcel parcel)
    {
        int size;
        Festival festival = new Festival();
        festival.startDate = parcel.readString();
        festival.mapImage = parcel.readString();
        festival.description = parcel.readString();
        festival.name = parcel.readString();
        festival.city = parcel.readString();
        festival.logoImage = parcel.readString();
        festival.festivalId = parcel.readInt();
        festival.headerImage = parcel.readString();
        // A size of -1 gives a null list and 0 gives an empty one; a size of 2 reads two
        // flag-and-place records.
        size = parcel.readInt();
        ArrayList<Place> places;
        if (size < 0)
            places = null;
        else
        {
            places = new ArrayList<Place>();
            int index = 0;
            while (index < size)
            {
                // Null entries are kept in the list, so every place stays at the same position
                // after the round trip.
                Place place = parcel.readInt() == -1 ? null : readFestivalEntry(parcel);
                places.add(place);

                index++;
            }
        }
        festival.places = places;
        festival.longitude = parcel.readDouble();
        festival.latitude = parcel.readDouble();
        festival.ticketLink = parcel.readString();
        festival.endDate = parcel.readString();
        return festival;
    }

    /**
     * Reads in the order writeFestivalEntry writes, with the doubles and ints at the same
     * positions among the strings.
     */
    private Place readFestivalEntry(Parcel parcel)
    {
        Place place = new Place();
        place.description = parcel.readString();
        place.name = parcel.readString();
        place.url = parcel.readString();
        place.city = parcel.readString();
        place.street = parcel.readString();
        place.longitude = parcel.readDouble();
        place.zipCode = parcel.readString();
        place.country = parcel.readString();
        place.address = parcel.readString();
        place.latitude = parcel.readDouble();
        place.placeId = parcel.readInt();
        place.countryId = parcel.readInt();
        place.state = parcel.readString();
        place.stateId = parcel.readInt();
        return place;
    }

    private void writeFestival(Festival festival, Parcel parcel, int flags)
    {
        parcel.writeString(festival.startDate);
        parcel.writeString(festival.mapImage);
        parcel.writeString(festival.description);
        parcel.writeString(festival.name);
        parcel.writeString(festival.city);
        parcel.writeString(festival.logoImage);
        parcel.writeInt(festival.festivalId);
        parcel.writeString(festival.headerImage);
        // Writing -1 here keeps a null list apart from an empty list, which writes a size of 0.
        if (festival.places == null)
            parcel.writeInt(-1);
        else
        {
            parcel.writeInt(festival.places.size());
            // Each entry is written as its own presence flag followed, when not null, by its
            // fields.
            for (Place festivalEntry : festival.places)
            {
                if (festivalEntry == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeFestivalEntry(festivalEntry, parcel, flags);
                }
            }
        }
        // Coordinates and the remaining strings come after the places, so the reader must finish
        // the list first.
        parcel.writeDouble(festival.longitude);
        parcel.writeDouble(festival.latitude);
        parcel.writeString(festival.ticketLink);
        parcel.writeString(festival.endDate);
    }

    private void writeFestivalEntry(Place festivalEntry, Parcel parcel, int flags)
    {
        parcel.writeString(festivalEntry.description);
        parcel.writeString(festivalEntry.name);
        parcel.writeString(festivalEntry.url);
        parcel.writeString(festivalEntry.city);
        parcel.writeString(festivalEntry.street);
        parcel.writeDouble(festivalEntry.longitude);
        parcel.writeString(festivalEntry.zipCode);
        parcel.writeString(festivalEntry.country);
        parcel.writeString(festivalEntry.address);
        parcel.writeDouble(festivalEntry.latitude);
        parcel.writeInt(festivalEntry.placeId);
        parcel.writeInt(festivalEntry.countryId);
        parcel.writeString(festivalEntry.state);
        parcel.writeInt(festivalEntry.stateId);
    }

    @Override
    public int describeContents()
    {
        // Returning 0 reports that the written contents include no file descriptors.
        return 0;
    }

    @Override
    public Festival getParcel()
    {
        return festival;
    }

    /**
     * Used by Android to rebuild wrappers from a Parcel and to make arrays of them.
     */
    private static final class ParcelableCreator implements Parcelable.Creator<BasicFestival$$Parcelable>
    {
        @Override
        public BasicFestival$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BasicFestival$$Parcelable(parcel);
        }

        @Override
        public BasicFestival$$Parcelable[] newArray(int size)
        {
            return new BasicFestival$$Parcelable[size];
        }
    }
}
