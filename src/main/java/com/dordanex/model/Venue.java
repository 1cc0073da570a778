/*
 * Holds one venue as mapped by Gson, with its address, coordinates, prices, amenity flags, music
 * genres, opening schedule, resident DJs and followers. It serves MixedItemsAdapter as a named
 * item that reports itself as a venue. Amenity and status fields arrive as ints, and their getters
 * treat only 1 as true. getFollowersCount and getFollowingUsers start from the server's follower
 * data and adjust it by the logged user's local follow state in UserProfile: a pending follow adds
 * the user, and a pending unfollow takes them away. VenueAccessor reads and writes the protected
 * fields directly.
 */
package com.dordanex.model;

import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.MixedItemsAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @see com.dordanex.model.VenueAccessor
 */
public class Venue implements MixedItemsAdapter.NamedItem {
    @SerializedName("id_venue")
    protected int id;
    @SerializedName("id_business")
    protected int businessId;
    @SerializedName("name")
    protected String name;
    @SerializedName("description")
    protected String description;
    @SerializedName("street")
    protected String street;
    @SerializedName("city")
    protected String city;
    @SerializedName("id_state")
    protected int stateId;
    @SerializedName("id_country")
    protected int countryId;
    @SerializedName("zip_code")
    protected String zipCode;
    @SerializedName("latitude")
    protected double latitude;
    @SerializedName("longitude")
    protected double longitude;
    @SerializedName("ticket_price")
    protected String ticketPrice;
    @SerializedName("drink_price")
    protected String drinkPrice;
    @SerializedName("obligatory_purchase")
    protected int obligatoryPurchase;
    @SerializedName("smokers_area")
    protected int smokersArea;
    @SerializedName("terrace")
    protected int terrace;
    @SerializedName("parking")
    protected int parking;
    @SerializedName("venue_logo_image")
    protected String logoImage;
    @SerializedName("venue_header_image")
    protected String headerImage;
    @SerializedName("url")
    protected String url;
    @SerializedName("venue_musics")
    protected ArrayList<WhereToGoMusicGenre> musics;
    @SerializedName("venue_schedule")
    protected ArrayList<VenueSchedule> schedule;
    @SerializedName("resident_djs")
    protected ArrayList<Artist> residentDjs;
    @SerializedName("is_eventual")
    protected int isEventual;
    @SerializedName("followers_count")
    protected int followersCount;
    @SerializedName("following_users_list")
    protected ArrayList<SocialUser> followingUsers;
    /**
     * Starts empty. The class itself only initializes it, and VenueAccessor reads and replaces it
     * under the names getFollowers and setFollowers.
     */
    protected ArrayList<Event> cachedItems = new ArrayList<>();

    public int getId() {
        return this.id;
    }

    public String getLogoImage() {
        return this.logoImage;
    }

    @Override
    public boolean isArtist() {
        return false;
    }

    @Override
    public boolean isVenue() {
        return true;
    }

    public String getItemImage() {
        return this.logoImage;
    }

    @Override
    public boolean isPromoter() {
        return false;
    }

    @Override
    public boolean isFeatured() {
        return false;
    }

    public String getHeaderImage() {
        return this.headerImage;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getStreet() {
        return this.street;
    }

    public String getCity() {
        return this.city;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getTicketPrice() {
        return this.ticketPrice;
    }

    public String getDrinkPrice() {
        return this.drinkPrice;
    }

    public boolean hasObligatoryPurchase() {
        return 1 == this.obligatoryPurchase;
    }

    public boolean hasSmokersArea() {
        return 1 == this.smokersArea;
    }

    public boolean hasTerrace() {
        return 1 == this.terrace;
    }

    public boolean hasParking() {
        return 1 == this.parking;
    }

    public ArrayList<WhereToGoMusicGenre> getMusics() {
        return this.musics;
    }

    /**
     * Builds a new list of genre ids in the order of musics, which must be non-null.
     */
    public ArrayList<Integer> getMusicIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (WhereToGoMusicGenre genre : this.musics) {
            ids.add(genre.getId());
        }
        return ids;
    }

    public ArrayList<VenueSchedule> getSchedule() {
        return this.schedule;
    }

    /**
     * Returns the distance between the venue and the specified location expressed in kilometers.
     */
    public float getDistanceKm(Location location) {
        // Location.distanceTo returns meters, so dividing by 1000 gives kilometers; e.g. 2500 m
        // returns 2.5. The provider name "venue" only labels this temporary Location.
        Location venueLocation = new Location("venue");
        venueLocation.setLatitude(this.latitude);
        venueLocation.setLongitude(this.longitude);
        return location.distanceTo(venueLocation) / 1000.0f;
    }

    public ArrayList<Artist> getResidentDjs() {
        return this.residentDjs;
    }

    /**
     * True when the current user follows the venue but is not yet in the followers list.
     */
    protected boolean isFollowPending() {
        // Any NullPointerException here, such as from a missing current user, is logged to Crashlytics
        // and read as not pending.
        try {
            if (DordanexApplication.getLoggedUser().isFollowingVenue(this.id) &&
                    !DordanexApplication.getLoggedUser().toSocialUser().containsUser(this.followingUsers)) {
                return true;
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            return false;
        }
        return false;
    }

    /**
     * True when the current user no longer follows the venue but is still in the followers list.
     */
    protected boolean isUnfollowPending() {
        // Mirrors isFollowPending with both tests negated, and logs a NullPointerException the
        // same way. The two can never both be true, since one needs the venue to be followed and
        // the other needs it not to be followed.
        try {
            if ((!DordanexApplication.getLoggedUser().isFollowingVenue(this.id)) &&
                    DordanexApplication.getLoggedUser().toSocialUser().containsUser(this.followingUsers)) {
                return true;
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            return false;
        }
        return false;
    }

    public int getFollowersCount() {
        // Example: a count of 10 with 3 listed users gives 10, or 11 if a follow is pending; a
        // count of 0 with 4 listed users gives 4, or 3 if an unfollow is pending. At most one
        // adjustment applies, and followingUsers must be non-null.
        int totalFollowersCount = this.followersCount;

        // whatever is larger: prepared total count or followers list length
        if (this.followingUsers.size() > this.followersCount) {
            totalFollowersCount = this.followingUsers.size();
        }

        if (isFollowPending()) {
            totalFollowersCount++;
        } else if (isUnfollowPending()) {
            totalFollowersCount--;
        }
        return totalFollowersCount;
    }

    public ArrayList<SocialUser> getFollowingUsers() {
        // Works on a copy, so the pending adjustment never touches followingUsers, and the list
        // returned by removeUser replaces the copy. If the logged user is missing, the
        // NullPointerException is logged and the unadjusted copy is returned.
        ArrayList<SocialUser> users = new ArrayList<>(this.followingUsers);
        try {
            SocialUser thisUser = DordanexApplication.getLoggedUser().toSocialUser();
            if (isFollowPending()) {
                users.add(thisUser);
            } else if (isUnfollowPending()) {
                users = thisUser.removeUser(users);
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
        return users;
    }

    public boolean isEventual() {
        return 1 == this.isEventual;
    }

    @Override
    public String getTitle() {
        return this.name;
    }
}
