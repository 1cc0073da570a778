/*
 * Holds the app's process-wide state in static fields. onCreate creates the REST client, the
 * in-memory caches keyed by id, date or query string, and the managers, trackers and deep-link
 * handlers that the static getters return. The logged-in user lives in currentUser and is saved to
 * the user_data preferences as JSON plus id and music-id keys. restoreUser reloads that user at
 * startup, login and updateUser set and save it, and logout clears it and restarts at
 * LandingActivity. The cache maps and managers stay null until onCreate creates them.
 */
package com.dordanex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.AnalyticsEvent;
import com.dordanex.analytics.GoogleAnalyticsTracker;
import com.dordanex.analytics.events.EventLogger;
import com.dordanex.cache.EventCache;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.managers.GeofenceStore;
import com.dordanex.managers.NearbyFilter;
import com.dordanex.managers.PlaylistManager;
import com.dordanex.media.DeviceIdProvider;
import com.dordanex.media.LocationManager2;
import com.dordanex.media.ReminderScheduler;
import com.dordanex.media.SearchManager;
import com.dordanex.deeplink.BranchSessionManager;
import com.dordanex.deeplink.DeepLinkAction;
import com.dordanex.deeplink.EventDeepLink;
import com.dordanex.deeplink.FestivalDeepLink;
import com.dordanex.deeplink.MemberCardDeepLink;
import com.dordanex.deeplink.PromoterDeepLink;
import com.dordanex.deeplink.VenueDeepLink;
import com.dordanex.genres.MusicGenreLoader;
import com.dordanex.model.Artist2;
import com.dordanex.model.Event;
import com.dordanex.model.Promoter;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.rest.ApiClient;
import com.dordanex.rest.model.SearchResults;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.DeviceStateManager;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base Application class that holds static application variables.
 */
public class DordanexApplication extends android.support.multidex.MultiDexApplication {

    /**
     * Festival details by festival id. putFestival also mirrors each change into festivalList when
     * that list is set.
     */
    protected static ConcurrentHashMap<Integer, FestivalDetail> festivals;

    protected static ConcurrentHashMap<Integer, Artist2> artists;
    protected static ConcurrentHashMap<Integer, Promoter> promoters;

    /**
     * Event lists by id, filled only through putEventTracks. This map is kept apart from tracks,
     * so the same id may hold different lists in each.
     */
    protected static ConcurrentHashMap<Integer, ArrayList<Event>> eventTracks;
    /**
     * Search results keyed by the caller's query string. No method here removes entries.
     */
    protected static ConcurrentHashMap<String, SearchResults> searchResults;

    /**
     * Volatile so that the unlocked read in getInstance sees a fully published object.
     */
    private static volatile DordanexApplication instance = null;
    /**
     * The logged-in user, or null. setUser and restoreUser set it and logout clears it.
     */
    private static UserProfile currentUser;

    private static ApiClient restClient;

    protected static NearbyFilter nearbyFilter;
    protected static CampaignDatabase databaseHelper;

    protected static GoogleAnalyticsTracker analyticsTracker;

    protected static AnalyticsEvent mixpanelTracker;
    protected static EventLogger eventLogger;

    protected static GeofenceStore geofenceStore;

    protected static PlaylistManager playlistManager;
    protected static SearchManager searchManager;

    protected static BranchSessionManager branchSessionManager;

    protected static LocationManager2 locationManager;

    protected static DeepLinkAction deepLinkAction;

    protected static EventDeepLink eventDeepLink;

    protected static FestivalDeepLink festivalDeepLink;

    protected static MemberCardDeepLink memberCardDeepLink;

    protected static PromoterDeepLink promoterDeepLink;

    protected static VenueDeepLink venueDeepLink;

    protected static MusicGenreLoader musicGenreLoader;

