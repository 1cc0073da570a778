/*
 * Models a user's profile: personal details, follow and attendance state, tickets, member cards,
 * promotions and private ticket types. Three constructors set up the lists: one leaves some of
 * them to be filled from received data, a copy constructor clones every list, and a login
 * constructor starts all lists empty. Follow, attend and guest-list state lives in integer id
 * lists used as sets, where each add checks contains first and each remove drops the value.
 * Festivals and shows are instead matched by their own ids inside object lists. Plain list getters
 * such as getFollowedVenueIds return the stored lists, so edits made through them change the
 * profile.
 */
package com.dordanex.model;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.rest.model.FollowingArtistId;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.FollowingPromoterId;
import com.dordanex.rest.model.FollowedVenueId;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * User profile as sent by the server and edited locally. Deserialized object lists
 * (followedVenues, attendingEvents, guestLists, followedArtists, followedPromoters) sit beside
 * plain id lists that the follow, attend and guest-list methods edit; syncIds copies ids
 * from the former into the latter.
 */
public class UserProfile {
    /**
     * Set by its initializer rather than in the constructors; the copy constructor then swaps in a
     * clone of the source list.
     */
    protected ArrayList<Integer> guestListIds = new ArrayList<>();
    /**
     * followedVenueIds, followedArtistIds and followedPromoterIds stay free of duplicates as long
     * as they are changed only through the add methods and syncIds.
     */
    protected ArrayList<Integer> followedVenueIds;
    protected ArrayList<Integer> followedArtistIds;
    protected ArrayList<Integer> followedPromoterIds;
    @SerializedName("followed_festivals")
    protected ArrayList<FestivalDetail> followedFestivals;
    protected ArrayList<Integer> attendingEventIds;
    /**
     * Shows are matched by getIdShow, not by object identity, in attendShow, isAttendingShow and
     * unattendShow.
     */
    @SerializedName("attending_shows")
    protected ArrayList<Festival2> attendingShows;

    /**
     * Read by populateFollowedVenueIds; addFollowedVenue and removeFollowedVenue change only
     * followedVenueIds, so this list stays as received.
     */
    @SerializedName("followed_venues")
    protected ArrayList<FollowedVenueId> followedVenues;

    /**
     * Returns the received objects, not the ids edited locally. The no-arg constructor does not
     * set this list, so it is null there until data fills it.
     */
    public ArrayList<FollowedVenueId> getFollowedVenues()
    {
        return followedVenues;
    }

    @SerializedName("attending_events")
    protected ArrayList<AttendingEventId> attendingEvents;

    public ArrayList<AttendingEventId> getAttendingEvents()
    {
        return attendingEvents;
    }


    /**
     * Read by populateGuestListIds, which takes each entry's event id into guestListIds.
     */
    @SerializedName("guest_lists")
    protected ArrayList<AttendingEventId> guestLists;
    @SerializedName("member_cards")
    protected ArrayList<MemberCard> memberCards;
    @SerializedName("followed_artists")
    protected ArrayList<FollowingArtistId> followedArtists;
    @SerializedName("followed_promoters")
    protected ArrayList<FollowingPromoterId> followedPromoters;
    @SerializedName("festival_tickets")
    protected ArrayList<FestivalTicket> festivalTickets;
    @SerializedName("tickets")
    protected ArrayList<EventTicket> tickets;
    @SerializedName("promotions")
    protected ArrayList<UserPromotion> promotions;
    /**
     * Read through hasPrivateTicketType and cloned by the copy constructor.
     */
    @SerializedName("private_ticket_types")
    protected ArrayList<Integer> privateTicketTypes;

    protected int id;
    @SerializedName("mail")
    protected String mail;
    @SerializedName("picture")
    protected String picture;
    /**
     * getLoginTypeName gives a name only for the values 1 and 2.
     */
    protected int loginType;
    @SerializedName("name")
    protected String name;
    @SerializedName("surname")
    protected String surname;
    @SerializedName("birthdate")
    protected String birthdate;
    @SerializedName("gender")
    protected String gender;
    /**
     * Kept as an int: isPublicProfile treats any positive value as public, while setPublicProfile
     * writes only 1 or 0.
     */
    @SerializedName("is_public_profile")
    protected int isPublicProfile;
    /**
     * isAcceptsRecommendations is true only for exactly 1, so a stored 2 reads as false here,
     * while the same value in isPublicProfile reads as true.
     */
    @SerializedName("accepts_recommendations")
    protected int acceptsRecommendations;
    @SerializedName("id_music_styles")
    protected ArrayList<Integer> musicStyleIds;

