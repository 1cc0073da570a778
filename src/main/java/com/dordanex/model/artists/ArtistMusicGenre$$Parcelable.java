/*
 * Writes an ArtistMusicGenre to an Android Parcel and reads it back, and also exposes it through
 * Parceler's ParcelWrapper. A leading -1 or 1 marks whether a genre is present. The three
 * music-style fields are followed by the inherited name, id, image URL and selected flag, and the
 * reader takes them in the same order.
 */
package com.dordanex.model.artists;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.NamedItemAccessor;

import org.parceler.ParcelWrapper;

public class ArtistMusicGenre$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped genre; null is allowed and is written as a single -1.
     */
    private ArtistMusicGenre genre;
    /**
     * Android looks up this public static CREATOR by reflection to rebuild instances.
     */
    public static final ArtistMusicGenreCreator CREATOR = new ArtistMusicGenreCreator();

    private static final class ArtistMusicGenreCreator
        implements Parcelable.Creator
    {

        public ArtistMusicGenre$$Parcelable fromParcel(Parcel parcel)
        {
            return new ArtistMusicGenre$$Parcelable(parcel);
        }

        public ArtistMusicGenre$$Parcelable[] newGenreArray(int i)
        {
            return new ArtistMusicGenre$$Parcelable[i];
        }

        @Override
        public Object[] newArray(int i)
        {
            return newGenreArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return fromParcel(parcel);
        }
    }


    public ArtistMusicGenre$$Parcelable(ArtistMusicGenre artistmusicgenre)
    {
        genre = artistmusicgenre;
    }

    @Override
    public Object getParcel()
    {
        return getGenre();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(genre == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeMusicGenre(genre, parcel, i);
        }
    }

    /**
     * Sets the protected style fields directly, which works because this class is in the same
     * package; the order must match writeMusicGenre.
     */
    private ArtistMusicGenre readMusicGenre(Parcel parcel)
    {
        ArtistMusicGenre artistmusicgenre = new ArtistMusicGenre();
        artistmusicgenre.musicStyleName = parcel.readString();
        artistmusicgenre.musicStyleId = parcel.readInt();
        artistmusicgenre.musicStyleSlug = parcel.readString();
        NamedItemAccessor.setName(artistmusicgenre, parcel.readString());
        NamedItemAccessor.setId(artistmusicgenre, parcel.readInt());
        NamedItemAccessor.setImageUrl(artistmusicgenre, parcel.readString());
        // Selected is written as 1 or 0, and only 1 reads back as true.
        NamedItemAccessor.setSelected(artistmusicgenre, parcel.readInt() == 1);
        return artistmusicgenre;
    }

    private void writeMusicGenre(ArtistMusicGenre artistmusicgenre, Parcel parcel, int i)
    {
        parcel.writeString(artistmusicgenre.musicStyleName);
        parcel.writeInt(artistmusicgenre.musicStyleId);
        parcel.writeString(artistmusicgenre.musicStyleSlug);
        parcel.writeString(NamedItemAccessor.getName(artistmusicgenre));
        parcel.writeInt(NamedItemAccessor.getId(artistmusicgenre));
        parcel.writeString(NamedItemAccessor.getImageUrl(artistmusicgenre));
        parcel.writeInt(NamedItemAccessor.isSelected(artistmusicgenre) ? 1 : 0);
    }

    public ArtistMusicGenre getGenre()
    {
        return genre;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * A leading -1 leaves the genre null; any other marker reads the full field sequence.
     */
    public ArtistMusicGenre$$Parcelable(Parcel parcel)
    {
        ArtistMusicGenre artistmusicgenre;
        if(parcel.readInt() == -1)
            artistmusicgenre = null;
        else
            artistmusicgenre = readMusicGenre(parcel);
        genre = artistmusicgenre;
    }
}
