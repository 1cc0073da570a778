/*
 * Static report methods, each fixing one report name and its value keys, all go through track,
 * which pairs up the values and passes the report to three trackers taken from
 * DordanexApplication. start stores the application context and the key in static fields and sends
 * the first report, app_start. Values travel as alternating name and value arguments, so a
 * report's keys are set by its method and not checked anywhere.
 */
package com.dordanex.analytics;

import android.content.Context;

import com.dordanex.DordanexApplication;
import com.dordanex.analytics.events.EventLogger;

import java.util.ArrayList;

/**
 * The usage reports of the app. Each report goes to Google Analytics (category "app", the
 * report's name as action), to Mixpanel (the report's name with its values as properties) and to
 * the app's own analytics API (EventLogger).
 */
public class Analytics {

    /**
     * Set by start to the application context, so the static field does not hold an activity.
     */
    protected static Context context;
    protected static String key;

    /**
     * Called by the landing screen when the app starts.
     */
    public static void start(Context appContext, String analyticsKey) {
        context = appContext.getApplicationContext();
        key = analyticsKey;
        track("app_start");
    }

    /**
     * Sends one report; values holds key and value pairs.
     */
    protected static void track(String event, Object... values) {
        // The same pairs fill two builders, one for EventLogger and one for the properties of the
        // second tracker.
        EventLogger.ParamsBuilder params = new EventLogger.ParamsBuilder();
        AnalyticsEvent.AnalyticsEventBuilder properties = new AnalyticsEvent.AnalyticsEventBuilder();
        // Takes values two at a time; the test i + 1 < length drops an unpaired last value, e.g.
        // ("id_venue", 3, "id_event") sends only id_venue = 3. Each even position must be a
        // String, or the cast throws.
        for (int i = 0; i + 1 < values.length; i += 2) {
            params.put((String) values[i], values[i + 1]);
            properties.put((String) values[i], values[i + 1]);
        }

        // This tracker gets only the category and the report name; the values are not passed to
        // it.
        DordanexApplication.getAnalyticsTracker().trackEvent("app", event);
        DordanexApplication.getMixpanelTracker().track(event, properties);
        DordanexApplication.getEventLogger().logEvent(EventLogger.getCategory(), event, params);
    }

    // Campaigns

    public static void trackCampaignDisplayed(int campaignId) {
        // The three campaign reports each carry just the campaign id, under id_campaign.
        track("campaign_displayed", "id_campaign", campaignId);
    }

    public static void trackCampaignOpened(int campaignId) {
        track("campaign_opened", "id_campaign", campaignId);
    }

    public static void trackExperienceDisplayed(int campaignId) {
        track("experience_displayed", "id_campaign", campaignId);
    }

    // Places entered and left

    public static void trackVenueEnter(int venueId, int festivalId, int eventId) {
        // venue_enter and venue_beacons_loaded send the same three ids under the same keys.
        track("venue_enter", "id_venue", venueId, "id_festival", festivalId, "id_event", eventId);
    }

    public static void trackVenueBeaconsLoaded(int venueId, int festivalId, int eventId) {
        track("venue_beacons_loaded", "id_venue", venueId, "id_festival", festivalId, "id_event", eventId);
    }

    /**
     * Exit reports carry the geofence id, an Object passed through unchanged, and no festival id.
     */
    public static void trackVenueExit(Object geofenceId, int venueId, int eventId) {
        track("venue_exit", "geofence", geofenceId, "id_venue", venueId, "id_event", eventId);
    }

    /**
     * Same values and keys as venue_exit, under another report name.
     */
    public static void trackVenueExitWithExperiences(Object geofenceId, int venueId, int eventId) {
        track("venue_exit_experiences", "geofence", geofenceId, "id_venue", venueId, "id_event", eventId);
    }

    public static void trackFestivalEnter(int festivalId, Object festivalPeriod) {
        // festival_period is an Object and goes to the trackers as is.
        track("festival_enter", "id_festival", festivalId, "festival_period", festivalPeriod);
    }

    public static void trackFestivalExit(Object geofenceId, int festivalId) {
        track("festival_exit", "geofence", geofenceId, "id_festival", festivalId);
    }

    public static void trackGuestListAttendance(int venueId, String venueName, int eventId, String eventName,
                                                int guestListId, String guestListName, int guestCount) {
        // Seven values become fourteen arguments, read by track as seven pairs.
        track("guest_list_attendance", "id_venue", venueId, "venue_name", venueName, "id_event", eventId,
                "event_name", eventName, "id_guest_list", guestListId, "guest_list_name", guestListName,
                "guests", guestCount);
    }

