/*
 * Flattens an Event graph into an Android Parcel and rebuilds it, following the Parceler
 * ParcelWrapper contract. Writing starts at writeToParcel, which descends through writeEvent into
 * artists, social users, music genres and the promoter, whose upcoming and past events go back
 * through writeEvent. Reading mirrors this: the Parcel constructor calls readEvent, which
 * dispatches to the matching read helpers. Each read helper must consume values in exactly the
 * order its write counterpart emits them, because Parcel fields carry no names and any mismatch
 * shifts every later value.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;
import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

/**
 * Holds a single Event and serves as both the Android Parcelable and the Parceler wrapper from
 * which the Event can be taken back.
 */
public class Event$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and called CREATOR.
     */
    public static final EventCreator CREATOR = new EventCreator();
    /**
     * Either the Event passed in or the one rebuilt from a Parcel; it may be null, which
     * writeToParcel encodes as -1.
     */
    private Event event;

    // A leading -1 marks a null object or list; lists otherwise start with their size.
    public Event$$Parcelable(Parcel parcel)
    {
        // This leading marker pairs with the 1 or -1 written first in writeToParcel.
        if(parcel.readInt() == -1)
            event = null;
        else
            event = readEvent(parcel);
    }

    /**
     * Wraps an existing Event for writing; the reference is stored as given.
     */
    public Event$$Parcelable(Event event)
    {
        this.event = event;
    }

    /**
     * Builds a fresh Event and fills its fields in the exact order writeEvent wrote them, ending
     * with venueId.
     */
    private Event readEvent(Parcel parcel)
    {
        Event event = new Event();
        event.eventId = parcel.readInt();
        // A negative count means writeEvent saw a null lineUp, so null is kept rather than an
        // empty list; a count of 0 gives an empty list. This keeps null and empty distinct after
        // the round trip.
        int i = parcel.readInt();
        ArrayList<Artist> lineUp;
        if(i < 0) {
            lineUp = null;
        } else {
            lineUp = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                Artist artist = null;
                // Each element is preceded by its own marker, so null entries survive. For
                // example, a lineUp of [artist, null] is written as 2, 1, the artist's fields,
                // then -1; reading gets 2, builds the artist, then adds null, giving a list of
                // size 2 again.
                if(parcel.readInt() != -1)
                    artist = readArtist(parcel);
                lineUp.add(artist);
            }

        }
        event.lineUp = lineUp;
        event.externalTicketLink = parcel.readString();
        event.willAttendCount = parcel.readInt();
        event.description = parcel.readString();
        event.endDate = parcel.readString();
        event.name = parcel.readString();
        i = parcel.readInt();
        ArrayList<SocialUser> attendingUsers;
        if(i < 0) {
            attendingUsers = null;
        } else {
            attendingUsers = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                SocialUser socialuser = null;
                if(parcel.readInt() != -1)
                    socialuser = readSocialLink(parcel);
                attendingUsers.add(socialuser);
            }

        }
        event.attendingUsers = attendingUsers;
        // guestListEnabled travels as a plain int, not as a boolean flag.
        event.guestListEnabled = parcel.readInt();
        event.headerImagePath = parcel.readString();
        event.published = parcel.readString();
        event.guestListLimitDate = parcel.readString();
        Promoter promoter = null;
        // The promoter is a single optional object, so it gets a 1 or -1 marker with no count.
        if(parcel.readInt() != -1)
            promoter = readOrganization(parcel);
        event.promoter = promoter;
        event.guestListPrice = parcel.readString();
        event.bestPrice = parcel.readString();
        event.ticketPrice = parcel.readString();
        event.startDate = parcel.readString();
        event.guestListDescription = parcel.readString();
        event.venueName = parcel.readString();
        // Same count-then-markers layout as lineUp; a negative count leaves musics null.
        i = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musics = null;
        if(i >= 0)
        {
            musics = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                WhereToGoMusicGenre wheretogomusicgenre = null;
                if(parcel.readInt() != -1)
                    wheretogomusicgenre = readWhereToGo(parcel);
                musics.add(wheretogomusicgenre);
            }

        }
        event.musics = musics;
        event.venueId = parcel.readInt();
        return event;
    }

    /**
     * Reads an Artist, in the order writeArtist writes it.
     */
    private Artist readArtist(Parcel parcel)
    {
        Artist artist = new Artist();
        // followingUsers comes first here because writeArtist writes it before artistId.
        int i = parcel.readInt();
        ArrayList<SocialUser> followingUsers;
        if(i < 0) {
            followingUsers = null;
        } else {
            followingUsers = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                SocialUser socialuser = null;
                if(parcel.readInt() != -1)
                    socialuser = readSocialLink(parcel);
                followingUsers.add(socialuser);
            }

        }
        artist.followingUsers = followingUsers;
        artist.artistId = parcel.readInt();
        artist.name = parcel.readString();
        artist.fullTrackUrl = parcel.readString();
        artist.clipPreviewUrl = parcel.readString();
        i = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> tracks = null;
        if(i >= 0)
        {
            tracks = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                WhereToGoMusicGenre wheretogomusicgenre = null;
                if(parcel.readInt() != -1)
                    wheretogomusicgenre = readWhereToGo(parcel);
                tracks.add(wheretogomusicgenre);
            }

        }
        artist.tracks = tracks;
        artist.followersCount = parcel.readInt();
        artist.imageUrl = parcel.readString();
        artist.dataSource = parcel.readString();
        return artist;
    }

    /**
     * Reads the five SocialUser values through its accessor class in the order writeSocialLink
     * uses: picture, last name, first name, user id, public-profile int.
     */
    private SocialUser readSocialLink(Parcel parcel)
    {
        SocialUser socialuser = new SocialUser();
        SocialUserAccessors.setPicture(socialuser, parcel.readString());
        SocialUserAccessors.setLastName(socialuser, parcel.readString());
        SocialUserAccessors.setFirstName(socialuser, parcel.readString());
        SocialUserAccessors.setUserId(socialuser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialuser, parcel.readInt());
        return socialuser;
    }

    /**
     * Reads seven values: three through WhereToGoAccessors and then four written straight from the
     * fields, matching writeWhereToGo value for value.
     */
    private WhereToGoMusicGenre readWhereToGo(Parcel parcel)
    {
        WhereToGoMusicGenre wheretogomusicgenre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(wheretogomusicgenre, parcel.readString());
        WhereToGoAccessors.setDistance(wheretogomusicgenre, parcel.readInt());
        WhereToGoAccessors.setAddress(wheretogomusicgenre, parcel.readString());
        // This is a second string read, separate from the one passed to setName, because
        // writeWhereToGo writes both getName and the name field.
        wheretogomusicgenre.name = parcel.readString();
        wheretogomusicgenre.id = parcel.readInt();
        wheretogomusicgenre.imageUrl = parcel.readString();
        boolean flag;
        // Only the exact value 1 becomes true; writeWhereToGo writes only 1 or 0, and any other
        // int would read as false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        wheretogomusicgenre.selected = flag;
        return wheretogomusicgenre;
    }

    /**
     * Rebuilds a Promoter, whose event lists call back into readEvent, so reading descends as deep
     * as the nesting that was written.
     */
    private Promoter readOrganization(Parcel parcel)
    {
        Promoter promoter = new Promoter();
        promoter.description = parcel.readString();
        promoter.name = parcel.readString();
        promoter.id = parcel.readInt();
        promoter.followersCount = parcel.readInt();
        // upcomingEvents is read before url and logoImagePath because writeOrganization writes it
        // there.
        int i = parcel.readInt();
        ArrayList<Event> upcomingEvents;
        if(i < 0) {
            upcomingEvents = null;
        } else {
            upcomingEvents = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                Event event = null;
                // Each nested Event is read back as a new object, so an Event that was reached
                // twice while writing comes back as two separate instances.
                if(parcel.readInt() != -1)
                    event = readEvent(parcel);
                upcomingEvents.add(event);
            }

        }
        promoter.upcomingEvents = upcomingEvents;
        promoter.url = parcel.readString();
        promoter.logoImagePath = parcel.readString();
        i = parcel.readInt();
        ArrayList<SocialUser> followingUsers;
        if(i < 0) {
            followingUsers = null;
        } else {
            followingUsers = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                SocialUser socialuser = null;
                if(parcel.readInt() != -1)
                    socialuser = readSocialLink(parcel);
                followingUsers.add(socialuser);
            }

        }
        promoter.followingUsers = followingUsers;
        i = parcel.readInt();
        ArrayList<Event> pastEvents = null;
        if(i >= 0)
        {
            pastEvents = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                Event event1 = null;
                if(parcel.readInt() != -1)
                    event1 = readEvent(parcel);
                pastEvents.add(event1);
            }

        }
        promoter.pastEvents = pastEvents;
        promoter.headerImagePath = parcel.readString();
        promoter.isPublicProfile = parcel.readInt();
        return promoter;
    }

    /**
     * Writes the Event's fields and nested objects in the order readEvent expects. The int flag is
     * passed unchanged to every nested writer.
     */
    private void writeEvent(Event event1, Parcel parcel, int i)
    {
        parcel.writeInt(event1.eventId);
        // A null list is written as -1 with no elements; readEvent then checks for a negative
        // count.
        if(event1.lineUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event1.lineUp.size());
            for(Artist artist : event1.lineUp)
            {
                // A null element gets -1 and skips its body; any other element gets 1 and is then
                // written in full.
                if(artist == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeArtist(artist, parcel, i);
            }

        }
        parcel.writeString(event1.externalTicketLink);
        parcel.writeInt(event1.willAttendCount);
        parcel.writeString(event1.description);
        parcel.writeString(event1.endDate);
        parcel.writeString(event1.name);
        if(event1.attendingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event1.attendingUsers.size());
            for(SocialUser socialuser : event1.attendingUsers)
            {
                if(socialuser == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeSocialLink(socialuser, parcel, i);
            }

        }
        parcel.writeInt(event1.guestListEnabled);
        parcel.writeString(event1.headerImagePath);
        parcel.writeString(event1.published);
        parcel.writeString(event1.guestListLimitDate);
        // Writing the promoter goes through writeOrganization, which writes its events again with
        // writeEvent. An Event is written once each time it is reached, since no shared references
        // are tracked.
        if(event1.promoter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrganization(event1.promoter, parcel, i);
        }
        parcel.writeString(event1.guestListPrice);
        parcel.writeString(event1.bestPrice);
        parcel.writeString(event1.ticketPrice);
        parcel.writeString(event1.startDate);
        parcel.writeString(event1.guestListDescription);
        parcel.writeString(event1.venueName);
        if(event1.musics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event1.musics.size());
            for(WhereToGoMusicGenre wheretogomusicgenre : event1.musics)
            {
                if(wheretogomusicgenre == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeWhereToGo(wheretogomusicgenre, parcel, i);
            }

        }
        // venueId must stay the last value, because readEvent reads it last.
        parcel.writeInt(event1.venueId);
    }

    /**
     * Writes an Artist; the order must match readArtist.
     */
    private void writeArtist(Artist artist, Parcel parcel, int i)
    {
        if(artist.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.followingUsers.size());
            for(SocialUser socialuser : artist.followingUsers)
            {
                if(socialuser == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeSocialLink(socialuser, parcel, i);
            }

        }
        parcel.writeInt(artist.artistId);
        parcel.writeString(artist.name);
        parcel.writeString(artist.fullTrackUrl);
        parcel.writeString(artist.clipPreviewUrl);
        if(artist.tracks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.tracks.size());
            for(WhereToGoMusicGenre wheretogomusicgenre : artist.tracks)
            {
                if(wheretogomusicgenre == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeWhereToGo(wheretogomusicgenre, parcel, i);
            }

        }
        parcel.writeInt(artist.followersCount);
        parcel.writeString(artist.imageUrl);
        parcel.writeString(artist.dataSource);
    }

    /**
     * Writes the SocialUser through its getters; the order here decides the order readSocialLink
     * must use.
     */
    private void writeSocialLink(SocialUser socialuser, Parcel parcel, int i)
    {
        parcel.writeString(SocialUserAccessors.getPicture(socialuser));
        parcel.writeString(SocialUserAccessors.getLastName(socialuser));
        parcel.writeString(SocialUserAccessors.getFirstName(socialuser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialuser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialuser));
    }

    /**
     * The name is written twice: once from getName and once from the name field, so readWhereToGo
     * has two string reads for it.
     */
    private void writeWhereToGo(WhereToGoMusicGenre wheretogomusicgenre, Parcel parcel, int i)
    {
        parcel.writeString(WhereToGoAccessors.getName(wheretogomusicgenre));
        parcel.writeInt(WhereToGoAccessors.getDistance(wheretogomusicgenre));
        parcel.writeString(WhereToGoAccessors.getAddress(wheretogomusicgenre));
        parcel.writeString(wheretogomusicgenre.name);
        parcel.writeInt(wheretogomusicgenre.id);
        parcel.writeString(wheretogomusicgenre.imageUrl);
        // The boolean becomes 1 or 0, since the value is written with writeInt.
        int j;
        if(wheretogomusicgenre.selected)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
    }

    /**
     * Field order is description, name, id, followersCount, upcomingEvents, url, logoImagePath,
     * followingUsers, pastEvents, headerImagePath, isPublicProfile. readOrganization must follow
     * it exactly.
     */
    private void writeOrganization(Promoter promoter, Parcel parcel, int i)
    {
        parcel.writeString(promoter.description);
        parcel.writeString(promoter.name);
        parcel.writeInt(promoter.id);
        parcel.writeInt(promoter.followersCount);
        // Each of the three lists follows the layout count, then a 1 or -1 marker per element, and
        // -1 alone stands for a null list.
        if(promoter.upcomingEvents == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.upcomingEvents.size());
            for(Event event1 : promoter.upcomingEvents)
            {
                if(event1 == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeEvent(event1, parcel, i);
            }

        }
        parcel.writeString(promoter.url);
        parcel.writeString(promoter.logoImagePath);
        if(promoter.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.followingUsers.size());
            for(SocialUser socialuser : promoter.followingUsers)
            {
                if(socialuser == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeSocialLink(socialuser, parcel, i);
            }

        }
        if(promoter.pastEvents == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.pastEvents.size());
            for(Event event2 : promoter.pastEvents)
            {
                if(event2 == null)
                {
                    parcel.writeInt(-1);
                    continue;
                }
                parcel.writeInt(1);
                writeEvent(event2, parcel, i);
            }

        }
        parcel.writeString(promoter.headerImagePath);
        parcel.writeInt(promoter.isPublicProfile);
    }

    /**
     * Returns 0 because the written content holds only ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the wrapped Event, which may be null if the Parcel began with -1.
     */
    public Event getEvent()
    {
        return event;
    }

    /**
     * Satisfies ParcelWrapper, so Parceler callers can take out the Event without knowing this
     * class.
     */
    @Override
    public Object getParcel()
    {
        return getEvent();
    }

    /**
     * Writes the outer marker that the Parcel constructor checks first, then the whole Event graph
     * when one is present.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(event == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeEvent(event, parcel, i);
        }
    }

    /**
     * Creator used by Android to rebuild wrappers; createFromParcel passes the Parcel to the
     * constructor, which reads the marker and the Event.
     */
    private static final class EventCreator
        implements Parcelable.Creator<Event$$Parcelable>
    {

        @Override
        public Event$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Event$$Parcelable(parcel);
        }

        /**
         * Creates an array of the given size whose slots are all null; Android fills it when it
         * reads Parcelable arrays.
         */
        @Override
        public Event$$Parcelable[] newArray(int size)
        {
            return new Event$$Parcelable[size];
        }
    }

}
