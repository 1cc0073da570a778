/*
 * Wraps a Venue so it can pass through an Android Parcel under Parceler's ParcelWrapper interface.
 * The write methods flatten the venue and its whole nested graph into a fixed sequence of ints,
 * doubles and strings. That graph covers music genres, cached events with their line-ups,
 * attendees and promoters, resident artists, schedules and followers. Each write method has a read
 * method that consumes the values in exactly the same order, so any field change must be made on
 * both sides. A null object or list is written as -1. A present object is preceded by 1, and a
 * list by its size, with each element carrying its own -1 or 1 marker. Objects are written by
 * value, so one object reached through two paths is read back as two separate copies.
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
import java.util.Iterator;

public class Venue$$Parcelable implements Parcelable, ParcelWrapper<Venue> {
    private Venue venue;
    /**
     * Android looks up this public static CREATOR field to rebuild the wrapper on the receiving
     * side.
     */
    public static final Venue$$Parcelable.Creator CREATOR = new Venue$$Parcelable.Creator();

    /**
     * The wrapped venue may be null, and writeToParcel records that case.
     */
    public Venue$$Parcelable(Venue venue) {
        this.venue = venue;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // This leading flag is what the Parcel constructor checks before it calls readVenue.
        if(this.venue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeVenue(this.venue, parcel, flags);
        }

    }

    /**
     * Writes the venue's fields in an order that readVenue repeats exactly. For example, a venue
     * with two genres, the second one null, writes 2, then 1 followed by seven genre values, then
     * -1. Inserting, removing or reordering a write here without the matching change in readVenue
     * shifts every later read.
     */
    private void writeVenue(Venue venue, Parcel parcel, int flags) {
        parcel.writeInt(venue.stateId);
        parcel.writeString(venue.street);
        // A null list is written as -1 and an empty list as 0, so the reader can restore the two
        // cases differently.
        if(venue.musics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.musics.size());
            Iterator<WhereToGoMusicGenre> musicIterator = venue.musics.iterator();

            while(musicIterator.hasNext()) {
                WhereToGoMusicGenre music = musicIterator.next();
                if(music == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeTrack(music, parcel, flags);
                }
            }
        }

        // A String written as null is returned as null by Parcel.readString, so string fields need
        // no marker of their own.
        parcel.writeString(venue.headerImage);
        parcel.writeInt(venue.smokersArea);
        parcel.writeDouble(venue.longitude);
        parcel.writeDouble(venue.latitude);
        parcel.writeString(venue.drinkPrice);
        parcel.writeInt(venue.followersCount);
        parcel.writeString(venue.ticketPrice);
        parcel.writeString(venue.city);
        parcel.writeString(venue.url);
        // cachedItems holds events, and each event recurses through writeEvent into its artists,
        // users, promoter and genres.
        if(venue.cachedItems == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.cachedItems.size());
            Iterator<Event> eventIterator = venue.cachedItems.iterator();

            while(eventIterator.hasNext()) {
                Event event = eventIterator.next();
                if(event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeEvent(event, parcel, flags);
                }
            }
        }

        parcel.writeInt(venue.countryId);
        parcel.writeInt(venue.terrace);
        parcel.writeString(venue.description);
        parcel.writeString(venue.name);
        // Resident artists go through writeArtist, which writes the stored followersCount and the
        // raw followingUsers list.
        if(venue.residentDjs == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.residentDjs.size());
            Iterator<Artist> artistIterator = venue.residentDjs.iterator();

            while(artistIterator.hasNext()) {
                Artist artist = artistIterator.next();
                if(artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeArtist(artist, parcel, flags);
                }
            }
        }

        parcel.writeString(venue.logoImage);
        if(venue.schedule == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.schedule.size());
            Iterator<VenueSchedule> scheduleIterator = venue.schedule.iterator();

            while(scheduleIterator.hasNext()) {
                VenueSchedule venueSchedule = scheduleIterator.next();
                if(venueSchedule == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeVenueSchedule(venueSchedule, parcel, flags);
                }
            }
        }

        parcel.writeInt(venue.businessId);
        parcel.writeInt(venue.obligatoryPurchase);
        parcel.writeInt(venue.isEventual);
        parcel.writeInt(venue.id);
        // Followers come last among the lists. readVenue reads this count into the followingUsers
        // variable it declared near its start.
        if(venue.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.followingUsers.size());
            Iterator<SocialUser> userIterator = venue.followingUsers.iterator();

            while(userIterator.hasNext()) {
                SocialUser user = userIterator.next();
                if(user == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeUser(user, parcel, flags);
                }
            }
        }

        parcel.writeString(venue.zipCode);
        parcel.writeInt(venue.parking);
    }

    /**
     * Writes seven values in a fixed order. First come a name, a distance and an address through
     * WhereToGoAccessors. Then come the name, id and imageUrl fields read directly, and the
     * selected flag. readTrack reads them back in that same order.
     */
    private void writeTrack(WhereToGoMusicGenre musicGenre, Parcel parcel, int flags) {
        parcel.writeString(WhereToGoAccessors.getName(musicGenre));
        parcel.writeInt(WhereToGoAccessors.getDistance(musicGenre));
        parcel.writeString(WhereToGoAccessors.getAddress(musicGenre));
        parcel.writeString(musicGenre.name);
        parcel.writeInt(musicGenre.id);
        parcel.writeString(musicGenre.imageUrl);
        // The boolean is stored as an int, either 1 or 0. readTrack treats only 1 as true.
        parcel.writeInt(musicGenre.selected?1:0);
    }

    /**
     * Writes an event's fields in the order that readEvent reads them. The line-up recurses into
     * writeArtist, attendees into writeUser, the promoter into writeLocation, and genres into
     * writeTrack.
     */
    private void writeEvent(Event event, Parcel parcel, int flags) {
        parcel.writeInt(event.eventId);
        if(event.lineUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.lineUp.size());
            Iterator<Artist> artistIterator = event.lineUp.iterator();

            while(artistIterator.hasNext()) {
                Artist artist = artistIterator.next();
                if(artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeArtist(artist, parcel, flags);
                }
            }
        }

        parcel.writeString(event.guestListDescription);
        parcel.writeInt(event.guestListEnabled);
        parcel.writeString(event.startDate);
        parcel.writeString(event.ticketPrice);
        parcel.writeString(event.name);
        if(event.attendingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.attendingUsers.size());
            Iterator<SocialUser> userIterator = event.attendingUsers.iterator();

            while(userIterator.hasNext()) {
                SocialUser user = userIterator.next();
                if(user == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeUser(user, parcel, flags);
                }
            }
        }

        parcel.writeInt(event.willAttendCount);
        parcel.writeString(event.externalTicketLink);
        parcel.writeString(event.bestPrice);
        parcel.writeString(event.published);
        // A single optional object takes only a 1 or -1 marker with no count, unlike the lists
        // around it.
        if(event.promoter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // writeLocation writes the promoter's own upcoming and past events, so nesting goes as
            // deep as the data does.
            this.writeLocation(event.promoter, parcel, flags);
        }

        parcel.writeString(event.venueName);
        parcel.writeString(event.headerImagePath);
        parcel.writeString(event.endDate);
        parcel.writeString(event.guestListPrice);
        parcel.writeString(event.guestListLimitDate);
        parcel.writeString(event.description);
        if(event.musics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.musics.size());
            Iterator<WhereToGoMusicGenre> musicIterator = event.musics.iterator();

            while(musicIterator.hasNext()) {
                WhereToGoMusicGenre music = musicIterator.next();
                if(music == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeTrack(music, parcel, flags);
                }
            }
        }

        parcel.writeInt(event.venueId);
    }

    /**
     * followingUsers is written first, before the id and name, because readArtist expects the
     * values in this order. It is not the order the fields are declared in Artist.
     */
    private void writeArtist(Artist artist, Parcel parcel, int flags) {
        if(artist.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.followingUsers.size());
            Iterator<SocialUser> userIterator = artist.followingUsers.iterator();

            while(userIterator.hasNext()) {
                SocialUser user = userIterator.next();
                if(user == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeUser(user, parcel, flags);
                }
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
            Iterator<WhereToGoMusicGenre> trackIterator = artist.tracks.iterator();

            while(trackIterator.hasNext()) {
                WhereToGoMusicGenre track = trackIterator.next();
                if(track == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeTrack(track, parcel, flags);
                }
            }
        }

        // Writes the stored count, not getAdjustedFollowersCount. Any pending follow step is
        // therefore worked out again from the rebuilt artist after reading.
        parcel.writeInt(artist.followersCount);
        parcel.writeString(artist.imageUrl);
        parcel.writeString(artist.dataSource);
    }

    /**
     * Writes five values through SocialUserAccessors: picture, last name, first name, user id and
     * public-profile flag. readUser sets them back in this order.
     */
    private void writeUser(SocialUser socialUser, Parcel parcel, int flags) {
        parcel.writeString(SocialUserAccessors.getPicture(socialUser));
        parcel.writeString(SocialUserAccessors.getLastName(socialUser));
        parcel.writeString(SocialUserAccessors.getFirstName(socialUser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialUser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialUser));
    }

    /**
     * Writes a Promoter. Both its upcoming and past event lists go through writeEvent, and its
     * followers go through writeUser, in between the two event lists.
     */
    private void writeLocation(Promoter promoter, Parcel parcel, int flags) {
        parcel.writeString(promoter.description);
        parcel.writeString(promoter.name);
        parcel.writeInt(promoter.id);
        parcel.writeInt(promoter.followersCount);
        if(promoter.upcomingEvents == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.upcomingEvents.size());
            Iterator<Event> upcomingIterator = promoter.upcomingEvents.iterator();

            while(upcomingIterator.hasNext()) {
                Event event = upcomingIterator.next();
                if(event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeEvent(event, parcel, flags);
                }
            }
        }

        parcel.writeString(promoter.url);
        parcel.writeString(promoter.logoImagePath);
        if(promoter.followingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.followingUsers.size());
            Iterator<SocialUser> userIterator = promoter.followingUsers.iterator();

            while(userIterator.hasNext()) {
                SocialUser user = userIterator.next();
                if(user == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeUser(user, parcel, flags);
                }
            }
        }

        if(promoter.pastEvents == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.pastEvents.size());
            Iterator<Event> pastIterator = promoter.pastEvents.iterator();

            while(pastIterator.hasNext()) {
                Event event = pastIterator.next();
                if(event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeEvent(event, parcel, flags);
                }
            }
        }

        parcel.writeString(promoter.headerImagePath);
        parcel.writeInt(promoter.isPublicProfile);
    }

    /**
     * Writes the same three values in the same order as VenueSchedule$$Parcelable does, but
     * through separate code. The two must stay aligned if a schedule is ever read by the other
     * class.
     */
    private void writeVenueSchedule(VenueSchedule venueSchedule, Parcel parcel, int flags) {
        parcel.writeString(venueSchedule.openingTime);
        parcel.writeInt(venueSchedule.day);
        parcel.writeString(venueSchedule.closingTime);
    }

    /**
     * Returns 0 to tell Android that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public Venue getVenue() {
        return this.venue;
    }

    @Override
    public Venue getParcel() {
        return this.getVenue();
    }

    /**
     * Reads the -1 or 1 flag that writeToParcel wrote. A -1 yields a null venue without reading
     * any further values.
     */
    public Venue$$Parcelable(Parcel parcel) {
        this.venue = parcel.readInt() == -1?null:this.readVenue(parcel);
    }

    /**
     * Rebuilds the venue by reading each value in writeVenue's order. The Parcel keeps a single
     * read position, so one read out of step misaligns every field after it.
     */
    private Venue readVenue(Parcel parcel) {
        Venue venue = new Venue();
        venue.stateId = parcel.readInt();
        venue.street = parcel.readString();
        // Stays null unless the followers count read near the end of this method is zero or more.
        ArrayList<SocialUser> followingUsers = null;
        int musicCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musics;
        // A negative count restores a null list, while a count of 0 gives an empty list. For
        // example, -1 gives null and 0 gives an empty ArrayList.
        if(musicCount < 0) {
            musics = null;
        } else {
            musics = new ArrayList<WhereToGoMusicGenre>();

            for(int index = 0; index < musicCount; ++index) {
                // An element marker of -1 adds a null entry instead of skipping it. This keeps the
                // list's size and the positions of the other entries as they were written.
                WhereToGoMusicGenre music = parcel.readInt() == -1?null:this.readTrack(parcel);
                musics.add(music);
            }
        }

        venue.musics = musics;
        venue.headerImage = parcel.readString();
        venue.smokersArea = parcel.readInt();
        venue.longitude = parcel.readDouble();
        venue.latitude = parcel.readDouble();
        venue.drinkPrice = parcel.readString();
        venue.followersCount = parcel.readInt();
        venue.ticketPrice = parcel.readString();
        venue.city = parcel.readString();
        venue.url = parcel.readString();
        int eventCount = parcel.readInt();
        ArrayList<Event> items;
        if(eventCount < 0) {
            items = null;
        } else {
            items = new ArrayList<Event>();

            for(int index = 0; index < eventCount; ++index) {
                Event event = parcel.readInt() == -1?null:this.readEvent(parcel);
                items.add(event);
            }
        }

        venue.cachedItems = items;
        venue.countryId = parcel.readInt();
        venue.terrace = parcel.readInt();
        venue.description = parcel.readString();
        venue.name = parcel.readString();
        int artistCount = parcel.readInt();
        ArrayList<Artist> residentDjs;
        if(artistCount < 0) {
            residentDjs = null;
        } else {
            residentDjs = new ArrayList<Artist>();

            for(int index = 0; index < artistCount; ++index) {
                Artist artist = parcel.readInt() == -1?null:this.readArtist(parcel);
                residentDjs.add(artist);
            }
        }

        venue.residentDjs = residentDjs;
        venue.logoImage = parcel.readString();
        int scheduleCount = parcel.readInt();
        ArrayList<VenueSchedule> schedule;
        if(scheduleCount < 0) {
            schedule = null;
        } else {
            schedule = new ArrayList<VenueSchedule>();

            for(int index = 0; index < scheduleCount; ++index) {
                VenueSchedule venueSchedule = parcel.readInt() == -1?null:this.readVenueSchedule(parcel);
                schedule.add(venueSchedule);
            }
        }

        venue.schedule = schedule;
        venue.businessId = parcel.readInt();
        venue.obligatoryPurchase = parcel.readInt();
        venue.isEventual = parcel.readInt();
        venue.id = parcel.readInt();
        int userCount = parcel.readInt();
        // The same rule as the other lists, written the other way round: any count of zero or more
        // builds a list, and a negative count leaves it null.
        if(userCount >= 0) {
            followingUsers = new ArrayList<SocialUser>();

            for(int index = 0; index < userCount; ++index) {
                SocialUser user = parcel.readInt() == -1?null:this.readUser(parcel);
                followingUsers.add(user);
            }
        }

        venue.followingUsers = followingUsers;
        venue.zipCode = parcel.readString();
        venue.parking = parcel.readInt();
        return venue;
    }

    /**
     * Reads the seven values that writeTrack wrote, applying the accessor setters first and then
     * the direct field assignments.
     */
    private WhereToGoMusicGenre readTrack(Parcel parcel) {
        WhereToGoMusicGenre musicGenre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(musicGenre, parcel.readString());
        WhereToGoAccessors.setDistance(musicGenre, parcel.readInt());
        WhereToGoAccessors.setAddress(musicGenre, parcel.readString());
        musicGenre.name = parcel.readString();
        musicGenre.id = parcel.readInt();
        musicGenre.imageUrl = parcel.readString();
        // Any value other than 1 becomes false, which matches the 1 or 0 written by writeTrack.
        musicGenre.selected = parcel.readInt() == 1;
        return musicGenre;
    }

    /**
     * Mirrors writeEvent. Line-up artists are read before the attendees, and the genres list comes
     * last, just before venueId.
     */
    private Event readEvent(Parcel parcel) {
        Event event = new Event();
        event.eventId = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musics = null;
        int artistCount = parcel.readInt();
        ArrayList<Artist> artists;
        if(artistCount < 0) {
            artists = null;
        } else {
            artists = new ArrayList<Artist>();

            for(int index = 0; index < artistCount; ++index) {
                Artist artist = parcel.readInt() == -1?null:this.readArtist(parcel);
                artists.add(artist);
            }
        }

        event.lineUp = artists;
        event.guestListDescription = parcel.readString();
        event.guestListEnabled = parcel.readInt();
        event.startDate = parcel.readString();
        event.ticketPrice = parcel.readString();
        event.name = parcel.readString();
        int userCount = parcel.readInt();
        ArrayList<SocialUser> users;
        if(userCount < 0) {
            users = null;
        } else {
            users = new ArrayList<SocialUser>();

            for(int index = 0; index < userCount; ++index) {
                SocialUser user = parcel.readInt() == -1?null:this.readUser(parcel);
                users.add(user);
            }
        }

        event.attendingUsers = users;
        event.willAttendCount = parcel.readInt();
        event.externalTicketLink = parcel.readString();
        event.bestPrice = parcel.readString();
        event.published = parcel.readString();
        // Reads the promoter's marker and, if it is present, the promoter through readLocation,
        // which can in turn read further events.
        event.promoter = parcel.readInt() == -1?null:this.readLocation(parcel);
        event.venueName = parcel.readString();
        event.headerImagePath = parcel.readString();
        event.endDate = parcel.readString();
        event.guestListPrice = parcel.readString();
        event.guestListLimitDate = parcel.readString();
        event.description = parcel.readString();
        int musicCount = parcel.readInt();
        if(musicCount >= 0) {
            musics = new ArrayList<WhereToGoMusicGenre>();

            for(int index = 0; index < musicCount; ++index) {
                WhereToGoMusicGenre musicGenre = parcel.readInt() == -1?null:this.readTrack(parcel);
                musics.add(musicGenre);
            }
        }

        event.musics = musics;
        event.venueId = parcel.readInt();
        return event;
    }

    /**
     * Rebuilds an Artist by assigning its protected fields directly, which is allowed because both
     * classes are in the same package. The followers list is read first, matching writeArtist.
     */
    private Artist readArtist(Parcel parcel) {
        Artist artist = new Artist();
        ArrayList<WhereToGoMusicGenre> tracks = null;
        int userCount = parcel.readInt();
        ArrayList<SocialUser> users;
        if(userCount < 0) {
            users = null;
        } else {
            users = new ArrayList<SocialUser>();

            for(int index = 0; index < userCount; ++index) {
                SocialUser user = parcel.readInt() == -1?null:this.readUser(parcel);
                users.add(user);
            }
        }

        artist.followingUsers = users;
        artist.artistId = parcel.readInt();
        artist.name = parcel.readString();
        artist.fullTrackUrl = parcel.readString();
        artist.clipPreviewUrl = parcel.readString();
        int trackCount = parcel.readInt();
        if(trackCount >= 0) {
            tracks = new ArrayList<WhereToGoMusicGenre>();

            for(int index = 0; index < trackCount; ++index) {
                WhereToGoMusicGenre track = parcel.readInt() == -1?null:this.readTrack(parcel);
                tracks.add(track);
            }
        }

        artist.tracks = tracks;
        // Restores the raw stored count, so Artist.getAdjustedFollowersCount recomputes its floor
        // and pending step from the rebuilt fields.
        artist.followersCount = parcel.readInt();
        artist.imageUrl = parcel.readString();
        artist.dataSource = parcel.readString();
        return artist;
    }

    /**
     * Reads the five user values in writeUser's order, using SocialUserAccessors setters on a new
     * SocialUser.
     */
    private SocialUser readUser(Parcel parcel) {
        SocialUser socialUser = new SocialUser();
        SocialUserAccessors.setPicture(socialUser, parcel.readString());
        SocialUserAccessors.setLastName(socialUser, parcel.readString());
        SocialUserAccessors.setFirstName(socialUser, parcel.readString());
        SocialUserAccessors.setUserId(socialUser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialUser, parcel.readInt());
        return socialUser;
    }

    /**
     * Mirrors writeLocation: scalar fields, upcoming events, url and logo, followers, past events,
     * then the header image and public-profile flag.
     */
    private Promoter readLocation(Parcel parcel) {
        Promoter promoter = new Promoter();
        promoter.description = parcel.readString();
        promoter.name = parcel.readString();
        promoter.id = parcel.readInt();
        promoter.followersCount = parcel.readInt();
        ArrayList<Event> pastEvents = null;
        int upcomingCount = parcel.readInt();
        ArrayList<Event> upcomingEvents;
        if(upcomingCount < 0) {
            upcomingEvents = null;
        } else {
            upcomingEvents = new ArrayList<Event>();

            for(int index = 0; index < upcomingCount; ++index) {
                Event event = parcel.readInt() == -1?null:this.readEvent(parcel);
                upcomingEvents.add(event);
            }
        }

        promoter.upcomingEvents = upcomingEvents;
        promoter.url = parcel.readString();
        promoter.logoImagePath = parcel.readString();
        int userCount = parcel.readInt();
        ArrayList<SocialUser> users;
        if(userCount < 0) {
            users = null;
        } else {
            users = new ArrayList<SocialUser>();

            for(int index = 0; index < userCount; ++index) {
                SocialUser user = parcel.readInt() == -1?null:this.readUser(parcel);
                users.add(user);
            }
        }

        promoter.followingUsers = users;
        int pastCount = parcel.readInt();
        if(pastCount >= 0) {
            pastEvents = new ArrayList<Event>();

            for(int index = 0; index < pastCount; ++index) {
                Event event = parcel.readInt() == -1?null:this.readEvent(parcel);
                pastEvents.add(event);
            }
        }

        promoter.pastEvents = pastEvents;
        promoter.headerImagePath = parcel.readString();
        promoter.isPublicProfile = parcel.readInt();
        return promoter;
    }

    /**
     * Reads opening time, day and closing time in the order that writeVenueSchedule wrote them.
     */
    private VenueSchedule readVenueSchedule(Parcel parcel) {
        VenueSchedule venueSchedule = new VenueSchedule();
        venueSchedule.openingTime = parcel.readString();
        venueSchedule.day = parcel.readInt();
        venueSchedule.closingTime = parcel.readString();
        return venueSchedule;
    }

    @SuppressWarnings("CloneCheck")
    private static final class Creator implements Parcelable.Creator<Venue$$Parcelable> {
        public Venue$$Parcelable[] newArray(int size) {
            return new Venue$$Parcelable[size];
        }

        public Venue$$Parcelable createFromParcel(Parcel parcel) {
            return new Venue$$Parcelable(parcel);
        }
    }
}