    /**
     * One EventCache per day key. updateEvent rewrites the matching event in every day.
     */
    protected static ConcurrentHashMap<Date, EventCache> daySchedules;
    protected static ConcurrentHashMap<Integer, ArrayList<Event>> tracks;
    protected static ConcurrentHashMap<Integer, Venue> venues;
    /**
     * Events by event id, filled by putEvent and by the background preload that each
     * putDaySchedule starts.
     */
    protected static ConcurrentHashMap<Integer, VenueEvent> shows;
    protected static ConcurrentHashMap<Integer, PublicMemberCard> memberCards;

    protected static ConcurrentHashMap<Integer, UserProfile> users;

    /**
     * Both stay null until setShowList or setFestivalList is called. putFestival checks
     * festivalList for null before touching it.
     */
    protected static ArrayList<VenueEvent> showList;
    protected static ArrayList<FestivalDetail> festivalList;

    public DeviceStateManager appUtils;

    protected static ReminderScheduler reminderScheduler;

    /**
     * Returns the object onCreate stored. If called earlier, it builds one under the class lock,
     * and onCreate later replaces it with the system-created instance.
     */
    public static DordanexApplication getInstance() {
        if (instance == null) {
            synchronized (DordanexApplication.class) {
                if (instance == null) {
                    instance = new DordanexApplication();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance, during the setup below, returns this object rather than
        // building another.
        instance = this;

        appUtils = DeviceStateManager.getInstance();

        // Set up crash reporting
        Fabric.with(this, new Crashlytics());

        // Restore last user if exists
        restoreUser(this);

        // The maps, managers and trackers are created only after restoreUser has run. This is why
        // restoreUser assigns currentUser directly instead of going through setUser, whose
        // eventLogger, mixpanelTracker and branchSessionManager calls would meet null here.
        restClient = new ApiClient(this);
        daySchedules = new ConcurrentHashMap<Date, EventCache>();
        tracks = new ConcurrentHashMap<Integer, ArrayList<Event>>();
        venues = new ConcurrentHashMap<Integer, Venue>();
        shows = new ConcurrentHashMap<Integer, VenueEvent>();
        memberCards = new ConcurrentHashMap<Integer, PublicMemberCard>();
        festivals = new ConcurrentHashMap<Integer, FestivalDetail>();
        users = new ConcurrentHashMap<Integer, UserProfile>();
        artists = new ConcurrentHashMap<Integer, Artist2>();
        promoters = new ConcurrentHashMap<Integer, Promoter>();
        eventTracks = new ConcurrentHashMap<Integer, ArrayList<Event>>();
        searchResults = new ConcurrentHashMap<String, SearchResults>();

        nearbyFilter = new NearbyFilter(this);
        nearbyFilter.init();

        // Initialize database
        databaseHelper = new CampaignDatabase(this);

        // Initialize reminder scheduler
        reminderScheduler = new ReminderScheduler(this);

        // Initialize proximity manager
        geofenceStore = new GeofenceStore(this);

        // Initialize playlist manager
        playlistManager = new PlaylistManager(this);

        // Initialize search manager
        searchManager = new SearchManager(this);

        // setUser calls clearInstallationSource on this object, so login and updateUser depend on
        // it being created here.
        branchSessionManager = new BranchSessionManager(this);

        locationManager = new LocationManager2(this);

        // App actions
        deepLinkAction = new DeepLinkAction(this);
        eventDeepLink = new EventDeepLink();
        festivalDeepLink = new FestivalDeepLink();
        memberCardDeepLink = new MemberCardDeepLink();
        promoterDeepLink = new PromoterDeepLink();
        venueDeepLink = new VenueDeepLink();

        musicGenreLoader = new MusicGenreLoader();

        // Mixpanel & Google Analytics
        analyticsTracker = new com.dordanex.analytics.GoogleAnalyticsTracker(this, getString(R.string.ga_tracking_id));
        // login and setUser call these trackers without null checks, so a user can be set only
        // after this point of startup.
        mixpanelTracker = new com.dordanex.analytics.AnalyticsEvent(this, getString(R.string.mixpanel_token));
        eventLogger = new com.dordanex.analytics.events.EventLogger(this);

        ImageLoader.setLowMemoryCategory(this);
    }

    /**
     * Clears the REST session and currentUser, removes the saved JSON user and logs out of
     * Facebook. It then starts LandingActivity with NEW_TASK and CLEAR_TASK so that no earlier
     * activity stays on the back stack. The saved user_id and user_musics keys are left in place,
     * so getSavedUserId still returns the last id afterwards.
     */
    public void logout(Activity currentActivity) {
        restClient.getSession().clearSession();
        currentUser = null;

        clearUserData(this);

        // facebook.
        com.facebook.FacebookSdk.sdkInitialize(this);
        // sdkInitialize runs just before this because the Facebook SDK must be initialized before
        // LoginManager is used.
        com.facebook.login.LoginManager.getInstance().logOut();

        // restart the app.
        Intent i = new Intent(currentActivity, LandingActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentActivity.startActivity(i);
    }

    public static ApiClient getRestClient() {
        return restClient;
    }

    /**
     * Returns the user's location.
     *
     * @return Location String
     */
    public static String getCurrentLocation() { return locationManager.getLocation(); }

    /**
     * Returns the nearby filter.
     *
     * @return Nearby filter
     */
    public static NearbyFilter getNearbyFilter() {
        return nearbyFilter;
    }

    public static CampaignDatabase getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * Returns the reminder scheduler for the user.
     *
     * @return Reminder scheduler
     */
    public static ReminderScheduler getReminderScheduler() {
        return reminderScheduler;
    }

    public static GeofenceStore getGeofenceStore() {
        return geofenceStore;
    }

    public static PlaylistManager getPlaylistManager() {
        return playlistManager;
    }

    public static SearchManager getSearchManager() {
        return searchManager;
    }

    public static BranchSessionManager getBranchSessionManager() {
        return branchSessionManager;
    }

    public static DeepLinkAction getDeepLinkAction() {
        return deepLinkAction;
    }

    public static EventDeepLink getEventDeepLink() {
        return eventDeepLink;
    }

    public static FestivalDeepLink getFestivalDeepLink() {
        return festivalDeepLink;
    }

    public static MemberCardDeepLink getMemberCardDeepLink() {
        return memberCardDeepLink;
    }

    public static PromoterDeepLink getPromoterDeepLink() {
        return promoterDeepLink;
    }

    public static VenueDeepLink getVenueDeepLink() {
        return venueDeepLink;
    }

    public static com.dordanex.analytics.GoogleAnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public static com.dordanex.analytics.AnalyticsEvent getMixpanelTracker() {
        return mixpanelTracker;
    }

    public static EventLogger getEventLogger() { return eventLogger; }

    public static MusicGenreLoader getMusicGenreLoader() {
        return musicGenreLoader;
    }

    /**
     * Gets device id from app.
     */
    public static String getAppDeviceId() {
        // Builds a new DeviceIdProvider on each call; no id is cached here.
        return new DeviceIdProvider().readDeviceId();
    }

    /**
     * The push registration id (Firebase token) of this device, or "" while Firebase has issued none.
     */
    public static String getRegistrationId() {
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
        return null == token ? "" : token;
    }

    /**
     * The Pushy device token of this device, or "" while it is not registered with Pushy.
     */
    public static String getPushToken() {
        me.pushy.sdk.model.PushyDeviceCredentials credentials = me.pushy.sdk.Pushy.getDeviceCredentials(getInstance());
        return null == credentials ? "" : credentials.token;
    }

    /**
     * The country of the device's locale, as sent with the push registration.
     */
    public static String getCountry() {
        return java.util.Locale.getDefault().getCountry();
    }

    /**
     * Returns current user.
     *
     * @return Current user
     */
    public static synchronized UserProfile getLoggedUser() {
        // Takes the same class lock as login, updateUser and setUser, so it waits until any of
        // them that is running returns.
        return currentUser;
    }

    /**
     * Logins given user to global variable, general store and Crashlytics.
     */
    public static synchronized void login(Context context, UserProfile user) {
        // setUser must run before saveUserData, because saveUserData serializes currentUser rather
        // than its user argument.
        setUser(user);
        saveUserData(context, user);

        // These two tracking calls happen only on login, not on updateUser.
        getAnalyticsTracker().trackEvent("login-success", "success");
        getMixpanelTracker().track("Successfully logged in");
    }

    /**
     * Updates user data.
     */
    public static synchronized void updateUser(Context context, UserProfile user) {
        setUser(user);
        saveUserData(context, user);
    }

    /**
     * Sets the user as the global one and updates user properties on analytics.
     */
    public static synchronized void setUser(UserProfile user) {
        // Uses eventLogger, mixpanelTracker and branchSessionManager, which onCreate creates; a null
        // user fails at the calls below.
        currentUser = user;
        updateCrashlyticsUser();

        // The profile goes to both the event logger and Mixpanel on every call, including calls
        // through updateUser.
        getEventLogger().logUserProfile(currentUser.getId(), currentUser.getLoginType(), currentUser.getMusicStyleIds(), currentUser.getAge(), currentUser.getGender());
        getMixpanelTracker().trackUserProperties(currentUser.getId(), currentUser.getMail(), currentUser.getName(),
                currentUser.getSurname(), currentUser.getBirthdate(), currentUser.getGender(), currentUser.getMusicStyleIds(), currentUser.getLoginTypeName());

        branchSessionManager.clearInstallationSource();
    }

    public static boolean isFirstRun(Context context) {
        // Returns true only for the first call after install, or after these preferences are
        // wiped, and writes false at once. A second call in the same run already returns false, so
        // a caller that needs the answer twice must keep it.
        SharedPreferences pref = context.getSharedPreferences("com.dordanex:app_preferences", Activity.MODE_PRIVATE);

        boolean firstRun = pref.getBoolean("is_first_run", true);
        if(firstRun) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("is_first_run", false);
            editor.apply();
        }

        return firstRun;
    }

    /**
     * Saves user data.
     *
     * @param user the current user
     */
    public static void saveUserData(Context context, UserProfile user) {
        // The JSON copy comes from currentUser, while user_musics and user_id come from user, so
        // both must be the same profile; login and updateUser ensure this by calling setUser
        // first. Music ids [3, 7] are stored as "3,7".
        SharedPreferences settings = context.getSharedPreferences("user_data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String userJson = gson.toJson(currentUser);

        editor.putString("logged_user", userJson);
        editor.putString("user_musics", TextUtils.join(",", user.getMusicStyleIds()));
        editor.putInt("user_id", user.getId());

        editor.apply();
    }

    /**
     * Returns -1 when no user id was ever saved. clearUserData does not remove user_id.
     */
    public static int getSavedUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences("user_data", Activity.MODE_PRIVATE);
        return settings.getInt("user_id", -1);
    }

    /**
     * Clears user data.
     */
    protected static void clearUserData(Context context) {
        // Removes only logged_user from user_data, plus the two recommendations-dialog flags in
        // the MemberCardDetailActivity preferences. user_id and user_musics remain.
        SharedPreferences settings = context.getSharedPreferences("user_data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("logged_user");
        editor.apply();

        settings = context.getSharedPreferences("com.dordanex.MemberCardDetailActivity", Activity.MODE_PRIVATE);
        editor = settings.edit();
        editor.remove("show_recommendations_dialog");
        editor.remove("recommendations_dialog_shown");
        editor.apply();
    }

    /**
     * Restores user object from Shared Preferences.
     *
     * @param context Application Context
     */
    protected static void restoreUser(Context context) {
        // Leaves currentUser unchanged when nothing is saved. Otherwise syncIds runs on the
        // freshly deserialized user, and Crashlytics is updated directly rather than through
        // setUser.
        SharedPreferences settings = context.getSharedPreferences("user_data", Activity.MODE_PRIVATE);

        Gson gson = new Gson();
        String userJson = settings.getString("logged_user", null);

        if (userJson != null) {
            currentUser = gson.fromJson(userJson, UserProfile.class);
            currentUser.syncIds();

            updateCrashlyticsUser();
        }
    }

    protected static void updateCrashlyticsUser() {
        // Any exception is caught here, including the NullPointerException from a null
        // currentUser, and a fixed exception is logged in its place, so the error does not reach
        // callers.
        try {
            Crashlytics.setUserIdentifier(String.valueOf(currentUser.getId()));
            Crashlytics.setUserEmail(currentUser.getMail());
        } catch(Exception e) {
            Crashlytics.logException(new Exception("Cannot set Crashlytics user identifier."));
        }
    }

    public static ArrayList<FestivalDetail> getFestivalList() {
        return festivalList;
    }

    public static ArrayList<VenueEvent> getShowList() {
        return showList;
    }

    /**
     * Returns null for a day never stored. The key must equal the Date given to putDaySchedule.
     */
    public static EventCache getDaySchedule(Date key) {
        return daySchedules.get(key);
    }

    /**
     * Walks every cached day and, in each, replaces the first entry that is an event (isEvent
     * true) with the same event id, skipping non-event entries. It writes each day back, then puts
     * the event into shows whether or not any day held it. For example, in a day whose events have
     * ids 5 and 9, an update with id 9 replaces index 1.
     */
    public void updateEvent(VenueEvent show) {
        for(Date key : daySchedules.keySet()) {
            EventCache entry = daySchedules.get(key);
            ArrayList<VenueEvent> shows = entry.getEvents();
            for (int i = 0; i < shows.size(); i++) {
                VenueEvent s = shows.get(i);
                if (!s.isEvent()) {
                    continue;
                }

                if (s.getEventId() == show.getEventId()) {
                    shows.set(i, show);
                    break;
                }
            }

            entry.setEvents(shows);
            daySchedules.put(key, entry);
        }

        putEvent(show);
    }

    public static void setFestivalList(ArrayList<FestivalDetail> list) {
        DordanexApplication.festivalList = list;
    }

    public static void setShowList(ArrayList<VenueEvent> showList) {
        DordanexApplication.showList = showList;
    }

    /**
     * The day entry is visible at once; venues and events fill in on a background thread, so
     * getEvent or getVenue may miss them briefly.
     */
    public static void putDaySchedule(Date key, final ArrayList<VenueEvent> events) {
        daySchedules.put(key, new EventCache(events));
        preloadShows(events);
    }

    /**
     * Starts a new thread on each call. For each show, the thread stores its venue unless that
     * venue id is already present, and its event unless that event id is already present, so a new
     * day schedule does not refresh events that are already cached.
     */
    protected static void preloadShows(final ArrayList<VenueEvent> events) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for(VenueEvent show : events) {
                    // A venue already in venues is kept, not replaced.
                    if(!hasVenue(show.getVenue().getId())) {
                        putVenue(show.getVenue());
                    }

                    putEventIfAbsent(show);
                }
            }

        };

        new Thread(runnable).start();
    }

    protected static void putEventIfAbsent(VenueEvent show) {
        if(!hasEvent(show.getEventId())) {
            putEvent(show);
        }
    }

    //tracks operations
    public static boolean hasTracks(int stageShowId) {
        return tracks.containsKey(stageShowId);
    }

    public static ArrayList<Event> getTracks(int stageShowId) {
        return tracks.get(stageShowId);
    }

    /**
     * Replaces any list already stored under key.
     */
    public static void putTracks(int key, ArrayList<Event> value) {
        tracks.put(key, value);
    }

    //venue operations
    public static boolean hasVenue(int key) {
        return venues.containsKey(key);
    }

    public static Venue getVenue(int key) {
        return venues.get(key);
    }

    /**
     * Keyed by the venue's own id, replacing any venue already stored under it.
     */
    public static void putVenue(Venue value) {
        venues.put(value.getId(), value);
    }

    // -----------------------------
    // event tracks operations
    // -----------------------------
    public static void putEventTracks(int id, ArrayList<Event> value) {
        eventTracks.put(id, value);
    }

    public static boolean hasEventTracks(int id) {
        return eventTracks.containsKey(id);
    }

    public static ArrayList<Event> getEventTracks(int id) {
        return eventTracks.get(id);
    }

    //event operations
    public static boolean hasEvent(int key) {
        return shows.containsKey(key);
    }

    public static VenueEvent getEvent(int key) {
        return shows.get(key);
    }

    //festival operations
    public static void putFestival(FestivalDetail festival) {
        festivals.put(festival.getFestivalId(), festival);

        // Also update list if available
        if(festivalList != null) {
            updateFestival(festival);
        }
    }

    /**
     * Replaces every element whose festival id matches. The replacement lands at the index indexOf
     * returns, the first element equal to fest. set keeps the list size, so calling it inside the
     * for-each loop does not break the iteration.
     */
    protected static void updateFestival(FestivalDetail festival) {
        for(FestivalDetail fest : festivalList) {
            if(festival.getFestivalId() == fest.getFestivalId()) {
                festivalList.set(festivalList.indexOf(fest), festival);
            }
        }
    }

    //member card operations
    public static boolean hasMemberCard(int key) {
        return memberCards.containsKey(key);
    }

    public static PublicMemberCard getMemberCard(int key) {
        return memberCards.get(key);
    }

    public static void putMemberCard(PublicMemberCard value) {
        memberCards.put(value.getIdMemberCard(), value);
    }

    /**
     * users caches other profiles by id and is separate from currentUser. It returns null for an
     * id never put.
     */
    public static UserProfile getUserById(int key) {
        return users.get(key);
    }

    public static void putUser(UserProfile value) {
        users.put(value.getId(), value);
    }

    //festival operations
    public static boolean hasFestival(int key) {
        return festivals.containsKey(key);
    }

    public static FestivalDetail getFestival(int key) {
        return festivals.get(key);
    }

    public static boolean hasArtist(int key) {
        return artists.containsKey(key);
    }

    public static Artist2 getArtist(int key) {
        return artists.get(key);
    }

    public static void putArtist(Artist2 value) {
        artists.put(value.getArtistId(), value);
    }

    /**
     * hasPromoter and getPromoter read the promoters map, which putPromoter fills.
     */
    public static boolean hasPromoter(int key) {
        return promoters.containsKey(key);
    }

    public static Promoter getPromoter(int key) {
        return promoters.get(key);
    }

    /**
     * Stores the event under its event id, replacing any earlier one; updateEvent and
     * putEventIfAbsent both end here.
     */
    public static void putEvent(VenueEvent venueEvent) {
        shows.put(venueEvent.getEventId(), venueEvent);
    }

    public static boolean hasSearchResults(String key) {
        return searchResults.containsKey(key);
    }

    public static SearchResults getSearchResults(String key) {
        return searchResults.get(key);
    }

    public static void putSearchResults(String key, SearchResults results) {
        searchResults.put(key, results);
    }

    public static void putPromoter(Promoter Promoter) {
        promoters.put(Promoter.getId(), Promoter);
    }

    /**
     * Returns false when there is no active network at all, as well as when the active one is not
     * connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    /**
     * Parses the comma list that saveUserData wrote, so "3,7" gives [3, 7]. With nothing saved, ""
     * splits into one empty string, whose parse fails, is logged to Crashlytics and skipped,
     * giving an empty list. Any other piece that is not a number is likewise skipped with a log.
     */
    public static ArrayList<Integer> getUserMusicIds(Context context) {
        SharedPreferences settings = context.getSharedPreferences("user_data", Activity.MODE_PRIVATE);
        String userMusicStr = settings.getString("user_musics", "");
        List<String> musicListArray = Arrays.asList(userMusicStr.split(","));

        ArrayList<Integer> userMusicIds = new ArrayList<>();

        for(String musicStr : musicListArray) {
            try {
                userMusicIds.add(Integer.valueOf(musicStr));
            } catch(NumberFormatException e) {
                Crashlytics.log("Last user musics are not set.");
                Crashlytics.logException(e);
            }
        }

        return userMusicIds;
    }

}
