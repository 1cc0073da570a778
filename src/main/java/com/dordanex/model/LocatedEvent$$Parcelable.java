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
public class LocatedEvent$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * May be null. That case is written as a single -1, and no event data follows it.
     */
    private LocatedEvent locatedEvent;

    /**
     * Hands the wrapped LocatedEvent to Parceler when it unwraps this holder. The value may be
     * null.
     */
    @Override
    public Object getParcel() {
        return getEvent();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild this type from a parcel.
     */
    public static final Creator CREATOR = new Creator();

    public LocatedEvent$$Parcelable(Parcel parcel) {
        // Reads the presence marker written by writeToParcel before any event field.
        locatedEvent = parcel.readInt() == -1 ? null : readEvent(parcel);
    }

    /**
     * Wraps the given event as-is. Nothing is read or written until writeToParcel is called.
     */
    public LocatedEvent$$Parcelable(LocatedEvent locatedEvent) {
        this.locatedEvent = locatedEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The outer marker comes first, so the constructor that takes a Parcel can tell a null
        // event apart from a present one.
        if (locatedEvent == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeEvent(locatedEvent, parcel, flags);
        }
    }

    /**
     * Mirrors writeEvent step for step. The parcel carries no field names, so the only link
     * between a value and its field is its position.
     */
    private LocatedEvent readEvent(Parcel parcel) {
        LocatedEvent event;
        event = new LocatedEvent();
        // The venue is the first entry of a LocatedEvent. It is the only part of the layout that
        // the nested Event records do not share.
        event.venue = parcel.readInt() == -1 ? null : readVenue(parcel);
        event.id = parcel.readInt();
        int artistCount = parcel.readInt();
        // A negative count restores null, and a count of 0 restores an empty list, so null and
        // empty survive the trip as different values. For example, artists [a, null] are written
        // as 2, 1, a's fields, -1, and are read back as a two-element list with a null second
        // element.
        ArrayList<Artist> artists = artistCount < 0 ? null : new ArrayList<Artist>();
        for (int i = 0; i < artistCount; i++) {
            // Each element has its own marker, so null entries keep their place in the list. Only
            // -1 means null; any other marker value leads to reading a full Artist.
            artists.add(parcel.readInt() == -1 ? null : readArtist(parcel));
        }
        event.artists = artists;
        event.dressCode = parcel.readString();
        event.attendeeCount = parcel.readInt();
        event.startDate = parcel.readString();
        event.ticketUrl = parcel.readString();
        event.name = parcel.readString();
        // This is the size of the attendees list and is separate from event.attendeeCount read
        // just above. The two values need not agree.
        int attendeeCount = parcel.readInt();
        ArrayList<SocialUser> attendees = attendeeCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < attendeeCount; i++) {
            attendees.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        event.attendees = attendees;
        event.minimumAge = parcel.readInt();
        event.facebookUrl = parcel.readString();
        event.price = parcel.readString();
        event.shareUrl = parcel.readString();
        // The promoter is optional. A -1 here leaves it null and no promoter fields follow.
        event.promoter = parcel.readInt() == -1 ? null : readOrganizer(parcel);
        event.websiteUrl = parcel.readString();
        event.imageUrl = parcel.readString();
        event.endDate = parcel.readString();
        event.thumbnailUrl = parcel.readString();
        event.timeZone = parcel.readString();
        event.description = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        event.musicGenres = genres;
        event.likeCount = parcel.readInt();
        return event;
    }

    /**
     * Mirrors writeVenue. It holds five nested lists, each preceded by its count or by -1.
     */
    private Venue readVenue(Parcel parcel) {
        Venue venue = new Venue();
        venue.cityId = parcel.readInt();
        venue.address = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        venue.musicGenres = genres;
        venue.facebookUrl = parcel.readString();
        venue.checkinCount = parcel.readInt();
        // Longitude is written before latitude. Both are doubles, so swapping the order on one
        // side only would go unnoticed at runtime and silently exchange the coordinates.
        venue.longitude = parcel.readDouble();
        venue.latitude = parcel.readDouble();
        venue.websiteUrl = parcel.readString();
        venue.distance = parcel.readInt();
        venue.phone = parcel.readString();
        venue.city = parcel.readString();
        venue.openingHours = parcel.readString();
        int eventCount = parcel.readInt();
        ArrayList<Event> events = eventCount < 0 ? null : new ArrayList<Event>();
        for (int i = 0; i < eventCount; i++) {
            events.add(parcel.readInt() == -1 ? null : readPerformance(parcel));
        }
        venue.events = events;
        venue.rating = parcel.readInt();
        venue.minimumAge = parcel.readInt();
        venue.description = parcel.readString();
        venue.name = parcel.readString();
        int artistCount = parcel.readInt();
        ArrayList<Artist> artists = artistCount < 0 ? null : new ArrayList<Artist>();
        for (int i = 0; i < artistCount; i++) {
            artists.add(parcel.readInt() == -1 ? null : readArtist(parcel));
        }
        venue.artists = artists;
        venue.email = parcel.readString();
        int scheduleCount = parcel.readInt();
        ArrayList<VenueSchedule> schedules = scheduleCount < 0 ? null : new ArrayList<VenueSchedule>();
        for (int i = 0; i < scheduleCount; i++) {
            schedules.add(parcel.readInt() == -1 ? null : readLink(parcel));
        }
        venue.schedules = schedules;
        venue.capacity = parcel.readInt();
        venue.likeCount = parcel.readInt();
        venue.eventCount = parcel.readInt();
        venue.id = parcel.readInt();
        int visitorCount = parcel.readInt();
        ArrayList<SocialUser> visitors = visitorCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < visitorCount; i++) {
            visitors.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        venue.visitors = visitors;
        venue.imageUrl = parcel.readString();
        venue.priceLevel = parcel.readInt();
        return venue;
    }

    /**
     * Key, position and color pass through WhereToGoAccessors, and the rest are set directly. The
     * read order must still follow writeWhereToGoItem exactly.
     */
    private WhereToGoMusicGenre readWhereToGoItem(Parcel parcel) {
        WhereToGoMusicGenre genre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setKey(genre, parcel.readString());
        WhereToGoAccessors.setPosition(genre, parcel.readInt());
        WhereToGoAccessors.setColor(genre, parcel.readString());
        genre.name = parcel.readString();
        genre.id = parcel.readInt();
        genre.iconUrl = parcel.readString();
        // Written as 1 or 0. Any value other than 1 reads back as false.
        genre.selected = parcel.readInt() == 1;
        return genre;
    }

    /**
     * Same layout as the rest of readEvent after its leading venue entry. It must stay in step
     * with writePerformance, not with readEvent.
     */
    private Event readPerformance(Parcel parcel) {
        Event event = new Event();
        event.id = parcel.readInt();
        int artistCount = parcel.readInt();
        ArrayList<Artist> artists = artistCount < 0 ? null : new ArrayList<Artist>();
        for (int i = 0; i < artistCount; i++) {
            artists.add(parcel.readInt() == -1 ? null : readArtist(parcel));
        }
        event.artists = artists;
        event.dressCode = parcel.readString();
        event.attendeeCount = parcel.readInt();
        event.startDate = parcel.readString();
        event.ticketUrl = parcel.readString();
        event.name = parcel.readString();
        int attendeeCount = parcel.readInt();
        ArrayList<SocialUser> attendees = attendeeCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < attendeeCount; i++) {
            attendees.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        event.attendees = attendees;
        event.minimumAge = parcel.readInt();
        event.facebookUrl = parcel.readString();
        event.price = parcel.readString();
        event.shareUrl = parcel.readString();
        event.promoter = parcel.readInt() == -1 ? null : readOrganizer(parcel);
        event.websiteUrl = parcel.readString();
        event.imageUrl = parcel.readString();
        event.endDate = parcel.readString();
        event.thumbnailUrl = parcel.readString();
        event.timeZone = parcel.readString();
        event.description = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        event.musicGenres = genres;
        event.likeCount = parcel.readInt();
        return event;
    }

    /**
     * Mirrors writeArtist. The followers list comes before the id, and the followers list is
     * independent of artist.followerCount, which is read near the end.
     */
    private Artist readArtist(Parcel parcel) {
        Artist artist = new Artist();
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers = followerCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < followerCount; i++) {
            followers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        artist.followers = followers;
        artist.id = parcel.readInt();
        artist.name = parcel.readString();
        artist.country = parcel.readString();
        artist.description = parcel.readString();
        int genreCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = genreCount < 0 ? null : new ArrayList<WhereToGoMusicGenre>();
        for (int i = 0; i < genreCount; i++) {
            genres.add(parcel.readInt() == -1 ? null : readWhereToGoItem(parcel));
        }
        artist.musicGenres = genres;
        artist.followerCount = parcel.readInt();
        artist.imageUrl = parcel.readString();
        artist.websiteUrl = parcel.readString();
        return artist;
    }

    /**
     * Three strings followed by two ints, in the order writeSocialUser emits them. All values pass
     * through SocialUserAccessors on both sides, so any change to that class's setters must keep
     * this order.
     */
    private SocialUser readSocialLink(Parcel parcel) {
        SocialUser socialUser = new SocialUser();
        SocialUserAccessors.setId(socialUser, parcel.readString());
        SocialUserAccessors.setName(socialUser, parcel.readString());
        SocialUserAccessors.setPictureUrl(socialUser, parcel.readString());
        SocialUserAccessors.setNetwork(socialUser, parcel.readInt());
        SocialUserAccessors.setStatus(socialUser, parcel.readInt());
        return socialUser;
    }

    /**
     * Reads back both event lists, and each Event may hold a Promoter of its own, so this
     * recursion only ends because the written graph ends. Objects come back as fresh instances, so
     * two references to one object on the writing side become two separate copies.
     */
    private Promoter readOrganizer(Parcel parcel) {
        Promoter promoter = new Promoter();
        promoter.imageUrl = parcel.readString();
        promoter.name = parcel.readString();
        promoter.id = parcel.readInt();
        promoter.eventCount = parcel.readInt();
        int upcomingCount = parcel.readInt();
        ArrayList<Event> upcomingEvents = upcomingCount < 0 ? null : new ArrayList<Event>();
        for (int i = 0; i < upcomingCount; i++) {
            upcomingEvents.add(parcel.readInt() == -1 ? null : readPerformance(parcel));
        }
        promoter.upcomingEvents = upcomingEvents;
        promoter.description = parcel.readString();
        promoter.websiteUrl = parcel.readString();
        int followerCount = parcel.readInt();
        ArrayList<SocialUser> followers = followerCount < 0 ? null : new ArrayList<SocialUser>();
        for (int i = 0; i < followerCount; i++) {
            followers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        promoter.followers = followers;
        int pastCount = parcel.readInt();
        ArrayList<Event> pastEvents = pastCount < 0 ? null : new ArrayList<Event>();
        for (int i = 0; i < pastCount; i++) {
            pastEvents.add(parcel.readInt() == -1 ? null : readPerformance(parcel));
        }
        promoter.pastEvents = pastEvents;
        promoter.facebookUrl = parcel.readString();
        promoter.followerCount = parcel.readInt();
        return promoter;
    }

    /**
     * Layout is closingTime, dayOfWeek, openingTime, matching writeLink. The names of this method
     * and writeLink do not reflect their content, but they stay paired by layout.
     */
    private VenueSchedule readLink(Parcel parcel) {
        VenueSchedule schedule = new VenueSchedule();
        schedule.closingTime = parcel.readString();
        schedule.dayOfWeek = parcel.readInt();
        schedule.openingTime = parcel.readString();
        return schedule;
    }

    /**
     * Writes the layout that readEvent consumes, one field at a time in the same order. Moving,
     * adding or dropping a field here without the same change there shifts every later read onto
     * the wrong value.
     */
    private void writeEvent(LocatedEvent event, Parcel parcel, int flags) {
        if (event.venue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeVenue(event.venue, parcel, flags);
        }
        parcel.writeInt(event.id);
        if (event.artists == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.artists.size());
            for (Artist artist : event.artists) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, flags);
                }
            }
        }
        parcel.writeString(event.dressCode);
        parcel.writeInt(event.attendeeCount);
        parcel.writeString(event.startDate);
        parcel.writeString(event.ticketUrl);
        parcel.writeString(event.name);
        if (event.attendees == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.attendees.size());
            for (SocialUser socialUser : event.attendees) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.minimumAge);
        parcel.writeString(event.facebookUrl);
        parcel.writeString(event.price);
        parcel.writeString(event.shareUrl);
        if (event.promoter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrganizer(event.promoter, parcel, flags);
        }
        parcel.writeString(event.websiteUrl);
        parcel.writeString(event.imageUrl);
        parcel.writeString(event.endDate);
        parcel.writeString(event.thumbnailUrl);
        parcel.writeString(event.timeZone);
        parcel.writeString(event.description);
        if (event.musicGenres == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.musicGenres.size());
            for (WhereToGoMusicGenre genre : event.musicGenres) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.likeCount);
    }

    /**
     * Field order must match readVenue exactly, including the position of each list's count among
     * the scalar fields.
     */
    private void writeVenue(Venue venue, Parcel parcel, int flags) {
        parcel.writeInt(venue.cityId);
        parcel.writeString(venue.address);
        if (venue.musicGenres == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.musicGenres.size());
            for (WhereToGoMusicGenre genre : venue.musicGenres) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeString(venue.facebookUrl);
        parcel.writeInt(venue.checkinCount);
        parcel.writeDouble(venue.longitude);
        parcel.writeDouble(venue.latitude);
        parcel.writeString(venue.websiteUrl);
        parcel.writeInt(venue.distance);
        parcel.writeString(venue.phone);
        parcel.writeString(venue.city);
        parcel.writeString(venue.openingHours);
        if (venue.events == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.events.size());
            for (Event event : venue.events) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePerformance(event, parcel, flags);
                }
            }
        }
        parcel.writeInt(venue.rating);
        parcel.writeInt(venue.minimumAge);
        parcel.writeString(venue.description);
        parcel.writeString(venue.name);
        if (venue.artists == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.artists.size());
            for (Artist artist : venue.artists) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, flags);
                }
            }
        }
        parcel.writeString(venue.email);
        if (venue.schedules == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.schedules.size());
            for (VenueSchedule schedule : venue.schedules) {
                if (schedule == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeLink(schedule, parcel, flags);
                }
            }
        }
        parcel.writeInt(venue.capacity);
        parcel.writeInt(venue.likeCount);
        parcel.writeInt(venue.eventCount);
        parcel.writeInt(venue.id);
        if (venue.visitors == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.visitors.size());
            for (SocialUser socialUser : venue.visitors) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeString(venue.imageUrl);
        parcel.writeInt(venue.priceLevel);
    }

    /**
     * Seven values per genre. The last is a boolean stored as an int.
     */
    private void writeWhereToGoItem(WhereToGoMusicGenre genre, Parcel parcel, int flags) {
        parcel.writeString(WhereToGoAccessors.getKey(genre));
        parcel.writeInt(WhereToGoAccessors.getPosition(genre));
        parcel.writeString(WhereToGoAccessors.getColor(genre));
        parcel.writeString(genre.name);
        parcel.writeInt(genre.id);
        parcel.writeString(genre.iconUrl);
        parcel.writeInt(genre.selected ? 1 : 0);
    }

    /**
     * Same field order as writeEvent after the venue entry. Any change here must be matched in
     * readPerformance.
     */
    private void writePerformance(Event event, Parcel parcel, int flags) {
        parcel.writeInt(event.id);
        if (event.artists == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.artists.size());
            for (Artist artist : event.artists) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, flags);
                }
            }
        }
        parcel.writeString(event.dressCode);
        parcel.writeInt(event.attendeeCount);
        parcel.writeString(event.startDate);
        parcel.writeString(event.ticketUrl);
        parcel.writeString(event.name);
        if (event.attendees == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.attendees.size());
            for (SocialUser socialUser : event.attendees) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.minimumAge);
        parcel.writeString(event.facebookUrl);
        parcel.writeString(event.price);
        parcel.writeString(event.shareUrl);
        if (event.promoter == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrganizer(event.promoter, parcel, flags);
        }
        parcel.writeString(event.websiteUrl);
        parcel.writeString(event.imageUrl);
        parcel.writeString(event.endDate);
        parcel.writeString(event.thumbnailUrl);
        parcel.writeString(event.timeZone);
        parcel.writeString(event.description);
        if (event.musicGenres == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.musicGenres.size());
            for (WhereToGoMusicGenre genre : event.musicGenres) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeInt(event.likeCount);
    }

    /**
     * The order must match readArtist, with followers first and websiteUrl last.
     */
    private void writeArtist(Artist artist, Parcel parcel, int flags) {
        if (artist.followers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.followers.size());
            for (SocialUser socialUser : artist.followers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
        parcel.writeInt(artist.id);
        parcel.writeString(artist.name);
        parcel.writeString(artist.country);
        parcel.writeString(artist.description);
        if (artist.musicGenres == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(artist.musicGenres.size());
            for (WhereToGoMusicGenre genre : artist.musicGenres) {
                if (genre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeWhereToGoItem(genre, parcel, flags);
                }
            }
        }
        parcel.writeInt(artist.followerCount);
        parcel.writeString(artist.imageUrl);
        parcel.writeString(artist.websiteUrl);
    }

    /**
     * Layout is id, name, pictureUrl, network, status. This must match readSocialLink.
     */
    private void writeSocialUser(SocialUser socialUser, Parcel parcel, int flags) {
        parcel.writeString(SocialUserAccessors.getId(socialUser));
        parcel.writeString(SocialUserAccessors.getName(socialUser));
        parcel.writeString(SocialUserAccessors.getPictureUrl(socialUser));
        parcel.writeInt(SocialUserAccessors.getNetwork(socialUser));
        parcel.writeInt(SocialUserAccessors.getStatus(socialUser));
    }

    /**
     * Every reference is written in full, with no tracking of objects already written. An event
     * that leads back through its promoter to itself would recurse until the stack overflows, so
     * the graph written here must not loop.
     */
    private void writeOrganizer(Promoter promoter, Parcel parcel, int flags) {
        parcel.writeString(promoter.imageUrl);
        parcel.writeString(promoter.name);
        parcel.writeInt(promoter.id);
        parcel.writeInt(promoter.eventCount);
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
        parcel.writeString(promoter.websiteUrl);
        if (promoter.followers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(promoter.followers.size());
            for (SocialUser socialUser : promoter.followers) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialUser(socialUser, parcel, flags);
                }
            }
        }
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
        parcel.writeString(promoter.facebookUrl);
        parcel.writeInt(promoter.followerCount);
    }

    /**
     * Must stay in step with readLink, which is the method that restores a VenueSchedule.
     */
    private void writeLink(VenueSchedule schedule, Parcel parcel, int flags) {
        parcel.writeString(schedule.closingTime);
        parcel.writeInt(schedule.dayOfWeek);
        parcel.writeString(schedule.openingTime);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped event, which may be null when a null was wrapped or read.
     */
    public LocatedEvent getEvent() {
        return locatedEvent;
    }

    /**
     * createFromParcel must read from the same position at which writeToParcel began. The
     * constructor it calls consumes the outer marker first.
     */
    private static final class Creator implements Parcelable.Creator<LocatedEvent$$Parcelable> {
        @Override
        public LocatedEvent$$Parcelable[] newArray(int size) {
            return new LocatedEvent$$Parcelable[size];
        }

        @Override
        public LocatedEvent$$Parcelable createFromParcel(Parcel parcel) {
            return new LocatedEvent$$Parcelable(parcel);
        }
    }
}