    /**
     * Leaves followedVenues, attendingEvents, followedArtists, followedPromoters and musicStyleIds
     * null. syncIds and the copy constructor therefore need those four object lists to be filled
     * from data first; getMusicStyleIds covers the fifth.
     */
    public UserProfile() {
        this.followedVenueIds = new ArrayList<Integer>();
        this.followedArtistIds = new ArrayList<Integer>();
        this.followedPromoterIds = new ArrayList<Integer>();
        this.followedFestivals = new ArrayList<FestivalDetail>();
        this.attendingEventIds = new ArrayList<Integer>();
        this.attendingShows = new ArrayList<Festival2>();
        this.guestLists = new ArrayList<AttendingEventId>();
        this.memberCards = new ArrayList<MemberCard>();
        this.festivalTickets = new ArrayList<FestivalTicket>();
        this.tickets = new ArrayList<EventTicket>();
        this.promotions = new ArrayList<UserPromotion>();
        this.privateTicketTypes = new ArrayList<>();
    }

    /**
     * Copies the given profile; the lists are cloned, their elements are shared.
     */
    public UserProfile(UserProfile profile) {
        this.id = profile.id;
        this.mail = profile.mail;
        this.picture = profile.picture;
        this.loginType = profile.loginType;
        this.name = profile.name;
        this.surname = profile.surname;
        this.birthdate = profile.birthdate;
        this.gender = profile.gender;
        this.isPublicProfile = profile.isPublicProfile;
        this.acceptsRecommendations = profile.acceptsRecommendations;
        // Each source list except the music styles, which the getter starts empty when missing, is
        // cloned without a null check, so those lists of the given profile must be non-null.
        this.musicStyleIds = (ArrayList<Integer>) profile.getMusicStyleIds().clone();
        this.followedVenueIds = (ArrayList<Integer>) profile.followedVenueIds.clone();
        this.followedArtistIds = (ArrayList<Integer>) profile.followedArtistIds.clone();
        this.followedPromoterIds = (ArrayList<Integer>) profile.followedPromoterIds.clone();
        this.followedFestivals = (ArrayList<FestivalDetail>) profile.followedFestivals.clone();
        this.attendingEventIds = (ArrayList<Integer>) profile.attendingEventIds.clone();
        this.attendingShows = (ArrayList<Festival2>) profile.attendingShows.clone();
        this.guestListIds = (ArrayList<Integer>) profile.guestListIds.clone();
        this.followedVenues = (ArrayList<FollowedVenueId>) profile.followedVenues.clone();
        this.attendingEvents = (ArrayList<AttendingEventId>) profile.attendingEvents.clone();
        this.followedArtists = (ArrayList<FollowingArtistId>) profile.followedArtists.clone();
        this.followedPromoters = (ArrayList<FollowingPromoterId>) profile.followedPromoters.clone();
        this.guestLists = (ArrayList<AttendingEventId>) profile.guestLists.clone();
        this.memberCards = (ArrayList<MemberCard>) profile.memberCards.clone();
        this.festivalTickets = (ArrayList<FestivalTicket>) profile.festivalTickets.clone();
        this.tickets = (ArrayList<EventTicket>) profile.tickets.clone();
        this.promotions = (ArrayList<UserPromotion>) profile.promotions.clone();
        this.privateTicketTypes = (ArrayList<Integer>) profile.privateTicketTypes.clone();
    }

    /**
     * Profile built locally from a login: every list starts empty, so the copy constructor and
     * syncIds can run on it. id stays 0 until setId.
     */
    public UserProfile(String mail, int loginType) {
        this.mail = mail;
        this.loginType = loginType;
        this.musicStyleIds = new ArrayList<Integer>();
        this.followedVenueIds = new ArrayList<Integer>();
        this.followedArtistIds = new ArrayList<Integer>();
        this.followedPromoterIds = new ArrayList<Integer>();
        this.followedFestivals = new ArrayList<FestivalDetail>();
        this.attendingEventIds = new ArrayList<Integer>();
        this.attendingShows = new ArrayList<Festival2>();
        this.guestLists = new ArrayList<AttendingEventId>();
        this.followedVenues = new ArrayList<FollowedVenueId>();
        this.attendingEvents = new ArrayList<AttendingEventId>();
        this.followedArtists = new ArrayList<FollowingArtistId>();
        this.followedPromoters = new ArrayList<FollowingPromoterId>();
        this.memberCards = new ArrayList<MemberCard>();
        this.festivalTickets = new ArrayList<FestivalTicket>();
        this.tickets = new ArrayList<EventTicket>();
        this.promotions = new ArrayList<UserPromotion>();
        this.privateTicketTypes = new ArrayList<>();
    }

