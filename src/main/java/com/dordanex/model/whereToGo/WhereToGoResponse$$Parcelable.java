/*
 * Flattens a WhereToGoResponse and everything reachable from it into an Android Parcel and
 * rebuilds it on the other side. Each readX method has a writeX partner that emits the same values
 * in the same order. writeToParcel writes a presence flag and calls writeVenue, which walks the
 * event, genre, artist, schedule and user lists and descends through writeEvent, writeArtist,
 * writeVenueDetails, writeSocialLink, writeGenre and writeTag. The Parcel constructor, reached
 * through CREATOR, runs the mirror walk starting at readVenue. The methods share no fields, and
 * the Parcel's position is the only state passing between them.
 */
package com.dordanex.model.whereToGo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.Artist;
import com.dordanex.model.ArtistAccessor;
import com.dordanex.model.Event;
import com.dordanex.model.EventAccessor;
import com.dordanex.model.NamedItemAccessor;
import com.dordanex.model.Promoter;
import com.dordanex.model.PromoterAccessor;
import com.dordanex.model.VenueAccessor;
import com.dordanex.model.VenueSchedule;
import com.dordanex.model.VenueScheduleAccessor;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

/**
 * Wraps one WhereToGoResponse, which may be null. Every nested Event, Artist, Promoter,
 * SocialUser, genre and schedule is written inline in the same Parcel.
 */
