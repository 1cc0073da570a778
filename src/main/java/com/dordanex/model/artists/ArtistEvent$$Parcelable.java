/*
 * Flattens an ArtistEvent and everything it references into an Android Parcel and rebuilds it, so
 * the event can be passed as a Parcelable and also handed out through Parceler's ParcelWrapper.
 * writeToParcel and the Parcel constructor are the two entry points. Each goes down through paired
 * write and read helpers for events, artists, promoters, social users and music genres. These
 * helpers call one another recursively, because events hold artists and promoters and promoters
 * hold events. Every field goes through the Accessor classes, and the reader takes values in
 * exactly the order the writer produced them, so both halves must change together. A nullable
 * reference is preceded by an int marker and a list by its size.
 */
package com.dordanex.model.artists;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.Artist;
import com.dordanex.model.ArtistAccessor;
import com.dordanex.model.Event;
import com.dordanex.model.EventAccessor;
import com.dordanex.model.NamedItemAccessor;
import com.dordanex.model.Promoter;
import com.dordanex.model.PromoterAccessor;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;
import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one ArtistEvent, which may be null. It is the Parcelable given to Android and the wrapper
 * whose contents getParcel returns.
 */
public class ArtistEvent$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The wrapped event, set once by either constructor; null is allowed and is encoded as a
     * single -1.
     */
    private ArtistEvent event;
    /**
     * Android finds this public static CREATOR field by reflection when it unparcels the class, so
     * its name and modifiers must stay as they are.
     */
    public static final ArtistEventCreator CREATOR = new ArtistEventCreator();

    /**
     * Raw Parcelable.Creator whose interface methods delegate to typed helpers, so callers receive
     * ArtistEvent$$Parcelable instances rather than plain Objects.
     */
    private static final class ArtistEventCreator
        implements Parcelable.Creator
    {

        /**
         * All reading happens in the Parcel constructor; this method only forwards to it.
         */
        public ArtistEvent$$Parcelable fromParcel(Parcel parcel)
        {
            return new ArtistEvent$$Parcelable(parcel);
        }

        /**
         * Returns an array of i nulls, as Android expects when it sizes arrays of this type.
         */
        public ArtistEvent$$Parcelable[] newEventArray(int i)
        {
            return new ArtistEvent$$Parcelable[i];
        }

        @Override
        public Object[] newArray(int i)
        {
            return newEventArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return fromParcel(parcel);
        }
    }


    /**
     * Wraps an existing event for writing; nothing is checked here.
     */
    public ArtistEvent$$Parcelable(ArtistEvent artistevent)
    {
        event = artistevent;
    }

    /**
     * Meets the ParcelWrapper contract by returning the same instance that getEvent returns.
     */
    @Override
    public Object getParcel()
    {
        return getEvent();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The leading marker lets the Parcel constructor tell an absent event (-1) from a present
        // one (1) before it reads any fields.
        if(event == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeArtistEvent(event, parcel, i);
        }
    }

    /**
     * Mirrors writeArtistEvent field for field, starting with the event id and ending with the
     * will-attend count; any change in order or type shifts every later read.
     */
    private ArtistEvent readArtistEvent(Parcel parcel)
    {
        ArtistEvent artistevent = new ArtistEvent();
        EventAccessor.setEventId(artistevent, parcel.readInt());
        // Every list is preceded by its size. A negative size gives back a null list, while 0
        // gives an empty ArrayList, so null and empty stay distinct after a round trip.
        int i = parcel.readInt();
        ArrayList obj;
        if(i < 0)
        {
            obj = null;
        } else
        {
            obj = new ArrayList();
            // Each element has its own marker: -1 means a null slot, and any other value is
            // followed by an Artist's fields. Example: 2, 1, artist data, -1 yields a list holding
            // one Artist and then null.
            for(int i1 = 0; i1 < i; i1++)
                obj.add(parcel.readInt() != -1 ? ((Object) (readArtist(parcel))) : null);

        }
        // Lists are built raw and passed to the accessors untyped, so the element type depends
        // only on reading with the matching helper.
        EventAccessor.setLineUp(artistevent, obj);
        EventAccessor.setName(artistevent, parcel.readString());
        EventAccessor.setVenueId(artistevent, parcel.readInt());
        EventAccessor.setVenueName(artistevent, parcel.readString());
        EventAccessor.setDescription(artistevent, parcel.readString());
        EventAccessor.setTicketPrice(artistevent, parcel.readString());
        int j = parcel.readInt();
        ArrayList obj1;
        if(j < 0)
        {
            obj1 = null;
        } else
        {
            obj1 = new ArrayList();
            for(int j1 = 0; j1 < j; j1++)
                obj1.add(parcel.readInt() != -1 ? ((Object) (readSocialLink(parcel))) : null);

        }
        EventAccessor.setAttendingUsers(artistevent, obj1);
        // The guest-list flag travels as an int rather than a boolean, matching
        // getGuestListEnabled on the write side.
        EventAccessor.setGuestListEnabled(artistevent, parcel.readInt());
        EventAccessor.setBestPrice(artistevent, parcel.readString());
        EventAccessor.setStartDate(artistevent, parcel.readString());
        EventAccessor.setEndDate(artistevent, parcel.readString());
        // The promoter is a single nullable reference, so it has only a presence marker and no
        // size. readPromoter may in turn read whole Event lists.
        EventAccessor.setPromoter(artistevent, parcel.readInt() != -1 ? readPromoter(parcel) : null);
        EventAccessor.setHeaderImagePath(artistevent, parcel.readString());
        EventAccessor.setPublished(artistevent, parcel.readString());
        EventAccessor.setExternalTicketLink(artistevent, parcel.readString());
        EventAccessor.setGuestListPrice(artistevent, parcel.readString());
        EventAccessor.setGuestListLimitDate(artistevent, parcel.readString());
        EventAccessor.setGuestListDescription(artistevent, parcel.readString());
        int k = parcel.readInt();
        ArrayList obj2;
        if(k < 0)
        {
            obj2 = null;
        } else
        {
            obj2 = new ArrayList();
            for(int k1 = 0; k1 < k; k1++)
                obj2.add(parcel.readInt() != -1 ? ((Object) (readWhereToGo(parcel))) : null);

        }
        EventAccessor.setMusics(artistevent, obj2);
        // This is the event's last value; nested callers depend on the parcel position now sitting
        // just past this object so they can go on to their next field.
        EventAccessor.setWillAttendCount(artistevent, parcel.readInt());
        return artistevent;
    }

    /**
     * Counterpart of writeArtist. It reads the following users, id, name, image URL, clip preview
     * URL, tracks, followers count, full track URL and data source, in that order.
     */
    private Artist readArtist(Parcel parcel)
    {
        Artist artist = new Artist();
        // For artists the following-users list comes first, unlike events, where the id leads.
        int i = parcel.readInt();
        ArrayList obj;
        if(i < 0)
        {
            obj = null;
        } else
        {
            obj = new ArrayList();
            for(int i2 = 0; i2 < i; i2++)
                obj.add(parcel.readInt() != -1 ? ((Object) (readSocialLink(parcel))) : null);

        }
        ArtistAccessor.setFollowingUsers(artist, obj);
        ArtistAccessor.setArtistId(artist, parcel.readInt());
        ArtistAccessor.setName(artist, parcel.readString());
        ArtistAccessor.setImageUrl(artist, parcel.readString());
        ArtistAccessor.setClipPreviewUrl(artist, parcel.readString());
        int j = parcel.readInt();
        ArrayList obj1;
        if(j < 0)
        {
            obj1 = null;
        } else
        {
            obj1 = new ArrayList();
            // Tracks are stored as WhereToGoMusicGenre items and decoded with the same helper that
            // events use for their music lists.
            for(int j2 = 0; j2 < j; j2++)
                obj1.add(parcel.readInt() != -1 ? ((Object) (readWhereToGo(parcel))) : null);

        }
        ArtistAccessor.setTracks(artist, obj1);
        ArtistAccessor.setFollowersCount(artist, parcel.readInt());
        ArtistAccessor.setFullTrackUrl(artist, parcel.readString());
        ArtistAccessor.setDataSource(artist, parcel.readString());
        return artist;
    }

    /**
     * Reads the five values writeSocialUser writes: three strings, then the user id and
     * public-profile flag as ints.
     */
    private SocialUser readSocialLink(Parcel parcel)
    {
        SocialUser socialuser = new SocialUser();
        SocialUserAccessors.setFirstName(socialuser, parcel.readString());
        SocialUserAccessors.setLastName(socialuser, parcel.readString());
        SocialUserAccessors.setPicture(socialuser, parcel.readString());
        SocialUserAccessors.setUserId(socialuser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialuser, parcel.readInt());
        return socialuser;
    }

    /**
     * Reads two separate name strings, one set through WhereToGoAccessors and one through
     * NamedItemAccessor, matching the two that writeWhereToGo writes.
     */
    private WhereToGoMusicGenre readWhereToGo(Parcel parcel)
    {
        WhereToGoMusicGenre wheretogomusicgenre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(wheretogomusicgenre, parcel.readString());
        WhereToGoAccessors.setDistance(wheretogomusicgenre, parcel.readInt());
        WhereToGoAccessors.setAddress(wheretogomusicgenre, parcel.readString());
        NamedItemAccessor.setName(wheretogomusicgenre, parcel.readString());
        NamedItemAccessor.setId(wheretogomusicgenre, parcel.readInt());
        NamedItemAccessor.setImageUrl(wheretogomusicgenre, parcel.readString());
        // Selected is stored as 1 or 0, and only an exact 1 reads back as true.
        NamedItemAccessor.setSelected(wheretogomusicgenre, parcel.readInt() == 1);
        return wheretogomusicgenre;
    }

    /**
     * Counterpart of writePromoter. Its upcoming and past event lists recurse into readEvent,
     * which can read more promoters, so nesting depth follows the data.
     */
    private Promoter readPromoter(Parcel parcel)
    {
        Promoter promoter = new Promoter();
        PromoterAccessor.setName(promoter, parcel.readString());
        PromoterAccessor.setUrl(promoter, parcel.readString());
        PromoterAccessor.setId(promoter, parcel.readInt());
        PromoterAccessor.setPublicProfileFlag(promoter, parcel.readInt());
        // Upcoming events come before the description and logo, and following users and past
        // events come after them; swapping any of these would misalign all later reads.
        int i = parcel.readInt();
        ArrayList obj;
        if(i < 0)
        {
            obj = null;
        } else
        {
            obj = new ArrayList();
            for(int i2 = 0; i2 < i; i2++)
                obj.add(parcel.readInt() != -1 ? ((Object) (readEvent(parcel))) : null);

        }
        PromoterAccessor.setUpcomingEvents(promoter, obj);
        PromoterAccessor.setDescription(promoter, parcel.readString());
        PromoterAccessor.setLogoImagePath(promoter, parcel.readString());
        int j = parcel.readInt();
        ArrayList obj1;
        if(j < 0)
        {
            obj1 = null;
        } else
        {
            obj1 = new ArrayList();
            for(int j2 = 0; j2 < j; j2++)
                obj1.add(parcel.readInt() != -1 ? ((Object) (readSocialLink(parcel))) : null);

        }
        PromoterAccessor.setFollowingUsers(promoter, obj1);
        // Past events use the same count-then-marker framing as upcoming events and are decoded by
        // readEvent as well.
        int k = parcel.readInt();
        ArrayList obj2;
        if(k < 0)
        {
            obj2 = null;
        } else
        {
            obj2 = new ArrayList();
            for(int k2 = 0; k2 < k; k2++)
                obj2.add(parcel.readInt() != -1 ? ((Object) (readEvent(parcel))) : null);

        }
        PromoterAccessor.setPastEvents(promoter, obj2);
        PromoterAccessor.setHeaderImagePath(promoter, parcel.readString());
        PromoterAccessor.setFollowersCount(promoter, parcel.readInt());
        return promoter;
    }

    /**
     * Same field sequence as readArtistEvent, but it builds a plain Event; it is called only for
     * events inside a promoter.
     */
    private Event readEvent(Parcel parcel)
    {
        Event event1 = new Event();
        EventAccessor.setEventId(event1, parcel.readInt());
        int i = parcel.readInt();
        ArrayList obj;
        if(i < 0)
        {
            obj = null;
        } else
        {
            obj = new ArrayList();
            for(int i2 = 0; i2 < i; i2++)
                obj.add(parcel.readInt() != -1 ? ((Object) (readArtist(parcel))) : null);

        }
        EventAccessor.setLineUp(event1, obj);
        EventAccessor.setName(event1, parcel.readString());
        EventAccessor.setVenueId(event1, parcel.readInt());
        EventAccessor.setVenueName(event1, parcel.readString());
        EventAccessor.setDescription(event1, parcel.readString());
        EventAccessor.setTicketPrice(event1, parcel.readString());
        int j = parcel.readInt();
        ArrayList obj1;
        if(j < 0)
        {
            obj1 = null;
        } else
        {
            obj1 = new ArrayList();
            for(int j2 = 0; j2 < j; j2++)
                obj1.add(parcel.readInt() != -1 ? ((Object) (readSocialLink(parcel))) : null);

        }
        EventAccessor.setAttendingUsers(event1, obj1);
        EventAccessor.setGuestListEnabled(event1, parcel.readInt());
        EventAccessor.setBestPrice(event1, parcel.readString());
        EventAccessor.setStartDate(event1, parcel.readString());
        EventAccessor.setEndDate(event1, parcel.readString());
        // A nested event's own promoter is read recursively here.
        EventAccessor.setPromoter(event1, parcel.readInt() != -1 ? readPromoter(parcel) : null);
        EventAccessor.setHeaderImagePath(event1, parcel.readString());
        EventAccessor.setPublished(event1, parcel.readString());
        EventAccessor.setExternalTicketLink(event1, parcel.readString());
        EventAccessor.setGuestListPrice(event1, parcel.readString());
        EventAccessor.setGuestListLimitDate(event1, parcel.readString());
        EventAccessor.setGuestListDescription(event1, parcel.readString());
        int k = parcel.readInt();
        ArrayList obj2;
        if(k < 0)
        {
            obj2 = null;
        } else
        {
            obj2 = new ArrayList();
            for(int k2 = 0; k2 < k; k2++)
                obj2.add(parcel.readInt() != -1 ? ((Object) (readWhereToGo(parcel))) : null);

        }
        EventAccessor.setMusics(event1, obj2);
        EventAccessor.setWillAttendCount(event1, parcel.readInt());
        return event1;
    }

    /**
     * Writes the same layout as writeEvent, and readArtistEvent reads it back in this order.
     */
    private void writeArtistEvent(ArtistEvent artistevent, Parcel parcel, int i)
    {
        parcel.writeInt(EventAccessor.getEventId(artistevent));
        if(EventAccessor.getLineUp(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size is written before the elements so the reader knows how many markers to
            // expect; a null list writes -1 and no elements.
            parcel.writeInt(EventAccessor.getLineUp(artistevent).size());
            Iterator iterator = EventAccessor.getLineUp(artistevent).iterator();
            while(iterator.hasNext()) 
            {
                Artist artist = (Artist)iterator.next();
                // Null elements stay as -1 placeholders instead of being skipped, so the size
                // above still matches the number of markers. Example: [a, null, b] writes 3, 1, a,
                // -1, 1, b.
                if(artist == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, i);
                }
            }
        }
        parcel.writeString(EventAccessor.getName(artistevent));
        parcel.writeInt(EventAccessor.getVenueId(artistevent));
        parcel.writeString(EventAccessor.getVenueName(artistevent));
        parcel.writeString(EventAccessor.getDescription(artistevent));
        parcel.writeString(EventAccessor.getTicketPrice(artistevent));
        if(EventAccessor.getAttendingUsers(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getAttendingUsers(artistevent).size());
            Iterator iterator1 = EventAccessor.getAttendingUsers(artistevent).iterator();
            // Same loop shape as the other lists, written as do/while with an explicit break when
            // the iterator is exhausted.
            do
            {
                if(!iterator1.hasNext())
                    break;
                SocialUser socialuser = (SocialUser)iterator1.next();
                if(socialuser == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeSocialUser(socialuser, parcel, i);
                }
            } while(true);
        }
        parcel.writeInt(EventAccessor.getGuestListEnabled(artistevent));
        parcel.writeString(EventAccessor.getBestPrice(artistevent));
        parcel.writeString(EventAccessor.getStartDate(artistevent));
        parcel.writeString(EventAccessor.getEndDate(artistevent));
        // A present promoter is written after marker 1 and can itself write event lists whose
        // events may hold promoters again.
        if(EventAccessor.getPromoter(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writePromoter(EventAccessor.getPromoter(artistevent), parcel, i);
        }
        parcel.writeString(EventAccessor.getHeaderImagePath(artistevent));
        parcel.writeString(EventAccessor.getPublished(artistevent));
        parcel.writeString(EventAccessor.getExternalTicketLink(artistevent));
        parcel.writeString(EventAccessor.getGuestListPrice(artistevent));
        parcel.writeString(EventAccessor.getGuestListLimitDate(artistevent));
        parcel.writeString(EventAccessor.getGuestListDescription(artistevent));
        // Music genres are framed like the other lists, and each present entry is written by
        // writeWhereToGo.
        if(EventAccessor.getMusics(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getMusics(artistevent).size());
            Iterator iterator2 = EventAccessor.getMusics(artistevent).iterator();
            while(iterator2.hasNext()) 
            {
                WhereToGoMusicGenre wheretogomusicgenre = (WhereToGoMusicGenre)iterator2.next();
                if(wheretogomusicgenre == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGo(wheretogomusicgenre, parcel, i);
                }
            }
        }
        // Final field; readArtistEvent reads it last.
        parcel.writeInt(EventAccessor.getWillAttendCount(artistevent));
    }

    /**
     * Writes an artist from an event's lineup: following users, then id and three strings, the
     * tracks list, and finally the followers count and two strings.
     */
    private void writeArtist(Artist artist, Parcel parcel, int i)
    {
        if(ArtistAccessor.getFollowingUsers(artist) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(ArtistAccessor.getFollowingUsers(artist).size());
            Iterator iterator = ArtistAccessor.getFollowingUsers(artist).iterator();
            while(iterator.hasNext()) 
            {
                SocialUser socialuser = (SocialUser)iterator.next();
                if(socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialUser(socialuser, parcel, i);
                }
            }
        }
        parcel.writeInt(ArtistAccessor.getArtistId(artist));
        parcel.writeString(ArtistAccessor.getName(artist));
        parcel.writeString(ArtistAccessor.getImageUrl(artist));
        parcel.writeString(ArtistAccessor.getClipPreviewUrl(artist));
        // The tracks list reuses writeWhereToGo, so readArtist must decode it with readWhereToGo.
        if(ArtistAccessor.getTracks(artist) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(ArtistAccessor.getTracks(artist).size());
            Iterator iterator1 = ArtistAccessor.getTracks(artist).iterator();
            while(iterator1.hasNext()) 
            {
                WhereToGoMusicGenre wheretogomusicgenre = (WhereToGoMusicGenre)iterator1.next();
                if(wheretogomusicgenre == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGo(wheretogomusicgenre, parcel, i);
                }
            }
        }
        parcel.writeInt(ArtistAccessor.getFollowersCount(artist));
        parcel.writeString(ArtistAccessor.getFullTrackUrl(artist));
        parcel.writeString(ArtistAccessor.getDataSource(artist));
    }

    /**
     * Writes five values with no marker of its own; callers write the presence marker before
     * calling it.
     */
    private void writeSocialUser(SocialUser socialuser, Parcel parcel, int i)
    {
        parcel.writeString(SocialUserAccessors.getFirstName(socialuser));
        parcel.writeString(SocialUserAccessors.getLastName(socialuser));
        parcel.writeString(SocialUserAccessors.getPicture(socialuser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialuser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialuser));
    }

    /**
     * Writes two name strings, one through each accessor, so readWhereToGo must read two strings
     * at this point.
     */
    private void writeWhereToGo(WhereToGoMusicGenre wheretogomusicgenre, Parcel parcel, int i)
    {
        parcel.writeString(WhereToGoAccessors.getName(wheretogomusicgenre));
        parcel.writeInt(WhereToGoAccessors.getDistance(wheretogomusicgenre));
        parcel.writeString(WhereToGoAccessors.getAddress(wheretogomusicgenre));
        parcel.writeString(NamedItemAccessor.getName(wheretogomusicgenre));
        parcel.writeInt(NamedItemAccessor.getId(wheretogomusicgenre));
        parcel.writeString(NamedItemAccessor.getImageUrl(wheretogomusicgenre));
        // The boolean is written as 1 or 0 and read back by comparing with 1.
        parcel.writeInt(NamedItemAccessor.isSelected(wheretogomusicgenre) ? 1 : 0);
    }

    /**
     * Writes name, URL, id and profile flag first, then three lists mixed in with the description,
     * logo and header image; readPromoter follows this exact order.
     */
    private void writePromoter(Promoter promoter, Parcel parcel, int i)
    {
        parcel.writeString(PromoterAccessor.getName(promoter));
        parcel.writeString(PromoterAccessor.getUrl(promoter));
        parcel.writeInt(PromoterAccessor.getId(promoter));
        parcel.writeInt(PromoterAccessor.getPublicProfileFlag(promoter));
        // Each upcoming event is written in full through writeEvent, so a promoter's parcel grows
        // with every event and lineup it references.
        if(PromoterAccessor.getUpcomingEvents(promoter) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PromoterAccessor.getUpcomingEvents(promoter).size());
            Iterator iterator = PromoterAccessor.getUpcomingEvents(promoter).iterator();
            while(iterator.hasNext()) 
            {
                Event event1 = (Event)iterator.next();
                if(event1 == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeEvent(event1, parcel, i);
                }
            }
        }
        parcel.writeString(PromoterAccessor.getDescription(promoter));
        parcel.writeString(PromoterAccessor.getLogoImagePath(promoter));
        if(PromoterAccessor.getFollowingUsers(promoter) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PromoterAccessor.getFollowingUsers(promoter).size());
            Iterator iterator1 = PromoterAccessor.getFollowingUsers(promoter).iterator();
            while(iterator1.hasNext()) 
            {
                SocialUser socialuser = (SocialUser)iterator1.next();
                if(socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialUser(socialuser, parcel, i);
                }
            }
        }
        // Past events are framed the same way as upcoming events, and readPromoter reads them
        // after the following users.
        if(PromoterAccessor.getPastEvents(promoter) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PromoterAccessor.getPastEvents(promoter).size());
            Iterator iterator2 = PromoterAccessor.getPastEvents(promoter).iterator();
            while(iterator2.hasNext()) 
            {
                Event event2 = (Event)iterator2.next();
                if(event2 == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeEvent(event2, parcel, i);
                }
            }
        }
        parcel.writeString(PromoterAccessor.getHeaderImagePath(promoter));
        parcel.writeInt(PromoterAccessor.getFollowersCount(promoter));
    }

    /**
     * Writes a nested Event in the same field order as writeArtistEvent; readEvent reads it back.
     */
    private void writeEvent(Event event1, Parcel parcel, int i)
    {
        parcel.writeInt(EventAccessor.getEventId(event1));
        if(EventAccessor.getLineUp(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getLineUp(event1).size());
            Iterator iterator = EventAccessor.getLineUp(event1).iterator();
            while(iterator.hasNext()) 
            {
                Artist artist = (Artist)iterator.next();
                if(artist == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, i);
                }
            }
        }
        parcel.writeString(EventAccessor.getName(event1));
        parcel.writeInt(EventAccessor.getVenueId(event1));
        parcel.writeString(EventAccessor.getVenueName(event1));
        parcel.writeString(EventAccessor.getDescription(event1));
        parcel.writeString(EventAccessor.getTicketPrice(event1));
        if(EventAccessor.getAttendingUsers(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getAttendingUsers(event1).size());
            Iterator iterator1 = EventAccessor.getAttendingUsers(event1).iterator();
            while(iterator1.hasNext()) 
            {
                SocialUser socialuser = (SocialUser)iterator1.next();
                if(socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialUser(socialuser, parcel, i);
                }
            }
        }
        parcel.writeInt(EventAccessor.getGuestListEnabled(event1));
        parcel.writeString(EventAccessor.getBestPrice(event1));
        parcel.writeString(EventAccessor.getStartDate(event1));
        parcel.writeString(EventAccessor.getEndDate(event1));
        // A nested event's promoter gets its own marker and full recursive write, just as at the
        // top level.
        if(EventAccessor.getPromoter(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writePromoter(EventAccessor.getPromoter(event1), parcel, i);
        }
        parcel.writeString(EventAccessor.getHeaderImagePath(event1));
        parcel.writeString(EventAccessor.getPublished(event1));
        parcel.writeString(EventAccessor.getExternalTicketLink(event1));
        parcel.writeString(EventAccessor.getGuestListPrice(event1));
        parcel.writeString(EventAccessor.getGuestListLimitDate(event1));
        parcel.writeString(EventAccessor.getGuestListDescription(event1));
        if(EventAccessor.getMusics(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getMusics(event1).size());
            Iterator iterator2 = EventAccessor.getMusics(event1).iterator();
            while(iterator2.hasNext()) 
            {
                WhereToGoMusicGenre wheretogomusicgenre = (WhereToGoMusicGenre)iterator2.next();
                if(wheretogomusicgenre == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGo(wheretogomusicgenre, parcel, i);
                }
            }
        }
        parcel.writeInt(EventAccessor.getWillAttendCount(event1));
    }

    /**
     * Returns the wrapped event, or null if none was supplied or the parcel held the -1 marker.
     */
    public ArtistEvent getEvent()
    {
        return event;
    }

    /**
     * 0 states that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Reads the leading marker first. -1 leaves the event null; any other value passes the rest of
     * the parcel to readArtistEvent.
     */
    public ArtistEvent$$Parcelable(Parcel parcel)
    {
        ArtistEvent artistevent;
        if(parcel.readInt() == -1)
            artistevent = null;
        else
            artistevent = readArtistEvent(parcel);
        event = artistevent;
    }
}