    // Follows

    public static void trackVenueFollow(int venueId, String venueName, String city) {
        // Each follow and unfollow pair sends the same values and differs only in the report name.
        track("follow_venue", "id_venue", venueId, "venue_name", venueName, "city", city);
    }

    public static void trackVenueUnfollow(int venueId, String venueName, String city) {
        track("unfollow_venue", "id_venue", venueId, "venue_name", venueName, "city", city);
    }

    public static void trackArtistFollow(int artistId, String artistName, Object genre) {
        track("follow_artist", "id_artist", artistId, "artist_name", artistName, "genre", genre);
    }

    public static void trackArtistUnfollow(int artistId, String artistName, Object genre) {
        track("unfollow_artist", "id_artist", artistId, "artist_name", artistName, "genre", genre);
    }

    public static void trackFestivalFollow(int festivalId, String festivalName) {
        track("follow_festival", "id_festival", festivalId, "festival_name", festivalName);
    }

    public static void trackFestivalUnfollow(int festivalId, String festivalName) {
        track("unfollow_festival", "id_festival", festivalId, "festival_name", festivalName);
    }

    public static void trackPromoterFollow(int promoterId, String promoterName) {
        track("follow_promoter", "id_promoter", promoterId, "promoter_name", promoterName);
    }

    public static void trackPromoterUnfollow(int promoterId, String promoterName) {
        track("unfollow_promoter", "id_promoter", promoterId, "promoter_name", promoterName);
    }

    // Attendance

    public static void trackEventAttend(int eventId, int venueId, String eventName, Object startDate,
                                        Object genre, String city, String path) {
        // attend_event and not_attend_event send the same seven keys, ending with path.
        track("attend_event", "id_event", eventId, "id_venue", venueId, "event_name", eventName,
                "start_date", startDate, "genre", genre, "city", city, "path", path);
    }

    public static void trackEventNotAttend(int eventId, int venueId, String eventName, Object startDate,
                                           Object genre, String city, String path) {
        track("not_attend_event", "id_event", eventId, "id_venue", venueId, "event_name", eventName,
                "start_date", startDate, "genre", genre, "city", city, "path", path);
    }

    /**
     * Show attendance reports carry festival and show ids with the artist name and start time.
     */
    public static void trackShowAttend(int festivalId, String festivalName, int showId, String artistName, Object startTime) {
        track("attend_show", "id_festival", festivalId, "festival_name", festivalName, "id_show", showId,
                "artist_name", artistName, "start_time", startTime);
    }

    public static void trackShowNotAttend(int festivalId, String festivalName, int showId, String artistName, Object startTime) {
        track("not_attend_show", "id_festival", festivalId, "festival_name", festivalName, "id_show", showId,
                "artist_name", artistName, "start_time", startTime);
    }

    // Screens and shares

    public static void trackProfileScreen() {
        // With no values the pairing loop does not run, and every tracker gets the report name
        // alone.
        track("view_profile");
    }

    public static void trackProfilePictureChanged() {
        track("profile_picture_changed");
    }

    public static void trackProfileUpdated(ArrayList<Integer> musicIds, int age, String gender) {
        // The whole list of music ids goes as one value under musics, not one pair per id.
        track("profile_updated", "musics", musicIds, "age", age, "gender", gender);
    }

    public static void trackRemoteProfile(int userId) {
        track("view_remote_profile", "id_user", userId);
    }

    public static void trackVenueShare(int venueId, String venueName, Object musicIds) {
        track("share_venue", "id_venue", venueId, "venue_name", venueName, "musics", musicIds);
    }

    public static void trackVenueInvite(int venueId, String venueName, int invitedVenueId, String invitedVenueName,
                                        Object musicIds) {
        track("invite_venue", "id_venue", venueId, "venue_name", venueName, "id_invited_venue", invitedVenueId,
                "invited_venue_name", invitedVenueName, "musics", musicIds);
    }

    /**
     * Named log, but sent through track like the track methods.
     */
    public static void logVenueFollowersViewed(int venueId) {
        track("view_venue_followers", "id_venue", venueId);
    }

    /**
     * Only the venue name is sent, no venue id.
     */
    public static void logVenueEventsViewed(String venueName) {
        track("view_venue_events", "venue_name", venueName);
    }