public class WhereToGoResponse$$Parcelable
    implements Parcelable, ParcelWrapper {

    /**
     * The wrapped response, possibly null. Both constructors set it and nothing else changes it,
     * and getVenue and getParcel return this same reference.
     */
    private WhereToGoResponse venue;
    /**
     * Android looks up the unmarshalling entry point through this public static field named
     * CREATOR.
     */
    public static final WhereToGoVenueCreator CREATOR = new WhereToGoVenueCreator();

    /**
     * ParcelWrapper lets Parceler get the wrapped WhereToGoResponse back from this wrapper.
     */
    @Override
    public Object getParcel() {
        return getVenue();
    }

    /**
     * Called through CREATOR when Android unmarshals the wrapper. The whole nested graph is read
     * before the constructor returns, so the Parcel position ends just past this object's data.
     */
    public WhereToGoResponse$$Parcelable(Parcel parcel) {
        WhereToGoResponse venue = null;
        // This reads the presence flag from writeToParcel: -1 means null and nothing else follows.
        // Any other value means the venue fields come next.
        if (parcel.readInt() != -1) {
            venue = readVenue(parcel);
        }
        // When the flag was -1 the field stays null and no further values are consumed.
        this.venue = venue;
    }

    /**
     * Stores the reference without copying, so writeToParcel writes the response as it stands at
     * write time, not as it was when it was wrapped.
     */
    public WhereToGoResponse$$Parcelable(WhereToGoResponse venue) {
        this.venue = venue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The -1 or 1 flag goes before any venue data so the Parcel constructor can tell null from
        // present.
        if (venue == null) {
            parcel.writeInt(-1);
            return;
        }
        else {
            // The reader tests only for -1, so writing 1 here is enough to mark the venue as
            // present.
            parcel.writeInt(1);
            writeVenue(venue, parcel, i);
            return;
        }
    }

    // Lists are stored as their size (-1 for null), each element prefixed by 1, or -1 when null.
    private WhereToGoResponse readVenue(Parcel parcel) {
        // Each readX method here consumes fields in the order its writeX counterpart emits them.
        // Adding, removing or reordering a field on only one side misaligns every value after it.
        WhereToGoResponse whereToGoResponse = new WhereToGoResponse();
        // tomorrowEvents comes before events, and writeVenue keeps the same order.
        int tomorrowEventsSize = parcel.readInt();
        // Stays null unless a non-negative size was read, which keeps a null list distinct from an
        // empty one across the round trip.
        ArrayList<Event> tomorrowEventsCollection = null;
        // Any negative size, not only -1, gives a null list, while 0 gives an empty list. For
        // example, the list [e, null] is stored as 2, then 1 and the fields of e, then -1.
        if (tomorrowEventsSize >= 0) {
            tomorrowEventsCollection = new ArrayList<Event>();
            for (int i = 0; i < tomorrowEventsSize; i++) {
                // The flag int is read first. readEvent is entered only for a flag other than -1
                // and starts at the event id.
                tomorrowEventsCollection.add(parcel.readInt() == -1 ? null : readEvent(parcel));
            }
        }
        // tomorrowEvents and events are set as fields rather than through VenueAccessor. This
        // matches writeVenue, which reads venue.tomorrowEvents and venue.events directly.
        whereToGoResponse.tomorrowEvents = tomorrowEventsCollection;

        // The local names say today, but this list lands in events, the list writeVenue writes
        // second.
        int todayEventsSize = parcel.readInt();
        ArrayList<Event> todayEventsCollection = null;
        if (todayEventsSize >= 0) {
            todayEventsCollection = new ArrayList<Event>();
            for (int i = 0; i < todayEventsSize; i++) {
                todayEventsCollection.add(parcel.readInt() == -1 ? null : readEvent(parcel));
            }
        }
        whereToGoResponse.events = todayEventsCollection;

        // From here on each scalar uses the same Parcel type as its write in writeVenue. Reading a
        // double where an int was written would consume eight bytes instead of four and shift
        // every later value.
        VenueAccessor.setStateId(whereToGoResponse, parcel.readInt());
        VenueAccessor.setStreet(whereToGoResponse, parcel.readString());

        int musicsSize = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> genres = null;
        if (musicsSize >= 0) {
            genres = new ArrayList<WhereToGoMusicGenre>();
            for (int i = 0; i < musicsSize; i++) {
                // Venue genres are read with readGenre and set through VenueAccessor.setMusics,
                // mirroring the getMusics loop in writeVenue.
                genres.add(parcel.readInt() == -1 ? null : readGenre(parcel));
            }
        }
        VenueAccessor.setMusics(whereToGoResponse, genres);

        VenueAccessor.setHeaderImage(whereToGoResponse, parcel.readString());
        VenueAccessor.setSmokersArea(whereToGoResponse, parcel.readInt());
        // Longitude is read before latitude, matching the order in writeVenue.
        VenueAccessor.setLongitude(whereToGoResponse, parcel.readDouble());
        VenueAccessor.setLatitude(whereToGoResponse, parcel.readDouble());
        VenueAccessor.setDrinkPrice(whereToGoResponse, parcel.readString());
        // These four values are int, string, string, string in that order, and the followers list
        // comes right after the url.
        VenueAccessor.setFollowersCount(whereToGoResponse, parcel.readInt());
        VenueAccessor.setTicketPrice(whereToGoResponse, parcel.readString());
        VenueAccessor.setCity(whereToGoResponse, parcel.readString());
        VenueAccessor.setUrl(whereToGoResponse, parcel.readString());

        // This list is filled through readEvent, so writeVenue must write its elements with
        // writeEvent.
        int followersSize = parcel.readInt();
        ArrayList<Event> followers = null;
        if (followersSize >= 0) {
            followers = new ArrayList<Event>();
            for (int i = 0; i < followersSize; i++) {
                followers.add(parcel.readInt() == -1 ? null : readEvent(parcel));
            }
        }
        VenueAccessor.setFollowers(whereToGoResponse, followers);
        VenueAccessor.setCountryId(whereToGoResponse, parcel.readInt());
        // Country id and terrace are two ints in a row. Swapping them on one side would exchange
        // their values without shifting anything after them.
        VenueAccessor.setTerrace(whereToGoResponse, parcel.readInt());
        VenueAccessor.setDescription(whereToGoResponse, parcel.readString());
        VenueAccessor.setName(whereToGoResponse, parcel.readString());

        int residentDjsSize = parcel.readInt();
        ArrayList<Artist> residentDjs = null;
        if (residentDjsSize >= 0) {
            residentDjs = new ArrayList<Artist>();
            for (int i = 0; i < residentDjsSize; i++) {
                // Resident DJs use the artist layout, which begins with the artist's own
                // following-users list.
                residentDjs.add(parcel.readInt() == -1 ? null : readArtist(parcel));
            }
        }
        VenueAccessor.setResidentDjs(whereToGoResponse, residentDjs);
        VenueAccessor.setLogoImage(whereToGoResponse, parcel.readString());

        int scheduleSize = parcel.readInt();
        // Schedule entries are read by readTag and written by writeTag.
        ArrayList<com.dordanex.model.VenueSchedule> schedule = null;
        if (scheduleSize >= 0) {
            schedule = new ArrayList<com.dordanex.model.VenueSchedule>();
            for (int i = 0; i < scheduleSize; i++) {
                schedule.add(parcel.readInt() == -1 ? null : readTag(parcel));
            }
        }
        VenueAccessor.setSchedule(whereToGoResponse, schedule);
        // These are four consecutive ints: business id, obligatory purchase, eventual flag and id.
        // A swap among them on only one side would not shift the layout but would silently
        // exchange the values.
        VenueAccessor.setBusinessId(whereToGoResponse, parcel.readInt());
        VenueAccessor.setObligatoryPurchase(whereToGoResponse, parcel.readInt());
        VenueAccessor.setIsEventual(whereToGoResponse, parcel.readInt());
        VenueAccessor.setId(whereToGoResponse, parcel.readInt());

        int followingUsersSize = parcel.readInt();
        ArrayList<com.dordanex.model.social.SocialUser> followingUsers = null;
        if (followingUsersSize >= 0) {
            followingUsers = new ArrayList<com.dordanex.model.social.SocialUser>();
            for (int i = 0; i < followingUsersSize; i++) {
                // Each following user is five values read by readSocialLink after its own flag
                // int.
                followingUsers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
            }
        }
        VenueAccessor.setFollowingUsers(whereToGoResponse, followingUsers);
        VenueAccessor.setZipCode(whereToGoResponse, parcel.readString());
        // Parking is the last value writeVenue emits, so after this read the Parcel position sits
        // at the end of the response.
        VenueAccessor.setParking(whereToGoResponse, parcel.readInt());

        return whereToGoResponse;
    }

    /**
     * This recurses through readArtist and readVenueDetails. A promoter's upcoming and past events
     * are full Events and can carry promoters of their own, so nesting depth follows the data.
     */
    private Event readEvent(Parcel parcel) {
        Event event = new Event();
        // The id is the first value of an event. The presence flag before it was already consumed
        // by the caller.
        EventAccessor.setEventId(event, parcel.readInt());
        int lineUpSize = parcel.readInt();
        ArrayList<Artist> lineUp = null;
        if (lineUpSize >= 0) {
            lineUp = new ArrayList<Artist>();
            for (int i = 0; i < lineUpSize; i++) {
                // Line-up artists are read through readArtist, which reaches readSocialLink and
                // readGenre but never calls back into readEvent.
                lineUp.add(parcel.readInt() == -1 ? null : readArtist(parcel));
            }
        }
        EventAccessor.setLineUp(event, lineUp);
        EventAccessor.setExternalTicketLink(event, parcel.readString());
        EventAccessor.setWillAttendCount(event, parcel.readInt());
        EventAccessor.setDescription(event, parcel.readString());
        EventAccessor.setEndDate(event, parcel.readString());
        EventAccessor.setName(event, parcel.readString());

        int attendingUsersSize = parcel.readInt();
        ArrayList<com.dordanex.model.social.SocialUser> attendingUsers = null;
        if (attendingUsersSize >= 0) {
            attendingUsers = new ArrayList<com.dordanex.model.social.SocialUser>();
            for (int i = 0; i < attendingUsersSize; i++) {
                attendingUsers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
            }
        }
        EventAccessor.setAttendingUsers(event, attendingUsers);
        // The guest-list flag is an int, not a boolean, and is stored exactly as written.
        EventAccessor.setGuestListEnabled(event, parcel.readInt());
        EventAccessor.setHeaderImagePath(event, parcel.readString());
        EventAccessor.setPublished(event, parcel.readString());
        EventAccessor.setGuestListLimitDate(event, parcel.readString());
        // The promoter is a single optional object: a 1 or -1 flag, then the promoter fields only
        // when the flag is not -1.
        EventAccessor.setPromoter(event, parcel.readInt() == -1 ? null : readVenueDetails(parcel));
        // Six strings follow in a row: guest-list price, best price, ticket price, start date,
        // guest-list description and venue name. A swap among them exchanges values without moving
        // later fields.
        EventAccessor.setGuestListPrice(event, parcel.readString());
        EventAccessor.setBestPrice(event, parcel.readString());
        EventAccessor.setTicketPrice(event, parcel.readString());
        EventAccessor.setStartDate(event, parcel.readString());
        EventAccessor.setGuestListDescription(event, parcel.readString());
        EventAccessor.setVenueName(event, parcel.readString());

        int musicsSize = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musics = null;
        if (musicsSize >= 0) {
            musics = new ArrayList<WhereToGoMusicGenre>();
            for (int i = 0; i < musicsSize; i++) {
                musics.add(parcel.readInt() == -1 ? null : readGenre(parcel));
            }
        }
        EventAccessor.setMusics(event, musics);
        // The venue id is the event's last value, and readEvent returns right after it.
        EventAccessor.setVenueId(event, parcel.readInt());

        return event;
    }

    /**
     * Following users come before artistId, mirroring writeArtist.
     */
    private Artist readArtist(Parcel parcel) {
        com.dordanex.model.Artist artist = new com.dordanex.model.Artist();
        int followingUsersSize = parcel.readInt();
        ArrayList<com.dordanex.model.social.SocialUser> followingUsers = null;
        if (followingUsersSize >= 0) {
            followingUsers = new ArrayList<com.dordanex.model.social.SocialUser>();
            for (int i = 0; i < followingUsersSize; i++) {
                followingUsers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
            }
        }
        com.dordanex.model.ArtistAccessor.setFollowingUsers(artist, followingUsers);
        com.dordanex.model.ArtistAccessor.setArtistId(artist, parcel.readInt());
        com.dordanex.model.ArtistAccessor.setName(artist, parcel.readString());
        com.dordanex.model.ArtistAccessor.setFullTrackUrl(artist, parcel.readString());
        com.dordanex.model.ArtistAccessor.setClipPreviewUrl(artist, parcel.readString());

        int tracksSize = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> tracks = null;
        if (tracksSize >= 0) {
            tracks = new ArrayList<WhereToGoMusicGenre>();
            for (int i = 0; i < tracksSize; i++) {
                // Tracks use the readGenre layout rather than a separate track type, so every
                // track comes back as a WhereToGoMusicGenre.
                tracks.add(parcel.readInt() == -1 ? null : readGenre(parcel));
            }
        }
        com.dordanex.model.ArtistAccessor.setTracks(artist, tracks);
        com.dordanex.model.ArtistAccessor.setFollowersCount(artist, parcel.readInt());
        com.dordanex.model.ArtistAccessor.setImageUrl(artist, parcel.readString());
        // Data source is the artist's last string, and writeArtist ends with the same
        // getDataSource value.
        com.dordanex.model.ArtistAccessor.setDataSource(artist, parcel.readString());

        return artist;
    }

    /**
     * Reads three strings (picture, last name, first name) and then two ints (user id, public
     * profile).
     */
    private com.dordanex.model.social.SocialUser readSocialLink(Parcel parcel) {
        com.dordanex.model.social.SocialUser socialUser = new com.dordanex.model.social.SocialUser();
        com.dordanex.model.social.SocialUserAccessors.setPicture(socialUser, parcel.readString());
        com.dordanex.model.social.SocialUserAccessors.setLastName(socialUser, parcel.readString());
        com.dordanex.model.social.SocialUserAccessors.setFirstName(socialUser, parcel.readString());
        // User id and public profile come as ints after the three strings, in the order
        // writeSocialLink writes them.
        com.dordanex.model.social.SocialUserAccessors.setUserId(socialUser, parcel.readInt());
        com.dordanex.model.social.SocialUserAccessors.setPublicProfile(socialUser, parcel.readInt());
        return socialUser;
    }

    /**
     * Uses the same field layout as readGenre in WhereToGoMusicGenre$$Parcelable.
     */
    private WhereToGoMusicGenre readGenre(Parcel parcel) {
        WhereToGoMusicGenre genre = new WhereToGoMusicGenre();
        // musicStyle, musicStyleId and url are set on fields directly, and the remaining four
        // values go through NamedItemAccessor.
        genre.musicStyle = parcel.readString();
        genre.musicStyleId = parcel.readInt();
        genre.url = parcel.readString();
        NamedItemAccessor.setName(genre, parcel.readString());
        NamedItemAccessor.setId(genre, parcel.readInt());
        NamedItemAccessor.setImageUrl(genre, parcel.readString());
        // Only 1 reads back as selected; any other int becomes false.
        NamedItemAccessor.setSelected(genre, parcel.readInt() == 1);
        return genre;
    }

    /**
     * The field order must match writeVenueDetails: two strings, two ints, upcoming events, two
     * strings, following users, past events, a string, an int.
     */
    private Promoter readVenueDetails(Parcel parcel) {
        Promoter promoter = new Promoter();
        // A promoter starts with description and name, then id and followers count, and the
        // upcoming events list follows.
        PromoterAccessor.setDescription(promoter, parcel.readString());
        PromoterAccessor.setName(promoter, parcel.readString());
        PromoterAccessor.setId(promoter, parcel.readInt());
        PromoterAccessor.setFollowersCount(promoter, parcel.readInt());

        int upcomingEventsSize = parcel.readInt();
        ArrayList<Event> upcomingEvents = null;
        if (upcomingEventsSize >= 0) {
            upcomingEvents = new ArrayList<Event>();
            for (int i = 0; i < upcomingEventsSize; i++) {
                // Upcoming events reenter readEvent, which may read another promoter. A chain of
                // promoters and events deepens the call stack on read just as it did on write.
                upcomingEvents.add(parcel.readInt() == -1 ? null : readEvent(parcel));
            }
        }
        PromoterAccessor.setUpcomingEvents(promoter, upcomingEvents);
        PromoterAccessor.setUrl(promoter, parcel.readString());
        PromoterAccessor.setLogoImagePath(promoter, parcel.readString());

        int followingUsersSize = parcel.readInt();
        ArrayList<com.dordanex.model.social.SocialUser> followingUsers = null;
        if (followingUsersSize >= 0) {
            followingUsers = new ArrayList<com.dordanex.model.social.SocialUser>();
            for (int i = 0; i < followingUsersSize; i++) {
                followingUsers.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
            }
        }
        PromoterAccessor.setFollowingUsers(promoter, followingUsers);

        int pastEventsSize = parcel.readInt();
        ArrayList<Event> pastEvents = null;
        if (pastEventsSize >= 0) {
            pastEvents = new ArrayList<Event>();
            for (int i = 0; i < pastEventsSize; i++) {
                // Past events come after the following users. Upcoming events, by contrast, come
                // before url and logo.
                pastEvents.add(parcel.readInt() == -1 ? null : readEvent(parcel));
            }
        }
        PromoterAccessor.setPastEvents(promoter, pastEvents);
        PromoterAccessor.setHeaderImagePath(promoter, parcel.readString());
        // The public profile flag is the promoter's last value, after the header image path.
        PromoterAccessor.setPublicProfileFlag(promoter, parcel.readInt());
        return promoter;
    }

    /**
     * Builds one VenueSchedule: closing time, then day as an int, then opening time.
     */
    private com.dordanex.model.VenueSchedule readTag(Parcel parcel) {
        VenueSchedule tag = new VenueSchedule();
        VenueScheduleAccessor.setClosingTime(tag, parcel.readString());
        // The day is an int between two strings, so it must stay in the middle on both sides.
        VenueScheduleAccessor.setDay(tag, parcel.readInt());
        VenueScheduleAccessor.setOpeningTime(tag, parcel.readString());
        return tag;
    }

    /**
     * Each object reference is written in full. An object reached through two paths is read back
     * as two separate instances.
     */
    private void writeVenue(WhereToGoResponse venue, Parcel parcel, int i) {
        // A null list writes only -1. A non-null list writes its size, then for each element
        // either 1 followed by its fields or -1.
        if (venue.tomorrowEvents == null) {
            parcel.writeInt(-1);
        } else {
            // The size goes out before any element, and the loop then writes exactly one flag per
            // element, so readVenue's count-driven loop reads the same number of entries.
            parcel.writeInt(venue.tomorrowEvents.size());
            for (Event event : venue.tomorrowEvents) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }

        if (venue.events == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(venue.events.size());
            for (Event event : venue.events) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }

        // State id and street are the first scalars after the two event lists, matching the order
        // in readVenue.
        parcel.writeInt(VenueAccessor.getStateId(venue));
        parcel.writeString(VenueAccessor.getStreet(venue));

        if (VenueAccessor.getMusics(venue) == null) {
            parcel.writeInt(-1);
        } else {
            // The size comes from one getMusics call and the elements from another. Both calls
            // must see the same list for the count to match the elements that follow.
            parcel.writeInt(VenueAccessor.getMusics(venue).size());
            // This cast requires getMusics to return an ArrayList at runtime, or a
            // ClassCastException is thrown. The casts on the other list getters below carry the
            // same requirement.
            for (WhereToGoMusicGenre wheretogomusicgenre : (ArrayList<WhereToGoMusicGenre>) VenueAccessor.getMusics(venue)) {
                if (wheretogomusicgenre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeGenre(wheretogomusicgenre, parcel, i);
                }
            }
        }

        parcel.writeString(VenueAccessor.getHeaderImage(venue));
        parcel.writeInt(VenueAccessor.getSmokersArea(venue));
        // Swapping these two doubles on only one side would exchange the coordinates without any
        // failure, since both values have the same type.
        parcel.writeDouble(VenueAccessor.getLongitude(venue));
        parcel.writeDouble(VenueAccessor.getLatitude(venue));
        parcel.writeString(VenueAccessor.getDrinkPrice(venue));
        parcel.writeInt(VenueAccessor.getFollowersCount(venue));
        parcel.writeString(VenueAccessor.getTicketPrice(venue));
        parcel.writeString(VenueAccessor.getCity(venue));
        parcel.writeString(VenueAccessor.getUrl(venue));

        if (VenueAccessor.getFollowers(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(VenueAccessor.getFollowers(venue).size());
            // These elements go through writeEvent because readVenue reads this list with
            // readEvent.
            for (Event event : (ArrayList<Event>) VenueAccessor.getFollowers(venue)) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }

        // Country id, terrace, description and name follow the followers list in the order
        // readVenue expects.
        parcel.writeInt(VenueAccessor.getCountryId(venue));
        parcel.writeInt(VenueAccessor.getTerrace(venue));
        parcel.writeString(VenueAccessor.getDescription(venue));
        parcel.writeString(VenueAccessor.getName(venue));

        if (VenueAccessor.getResidentDjs(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(VenueAccessor.getResidentDjs(venue).size());
            for (Artist artist : (ArrayList<Artist>) VenueAccessor.getResidentDjs(venue)) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    // Each resident DJ goes through writeArtist, which starts with that artist's
                    // following users.
                    writeArtist(artist, parcel, i);
                }
            }
        }

        parcel.writeString(VenueAccessor.getLogoImage(venue));

        if (VenueAccessor.getSchedule(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(VenueAccessor.getSchedule(venue).size());
            for (VenueSchedule tag : (ArrayList<VenueSchedule>) VenueAccessor.getSchedule(venue)) {
                if (tag == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    // Each schedule entry is three values, written after a flag of 1.
                    writeTag(tag, parcel, i);
                }
            }
        }

        // These four ints must keep their order, because readVenue assigns them by position only.
        parcel.writeInt(VenueAccessor.getBusinessId(venue));
        parcel.writeInt(VenueAccessor.getObligatoryPurchase(venue));
        parcel.writeInt(VenueAccessor.getIsEventual(venue));
        parcel.writeInt(VenueAccessor.getId(venue));

        if (VenueAccessor.getFollowingUsers(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(VenueAccessor.getFollowingUsers(venue).size());
            for (SocialUser socialUser : (ArrayList<SocialUser>) VenueAccessor.getFollowingUsers(venue)) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    // The venue's following users are the last list, and zip code and parking
                    // follow.
                    writeSocialLink(socialUser, parcel, i);
                }
            }
        }

        parcel.writeString(VenueAccessor.getZipCode(venue));
        parcel.writeInt(VenueAccessor.getParking(venue));
    }

    /**
     * The eventId is written before the line-up, matching readEvent.
     */
    private void writeEvent(Event event, Parcel parcel, int i) {
        parcel.writeInt(EventAccessor.getEventId(event));
        // The line-up uses the same size-then-flag format as every other list in this class.
        if (EventAccessor.getLineUp(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(EventAccessor.getLineUp(event).size());
            for (Artist artist : (ArrayList<Artist>) EventAccessor.getLineUp(event)) {
                if (artist == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeArtist(artist, parcel, i);
                }
            }
        }
        parcel.writeString(EventAccessor.getExternalTicketLink(event));
        parcel.writeInt(EventAccessor.getWillAttendCount(event));
        parcel.writeString(EventAccessor.getDescription(event));
        parcel.writeString(EventAccessor.getEndDate(event));
        parcel.writeString(EventAccessor.getName(event));

        if (EventAccessor.getAttendingUsers(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(EventAccessor.getAttendingUsers(event).size());
            for (SocialUser socialUser : (ArrayList<SocialUser>) EventAccessor.getAttendingUsers(event)) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialLink(socialUser, parcel, i);
                }
            }
        }

        parcel.writeInt(EventAccessor.getGuestListEnabled(event));
        parcel.writeString(EventAccessor.getHeaderImagePath(event));
        parcel.writeString(EventAccessor.getPublished(event));
        // The guest-list limit date is the last string before the promoter flag.
        parcel.writeString(EventAccessor.getGuestListLimitDate(event));

        // This is the presence flag for the single promoter. readEvent reads it right after the
        // guest-list limit date.
        if (EventAccessor.getPromoter(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // writeVenueDetails can call writeEvent for the promoter's events, and nothing records
            // which objects were already written. The graph must therefore not loop back to an
            // event already being written.
            writeVenueDetails(EventAccessor.getPromoter(event), parcel, i);
        }

        parcel.writeString(EventAccessor.getGuestListPrice(event));
        parcel.writeString(EventAccessor.getBestPrice(event));
        parcel.writeString(EventAccessor.getTicketPrice(event));
        parcel.writeString(EventAccessor.getStartDate(event));
        parcel.writeString(EventAccessor.getGuestListDescription(event));
        parcel.writeString(EventAccessor.getVenueName(event));

        if (EventAccessor.getMusics(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(EventAccessor.getMusics(event).size());
            for (WhereToGoMusicGenre wheretogomusicgenre : (ArrayList<WhereToGoMusicGenre>) EventAccessor.getMusics(event)) {
                if (wheretogomusicgenre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeGenre(wheretogomusicgenre, parcel, i);
                }
            }
        }

        // venueId closes the event record, matching the last read in readEvent.
        parcel.writeInt(EventAccessor.getVenueId(event));
    }

    /**
     * Following users go first, ahead of artistId, matching readArtist.
     */
    private void writeArtist(Artist artist, Parcel parcel, int i) {
        if (ArtistAccessor.getFollowingUsers(artist) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ArtistAccessor.getFollowingUsers(artist).size());
            for (SocialUser socialUser : (ArrayList<SocialUser>) ArtistAccessor.getFollowingUsers(artist)) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialLink(socialUser, parcel, i);
                }
            }
        }

        // The artist id follows the following-users list. Then come three strings: name, full
        // track URL and clip preview URL.
        parcel.writeInt(ArtistAccessor.getArtistId(artist));
        parcel.writeString(ArtistAccessor.getName(artist));
        parcel.writeString(ArtistAccessor.getFullTrackUrl(artist));
        parcel.writeString(ArtistAccessor.getClipPreviewUrl(artist));

        if (ArtistAccessor.getTracks(artist) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ArtistAccessor.getTracks(artist).size());
            for (WhereToGoMusicGenre wheretogomusicgenre : (ArrayList<WhereToGoMusicGenre>) ArtistAccessor.getTracks(artist)) {
                if (wheretogomusicgenre == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    // Tracks are written as genres, so readArtist must read them with readGenre.
                    writeGenre(wheretogomusicgenre, parcel, i);
                }
            }
        }

        parcel.writeInt(ArtistAccessor.getFollowersCount(artist));
        parcel.writeString(ArtistAccessor.getImageUrl(artist));
        parcel.writeString(com.dordanex.model.ArtistAccessor.getDataSource(artist));
    }

    /**
     * Writes no presence flag of its own. Each caller writes 1 before calling it, or -1 instead
     * for a null user.
     */
    private void writeSocialLink(SocialUser socialUser, Parcel parcel, int i) {
        parcel.writeString(SocialUserAccessors.getPicture(socialUser));
        parcel.writeString(SocialUserAccessors.getLastName(socialUser));
        parcel.writeString(SocialUserAccessors.getFirstName(socialUser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialUser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialUser));
    }

    /**
     * Each genre is seven values: string, int, string, string, int, string, then the selected int.
     */
    private void writeGenre(WhereToGoMusicGenre wheretogomusicgenre, Parcel parcel, int i) {
        parcel.writeString(wheretogomusicgenre.musicStyle);
        parcel.writeInt(wheretogomusicgenre.musicStyleId);
        parcel.writeString(wheretogomusicgenre.url);
        parcel.writeString(NamedItemAccessor.getName(wheretogomusicgenre));
        parcel.writeInt(NamedItemAccessor.getId(wheretogomusicgenre));
        parcel.writeString(NamedItemAccessor.getImageUrl(wheretogomusicgenre));
        // isSelected is stored as 1 or 0, so the == 1 test in readGenre restores it.
        parcel.writeInt(NamedItemAccessor.isSelected(wheretogomusicgenre) ? 1 : 0);
    }

    /**
     * Only writeEvent calls this, after writing the 1 flag for a non-null promoter.
     */
    private void writeVenueDetails(Promoter promoter, Parcel parcel, int i) {
        parcel.writeString(PromoterAccessor.getDescription(promoter));
        parcel.writeString(PromoterAccessor.getName(promoter));
        parcel.writeInt(PromoterAccessor.getId(promoter));
        parcel.writeInt(PromoterAccessor.getFollowersCount(promoter));

        if (PromoterAccessor.getUpcomingEvents(promoter) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(PromoterAccessor.getUpcomingEvents(promoter).size());
            // Upcoming events are written in full through writeEvent, which may in turn write
            // their promoters.
            for (Event event : (ArrayList<Event>) PromoterAccessor.getUpcomingEvents(promoter)) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }

        parcel.writeString(PromoterAccessor.getUrl(promoter));
        parcel.writeString(PromoterAccessor.getLogoImagePath(promoter));

        if (PromoterAccessor.getFollowingUsers(promoter) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(PromoterAccessor.getFollowingUsers(promoter).size());
            for (SocialUser socialUser : (ArrayList<SocialUser>) PromoterAccessor.getFollowingUsers(promoter)) {
                if (socialUser == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSocialLink(socialUser, parcel, i);
                }
            }
        }

        // Past events come after following users, matching the order in which readVenueDetails
        // reads them.
        if (PromoterAccessor.getPastEvents(promoter) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(PromoterAccessor.getPastEvents(promoter).size());
            for (Event event : (ArrayList<Event>) PromoterAccessor.getPastEvents(promoter)) {
                if (event == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeEvent(event, parcel, i);
                }
            }
        }

        parcel.writeString(PromoterAccessor.getHeaderImagePath(promoter));
        // The public profile flag is written last and closes the promoter record.
        parcel.writeInt(PromoterAccessor.getPublicProfileFlag(promoter));
    }

    private void writeTag(VenueSchedule tag, Parcel parcel, int i) {
        // Closing time goes first, then the day int, then opening time, in the order readTag reads
        // them.
        parcel.writeString(VenueScheduleAccessor.getClosingTime(tag));
        parcel.writeInt(VenueScheduleAccessor.getDay(tag));
        parcel.writeString(VenueScheduleAccessor.getOpeningTime(tag));
    }

    /**
     * Returns null when the Parcel held the -1 marker or the wrapper was built with null.
     */
    public WhereToGoResponse getVenue() {
        return venue;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * This is a raw Creator, so createFromParcel returns the wrapper and not the
     * WhereToGoResponse. Callers unwrap it with getVenue or getParcel.
     */
    private static final class WhereToGoVenueCreator
        implements android.os.Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Unmarshals by delegating to createParcelable, so the result is a
            // WhereToGoResponse$$Parcelable typed as Object.
            return createParcelable(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of length i whose slots are all null.
            return createArray(i);
        }

        public WhereToGoResponse$$Parcelable createParcelable(Parcel parcel) {
            return new WhereToGoResponse$$Parcelable(parcel);
        }

        public WhereToGoResponse$$Parcelable[] createArray(int i) {
            return new WhereToGoResponse$$Parcelable[i];
        }

    }


}
