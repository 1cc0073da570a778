/*
 * Wraps a WhereToGoMusicGenre so it can travel through an Android Parcel. It writes a presence
 * flag, then seven fields in a fixed order, and reads them back in that same order. CREATOR
 * rebuilds a wrapper from a parcel through the parcel constructor, and getParcel or getGenre hands
 * back the wrapped genre. Fields inherited from NamedItem are read and set through
 * NamedItemAccessor.
 */
package com.dordanex.model.whereToGo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.NamedItemAccessor;

import org.parceler.ParcelWrapper;

public class WhereToGoMusicGenre$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * May be null; writeToParcel encodes that as a lone -1.
     */
    private WhereToGoMusicGenre genre;
    /**
     * Android looks up this public static field by the name CREATOR when unparceling.
     */
    public static final WhereToGoMusicGenreCreator CREATOR = new WhereToGoMusicGenreCreator();

    @Override
    public Object getParcel()
    {
        return getGenre();
    }

    public WhereToGoMusicGenre$$Parcelable(Parcel parcel)
    {
        WhereToGoMusicGenre obj = null;
        // -1 marks a null genre
        if(parcel.readInt() != -1)
            obj = readGenre(parcel);
        genre = obj;
    }

    public WhereToGoMusicGenre$$Parcelable(WhereToGoMusicGenre wheretogomusicgenre)
    {
        genre = wheretogomusicgenre;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(genre == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // Any flag other than -1 counts as present when read back.
            parcel.writeInt(1);
            writeGenre(genre, parcel, i);
        }
    }

    /**
     * Mirrors writeGenre field for field. Swapping two reads of the same type silently assigns
     * wrong values without failing.
     */
    private WhereToGoMusicGenre readGenre(Parcel parcel)
    {
    	WhereToGoMusicGenre wheretogomusicgenre = new WhereToGoMusicGenre();
    	wheretogomusicgenre.musicStyle = parcel.readString();
    	wheretogomusicgenre.musicStyleId = parcel.readInt();
    	wheretogomusicgenre.url = parcel.readString();
        NamedItemAccessor.setName(wheretogomusicgenre, parcel.readString());
        NamedItemAccessor.setId(wheretogomusicgenre, parcel.readInt());
        NamedItemAccessor.setImageUrl(wheretogomusicgenre, parcel.readString());
        // The flag is stored as an int: 1 means selected, and any other value means not selected.
        NamedItemAccessor.setSelected(wheretogomusicgenre, parcel.readInt() == 1);
        return wheretogomusicgenre;
    }

    private void writeGenre(WhereToGoMusicGenre wheretogomusicgenre, Parcel parcel, int i)
    {
        parcel.writeString(wheretogomusicgenre.musicStyle);
        parcel.writeInt(wheretogomusicgenre.musicStyleId);
        parcel.writeString(wheretogomusicgenre.url);
        parcel.writeString(NamedItemAccessor.getName(wheretogomusicgenre));
        parcel.writeInt(NamedItemAccessor.getId(wheretogomusicgenre));
        parcel.writeString(NamedItemAccessor.getImageUrl(wheretogomusicgenre));
        // Encodes the flag as 1 or 0 so that the == 1 test in readGenre restores it.
        parcel.writeInt(NamedItemAccessor.isSelected(wheretogomusicgenre) ? 1 : 0);
    }

    public WhereToGoMusicGenre getGenre()
    {
        return genre;
    }

    @Override
    public int describeContents()
    {
        // Returns 0, meaning no special contents such as file descriptors.
        return 0;
    }

    /**
     * Implements Creator as a raw type, so the overrides return Object and delegate to typed
     * helpers.
     */
    private static final class WhereToGoMusicGenreCreator
        implements android.os.Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createParcelable(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return createArray(i);
        }

        public WhereToGoMusicGenre$$Parcelable createParcelable(Parcel parcel)
        {
            return new WhereToGoMusicGenre$$Parcelable(parcel);
        }

        public WhereToGoMusicGenre$$Parcelable[] createArray(int i)
        {
            return new WhereToGoMusicGenre$$Parcelable[i];
        }
    }

}
