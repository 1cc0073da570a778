/*
 * Flattens one Artist2, with the venues, events, promoters, artists, genres, schedules and social
 * users it reaches, into an Android Parcel, and rebuilds it. writeToParcel writes a presence
 * marker and hands off to writeCompleteArtist; the Parcel constructor reads that marker and calls
 * readCompleteArtist. Each model type has a private write method and a read method that must
 * consume values in exactly the same order, because a Parcel stores bare values with no names or
 * tags. Two conventions run through every pair: a single object is preceded by -1 for null or 1
 * for present, and a list by -1 for null or its size, with each element carrying its own marker.
 * CREATOR is how the platform builds the wrapper back from a parcel.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;
import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

/**
 * Wrapper that carries at most one Artist2 through a Parcel. Callers get the rebuilt object with
 * getArtist or getParcel, never from createFromParcel directly, since the creator returns this
 * wrapper.
 */
public class Artist2$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * The object written by writeToParcel and set by either constructor. It may be null; that case
     * is sent as the single marker -1 with no body after it.
     */
    private Artist2 artist;
    /**
     * The Parcelable contract requires a public static field with exactly this name. The platform
     * reads it to turn parcel data back into an object, so renaming or removing it breaks
     * unparcelling of this type.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    /**
     * The marker must be read before anything else, because writeToParcel wrote it first. Any
     * value other than -1 counts as present, although the writer only ever emits -1 or 1. When the
     * marker is -1 no further values are read and artist stays null.
     */
    public Artist2$$Parcelable(Parcel parcel)
    {
        Artist2 completeartist = null;
        if (parcel.readInt() != -1)
        {
            completeartist = readCompleteArtist(parcel);
        }
        artist = completeartist;
    }

    /**
     * Stores the given reference as is. Any change made to that Artist2 before writeToParcel runs
     * shows up in the written data.
     */
    public Artist2$$Parcelable(Artist2 completeartist)
    {
        artist = completeartist;
    }

    @Override
    public int describeContents()
    {
        // Zero tells the platform that the parcel holds no special objects such as file
        // descriptors. None of the write methods below put one in.
        return 0;
    }

    @Override
    public Object getParcel()
    {
        // The ParcelWrapper entry point. It returns the same object as getArtist, so code that
        // only knows the wrapper interface can still unwrap the Artist2.
        return getArtist();
    }

    public Artist2 getArtist()
    {
        return artist;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Null becomes the lone value -1. Otherwise 1 is written, followed by the whole object
        // graph. The Parcel constructor mirrors this by reading exactly one int before deciding
        // whether to read a body.
        if (artist == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeCompleteArtist(artist, parcel, i);
            return;
        }
    }

    /**
     * Reads an Artist2 in the order writeCompleteArtist writes it: venues, biography,
     * upcomingEvents, pastEvents, followers, then the fields shared with Artist (id, name,
     * country, description, genres, followerCount, imageUrl, website). That tail has the same
     * order as readArtist.
     */
    private Artist2 readCompleteArtist(Parcel parcel)
    {
        Artist2 completeartist = new Artist2();
        // List layout, shown with venues [v1, null]: the writer emits 2, then 1 followed by v1's
        // fields, then -1. This loop reads back the count 2, calls readVenue after the 1, and adds
        // null after the -1, so the list keeps its length and the position of the null.
        int venueCount = parcel.readInt();
        ArrayList<Venue> venues;
        // Any negative count gives a null list. A count of 0 gives an empty list, so null and
        // empty survive the round trip as two distinct values.
        if (venueCount < 0)
        {
            venues = null;
        } else
        {
            venues = new ArrayList<>();
            for (int index = 0; index < venueCount; index++)
            {
                Venue venue = null;
                if (parcel.readInt() != -1)
                {
                    venue = readVenue(parcel);
                }
                venues.add(venue);
            }
        }
        completeartist.venues = venues;
        // biography sits between the venue list and the upcoming events. If writeCompleteArtist
        // moves it, every later value is read at the wrong position.
        completeartist.biography = parcel.readString();
        int upcomingCount = parcel.readInt();
        ArrayList<ArtistEvent> upcomingEvents;
        if (upcomingCount < 0)
        {
            upcomingEvents = null;
        } else
        {
            upcomingEvents = new ArrayList<>();
            for (int index = 0; index < upcomingCount; index++)
            {
                ArtistEvent artistevent = null;
                if (parcel.readInt() != -1)
                {
                    artistevent = readArtistEvent(parcel);
                }
                upcomingEvents.add(artistevent);
            }
        }
        completeartist.upcomingEvents = upcomingEvents;
        // Past events use the same ArtistEvent layout as upcoming events and are read with
        // readArtistEvent. Only their position in the stream tells the two lists apart.
        int historyCount = parcel.readInt();
        ArrayList<ArtistEvent> pastEvents;
        if (historyCount < 0)
        {
            pastEvents = null;
        } else
        {
            pastEvents = new ArrayList<>();
            for (int index = 0; index < historyCount; index++)
            {
                ArtistEvent artistevent = null;
                if (parcel.readInt() != -1)
                {
                    artistevent = readArtistEvent(parcel);
                }
                pastEvents.add(artistevent);
            }
        }
        completeartist.pastEvents = pastEvents;
        // The last list before the shared tail. Its elements are SocialUser records read with
        // readSocialLink, and the list ends up in followingUsers.
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers;
        if (followerCount < 0)
        {
            followers = null;
        } else
        {
            followers = new ArrayList<>();
            for (int index = 0; index < followerCount; index++)
            {
                SocialUser socialuser = null;
                if (parcel.readInt() != -1)
                {
                    socialuser = readSocialLink(parcel);
                }
                followers.add(socialuser);
            }
        }
        completeartist.followingUsers = followers;
        // From here on the values come in this order: artistId, name, clipPreviewUrl,
        // fullTrackUrl, the genre list, followersCount, imageUrl, dataSource. readArtist reads the
        // same sequence after its follower list.
        completeartist.artistId = parcel.readInt();
        completeartist.name = parcel.readString();
        completeartist.clipPreviewUrl = parcel.readString();
        completeartist.fullTrackUrl = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres;
        if (genreCount < 0)
        {
            genres = null;
        } else
        {
            genres = new ArrayList<>();
            for (int index = 0; index < genreCount; index++)
            {
                WhereToGoMusicGenre wheretogoitem = null;
                if (parcel.readInt() != -1)
                {
                    wheretogoitem = readWhereToGoItem(parcel);
                }
                genres.add(wheretogoitem);
            }
        }
        // The WhereToGoMusicGenre list read into genres is stored in the tracks field, matching
        // writeCompleteArtist, which writes tracks at this spot.
        completeartist.tracks = genres;
        completeartist.followersCount = parcel.readInt();
        completeartist.imageUrl = parcel.readString();
        completeartist.dataSource = parcel.readString();
        return completeartist;
    }

    /**
     * Builds a Venue, mirroring writeVenue field for field. It nests Event lists (readEvent),
     * Artist lists (readArtist), VenueSchedule lists (readVenueSchedule) and SocialUser lists.
     */
    private Venue readVenue(Parcel parcel)
    {
        // The local variable is named event but holds a Venue. The Event elements further down use
        // a variable named venue.
        Venue event = new Venue();
        // The venue layout starts with smokersArea as an int, then street, then the music style
        // list. writeVenue keeps the same order.
        event.smokersArea = parcel.readInt();
        event.street = parcel.readString();
        int styleCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> styles;
        if (styleCount < 0)
        {
            styles = null;
        } else
        {
            styles = new ArrayList<>();
            for (int index = 0; index < styleCount; index++)
            {
                WhereToGoMusicGenre wheretogoitem = null;
                if (parcel.readInt() != -1)
                {
                    wheretogoitem = readWhereToGoItem(parcel);
                }
                styles.add(wheretogoitem);
            }
        }
        event.musics = styles;
        event.headerImage = parcel.readString();
        // businessId is the last int before the two doubles. Reading one of them with a different
        // width, say readInt instead of readDouble, would shift every later value.
        event.businessId = parcel.readInt();
        // Longitude comes before latitude here and in writeVenue. Swapping only one side silently
        // exchanges the coordinates without any error.
        event.longitude = parcel.readDouble();
        event.latitude = parcel.readDouble();
        event.url = parcel.readString();
        event.terrace = parcel.readInt();
        event.ticketPrice = parcel.readString();
        event.city = parcel.readString();
        event.drinkPrice = parcel.readString();
        // Each nested Event is read with readEvent. An Event can carry a Promoter, which in turn
        // holds more Events, so the read depth follows whatever the writer produced.
        int eventCount = parcel.readInt();
        // Elements are Events read with readEvent, each behind its own -1 or 1 marker. The list is
        // stored in cachedItems.
        ArrayList<Event> events;
        if (eventCount < 0)
        {
            events = null;
        } else
        {
            events = new ArrayList<>();
            for (int index = 0; index < eventCount; index++)
            {
                Event venue = null;
                if (parcel.readInt() != -1)
                {
                    venue = readEvent(parcel);
                }
                events.add(venue);
            }
        }
        // The next four values are followersCount, parking, description and name. They come after
        // the nested events, so a fault while reading an Event also misplaces these.
        event.cachedItems = events;
        event.followersCount = parcel.readInt();
        event.parking = parcel.readInt();
        event.description = parcel.readString();
        event.name = parcel.readString();
        // Resident DJs are Artist records read with readArtist. That layout holds only social
        // users and genres, so this list does not lead back into events.
        int djCount = parcel.readInt();
        ArrayList<Artist> djs;
        if (djCount < 0)
        {
            djs = null;
        } else
        {
            djs = new ArrayList<>();
            for (int index = 0; index < djCount; index++)
            {
                Artist dj = null;
                if (parcel.readInt() != -1)
                {
                    dj = readArtist(parcel);
                }
                djs.add(dj);
            }
        }
        event.residentDjs = djs;
        event.logoImage = parcel.readString();
        // Schedules use the three-value VenueSchedule layout. Any negative count gives null, as it
        // does for the other lists.
        int scheduleCount = parcel.readInt();
        ArrayList<VenueSchedule> schedules;
        if (scheduleCount < 0)
        {
            schedules = null;
        } else
        {
            schedules = new ArrayList<>();
            for (int index = 0; index < scheduleCount; index++)
            {
                VenueSchedule venueschedule = null;
                if (parcel.readInt() != -1)
                {
                    venueschedule = readVenueSchedule(parcel);
                }
                schedules.add(venueschedule);
            }
        }
        event.schedule = schedules;
        // Four ints in a row: stateId, isEventual, obligatoryPurchase and id. Since they share a
        // type, swapping two of them on one side raises no error and silently exchanges the
        // values.
        event.stateId = parcel.readInt();
        event.isEventual = parcel.readInt();
        event.obligatoryPurchase = parcel.readInt();
        event.id = parcel.readInt();
        // The venue's followers are read like every other SocialUser list and stored in
        // followingUsers.
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers;
        if (followerCount < 0)
        {
            followers = null;
        } else
        {
            followers = new ArrayList<>();
            for (int index = 0; index < followerCount; index++)
            {
                SocialUser socialuser = null;
                if (parcel.readInt() != -1)
                {
                    socialuser = readSocialLink(parcel);
                }
                followers.add(socialuser);
            }
        }
        event.followingUsers = followers;
        event.zipCode = parcel.readString();
        // countryId is the last value of a Venue. The next int the caller reads is the marker of
        // the following list element.
        event.countryId = parcel.readInt();
        return event;
    }

    /**
     * Reads one WhereToGoMusicGenre. Name, distance and address go through WhereToGoAccessors,
     * while name, id and imageUrl are assigned directly. The order must match writeWhereToGoItem.
     */
    private WhereToGoMusicGenre readWhereToGoItem(Parcel parcel)
    {
        // Seven values in all: a string, an int and a string through WhereToGoAccessors, then
        // name, id and imageUrl, then an int for selected.
        WhereToGoMusicGenre wheretogoitem = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(wheretogoitem, parcel.readString());
        WhereToGoAccessors.setDistance(wheretogoitem, parcel.readInt());
        WhereToGoAccessors.setAddress(wheretogoitem, parcel.readString());
        wheretogoitem.name = parcel.readString();
        wheretogoitem.id = parcel.readInt();
        wheretogoitem.imageUrl = parcel.readString();
        // selected is sent as an int. Only exactly 1 becomes true; 0 or any other value becomes
        // false. writeWhereToGoItem only emits 1 or 0.
        int selectedValue = parcel.readInt();
        boolean flag = false;
        if (selectedValue == 1)
        {
            flag = true;
        }
        wheretogoitem.selected = flag;
        return wheretogoitem;
    }

    /**
     * Builds an Event. Its field order is identical to readArtistEvent's for ArtistEvent, so a layout
     * change must be made in readEvent, readArtistEvent, writeEvent and writeArtistEvent together.
     */
    private Event readEvent(Parcel parcel)
    {
        // The local variable is named venue but holds an Event.
        Event venue = new Event();
        // eventId comes first, then the line-up list. readArtistEvent starts the same way.
        venue.eventId = parcel.readInt();
        // Line-up entries are Artist records read with readArtist and stored in lineUp.
        int djCount = parcel.readInt();
        ArrayList<Artist> djs;
        if (djCount < 0)
        {
            djs = null;
        } else
        {
            djs = new ArrayList<>();
            for (int index = 0; index < djCount; index++)
            {
                Artist dj = null;
                if (parcel.readInt() != -1)
                {
                    dj = readArtist(parcel);
                }
                djs.add(dj);
            }
        }
        venue.lineUp = djs;
        // ticketPrice, guestListEnabled, published, venueName and name follow the line-up, in that
        // order. Only guestListEnabled is an int.
        venue.ticketPrice = parcel.readString();
        venue.guestListEnabled = parcel.readInt();
        venue.published = parcel.readString();
        venue.venueName = parcel.readString();
        venue.name = parcel.readString();
        // Attendees are SocialUser records, stored in attendingUsers. willAttendCount is a
        // separate int read right after this list; it is not derived from the list size.
        int attendeeCount = parcel.readInt();
        ArrayList<SocialUser> attendees;
        if (attendeeCount < 0)
        {
            attendees = null;
        } else
        {
            attendees = new ArrayList<>();
            for (int index = 0; index < attendeeCount; index++)
            {
                SocialUser socialuser = null;
                if (parcel.readInt() != -1)
                {
                    socialuser = readSocialLink(parcel);
                }
                attendees.add(socialuser);
            }
        }
        venue.attendingUsers = attendees;
        venue.willAttendCount = parcel.readInt();
        venue.guestListPrice = parcel.readString();
        venue.guestListLimitDate = parcel.readString();
        venue.guestListDescription = parcel.readString();
        // A single object, not a list, so there is one marker and no count: -1 leaves promoter
        // null, any other value reads a full Promoter.
        Promoter promoter = null;
        if (parcel.readInt() != -1)
        {
            // Can recurse back into readEvent through the promoter's event lists.
            promoter = readPromoter(parcel);
        }
        venue.promoter = promoter;
        // Six strings follow the promoter: externalTicketLink, endDate, startDate,
        // headerImagePath, bestPrice, description. Their shared type means a reordering on one
        // side goes unnoticed.
        venue.externalTicketLink = parcel.readString();
        venue.endDate = parcel.readString();
        venue.startDate = parcel.readString();
        venue.headerImagePath = parcel.readString();
        venue.bestPrice = parcel.readString();
        venue.description = parcel.readString();
        int styleCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> styles;
        if (styleCount < 0)
        {
            styles = null;
        } else
        {
            styles = new ArrayList<>();
            for (int index = 0; index < styleCount; index++)
            {
                WhereToGoMusicGenre wheretogoitem = null;
                if (parcel.readInt() != -1)
                {
                    wheretogoitem = readWhereToGoItem(parcel);
                }
                styles.add(wheretogoitem);
            }
        }
        venue.musics = styles;
        // venueId ends the Event layout. It is a plain int, not a nested Venue, so an Event never
        // leads back to readVenue.
        venue.venueId = parcel.readInt();
        return venue;
    }

    /**
     * Reads the Artist layout: the follower list first, then artistId, name, clipPreviewUrl,
     * fullTrackUrl, the genre list, followersCount, imageUrl and dataSource. readCompleteArtist
     * reads these same values after its own four lists, so the two readers must change together.
     */
    private Artist readArtist(Parcel parcel)
    {
        Artist artist = new Artist();
        // Artist records start with the follower list. Artist2 has venues, biography and two event
        // lists ahead of its follower list.
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers;
        if (followerCount < 0)
        {
            followers = null;
        } else
        {
            followers = new ArrayList<>();
            for (int index = 0; index < followerCount; index++)
            {
                SocialUser socialuser = null;
                if (parcel.readInt() != -1)
                {
                    socialuser = readSocialLink(parcel);
                }
                followers.add(socialuser);
            }
        }
        artist.followingUsers = followers;
        // These scalars sit between the two lists and must stay in the order writeArtist uses.
        artist.artistId = parcel.readInt();
        artist.name = parcel.readString();
        artist.clipPreviewUrl = parcel.readString();
        artist.fullTrackUrl = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres;
        if (genreCount < 0)
        {
            genres = null;
        } else
        {
            genres = new ArrayList<>();
            for (int index = 0; index < genreCount; index++)
            {
                WhereToGoMusicGenre wheretogoitem = null;
                if (parcel.readInt() != -1)
                {
                    wheretogoitem = readWhereToGoItem(parcel);
                }
                genres.add(wheretogoitem);
            }
        }
        // As in readCompleteArtist, the genre list is stored in tracks.
        artist.tracks = genres;
        artist.followersCount = parcel.readInt();
        artist.imageUrl = parcel.readString();
        artist.dataSource = parcel.readString();
        return artist;
    }

    /**
     * Reads five values in a fixed order: picture, last name and first name as strings, then user
     * id and the public-profile int. All five go through SocialUserAccessors instead of direct
     * field access.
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
     * Builds a Promoter whose upcoming and past event lists are Events read with readEvent. Those
     * Events may contain promoters again, so the nesting depth is set entirely by the data.
     */
    private Promoter readPromoter(Parcel parcel)
    {
        // The promoter layout opens with logoImagePath, name, id and followersCount, before its
        // first event list.
        Promoter promoter = new Promoter();
        promoter.logoImagePath = parcel.readString();
        promoter.name = parcel.readString();
        promoter.id = parcel.readInt();
        promoter.followersCount = parcel.readInt();
        // Upcoming events are Events, read with readEvent, not ArtistEvents. This is the point
        // where the Event and Promoter readers call each other.
        int upcomingCount = parcel.readInt();
        ArrayList<Event> upcomingEvents;
        if (upcomingCount < 0)
        {
            upcomingEvents = null;
        } else
        {
            upcomingEvents = new ArrayList<>();
            for (int index = 0; index < upcomingCount; index++)
            {
                Event venue = null;
                if (parcel.readInt() != -1)
                {
                    venue = readEvent(parcel);
                }
                upcomingEvents.add(venue);
            }
        }
        promoter.upcomingEvents = upcomingEvents;
        // description and url come between the upcoming events and the follower list.
        promoter.description = parcel.readString();
        promoter.url = parcel.readString();
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers;
        if (followerCount < 0)
        {
            followers = null;
        } else
        {
            followers = new ArrayList<>();
            for (int index = 0; index < followerCount; index++)
            {
                SocialUser socialuser = null;
                if (parcel.readInt() != -1)
                {
                    socialuser = readSocialLink(parcel);
                }
                followers.add(socialuser);
            }
        }
        promoter.followingUsers = followers;
        // The past-event list comes after the followers, not next to the upcoming events.
        // writePromoter uses the same split order.
        int historyCount = parcel.readInt();
        ArrayList<Event> pastEvents;
        if (historyCount < 0)
        {
            pastEvents = null;
        } else
        {
            pastEvents = new ArrayList<>();
            for (int index = 0; index < historyCount; index++)
            {
                Event venue = null;
                if (parcel.readInt() != -1)
                {
                    venue = readEvent(parcel);
                }
                pastEvents.add(venue);
            }
        }
        promoter.pastEvents = pastEvents;
        // headerImagePath and isPublicProfile close the promoter layout. Control then returns to
        // the reader that found the promoter's marker.
        promoter.headerImagePath = parcel.readString();
        promoter.isPublicProfile = parcel.readInt();
        return promoter;
    }

    /**
     * Three values: closingTime, the day as an int, then openingTime. The two time strings sit on
     * either side of the int, so swapping them on one side would pass unnoticed.
     */
    private VenueSchedule readVenueSchedule(Parcel parcel)
    {
        VenueSchedule venueschedule = new VenueSchedule();
        venueschedule.closingTime = parcel.readString();
        venueschedule.day = parcel.readInt();
        venueschedule.openingTime = parcel.readString();
        return venueschedule;
    }

    /**
     * Builds an ArtistEvent in the same field order as readEvent uses for Event, including the
     * optional promoter and the trailing venueId.
     */
    private ArtistEvent readArtistEvent(Parcel parcel)
    {
        // Like readEvent, this starts with eventId and the line-up. An ArtistEvent's promoter is
        // read with readPromoter, whose lists hold plain Events, not ArtistEvents.
        ArtistEvent artistevent = new ArtistEvent();
        artistevent.eventId = parcel.readInt();
        int djCount = parcel.readInt();
        ArrayList<Artist> djs;
        if (djCount < 0)
        {
            djs = null;
        } else
        {
            djs = new ArrayList<>();
            for (int index = 0; index < djCount; index++)
            {
                Artist dj = null;
                if (parcel.readInt() != -1)
                {
                    dj = readArtist(parcel);
                }
                djs.add(dj);
            }
        }
        artistevent.lineUp = djs;
        artistevent.ticketPrice = parcel.readString();
        artistevent.guestListEnabled = parcel.readInt();
        artistevent.published = parcel.readString();
        artistevent.venueName = parcel.readString();
        artistevent.name = parcel.readString();
        int attendeeCount = parcel.readInt();
        ArrayList<SocialUser> attendees;
        if (attendeeCount < 0)
        {
            attendees = null;
        } else
        {
            attendees = new ArrayList<>();
            for (int index = 0; index < attendeeCount; index++)
            {
                SocialUser socialuser = null;
                if (parcel.readInt() != -1)
                {
                    socialuser = readSocialLink(parcel);
                }
                attendees.add(socialuser);
            }
        }
        artistevent.attendingUsers = attendees;
        artistevent.willAttendCount = parcel.readInt();
        artistevent.guestListPrice = parcel.readString();
        artistevent.guestListLimitDate = parcel.readString();
        artistevent.guestListDescription = parcel.readString();
        // Same single-object marker as in readEvent: -1 means no promoter, anything else means a
        // full Promoter record follows.
        Promoter promoter = null;
        if (parcel.readInt() != -1)
        {
            promoter = readPromoter(parcel);
        }
        artistevent.promoter = promoter;
        artistevent.externalTicketLink = parcel.readString();
        artistevent.endDate = parcel.readString();
        artistevent.startDate = parcel.readString();
        artistevent.headerImagePath = parcel.readString();
        artistevent.bestPrice = parcel.readString();
        artistevent.description = parcel.readString();
        int styleCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> styles;
        if (styleCount < 0)
        {
            styles = null;
        } else
        {
            styles = new ArrayList<>();
            for (int index = 0; index < styleCount; index++)
            {
                WhereToGoMusicGenre wheretogoitem = null;
                if (parcel.readInt() != -1)
                {
                    wheretogoitem = readWhereToGoItem(parcel);
                }
                styles.add(wheretogoitem);
            }
        }
        artistevent.musics = styles;
        // venueId ends this layout too. After it the caller reads the next element marker of the
        // upcoming or past list.
        artistevent.venueId = parcel.readInt();
        return artistevent;
    }

    /**
     * Writes the Artist2 body in the order readCompleteArtist reads it: venues, biography,
     * upcoming events, past events, followers, then the shared artist tail. The flags value i is
     * passed down unchanged to every nested write.
     */
    private void writeCompleteArtist(Artist2 completeartist, Parcel parcel, int i)
    {
        // A null list is written as the single value -1 with no elements. readCompleteArtist turns
        // any negative count back into null.
        if (completeartist.venues == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // size() is written before the loop, and the loop then emits exactly that many
            // markers, so the count and the element markers stay in step.
            parcel.writeInt(completeartist.venues.size());
            for (Venue venue : completeartist.venues)
            {
                // Null elements are kept as -1 instead of being skipped. Skipping them would make
                // the count larger than the number of elements actually written, and the reader
                // would go out of alignment.
                if (venue == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeVenue(venue, parcel, i);
                }
            }
        }
        // biography is written between the venues and the upcoming events, the same spot where
        // readCompleteArtist reads it.
        parcel.writeString(completeartist.biography);
        // Upcoming and past events are both written with writeArtistEvent. Their order here
        // (upcoming first) is the only thing that tells them apart on reading.
        if (completeartist.upcomingEvents == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(completeartist.upcomingEvents.size());
            for (ArtistEvent artistevent : completeartist.upcomingEvents)
            {
                if (artistevent == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeArtistEvent(artistevent, parcel, i);
                }
            }
        }
        if (completeartist.pastEvents == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(completeartist.pastEvents.size());
            for (ArtistEvent artistevent : completeartist.pastEvents)
            {
                if (artistevent == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeArtistEvent(artistevent, parcel, i);
                }
            }
        }
        // The follower list closes the part that only Artist2 has. Its elements use the five-value
        // SocialUser layout.
        if (completeartist.followingUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(completeartist.followingUsers.size());
            for (SocialUser socialuser : completeartist.followingUsers)
            {
                if (socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            }
        }
        // From here on the layout equals writeArtist's. Keep the two in step with
        // readCompleteArtist and readArtist.
        parcel.writeInt(completeartist.artistId);
        parcel.writeString(completeartist.name);
        parcel.writeString(completeartist.clipPreviewUrl);
        parcel.writeString(completeartist.fullTrackUrl);
        // tracks holds WhereToGoMusicGenre items, each written with writeWhereToGoItem behind its
        // own marker.
        if (completeartist.tracks == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(completeartist.tracks.size());
            for (WhereToGoMusicGenre wheretogoitem : completeartist.tracks)
            {
                if (wheretogoitem == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGoItem(wheretogoitem, parcel, i);
                }
            }
        }
        // followersCount, imageUrl and dataSource end the stream. Nothing is written after
        // dataSource, so the constructor has read everything once readCompleteArtist returns.
        parcel.writeInt(completeartist.followersCount);
        parcel.writeString(completeartist.imageUrl);
        parcel.writeString(completeartist.dataSource);
    }

    /**
     * Writes a Venue in exactly the order readVenue reads it.
     */
    private void writeVenue(Venue venue, Parcel parcel, int i)
    {
        // smokersArea, street and the music list open the venue layout, in the order readVenue
        // reads them.
        parcel.writeInt(venue.smokersArea);
        parcel.writeString(venue.street);
        if (venue.musics == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(venue.musics.size());
            for (WhereToGoMusicGenre wheretogoitem : venue.musics)
            {
                if (wheretogoitem == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGoItem(wheretogoitem, parcel, i);
                }
            }
        }
        // headerImage and businessId come just before the coordinate doubles.
        parcel.writeString(venue.headerImage);
        parcel.writeInt(venue.businessId);
        // Longitude first, then latitude, matching readVenue.
        parcel.writeDouble(venue.longitude);
        parcel.writeDouble(venue.latitude);
        parcel.writeString(venue.url);
        parcel.writeInt(venue.terrace);
        parcel.writeString(venue.ticketPrice);
        parcel.writeString(venue.city);
        parcel.writeString(venue.drinkPrice);
        // Nested Events are written with writeEvent. Each can pull in a promoter and that
        // promoter's own Event lists.
        if (venue.cachedItems == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // Each non-null Event gets the marker 1 and then the full writeEvent layout, which may
            // include a promoter and its own events.
            parcel.writeInt(venue.cachedItems.size());
            for (Event event : venue.cachedItems)
            {
                if (event == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }
        // Four values follow the event list: followersCount, parking, description and name,
        // mirroring readVenue.
        parcel.writeInt(venue.followersCount);
        parcel.writeInt(venue.parking);
        parcel.writeString(venue.description);
        parcel.writeString(venue.name);
        // Resident DJs use the Artist layout through writeArtist.
        if (venue.residentDjs == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(venue.residentDjs.size());
            for (Artist dj : venue.residentDjs)
            {
                if (dj == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeArtist(dj, parcel, i);
                }
            }
        }
        parcel.writeString(venue.logoImage);
        // Schedule entries use the three-value layout of writeVenueSchedule.
        if (venue.schedule == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(venue.schedule.size());
            for (VenueSchedule venueschedule : venue.schedule)
            {
                if (venueschedule == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeVenueSchedule(venueschedule, parcel, i);
                }
            }
        }
        // These four ints must keep this exact order, since readVenue cannot tell them apart by
        // type.
        parcel.writeInt(venue.stateId);
        parcel.writeInt(venue.isEventual);
        parcel.writeInt(venue.obligatoryPurchase);
        parcel.writeInt(venue.id);
        if (venue.followingUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(venue.followingUsers.size());
            for (SocialUser socialuser : venue.followingUsers)
            {
                if (socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            }
        }
        // zipCode and countryId end the venue layout.
        parcel.writeString(venue.zipCode);
        parcel.writeInt(venue.countryId);
    }

    /**
     * Writes one WhereToGoMusicGenre. The first three values come through WhereToGoAccessors, then
     * name, id and imageUrl.
     */
    private void writeWhereToGoItem(WhereToGoMusicGenre wheretogoitem, Parcel parcel, int i)
    {
        // The three accessor values come first, before the directly read fields, so
        // readWhereToGoItem must call the matching setters in the same order.
        parcel.writeString(WhereToGoAccessors.getName(wheretogoitem));
        parcel.writeInt(WhereToGoAccessors.getDistance(wheretogoitem));
        parcel.writeString(WhereToGoAccessors.getAddress(wheretogoitem));
        parcel.writeString(wheretogoitem.name);
        parcel.writeInt(wheretogoitem.id);
        parcel.writeString(wheretogoitem.imageUrl);
        // The boolean is sent as 1 for true and 0 for false. The reader maps only 1 back to true.
        int selected;
        if (wheretogoitem.selected)
        {
            selected = 1;
        } else
        {
            selected = 0;
        }
        parcel.writeInt(selected);
    }

    /**
     * Writes an Event. The layout is identical to writeArtistEvent, so both must change together
     * with readEvent and readArtistEvent.
     */
    private void writeEvent(Event venue, Parcel parcel, int i)
    {
        // eventId and the line-up start the Event layout, the same start as writeArtistEvent.
        parcel.writeInt(venue.eventId);
        if (venue.lineUp == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(venue.lineUp.size());
            for (Artist dj : venue.lineUp)
            {
                if (dj == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeArtist(dj, parcel, i);
                }
            }
        }
        // The order of these five values is part of the shared Event and ArtistEvent layout.
        parcel.writeString(venue.ticketPrice);
        parcel.writeInt(venue.guestListEnabled);
        parcel.writeString(venue.published);
        parcel.writeString(venue.venueName);
        parcel.writeString(venue.name);
        // Attendees are written even when willAttendCount, written next, holds a different number.
        // The two values are independent in the stream.
        if (venue.attendingUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(venue.attendingUsers.size());
            for (SocialUser socialuser : venue.attendingUsers)
            {
                if (socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            }
        }
        parcel.writeInt(venue.willAttendCount);
        parcel.writeString(venue.guestListPrice);
        parcel.writeString(venue.guestListLimitDate);
        parcel.writeString(venue.guestListDescription);
        // A promoter is one object, so only a -1 or 1 marker goes before it, never a count.
        if (venue.promoter == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writePromoter(venue.promoter, parcel, i);
        }
        // These six strings follow the promoter in the same order readEvent assigns them.
        parcel.writeString(venue.externalTicketLink);
        parcel.writeString(venue.endDate);
        parcel.writeString(venue.startDate);
        parcel.writeString(venue.headerImagePath);
        parcel.writeString(venue.bestPrice);
        parcel.writeString(venue.description);
        if (venue.musics == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(venue.musics.size());
            for (WhereToGoMusicGenre wheretogoitem : venue.musics)
            {
                if (wheretogoitem == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGoItem(wheretogoitem, parcel, i);
                }
            }
        }
        // venueId is written last, as a plain int.
        parcel.writeInt(venue.venueId);
    }

    /**
     * Writes an Artist in the order readArtist reads it. This is the same sequence as the tail of
     * writeCompleteArtist.
     */
    private void writeArtist(Artist artist, Parcel parcel, int i)
    {
        // The follower list leads the Artist layout, as readArtist expects.
        if (artist.followingUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(artist.followingUsers.size());
            for (SocialUser socialuser : artist.followingUsers)
            {
                if (socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            }
        }
        // These four scalars sit between the two lists; their order is shared with the tail of
        // writeCompleteArtist.
        parcel.writeInt(artist.artistId);
        parcel.writeString(artist.name);
        parcel.writeString(artist.clipPreviewUrl);
        parcel.writeString(artist.fullTrackUrl);
        if (artist.tracks == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(artist.tracks.size());
            for (WhereToGoMusicGenre wheretogoitem : artist.tracks)
            {
                if (wheretogoitem == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGoItem(wheretogoitem, parcel, i);
                }
            }
        }
        // followersCount, imageUrl and dataSource end the Artist record.
        parcel.writeInt(artist.followersCount);
        parcel.writeString(artist.imageUrl);
        parcel.writeString(artist.dataSource);
    }

    /**
     * Writes the five SocialUser values through SocialUserAccessors in the order readSocialLink
     * reads them back: picture, last name, first name, user id, public profile.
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
     * Writes a Promoter: imageUrl, name, id, followerCount, upcomingEvents, description, website,
     * followers, pastEvents, coverUrl, eventCount. This matches readPromoter.
     */
    private void writePromoter(Promoter promoter, Parcel parcel, int i)
    {
        // The actual field order here is logoImagePath, name, id, followersCount, upcomingEvents,
        // description, url, followingUsers, pastEvents, headerImagePath, isPublicProfile.
        // readPromoter reads the same sequence.
        parcel.writeString(promoter.logoImagePath);
        parcel.writeString(promoter.name);
        parcel.writeInt(promoter.id);
        parcel.writeInt(promoter.followersCount);
        // Both event lists hold Events written with writeEvent, which may write further promoters.
        // The depth is bounded only by the data.
        if (promoter.upcomingEvents == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(promoter.upcomingEvents.size());
            for (Event event : promoter.upcomingEvents)
            {
                if (event == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }
        // description and url sit between the two event lists.
        parcel.writeString(promoter.description);
        parcel.writeString(promoter.url);
        if (promoter.followingUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(promoter.followingUsers.size());
            for (SocialUser socialuser : promoter.followingUsers)
            {
                if (socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            }
        }
        // Past events come after the followers, matching readPromoter's order.
        if (promoter.pastEvents == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(promoter.pastEvents.size());
            for (Event event : promoter.pastEvents)
            {
                if (event == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }
        // headerImagePath and isPublicProfile end the promoter record.
        parcel.writeString(promoter.headerImagePath);
        parcel.writeInt(promoter.isPublicProfile);
    }

    /**
     * Writes one VenueSchedule: closingTime, dayOfWeek, openingTime, matching readVenueSchedule.
     */
    private void writeVenueSchedule(VenueSchedule venueschedule, Parcel parcel, int i)
    {
        // closingTime, then day, then openingTime, the same order readVenueSchedule reads them.
        parcel.writeString(venueschedule.closingTime);
        parcel.writeInt(venueschedule.day);
        parcel.writeString(venueschedule.openingTime);
    }

    /**
     * Writes an ArtistEvent in the same order as writeEvent writes an Event, ending with venueId.
     */
    private void writeArtistEvent(ArtistEvent artistevent, Parcel parcel, int i)
    {
        // eventId and the line-up open the record, exactly as in writeEvent.
        parcel.writeInt(artistevent.eventId);
        if (artistevent.lineUp == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(artistevent.lineUp.size());
            for (Artist dj : artistevent.lineUp)
            {
                if (dj == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeArtist(dj, parcel, i);
                }
            }
        }
        parcel.writeString(artistevent.ticketPrice);
        parcel.writeInt(artistevent.guestListEnabled);
        parcel.writeString(artistevent.published);
        parcel.writeString(artistevent.venueName);
        parcel.writeString(artistevent.name);
        if (artistevent.attendingUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(artistevent.attendingUsers.size());
            for (SocialUser socialuser : artistevent.attendingUsers)
            {
                if (socialuser == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            }
        }
        parcel.writeInt(artistevent.willAttendCount);
        parcel.writeString(artistevent.guestListPrice);
        parcel.writeString(artistevent.guestListLimitDate);
        parcel.writeString(artistevent.guestListDescription);
        // Single-object marker: -1 for no promoter, 1 followed by writePromoter's layout.
        if (artistevent.promoter == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writePromoter(artistevent.promoter, parcel, i);
        }
        // The six strings after the promoter keep the same order as in writeEvent.
        parcel.writeString(artistevent.externalTicketLink);
        parcel.writeString(artistevent.endDate);
        parcel.writeString(artistevent.startDate);
        parcel.writeString(artistevent.headerImagePath);
        parcel.writeString(artistevent.bestPrice);
        parcel.writeString(artistevent.description);
        if (artistevent.musics == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(artistevent.musics.size());
            for (WhereToGoMusicGenre wheretogoitem : artistevent.musics)
            {
                if (wheretogoitem == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeWhereToGoItem(wheretogoitem, parcel, i);
                }
            }
        }
        // venueId closes the ArtistEvent record.
        parcel.writeInt(artistevent.venueId);
    }

    /**
     * The Parcelable.Creator behind CREATOR. It builds Artist2$$Parcelable wrappers, not Artist2
     * objects.
     */
    private static final class ParcelableCreator
        implements Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            // Delegates to the Parcel constructor, which reads the presence marker and then the
            // whole graph.
            return createParcelable(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            // Returns an array of the requested length whose slots are all null.
            return createArray(i);
        }

        public Artist2$$Parcelable createParcelable(Parcel parcel)
        {
            return new Artist2$$Parcelable(parcel);
        }

        public Artist2$$Parcelable[] createArray(int i)
        {
            return new Artist2$$Parcelable[i];
        }

        /**
         * Private, so the only instance is the one created for CREATOR.
         */
        private ParcelableCreator()
        {
        }

    }

}
