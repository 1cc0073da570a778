/*
 * Turns a VenueEvent, together with everything reachable from it (its venue, line-up artists,
 * attending users, promoter, music genres and opening schedules), into a flat sequence of ints,
 * strings and doubles in an Android Parcel, and rebuilds a new object graph from that sequence.
 * Writing starts at writeToParcel and goes down through one write method per model type. Reading
 * starts when CREATOR calls the Parcel constructor and goes down through the matching read
 * methods. No field names or type tags are stored, so each read method must consume exactly what
 * its write counterpart produced, in the same order, or every later value is misread. The only
 * state is the single wrapped event, which Parceler reaches through getParcel.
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

// Parcel layout: a leading -1 marks a null object or list; lists are otherwise preceded by their size.
public class VenueEvent$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * Root of the graph. Only the two constructors set it, and it may be null, which is written as
     * the -1 marker and read back as null.
     */
    private VenueEvent locatedEvent;

    /**
     * Hands the wrapped VenueEvent to Parceler when it unwraps this holder. The value may be
     * null.
     */
    @Override
    public Object getParcel() {
        return getEvent();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild the wrapper from a Parcel. The
     * type name here resolves to the nested Creator class below, not to Parcelable.Creator.
     */
    public static final Creator CREATOR = new Creator();

    /**
     * Reads the presence marker written by writeToParcel. Any value other than -1 counts as
     * present, so the 1 the writer emits leads into readEvent, and the reader does not check that
     * the value is exactly 1.
     */
    public VenueEvent$$Parcelable(Parcel parcel) {
        locatedEvent = parcel.readInt() == -1 ? null : readEvent(parcel);
    }

    /**
     * Wraps an event for writing. The reference is kept as given, so the event's state at the
     * moment writeToParcel runs is what gets written.
     */
    public VenueEvent$$Parcelable(VenueEvent locatedEvent) {
        this.locatedEvent = locatedEvent;
    }

    /**
     * Writes 1 or -1 as the presence marker ahead of the event's fields, the same convention every
     * nested object and list element below follows.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (locatedEvent == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeEvent(locatedEvent, parcel, flags);
        }
    }

    /**
     * Builds a new VenueEvent from the parcel. After the leading venue section, the fields follow
     * exactly the order of readPerformance, so these two readers must change together with
     * writeEvent and writePerformance.
     */
    private VenueEvent readEvent(Parcel parcel) {
        VenueEvent event;
        event = new VenueEvent();
        // The venue is the first entry of a VenueEvent. It is the only part of the layout that
        // the nested Event records do not share.
        event.venue = parcel.readInt() == -1 ? null : readVenue(parcel);
        event.eventId = parcel.readInt();
        int artistCount = parcel.readInt();
        // A negative count yields a null list and the loop body never runs, while a count of 0
        // yields an empty list, so null and empty lists come back as different values. For
        // example, -1 gives null, 0 gives [], and 2 reads two elements.
        ArrayList<Artist> artists = artistCount < 0 ? null : new ArrayList<Artist>();
        for (int i = 0; i < artistCount; i++) {
            // Each element carries its own marker. A line-up written as 2, 1, <artist fields>, -1
            // is read back as a two-entry list [artist, null].
            artists.add(parcel.readInt() == -1 ? null : readArtist(parcel));
        }
        event.lineUp = artists;
        // String fields need no marker of their own, because Parcel.writeString accepts null and
        // readString returns it. Null strings therefore come back as null without the -1
        // convention used for objects.
        event.guestListDescription = parcel.readString();
        event.willAttendCount = parcel.readInt();
        event.startDate = parcel.readString();
        event.externalTicketLink = parcel.readString();
        event.name = parcel.readString();
        // This is the size of the attendees list and is separate from event.willAttendCount read
        // just above. The two values need not agree.
        int attendeeCount = parcel.readInt();
        ArrayList<SocialUser> attendees = attendeeCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < attendeeCount; i++) {
            attendees.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        event.attendingUsers = attendees;
        // venueId is its own int in the layout and is not taken from the venue object read at the
        // start, so the two can differ after a round trip just as they could before.
        event.venueId = parcel.readInt();
        event.bestPrice = parcel.readString();
        event.ticketPrice = parcel.readString();
        event.published = parcel.readString();
        // The promoter is read recursively and can carry upcoming and past events, each of which
        // can carry a promoter again. The depth of what is read follows the depth of what was
        // written, down to each -1 marker or empty list.
        event.promoter = parcel.readInt() == -1 ? null : readOrganizer(parcel);
        event.guestListPrice = parcel.readString();
        event.headerImagePath = parcel.readString();
        event.endDate = parcel.readString();
        event.venueName = parcel.readString();
        event.guestListLimitDate = parcel.readString();
        event.description = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        event.musics = genres;
        // Last value of the event record. Whatever comes next in the parcel belongs to the caller,
        // for instance the marker of the next list element.
        event.guestListEnabled = parcel.readInt();
        return event;
    }

    /**
     * Reads a venue. It is reached only from readEvent, and its cachedItems list is the one place
     * where a venue leads back into Event records.
     */
    private Venue readVenue(Parcel parcel) {
        Venue venue = new Venue();
        venue.stateId = parcel.readInt();
        venue.street = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        venue.musics = genres;
        venue.headerImage = parcel.readString();
        venue.followersCount = parcel.readInt();
        // Longitude comes before latitude. Swapping these two reads would still parse without
        // error, because both values are doubles, but it would exchange the coordinates.
        venue.longitude = parcel.readDouble();
        venue.latitude = parcel.readDouble();
        venue.url = parcel.readString();
        venue.countryId = parcel.readInt();
        venue.zipCode = parcel.readString();
        venue.city = parcel.readString();
        venue.drinkPrice = parcel.readString();
        int eventCount = parcel.readInt();
        ArrayList<Event> events = eventCount < 0 ? null : new ArrayList<Event>();
        for (int i = 0; i < eventCount; i++) {
            // Events cached on the venue are plain Event records with no venue of their own, read
            // through readPerformance.
            events.add(parcel.readInt() == -1 ? null : readPerformance(parcel));
        }
        venue.cachedItems = events;
        venue.businessId = parcel.readInt();
        venue.obligatoryPurchase = parcel.readInt();
        venue.description = parcel.readString();
        venue.name = parcel.readString();
        int artistCount = parcel.readInt();
        ArrayList<Artist> artists = artistCount < 0 ? null : new ArrayList<Artist>();
        for (int i = 0; i < artistCount; i++) {
            artists.add(parcel.readInt() == -1 ? null : readArtist(parcel));
        }
        venue.residentDjs = artists;
        venue.ticketPrice = parcel.readString();
        int scheduleCount = parcel.readInt();
        ArrayList<VenueSchedule> schedules = scheduleCount < 0 ? null : new ArrayList<VenueSchedule>();
        for (int i = 0; i < scheduleCount; i++) {
            // Schedule entries use readLink, a fixed three-value record with no nested lists.
            schedules.add(parcel.readInt() == -1 ? null : readLink(parcel));
        }
        venue.schedule = schedules;
        venue.smokersArea = parcel.readInt();
        venue.terrace = parcel.readInt();
        venue.isEventual = parcel.readInt();
        venue.id = parcel.readInt();
        int visitorCount = parcel.readInt();
        ArrayList<SocialUser> visitors = visitorCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < visitorCount; i++) {
            visitors.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        venue.followingUsers = visitors;
        venue.logoImage = parcel.readString();
        venue.parking = parcel.readInt();
        return venue;
    }

    /**
     * Rebuilds a genre entry. The first three values go through WhereToGoAccessors and the
     * remaining four into the genre's public fields, matching writeWhereToGoItem.
     */
    private WhereToGoMusicGenre readWhereToGoItem(Parcel parcel) {
        WhereToGoMusicGenre genre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(genre, parcel.readString());
        WhereToGoAccessors.setDistance(genre, parcel.readInt());
        WhereToGoAccessors.setAddress(genre, parcel.readString());
        // A second string is read here and assigned to genre.name after the accessor's setName
        // call. The writer also emits getName and genre.name as two separate strings, so both
        // slots must stay in the layout.
        genre.name = parcel.readString();
        genre.id = parcel.readInt();
        genre.imageUrl = parcel.readString();
        // The boolean travels as an int, and only 1 reads back as true, which fits the writer's 1
        // or 0.
        genre.selected = parcel.readInt() == 1;
        return genre;
    }

    /**
     * Reads one Event record for a venue's cached events or a promoter's upcoming and past events.
     * Its layout has no venue section and otherwise matches readEvent from eventId onward.
     */
    private Event readPerformance(Parcel parcel) {
        Event event = new Event();
        event.eventId = parcel.readInt();
        int artistCount = parcel.readInt();
        ArrayList<Artist> artists = artistCount < 0 ? null : new ArrayList<Artist>();
        for (int i = 0; i < artistCount; i++) {
            artists.add(parcel.readInt() == -1 ? null : readArtist(parcel));
        }
        event.lineUp = artists;
        event.guestListDescription = parcel.readString();
        event.willAttendCount = parcel.readInt();
        event.startDate = parcel.readString();
        event.externalTicketLink = parcel.readString();
        event.name = parcel.readString();
        int attendeeCount = parcel.readInt();
        ArrayList<SocialUser> attendees = attendeeCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < attendeeCount; i++) {
            attendees.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        event.attendingUsers = attendees;
        event.venueId = parcel.readInt();
        event.bestPrice = parcel.readString();
        event.ticketPrice = parcel.readString();
        event.published = parcel.readString();
        // This calls back into readOrganizer, which calls readPerformance again for its event
        // lists. The mutual recursion stops where the written graph stopped, at a -1 marker or a
        // list of size 0.
        event.promoter = parcel.readInt() == -1 ? null : readOrganizer(parcel);
        event.guestListPrice = parcel.readString();
        event.headerImagePath = parcel.readString();
        event.endDate = parcel.readString();
        event.venueName = parcel.readString();
        event.guestListLimitDate = parcel.readString();
        event.description = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        event.musics = genres;
        event.guestListEnabled = parcel.readInt();
        return event;
    }

    /**
     * Mirrors writeArtist. The followers list comes before the id, and the followers list is
     * independent of artist.followersCount, which is read near the end.
     */
    private Artist readArtist(Parcel parcel) {
        Artist artist = new Artist();
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers = followerCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < followerCount; i++) {
            followers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        artist.followingUsers = followers;
        artist.artistId = parcel.readInt();
        artist.name = parcel.readString();
        artist.clipPreviewUrl = parcel.readString();
        artist.fullTrackUrl = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        artist.tracks = genres;
        artist.followersCount = parcel.readInt();
        artist.imageUrl = parcel.readString();
        artist.dataSource = parcel.readString();
        return artist;
    }

    /**
     * Reads five values through SocialUserAccessors: three strings, then user id and
     * public-profile flag as ints. writeSocialUser must emit them in the same order.
     */
    private SocialUser readSocialLink(Parcel parcel) {
        SocialUser socialUser = new SocialUser();
        SocialUserAccessors.setFirstName(socialUser, parcel.readString());
        SocialUserAccessors.setLastName(socialUser, parcel.readString());
        SocialUserAccessors.setPicture(socialUser, parcel.readString());
        SocialUserAccessors.setUserId(socialUser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialUser, parcel.readInt());
        return socialUser;
    }

    /**
     * Reads a promoter as scalar fields, upcoming events, description and url, followers, past
     * events, then header image and follower count. The follower list size and followersCount are
     * separate values in the layout.
     */
    private Promoter readOrganizer(Parcel parcel) {
        Promoter promoter = new Promoter();
        promoter.logoImagePath = parcel.readString();
        promoter.name = parcel.readString();
        promoter.id = parcel.readInt();
        promoter.isPublicProfile = parcel.readInt();
        int upcomingCount = parcel.readInt();
        ArrayList<Event> upcomingEvents = upcomingCount < 0 ? null : new ArrayList<Event>();
        for (int i = 0; i < upcomingCount; i++) {
            // Each upcoming or past event is a full Event record that can hold its own promoter. A
            // promoter referenced from several places in the written graph therefore comes back as
            // several separate Promoter objects.
            upcomingEvents.add(parcel.readInt() == -1 ? null : readPerformance(parcel));
        }
        promoter.upcomingEvents = upcomingEvents;
        promoter.description = parcel.readString();
        promoter.url = parcel.readString();
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers = followerCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < followerCount; i++) {
            followers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        promoter.followingUsers = followers;
        int pastCount = parcel.readInt();
        ArrayList<Event> pastEvents = pastCount < 0 ? null : new ArrayList<Event>();
        for (int i = 0; i < pastCount; i++) {
            pastEvents.add(parcel.readInt() == -1 ? null : readPerformance(parcel));
        }
        promoter.pastEvents = pastEvents;
        promoter.headerImagePath = parcel.readString();
        promoter.followersCount = parcel.readInt();
        return promoter;
    }

    /**
     * Reads a schedule entry with the closing time first, then the day as an int, then the opening
     * time.
     */
    private VenueSchedule readLink(Parcel parcel) {
        VenueSchedule schedule = new VenueSchedule();
        schedule.closingTime = parcel.readString();
        schedule.day = parcel.readInt();
        schedule.openingTime = parcel.readString();
        return schedule;
    }

    /**
     * Writes a VenueEvent in exactly the order readEvent reads it. Nothing here tracks objects
     * already written, so a shared object is written once per reference. The graph must contain no
     * cycle, such as a promoter whose listed event points back to it, or the recursion would never
     * end.
     */
    private void writeEvent(VenueEvent event, Parcel parcel, int flags) {
        if (event.venue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeVenue(event.venue, parcel, flags);
        }
        parcel.writeInt(event.eventId);
        // A null list is written as -1, and a non-null one as its size followed by its elements,
        // so an empty line-up becomes the single value 0.
        if (event.lineUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.lineUp.size());
            for (Artist artist : event.lineUp) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    // A present element gets marker 1 before its fields, while a null element is
                    // just -1 with nothing after it.
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, flags);
                }
            }
        }
        parcel.writeString(event.guestListDescription);
        parcel.writeInt(event.willAttendCount);
        parcel.writeString(event.startDate);
        parcel.writeString(event.externalTicketLink);
        parcel.writeString(event.name);
        if (event.attendingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.attendingUsers.size());
            for (SocialUser socialUser : event.attendingUsers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.venueId);
        parcel.writeString(event.bestPrice);
        parcel.writeString(event.ticketPrice);
        parcel.writeString(event.published);
        if (event.promoter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrganizer(event.promoter, parcel, flags);
        }
        parcel.writeString(event.guestListPrice);
        parcel.writeString(event.headerImagePath);
        parcel.writeString(event.endDate);
        parcel.writeString(event.venueName);
        parcel.writeString(event.guestListLimitDate);
        parcel.writeString(event.description);
        if (event.musics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.musics.size());
            for (WhereToGoMusicGenre genre : event.musics) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.guestListEnabled);
    }

    /**
     * Mirrors readVenue field for field. Its list sections use the same size and marker pattern as
     * writeEvent.
     */
    private void writeVenue(Venue venue, Parcel parcel, int flags) {
        parcel.writeInt(venue.stateId);
        parcel.writeString(venue.street);
        if (venue.musics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.musics.size());
            for (WhereToGoMusicGenre genre : venue.musics) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeString(venue.headerImage);
        parcel.writeInt(venue.followersCount);
        parcel.writeDouble(venue.longitude);
        parcel.writeDouble(venue.latitude);
        parcel.writeString(venue.url);
        parcel.writeInt(venue.countryId);
        parcel.writeString(venue.zipCode);
        parcel.writeString(venue.city);
        parcel.writeString(venue.drinkPrice);
        // Cached events go out through writePerformance, without a venue section, which is what
        // readVenue expects when it calls readPerformance.
        if (venue.cachedItems == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.cachedItems.size());
            for (Event event : venue.cachedItems) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePerformance(event, parcel, flags);
                }
            }
        }
        parcel.writeInt(venue.businessId);
        parcel.writeInt(venue.obligatoryPurchase);
        parcel.writeString(venue.description);
        parcel.writeString(venue.name);
        if (venue.residentDjs == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.residentDjs.size());
            for (Artist artist : venue.residentDjs) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, flags);
                }
            }
        }
        parcel.writeString(venue.ticketPrice);
        if (venue.schedule == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.schedule.size());
            for (VenueSchedule schedule : venue.schedule) {
                if (schedule == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeLink(schedule, parcel, flags);
                }
            }
        }
        parcel.writeInt(venue.smokersArea);
        parcel.writeInt(venue.terrace);
        parcel.writeInt(venue.isEventual);
        parcel.writeInt(venue.id);
        if (venue.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.followingUsers.size());
            for (SocialUser socialUser : venue.followingUsers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeString(venue.logoImage);
        parcel.writeInt(venue.parking);
    }

    /**
     * Writes the three accessor values and then the four public fields, in the order
     * readWhereToGoItem consumes them.
     */
    private void writeWhereToGoItem(WhereToGoMusicGenre genre, Parcel parcel, int flags) {
        parcel.writeString(WhereToGoAccessors.getName(genre));
        parcel.writeInt(WhereToGoAccessors.getDistance(genre));
        parcel.writeString(WhereToGoAccessors.getAddress(genre));
        parcel.writeString(genre.name);
        parcel.writeInt(genre.id);
        parcel.writeString(genre.imageUrl);
        // true is written as 1 and false as 0, since the reader maps only 1 to true.
        parcel.writeInt(genre.selected ? 1 : 0);
    }

    /**
     * Same layout as writeEvent minus the leading venue section, read back by readPerformance. A
     * field added to Event must go into this method, writeEvent, readPerformance and readEvent at
     * the same position.
     */
    private void writePerformance(Event event, Parcel parcel, int flags) {
        parcel.writeInt(event.eventId);
        if (event.lineUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.lineUp.size());
            for (Artist artist : event.lineUp) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, flags);
                }
            }
        }
        parcel.writeString(event.guestListDescription);
        parcel.writeInt(event.willAttendCount);
        parcel.writeString(event.startDate);
        parcel.writeString(event.externalTicketLink);
        parcel.writeString(event.name);
        if (event.attendingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.attendingUsers.size());
            for (SocialUser socialUser : event.attendingUsers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.venueId);
        parcel.writeString(event.bestPrice);
        parcel.writeString(event.ticketPrice);
        parcel.writeString(event.published);
        if (event.promoter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrganizer(event.promoter, parcel, flags);
        }
        parcel.writeString(event.guestListPrice);
        parcel.writeString(event.headerImagePath);
        parcel.writeString(event.endDate);
        parcel.writeString(event.venueName);
        parcel.writeString(event.guestListLimitDate);
        parcel.writeString(event.description);
        if (event.musics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.musics.size());
            for (WhereToGoMusicGenre genre : event.musics) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.guestListEnabled);
    }

    /**
     * The follower list goes out before artistId, matching readArtist. tracks uses the genre
     * record layout of writeWhereToGoItem.
     */
    private void writeArtist(Artist artist, Parcel parcel, int flags) {
        if (artist.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.followingUsers.size());
            for (SocialUser socialUser : artist.followingUsers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(artist.artistId);
        parcel.writeString(artist.name);
        parcel.writeString(artist.clipPreviewUrl);
        parcel.writeString(artist.fullTrackUrl);
        if (artist.tracks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.tracks.size());
            for (WhereToGoMusicGenre genre : artist.tracks) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeInt(artist.followersCount);
        parcel.writeString(artist.imageUrl);
        parcel.writeString(artist.dataSource);
    }

    /**
     * Writes the three strings first and then the two ints, all through SocialUserAccessors,
     * matching readSocialLink.
     */
    private void writeSocialUser(SocialUser socialUser, Parcel parcel, int flags) {
        parcel.writeString(SocialUserAccessors.getFirstName(socialUser));
        parcel.writeString(SocialUserAccessors.getLastName(socialUser));
        parcel.writeString(SocialUserAccessors.getPicture(socialUser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialUser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialUser));
    }

    /**
     * Writes the promoter in the order readOrganizer reads it. Both event lists recurse into
     * writePerformance, which can write a promoter again.
     */
    private void writeOrganizer(Promoter promoter, Parcel parcel, int flags) {
        parcel.writeString(promoter.logoImagePath);
        parcel.writeString(promoter.name);
        parcel.writeInt(promoter.id);
        parcel.writeInt(promoter.isPublicProfile);
        if (promoter.upcomingEvents == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.upcomingEvents.size());
            for (Event event : promoter.upcomingEvents) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePerformance(event, parcel, flags);
                }
            }
        }
        parcel.writeString(promoter.description);
        parcel.writeString(promoter.url);
        if (promoter.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.followingUsers.size());
            for (SocialUser socialUser : promoter.followingUsers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        // The past events follow the followers rather than the upcoming events, and readOrganizer
        // depends on that position.
        if (promoter.pastEvents == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.pastEvents.size());
            for (Event event : promoter.pastEvents) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePerformance(event, parcel, flags);
                }
            }
        }
        parcel.writeString(promoter.headerImagePath);
        parcel.writeInt(promoter.followersCount);
    }

    /**
     * Writes three values with the closing time first, matching readLink.
     */
    private void writeLink(VenueSchedule schedule, Parcel parcel, int flags) {
        parcel.writeString(schedule.closingTime);
        parcel.writeInt(schedule.day);
        parcel.writeString(schedule.openingTime);
    }

    /**
     * 0 tells Android that the parcel carries no file descriptors. Every value written here is an
     * int, a double or a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped event. It is null when a null event was wrapped, or when the -1 marker
     * was read back.
     */
    public VenueEvent getEvent() {
        return locatedEvent;
    }

    /**
     * Android calls createFromParcel to rebuild one wrapper, and newArray when it needs an array
     * of them.
     */
    private static final class Creator implements Parcelable.Creator<VenueEvent$$Parcelable> {
        @Override
        public VenueEvent$$Parcelable[] newArray(int size) {
            // Only the length is set here, and every slot starts out null.
            return new VenueEvent$$Parcelable[size];
        }

        @Override
        public VenueEvent$$Parcelable createFromParcel(Parcel parcel) {
            // The parcel's read position must be at the presence marker written by writeToParcel,
            // because the constructor consumes the whole event from there.
            return new VenueEvent$$Parcelable(parcel);
        }
    }
}