    /**
     * Fills the id lists from the deserialized object lists.
     */
    public void syncIds() {
        // Each step adds only ids not yet present, so calling this again changes nothing, and ids
        // added locally are kept. Ids that vanish from the object lists are not removed here. All
        // five object lists must be non-null, because the for-each loops dereference them.
        populateGuestListIds();
        populateAttendingEventIds();
        populateFollowedArtistIds();
        populateFollowedPromoterIds();
        populateFollowedVenueIds();
    }

    /**
     * Example: attendingEvents with event ids 7, 7, 9 and attendingEventIds holding [9] ends as
     * [9, 7]. New ids follow the existing ones in the order of their first appearance.
     */
    protected void populateAttendingEventIds() {
        for (AttendingEventId attendingEvent : this.attendingEvents) {
            int id = attendingEvent.getEventId();
            if (!this.attendingEventIds.contains(id)) {
                this.attendingEventIds.add(id);
            }
        }
    }

    protected void populateGuestListIds() {
        for (AttendingEventId guestList : this.guestLists) {
            int id = guestList.getEventId();
            if (!this.guestListIds.contains(id)) {
                this.guestListIds.add(id);
            }
        }
    }

    /**
     * Same de-duplicating copy as populateAttendingEventIds, keyed here by getVenueId; the artist
     * and promoter versions below use getArtistId and getPromoterId.
     */
    protected void populateFollowedVenueIds() {
        for (FollowedVenueId venue : this.followedVenues) {
            int id = venue.getVenueId();
            if (!this.followedVenueIds.contains(id)) {
                this.followedVenueIds.add(id);
            }
        }
    }

    protected void populateFollowedArtistIds() {
        for (FollowingArtistId artist : this.followedArtists) {
            int id = artist.getArtistId();
            if (!this.followedArtistIds.contains(id)) {
                this.followedArtistIds.add(id);
            }
        }
    }