    /**
     * Sends names and the start date, no ids.
     */
    public static void trackDescriptionExpand(String venueName, String eventName, Object startDateTime) {
        track("expand_event_description", "venue_name", venueName, "event_name", eventName,
                "start_date", startDateTime);
    }

    public static void trackEventView(int venueId, String venueName, int eventId, String eventName,
                                      Object startDateTime, Object musicIds) {
        track("view_event", "id_venue", venueId, "venue_name", venueName, "id_event", eventId,
                "event_name", eventName, "start_date", startDateTime, "musics", musicIds);
    }

    public static void trackEventShare(int eventId, int venueId, String eventName, String venueName,
                                       Object musicIds, String source) {
        track("share_event", "id_event", eventId, "id_venue", venueId, "event_name", eventName,
                "venue_name", venueName, "musics", musicIds, "source", source);
    }

    public static void trackTicketPurchase(int venueId, String venueName, int eventId, String eventName,
                                           Object startDateTime, Object ticketPrice, String source) {
        // Reported as open_ticket_purchase; the price is an Object passed as is.
        track("open_ticket_purchase", "id_venue", venueId, "venue_name", venueName, "id_event", eventId,
                "event_name", eventName, "start_date", startDateTime, "price", ticketPrice, "source", source);
    }

    public static void trackArtistPreview(int venueId, String venueName, int eventId, String eventName,
                                          int artistId, String artistName, Object genreIds) {
        // The genre ids go under musics, the key the share and view reports use for music ids.
        track("play_artist_preview", "id_venue", venueId, "venue_name", venueName, "id_event", eventId,
                "event_name", eventName, "id_artist", artistId, "artist_name", artistName, "musics", genreIds);
    }

    public static void trackArtistViewed(int artistId, String artistName, Object trackIds) {
        track("view_artist", "id_artist", artistId, "artist_name", artistName, "tracks", trackIds);
    }

    public static void trackArtistShared(String artistName, Object trackIds) {
        // No artist id here, only the name and the track ids.
        track("share_artist", "artist_name", artistName, "tracks", trackIds);
    }

    public static void trackArtistFollowersViewed(int artistId) {
        track("view_artist_followers", "id_artist", artistId);
    }

    public static void logShowViewed(Object localId, Object localTag, int showId, String showName, Object musicIds) {
        // Show reports key the local id and tag as id_local and local_tag.
        track("view_show", "id_local", localId, "local_tag", localTag, "id_show", showId,
                "show_name", showName, "musics", musicIds);
    }

    public static void logShowShared(Object localId, Object localTag, int showId, String showName, Object musicIds) {
        track("share_show", "id_local", localId, "local_tag", localTag, "id_show", showId,
                "show_name", showName, "musics", musicIds);
    }

    public static void logShowPreview(Object localId, Object localTag, int showId, String showName,
                                      int inputSource, String volumeConstraints, ArrayList<Integer> devices) {
        // Adds input_source, volume_constraints and the devices list, each as one value.
        track("play_show_preview", "id_local", localId, "local_tag", localTag, "id_show", showId,
                "show_name", showName, "input_source", inputSource, "volume_constraints", volumeConstraints,
                "devices", devices);
    }

    public static void trackShowAttendees(int showId) {
        track("view_show_attendees", "id_show", showId);
    }

    public static void trackFestivalShare(int festivalId, String festivalName) {
        track("share_festival", "id_festival", festivalId, "festival_name", festivalName);
    }

    public static void trackFestivalAttendingUsers(int festivalId) {
        track("view_festival_attendees", "id_festival", festivalId);
    }

    public static void trackFestivalTicketClick(int festivalId, String festivalName) {
        // Reported as open_festival_tickets.
        track("open_festival_tickets", "id_festival", festivalId, "festival_name", festivalName);
    }

    public static void trackFestivalView(String festivalName) {
        // The report name is view_festival_planner; trackView below sends view_festival.
        track("view_festival_planner", "festival_name", festivalName);
    }

    public static void trackView(int festivalId, String festivalName) {
        track("view_festival", "id_festival", festivalId, "festival_name", festivalName);
    }

    public static void trackScheduleView(int festivalId, String festivalName) {
        // The festival view reports send id and name, except view_festival_planner, which sends
        // only the name.
        track("view_festival_schedule", "id_festival", festivalId, "festival_name", festivalName);
    }
}
