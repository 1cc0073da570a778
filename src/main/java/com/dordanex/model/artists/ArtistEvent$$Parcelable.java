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
 * Parcelable wrapper that writes an ArtistEvent and everything it reaches (artists, social users,
 * promoter, nested events, music genres) into a Parcel field by field. Every read method must
 * consume values in exactly the order and types its matching write method produced. One swapped,
 * added or missing call shifts every later value and corrupts the rest of the object.
 */
public class ArtistEvent$$Parcelable
    implements Parcelable, ParcelWrapper
{

    private ArtistEvent event;
    /**
     * Android looks up a public static field named CREATOR to rebuild the wrapper from a Parcel,
     * so this field must keep that name.
     */
    public static final ArtistEventCreator CREATOR = new ArtistEventCreator();

    private static final class ArtistEventCreator
        implements Parcelable.Creator
    {

        public ArtistEvent$$Parcelable fromParcel(Parcel parcel)
        {
            return new ArtistEvent$$Parcelable(parcel);
        }

        public ArtistEvent$$Parcelable[] newEventArray(int i)
        {
            return new ArtistEvent$$Parcelable[i];
        }

        @Override
        public Object[] newArray(int i)
        {
            // Returns a typed wrapper array, so callers can cast the result to
            // ArtistEvent$$Parcelable[].
            return newEventArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return fromParcel(parcel);
        }
    }


    public ArtistEvent$$Parcelable(ArtistEvent artistevent)
    {
        event = artistevent;
    }

    @Override
    public Object getParcel()
    {
        return getEvent();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Leading marker: -1 means the wrapper held null, and 1 means event fields follow. The
        // Parcel constructor reads this marker before anything else.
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
     * Mirrors writeArtistEvent field for field. The layout is the same as readEvent/writeEvent, so
     * a change to one event pair must also be made to the other.
     */
    private ArtistEvent readArtistEvent(Parcel parcel)
    {
        ArtistEvent artistevent = new ArtistEvent();
        EventAccessor.setFirstNumber(artistevent, parcel.readInt());
        // All lists use the same framing. First comes the element count, or -1 for a null list.
        // Then each element has a marker: -1 for a null element, any other value for a present
        // one, followed by its fields. A count of 0 gives an empty list, not null. For example,
        // [a, null] is written as 2, 1, <fields of a>, -1.
        int i = parcel.readInt();
        ArrayList obj;
        if(i < 0)
        {
            obj = null;
        } else
        {
            obj = new ArrayList();
            for(int i1 = 0; i1 < i; i1++)
                obj.add(parcel.readInt() != -1 ? ((Object) (readArtist(parcel))) : null);

        }
        EventAccessor.setArtists(artistevent, obj);
        EventAccessor.setFirstText(artistevent, parcel.readString());
        EventAccessor.setSecondNumber(artistevent, parcel.readInt());
        EventAccessor.setSecondText(artistevent, parcel.readString());
        EventAccessor.setThirdText(artistevent, parcel.readString());
        EventAccessor.setFourthText(artistevent, parcel.readString());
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
        EventAccessor.setSocialUsers(artistevent, obj1);
        EventAccessor.setThirdNumber(artistevent, parcel.readInt());
        EventAccessor.setFifthText(artistevent, parcel.readString());
        EventAccessor.setSixthText(artistevent, parcel.readString());
        EventAccessor.setSeventhText(artistevent, parcel.readString());
        // A single nullable object uses the same framing: -1 for null, or 1 followed by its
        // fields.
        EventAccessor.setPromoter(artistevent, parcel.readInt() != -1 ? readPromoter(parcel) : null);
        EventAccessor.setEighthText(artistevent, parcel.readString());
        EventAccessor.setNinthText(artistevent, parcel.readString());
        EventAccessor.setTenthText(artistevent, parcel.readString());
        EventAccessor.setEleventhText(artistevent, parcel.readString());
        EventAccessor.setTwelfthText(artistevent, parcel.readString());
        EventAccessor.setThirteenthText(artistevent, parcel.readString());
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
        EventAccessor.setMusicGenres(artistevent, obj2);
        EventAccessor.setFourthNumber(artistevent, parcel.readInt());
        return artistevent;
    }

    private Artist readArtist(Parcel parcel)
    {
        Artist artist = new Artist();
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
        ArtistAccessor.setSocialUsers(artist, obj);
        ArtistAccessor.setFirstNumber(artist, parcel.readInt());
        ArtistAccessor.setFirstText(artist, parcel.readString());
        ArtistAccessor.setSecondText(artist, parcel.readString());
        ArtistAccessor.setThirdText(artist, parcel.readString());
        int j = parcel.readInt();
        ArrayList obj1;
        if(j < 0)
        {
            obj1 = null;
        } else
        {
            obj1 = new ArrayList();
            for(int j2 = 0; j2 < j; j2++)
                obj1.add(parcel.readInt() != -1 ? ((Object) (readWhereToGo(parcel))) : null);

        }
        ArtistAccessor.setMusicGenres(artist, obj1);
        ArtistAccessor.setSecondNumber(artist, parcel.readInt());
        ArtistAccessor.setFourthText(artist, parcel.readString());
        ArtistAccessor.setFifthText(artist, parcel.readString());
        return artist;
    }

    private SocialUser readSocialLink(Parcel parcel)
    {
        SocialUser socialuser = new SocialUser();
        SocialUserAccessors.setFirstText(socialuser, parcel.readString());
        SocialUserAccessors.setSecondText(socialuser, parcel.readString());
        SocialUserAccessors.setThirdText(socialuser, parcel.readString());
        SocialUserAccessors.setFirstNumber(socialuser, parcel.readInt());
        SocialUserAccessors.setSecondNumber(socialuser, parcel.readInt());
        return socialuser;
    }

    private WhereToGoMusicGenre readWhereToGo(Parcel parcel)
    {
        WhereToGoMusicGenre wheretogomusicgenre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setFirstText(wheretogomusicgenre, parcel.readString());
        WhereToGoAccessors.setNumber(wheretogomusicgenre, parcel.readInt());
        WhereToGoAccessors.setSecondText(wheretogomusicgenre, parcel.readString());
        NamedItemAccessor.setFirstText(wheretogomusicgenre, parcel.readString());
        NamedItemAccessor.setNumber(wheretogomusicgenre, parcel.readInt());
        NamedItemAccessor.setSecondText(wheretogomusicgenre, parcel.readString());
        // Stored as an int. Only 1 reads back as true, which matches the 1/0 written in
        // writeWhereToGo.
        NamedItemAccessor.setFlag(wheretogomusicgenre, parcel.readInt() == 1);
        return wheretogomusicgenre;
    }

    private Promoter readPromoter(Parcel parcel)
    {
        Promoter promoter = new Promoter();
        PromoterAccessor.setFirstText(promoter, parcel.readString());
        PromoterAccessor.setSecondText(promoter, parcel.readString());
        PromoterAccessor.setFirstNumber(promoter, parcel.readInt());
        PromoterAccessor.setSecondNumber(promoter, parcel.readInt());
        int i = parcel.readInt();
        ArrayList obj;
        if(i < 0)
        {
            obj = null;
        } else
        {
            obj = new ArrayList();
            // Promoter and event reads call each other, because an event may hold a promoter whose
            // event lists hold further events. Recursion depth follows the nesting depth of the
            // data.
            for(int i2 = 0; i2 < i; i2++)
                obj.add(parcel.readInt() != -1 ? ((Object) (readEvent(parcel))) : null);

        }
        PromoterAccessor.setFirstEventList(promoter, obj);
        PromoterAccessor.setThirdText(promoter, parcel.readString());
        PromoterAccessor.setFourthText(promoter, parcel.readString());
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
        PromoterAccessor.setSocialUsers(promoter, obj1);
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
        PromoterAccessor.setSecondEventList(promoter, obj2);
        PromoterAccessor.setFifthText(promoter, parcel.readString());
        PromoterAccessor.setThirdNumber(promoter, parcel.readInt());
        return promoter;
    }

    /**
     * Same layout as readArtistEvent, but builds a plain Event for the entries of a promoter's
     * event lists.
     */
    private Event readEvent(Parcel parcel)
    {
        Event event1 = new Event();
        EventAccessor.setFirstNumber(event1, parcel.readInt());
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
        EventAccessor.setArtists(event1, obj);
        EventAccessor.setFirstText(event1, parcel.readString());
        EventAccessor.setSecondNumber(event1, parcel.readInt());
        EventAccessor.setSecondText(event1, parcel.readString());
        EventAccessor.setThirdText(event1, parcel.readString());
        EventAccessor.setFourthText(event1, parcel.readString());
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
        EventAccessor.setSocialUsers(event1, obj1);
        EventAccessor.setThirdNumber(event1, parcel.readInt());
        EventAccessor.setFifthText(event1, parcel.readString());
        EventAccessor.setSixthText(event1, parcel.readString());
        EventAccessor.setSeventhText(event1, parcel.readString());
        EventAccessor.setPromoter(event1, parcel.readInt() != -1 ? readPromoter(parcel) : null);
        EventAccessor.setEighthText(event1, parcel.readString());
        EventAccessor.setNinthText(event1, parcel.readString());
        EventAccessor.setTenthText(event1, parcel.readString());
        EventAccessor.setEleventhText(event1, parcel.readString());
        EventAccessor.setTwelfthText(event1, parcel.readString());
        EventAccessor.setThirteenthText(event1, parcel.readString());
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
        EventAccessor.setMusicGenres(event1, obj2);
        EventAccessor.setFourthNumber(event1, parcel.readInt());
        return event1;
    }

    /**
     * The object graph must not lead back to an object already being written. Consider an event
     * whose promoter lists that same event. It would be written again and again until the stack
     * runs out, because nothing records what has already been written.
     */
    private void writeArtistEvent(ArtistEvent artistevent, Parcel parcel, int i)
    {
        parcel.writeInt(EventAccessor.getFirstNumber(artistevent));
        if(EventAccessor.getArtists(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The reader loops exactly this many times. The list therefore must not change while
            // it is being written, or the count and the elements written will disagree.
            parcel.writeInt(EventAccessor.getArtists(artistevent).size());
            Iterator iterator = EventAccessor.getArtists(artistevent).iterator();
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
        parcel.writeString(EventAccessor.getFirstText(artistevent));
        parcel.writeInt(EventAccessor.getSecondNumber(artistevent));
        parcel.writeString(EventAccessor.getSecondText(artistevent));
        parcel.writeString(EventAccessor.getThirdText(artistevent));
        parcel.writeString(EventAccessor.getFourthText(artistevent));
        if(EventAccessor.getSocialUsers(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getSocialUsers(artistevent).size());
            Iterator iterator1 = EventAccessor.getSocialUsers(artistevent).iterator();
            // This is the same per-element framing as the other list loops, written with an
            // explicit break. Each element still gets its -1/1 marker.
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
        parcel.writeInt(EventAccessor.getThirdNumber(artistevent));
        parcel.writeString(EventAccessor.getFifthText(artistevent));
        parcel.writeString(EventAccessor.getSixthText(artistevent));
        parcel.writeString(EventAccessor.getSeventhText(artistevent));
        if(EventAccessor.getPromoter(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writePromoter(EventAccessor.getPromoter(artistevent), parcel, i);
        }
        parcel.writeString(EventAccessor.getEighthText(artistevent));
        parcel.writeString(EventAccessor.getNinthText(artistevent));
        parcel.writeString(EventAccessor.getTenthText(artistevent));
        parcel.writeString(EventAccessor.getEleventhText(artistevent));
        parcel.writeString(EventAccessor.getTwelfthText(artistevent));
        parcel.writeString(EventAccessor.getThirteenthText(artistevent));
        if(EventAccessor.getMusicGenres(artistevent) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getMusicGenres(artistevent).size());
            Iterator iterator2 = EventAccessor.getMusicGenres(artistevent).iterator();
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
        parcel.writeInt(EventAccessor.getFourthNumber(artistevent));
    }

    private void writeArtist(Artist artist, Parcel parcel, int i)
    {
        if(ArtistAccessor.getSocialUsers(artist) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(ArtistAccessor.getSocialUsers(artist).size());
            Iterator iterator = ArtistAccessor.getSocialUsers(artist).iterator();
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
        parcel.writeInt(ArtistAccessor.getFirstNumber(artist));
        parcel.writeString(ArtistAccessor.getFirstText(artist));
        parcel.writeString(ArtistAccessor.getSecondText(artist));
        parcel.writeString(ArtistAccessor.getThirdText(artist));
        if(ArtistAccessor.getMusicGenres(artist) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(ArtistAccessor.getMusicGenres(artist).size());
            Iterator iterator1 = ArtistAccessor.getMusicGenres(artist).iterator();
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
        parcel.writeInt(ArtistAccessor.getSecondNumber(artist));
        parcel.writeString(ArtistAccessor.getFourthText(artist));
        parcel.writeString(ArtistAccessor.getFifthText(artist));
    }

    /**
     * Three strings, then two ints: the order readSocialLink expects.
     */
    private void writeSocialUser(SocialUser socialuser, Parcel parcel, int i)
    {
        parcel.writeString(SocialUserAccessors.getFirstText(socialuser));
        parcel.writeString(SocialUserAccessors.getSecondText(socialuser));
        parcel.writeString(SocialUserAccessors.getThirdText(socialuser));
        parcel.writeInt(SocialUserAccessors.getFirstNumber(socialuser));
        parcel.writeInt(SocialUserAccessors.getSecondNumber(socialuser));
    }

    private void writeWhereToGo(WhereToGoMusicGenre wheretogomusicgenre, Parcel parcel, int i)
    {
        parcel.writeString(WhereToGoAccessors.getFirstText(wheretogomusicgenre));
        parcel.writeInt(WhereToGoAccessors.getNumber(wheretogomusicgenre));
        parcel.writeString(WhereToGoAccessors.getSecondText(wheretogomusicgenre));
        parcel.writeString(NamedItemAccessor.getFirstText(wheretogomusicgenre));
        parcel.writeInt(NamedItemAccessor.getNumber(wheretogomusicgenre));
        parcel.writeString(NamedItemAccessor.getSecondText(wheretogomusicgenre));
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(NamedItemAccessor.isFlag(wheretogomusicgenre) ? 1 : 0);
    }

    /**
     * Write order: two strings, two ints, first event list, two strings, social users, second
     * event list, one string, one int. readPromoter reads in this same order.
     */
    private void writePromoter(Promoter promoter, Parcel parcel, int i)
    {
        parcel.writeString(PromoterAccessor.getFirstText(promoter));
        parcel.writeString(PromoterAccessor.getSecondText(promoter));
        parcel.writeInt(PromoterAccessor.getFirstNumber(promoter));
        parcel.writeInt(PromoterAccessor.getSecondNumber(promoter));
        if(PromoterAccessor.getFirstEventList(promoter) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PromoterAccessor.getFirstEventList(promoter).size());
            Iterator iterator = PromoterAccessor.getFirstEventList(promoter).iterator();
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
        parcel.writeString(PromoterAccessor.getThirdText(promoter));
        parcel.writeString(PromoterAccessor.getFourthText(promoter));
        if(PromoterAccessor.getSocialUsers(promoter) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PromoterAccessor.getSocialUsers(promoter).size());
            Iterator iterator1 = PromoterAccessor.getSocialUsers(promoter).iterator();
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
        if(PromoterAccessor.getSecondEventList(promoter) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PromoterAccessor.getSecondEventList(promoter).size());
            Iterator iterator2 = PromoterAccessor.getSecondEventList(promoter).iterator();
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
        parcel.writeString(PromoterAccessor.getFifthText(promoter));
        parcel.writeInt(PromoterAccessor.getThirdNumber(promoter));
    }

    /**
     * Mirror of writeArtistEvent for plain Event objects. Keep it in step with writeArtistEvent,
     * readArtistEvent and readEvent.
     */
    private void writeEvent(Event event1, Parcel parcel, int i)
    {
        parcel.writeInt(EventAccessor.getFirstNumber(event1));
        if(EventAccessor.getArtists(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getArtists(event1).size());
            Iterator iterator = EventAccessor.getArtists(event1).iterator();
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
        parcel.writeString(EventAccessor.getFirstText(event1));
        parcel.writeInt(EventAccessor.getSecondNumber(event1));
        parcel.writeString(EventAccessor.getSecondText(event1));
        parcel.writeString(EventAccessor.getThirdText(event1));
        parcel.writeString(EventAccessor.getFourthText(event1));
        if(EventAccessor.getSocialUsers(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getSocialUsers(event1).size());
            Iterator iterator1 = EventAccessor.getSocialUsers(event1).iterator();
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
        parcel.writeInt(EventAccessor.getThirdNumber(event1));
        parcel.writeString(EventAccessor.getFifthText(event1));
        parcel.writeString(EventAccessor.getSixthText(event1));
        parcel.writeString(EventAccessor.getSeventhText(event1));
        if(EventAccessor.getPromoter(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writePromoter(EventAccessor.getPromoter(event1), parcel, i);
        }
        parcel.writeString(EventAccessor.getEighthText(event1));
        parcel.writeString(EventAccessor.getNinthText(event1));
        parcel.writeString(EventAccessor.getTenthText(event1));
        parcel.writeString(EventAccessor.getEleventhText(event1));
        parcel.writeString(EventAccessor.getTwelfthText(event1));
        parcel.writeString(EventAccessor.getThirteenthText(event1));
        if(EventAccessor.getMusicGenres(event1) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(EventAccessor.getMusicGenres(event1).size());
            Iterator iterator2 = EventAccessor.getMusicGenres(event1).iterator();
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
        parcel.writeInt(EventAccessor.getFourthNumber(event1));
    }

    public ArtistEvent getEvent()
    {
        return event;
    }

    @Override
    public int describeContents()
    {
        // 0 means the written content holds no file descriptors.
        return 0;
    }

    /**
     * Counterpart to writeToParcel. It reads the null marker, and reads the event fields only when
     * the marker is not -1.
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