    protected void populateFollowedPromoterIds() {
        for (FollowingPromoterId promoter : this.followedPromoters) {
            int id = promoter.getPromoterId();
            if (!this.followedPromoterIds.contains(id)) {
                this.followedPromoterIds.add(id);
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPublicProfile() {
        return (isPublicProfile > 0);
    }

    /**
     * Returns the raw int, e.g. a stored 2 comes back as 2, while isPublicProfile reports true for
     * it.
     */
    public int getPublicProfileFlag() {
        return isPublicProfile;
    }

    public void setPublicProfile(boolean isPublicProfile) {
        if (isPublicProfile) {
            this.isPublicProfile = 1;
        } else {
            this.isPublicProfile = 0;
        }
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Joins the two parts with one space. A null part is printed as the word null by string
     * concatenation, so a profile with no surname ends in " null".
     */
    public String getFullName() {
        return this.name + " " + this.surname;
    }

    /**
     * Parses the stored yyyy-MM-dd text and reads the date from the formatter's calendar, giving
     * midnight of that day in the default time zone; e.g. "1990-05-17" becomes 17 May 1990 at
     * 00:00 local time. A null value or a parse failure returns the current moment instead, and
     * parse failures are logged to Crashlytics.
     */
    public Date getBirthdate() {
        if (null == this.birthdate) {
            return new Date();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateFormat.parse(this.birthdate);
        } catch (ParseException e) {
            Crashlytics.logException(e);
            return new Date();
        }
        Calendar cal = dateFormat.getCalendar();
        return cal.getTime();
    }

    /**
     * Counts the years from getBirthdate to now through DateUtils.yearsBetween. With no usable
     * birthdate, both ends are the current time.
     */
    public int getAge() {
        Calendar today = Calendar.getInstance();
        Date birthday = this.getBirthdate();
        return DateUtils.yearsBetween(birthday, today.getTime());
    }

    /**
     * Writes with the same yyyy-MM-dd pattern that getBirthdate parses.
     */
    public void setBirthdate(Date date) {
        DateFormatter df = new DateFormatter();
        this.birthdate = df.format(date, "yyyy-MM-dd");
    }

    public String getGender() {
        return this.gender;
    }

    /**
     * Compares ignoring case, so "FEMALE" gets the female label. A null gender or any other value
     * gets the not-provided label, since equalsIgnoreCase returns false for null.
     */
    public String getGenderLabel(Context context) {
        if ("male".equalsIgnoreCase(this.gender)) {
            return context.getString(R.string.sex_male);
        }
        if ("female".equalsIgnoreCase(this.gender)) {
            return context.getString(R.string.sex_female);
        }
        return context.getString(R.string.sex_not_provided);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public ArrayList<Integer> getMusicStyleIds() {
        // Never returns null: a missing list is logged to Crashlytics and replaced by a stored empty
        // list, so later calls and edits share that list.
        if (null == this.musicStyleIds) {
            Crashlytics.logException(new Exception("User music genres not set."));
            this.musicStyleIds = new ArrayList<Integer>();
        }
        return this.musicStyleIds;
    }

    /**
     * Builds a new SocialUser on each call from id, names, picture and the raw public-profile
     * flag. Venue uses it to look for the current user in a follower list.
     */
    public SocialUser toSocialUser() {
        SocialUser socialUser = new SocialUser();
        socialUser.setUserId(this.id);
        socialUser.setFirstName(this.name);
        socialUser.setLastName(this.surname);
        socialUser.setPicture(this.picture);
        socialUser.setPublicProfile(this.isPublicProfile);
        return socialUser;
    }

    public ArrayList<Integer> getFollowedVenueIds() {
        return this.followedVenueIds;
    }

    /**
     * An already-followed venue is ignored, which keeps followedVenueIds free of duplicates.
     */
    public void addFollowedVenue(int venueId) {
        if (!this.isFollowingVenue(venueId)) {
            this.followedVenueIds.add(venueId);
        }
    }

    public boolean isFollowingArtist(int artistId) {
        return this.followedArtistIds.contains(artistId);
    }

    public void removeFollowedArtist(int artistId) {
        // The Integer cast selects ArrayList.remove(Object), which drops the first element equal
        // to the id. Without it, remove(int) would treat the id as an index: id 5 would remove the
        // sixth entry, or throw if the list is shorter.
        this.followedArtistIds.remove((Integer) artistId);
    }

    public ArrayList<Integer> getFollowedArtistIds() {
        return this.followedArtistIds;
    }

    public void addFollowedArtist(int artistId) {
        if (!this.isFollowingArtist(artistId)) {
            this.followedArtistIds.add(artistId);
        }
    }

    public boolean isFollowingVenue(int venueId) {
        return this.followedVenueIds.contains(venueId);
    }

    public void removeFollowedVenue(int venueId) {
        // Same remove(Object) cast as removeFollowedArtist; an id that is not in the list leaves
        // the list unchanged.
        this.followedVenueIds.remove((Integer) venueId);
    }

    public boolean isFollowingPromoter(int promoterId) {
        return this.followedPromoterIds.contains(promoterId);
    }

    public void removeFollowedPromoter(int promoterId) {
        // Boxed for the same reason as in removeFollowedArtist, so the promoter id is never taken
        // as an index.
        this.followedPromoterIds.remove((Integer) promoterId);
    }

    public ArrayList<Integer> getFollowedPromoterIds() {
        return this.followedPromoterIds;
    }

    public void addFollowedPromoter(int promoterId) {
        if (!this.isFollowingPromoter(promoterId)) {
            this.followedPromoterIds.add(promoterId);
        }
    }

    public ArrayList<FestivalDetail> getFollowedFestivals() {
        return this.followedFestivals;
    }

    /**
     * Duplicates are judged by getFestivalId, so a second FestivalDetail with the same id is not
     * added even when it is a different object.
     */
    public void addFollowedFestival(FestivalDetail festival) {
        if (!this.isFollowingFestival(festival.getFestivalId())) {
            this.followedFestivals.add(festival);
        }
    }

    public boolean isFollowingFestival(int festivalId) {
        for (FestivalDetail festival : this.followedFestivals) {
            if (festivalId == festival.getFestivalId()) {
                return true;
            }
        }
        return false;
    }

    public void removeFollowedFestival(int festivalId) {
        // Loops over a shallow clone, because removing from the live list during a for-each would
        // make its fail-fast iterator throw ConcurrentModificationException. Every entry with the
        // id is removed, not just the first.
        for (FestivalDetail festival : (ArrayList<FestivalDetail>) this.followedFestivals.clone()) {
            if (festivalId == festival.getFestivalId()) {
                this.followedFestivals.remove(festival);
            }
        }
    }

    public ArrayList<Integer> getAttendingEventIds() {
        return this.attendingEventIds;
    }

    public void addAttendedEvent(int eventId) {
        if (!this.isAttendingEvent(eventId)) {
            this.attendingEventIds.add(eventId);
        }
    }

    public boolean isAttendingEvent(int eventId) {
        return this.attendingEventIds.contains(eventId);
    }

    public void removeAttendedEvent(int eventId) {
        // Boxed so that remove matches the event id by value rather than using it as an index.
        this.attendingEventIds.remove((Integer) eventId);
    }

    /**
     * Returns the attended shows, leaving out those whose end date has passed.
     */
    public ArrayList<Festival2> getUpcomingShows() {
        ArrayList<Festival2> upcomingShows = new ArrayList<>();
        for (Festival2 show: attendingShows) {
            // A show is kept when it has no end date or its end date is strictly after now, so a
            // show ending at exactly the current moment is dropped. The current time is read again
            // for each show.
            if (show.getEndDate() != null && !show.getEndDate().after(new Date())) {
                continue;
            }
            upcomingShows.add(show);
        }
        return upcomingShows;
    }

    public void attendShow(Festival2 show) {
        if (!this.isAttendingShow(show)) {
            this.attendingShows.add(show);
        }
    }

    public boolean isAttendingShow(Festival2 show) {
        for (Festival2 attendingShow : this.attendingShows) {
            if (show.getIdShow() == attendingShow.getIdShow()) {
                return true;
            }
        }
        return false;
    }

    public void unattendShow(Festival2 show) {
        // Same clone-then-remove pattern as removeFollowedFestival, matching on getIdShow.
        for (Festival2 attendingShow : (ArrayList<Festival2>) this.attendingShows.clone()) {
            if (show.getIdShow() == attendingShow.getIdShow()) {
                this.attendingShows.remove(attendingShow);
            }
        }
    }

    public ArrayList<Integer> getGuestListIds() {
        return this.guestListIds;
    }

    public void addGuestList(int guestListId) {
        if (!this.isOnGuestList(guestListId)) {
            this.guestListIds.add(guestListId);
        }
    }

    public boolean isOnGuestList(int guestListId) {
        return this.guestListIds.contains(guestListId);
    }

    public void removeGuestList(int guestListId) {
        // Boxed so that remove matches the guest-list id by value rather than using it as an
        // index.
        this.guestListIds.remove((Integer) guestListId);
    }

    public ArrayList<FestivalTicket> getFestivalTickets() {
        return this.festivalTickets;
    }

    public ArrayList<FestivalTicket> getTicketsByType(int ticketTypeId) {
        ArrayList<FestivalTicket> tickets = new ArrayList<>();
        for (FestivalTicket festivalTicket : festivalTickets) {
            if (ticketTypeId == festivalTicket.getTicketTypeId()) {
                tickets.add(festivalTicket);
            }
        }
        return tickets;
    }

    /**
     * Gives the size that getTicketsByType would return for the same id; e.g. ticket types 3, 5, 3
     * and id 3 give 2.
     */
    public int countFestivalTicketsOfType(int ticketTypeId) {
        int counter = 0;
        for (FestivalTicket festivalTicket : festivalTickets) {
            if (ticketTypeId == festivalTicket.getTicketTypeId()) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Appends without checking for duplicates, unlike the follow and attend adds. The list passed
     * in must be non-null for addAll.
     */
    public void addFestivalTickets(ArrayList<FestivalTicket> tickets) {
        this.festivalTickets.addAll(tickets);
    }

    public ArrayList<EventTicket> getTickets() {
        return this.tickets;
    }

    public ArrayList<EventTicket> getTicketsOfType(int ticketTypeId) {
        ArrayList<EventTicket> selectedTickets = new ArrayList<>();
        for (EventTicket ticket : this.tickets) {
            if (ticketTypeId == ticket.getTicketTypeId()) {
                selectedTickets.add(ticket);
            }
        }
        return selectedTickets;
    }

    public int countTickets(int ticketTypeId) {
        int counter = 0;
        for (EventTicket ticket : this.tickets) {
            if (ticketTypeId == ticket.getTicketTypeId()) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Compares ballId with each ticket's type id and stops at the first match. An empty ticket
     * list gives false.
     */
    public boolean hasTicket(int ballId) {
        boolean result = false;
        for (EventTicket ticket : this.tickets) {
            if (ballId == ticket.getTicketTypeId()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Appends tickets as given, so a ticket added twice is counted twice by countTickets and
     * listed twice by getTicketsOfType.
     */
    public void addTickets(ArrayList<EventTicket> tickets) {
        this.tickets.addAll(tickets);
    }

    public ArrayList<UserPromotion> getPromotions() {
        return this.promotions;
    }

    /**
     * Returns a new list of every promotion whose id matches, in stored order. It is empty when
     * none match.
     */
    public ArrayList<UserPromotion> getPromotionTickets(int promotionId) {
        ArrayList<UserPromotion> selectedPromotions = new ArrayList<>();
        for (UserPromotion userPromotion : promotions) {
            if (promotionId == userPromotion.getPromotionId()) {
                selectedPromotions.add(userPromotion);
            }
        }
        return selectedPromotions;
    }

    public boolean hasPromotion(int promotionId) {
        boolean result = false;
        for (UserPromotion userPromotion : promotions) {
            if (promotionId == userPromotion.getPromotionId()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * No duplicate check: adding a promotion again makes getPromotionTickets return both entries.
     */
    public void addPromotion(UserPromotion promotion) {
        this.promotions.add(promotion);
    }

    public int getLoginType() {
        return this.loginType;
    }

    /**
     * Only 1 and 2 map to names. Any other value, including the 0 that the copy-free constructors
     * leave until setLoginType or data sets it, gives an empty name.
     */
    public String getLoginTypeName() {
        if (2 == this.loginType) {
            return "email";
        }
        if (1 == this.loginType) {
            return "facebook";
        }
        return "";
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Matches type against getIdMemberCard, the same key that containsMemberCard and
     * getMemberCardByType use.
     */
    public boolean hasMemberCardType(int type) {
        boolean result = false;
        for (MemberCard memberCard : this.memberCards) {
            if (memberCard.getIdMemberCard() == type) {
                result = true;
                break;
            }
        }
        return result;
    }

    public ArrayList<MemberCard> getMemberCards() {
        return memberCards;
    }

    /**
     * Keeps at most one card per getIdMemberCard value. A later card whose id is already present
     * is dropped, not swapped in.
     */
    public void addMemberCard(MemberCard memberCard) {
        if (!this.containsMemberCard(memberCard)) {
            this.memberCards.add(memberCard);
        }
    }

    public boolean containsMemberCard(MemberCard memberCard) {
        boolean result = false;
        Iterator<MemberCard> i = memberCards.iterator();
        while (i.hasNext()) {
            MemberCard card = i.next();
            if (memberCard.getIdMemberCard() == card.getIdMemberCard()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first card whose id equals type, or null when none does. The hasMemberCardType
     * check only takes a shortcut in the missing case.
     */
    public MemberCard getMemberCardByType(int type) {
        if (hasMemberCardType(type)) {
            for (MemberCard card : this.memberCards) {
                if (card.getIdMemberCard() == type) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * True when any card lists eventId among getEvents. Each Integer entry is unboxed for the
     * comparison, so the entries must be non-null.
     */
    public boolean hasMemberCardForEvent(int eventId) {
        for (MemberCard card : this.memberCards) {
            for (Integer eId : card.getEvents()) {
                if (eId == eventId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * contains works on boxed values, so the ticket type id is matched by value.
     */
    public boolean hasPrivateTicketType(int ticketTypeId) {
        return this.privateTicketTypes.contains(ticketTypeId);
    }

    public boolean isAcceptsRecommendations() {
        return 1 == this.acceptsRecommendations;
    }

    public void setAcceptsRecommendations(boolean allow) {
        this.acceptsRecommendations = allow ? 1 : 0;
    }

    public boolean isRegistered()
    {
        return true;
    }
}
