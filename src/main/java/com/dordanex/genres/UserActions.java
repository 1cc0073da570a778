/*
 * Performs the logged-in user's account and social actions against the private REST service:
 * loading the profile, refreshing the OAuth session, reporting push registration and location,
 * following venues, artists, festivals and promoters, and attending events, shows and guest lists.
 * Each request carries the current session access token and reports back through a listener
 * interface for its kind of action. The follow, attend and guest-list callbacks accept null
 * listeners. The toggle methods read the logged user's state to choose a direction. Festival and
 * promoter toggles change that state before the request, while attending or cancelling an event,
 * and attending a show, change it only after success. Analytics for toggles and attendance is
 * recorded when the request is sent, whatever its outcome.
 */
package com.dordanex.genres;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.RetrofitConfig;
import com.dordanex.analytics.Analytics;
import com.dordanex.model.Artist;
import com.dordanex.model.Promoter;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.ArtistAccessRequest;
import com.dordanex.rest.model.AuthResponse;
import com.dordanex.rest.model.EventAccessRequest;
import com.dordanex.rest.model.FestivalAccessRequest;
import com.dordanex.rest.model.LocationUpdateRequest;
import com.dordanex.rest.model.PromoterAccessRequest;
import com.dordanex.rest.model.PushRegistrationRequest;
import com.dordanex.rest.model.ShowAccessRequest;
import com.dordanex.rest.model.VenueAccessRequest;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;
import com.dordanex.services.user.UserProfileUpdateBroadcastReceiver;

import retrofit.client.Response;

public class UserActions {

    /**
     * Callback shared by loadUserProfile and refreshSession.
     */
    public interface UserProfileListener {
        public void onProfileLoaded(UserProfile profile);

        public void onError(ApiResponse error);
    }

    /**
     * On success the listener is called without a null check, so callers that expect success must
     * pass one, even though onError accepts null.
     */
    public void loadUserProfile(final UserProfileListener listener, final Context context) {
        DordanexApplication.getRestClient().getPrivateService().getUserProfile(DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback<UserProfile>() {
            @Override
            public void success(final UserProfile userProfile, final Response response) {
                // Both updates start their own threads and return at once, so they run alongside
                // the listener call below rather than before it.
                updateRegisterId();
                updateLastKnownPosition();

                // syncIds runs before the profile is handed to the listener, so the listener
                // receives the profile as it stands after that call.
                userProfile.syncIds();
                listener.onProfileLoaded(userProfile);
                // An explicit Intent aimed at the receiver class, sent only after the listener has
                // returned.
                context.sendBroadcast(new Intent(context, GeofenceUpdateBroadcastReceiver.class));
            }

            @Override
            public void onError(final ApiResponse error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Either branch ends by passing DordanexApplication.getLoggedUser() to the listener, not a
     * newly fetched profile, after broadcasting to UserProfileUpdateBroadcastReceiver. A failed
     * refresh reaches only onError. The listener is never null-checked.
     */
    public void refreshSession(final UserProfileListener listener, final Context context) {
        // A still valid token needs no refresh
        if (DordanexApplication.getRestClient().getSession().isTokenValid()) {
            context.sendBroadcast(new Intent(context, UserProfileUpdateBroadcastReceiver.class));
            listener.onProfileLoaded(DordanexApplication.getLoggedUser());
        } else {
            // The token refresh goes through the public service and sends RetrofitConfig.clientId
            // with the stored refresh token, not the access token.
            DordanexApplication.getRestClient().getPublicService().refreshOauthToken(RetrofitConfig.clientId, DordanexApplication.getRestClient().getSession().getRefreshToken(), new ApiCallback<AuthResponse>() {
                @Override
                public void success(final AuthResponse authResponse, final Response response) {
                    // The new tokens are saved before the broadcast and the listener call, so any
                    // request started from either reads the refreshed access token.
                    DordanexApplication.getRestClient().getSession().saveTokenResponse(authResponse);
                    context.sendBroadcast(new Intent(context, UserProfileUpdateBroadcastReceiver.class));
                    listener.onProfileLoaded(DordanexApplication.getLoggedUser());
                }

                @Override
                public void onError(final ApiResponse error) {
                    // The server code and message are recorded as a Crashlytics log line before
                    // the exception, so both appear in the same report.
                    Crashlytics.log(error.getCode() + ": " + error.getMessage());
                    Crashlytics.logException(new Exception("Cannot refresh user session."));

                    listener.onError(error);
                }
            });
        }
    }

    /**
     * Returns immediately; the work runs on a new thread. An empty registration id is logged and
     * nothing is sent. The push token is sent as it is. A successful response is ignored.
     */
    public void updateRegisterId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String registerId = DordanexApplication.getRegistrationId();
                final String pushyToken = DordanexApplication.getPushToken();

                if (registerId.isEmpty()) {
                    Crashlytics.logException(new Exception("Error updating register_id. Register_id is empty."));

                    return;
                }

                // One request bundles the registration id, push token, access token and the
                // application's country.
                DordanexApplication.getRestClient().getPrivateService().updateRegisterId(new PushRegistrationRequest(registerId, pushyToken, DordanexApplication.getRestClient().getSession().getAccessToken(), DordanexApplication.getCountry()), new ApiCallback() {
                    @Override
                    public void success(Object o, Response r) {
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // The failing registration id goes into the logged message so the report
                        // shows which value was rejected.
                        Crashlytics.logException(new Exception("Error updating register_id. Value: " + registerId));
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the nearby filter's last known location from a new thread. A successful response is
     * ignored; a failure only logs the coordinates.
     */
    protected void updateLastKnownPosition() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Location location = DordanexApplication.getNearbyFilter().getLastLocation();
                DordanexApplication.getRestClient().getPrivateService().updateLastKnownPosition(new LocationUpdateRequest(location.getLatitude(), location.getLongitude(), DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) {
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Error updating user location. Latitude: " + location.getLatitude() + " - Longitude: " + location.getLongitude()));
                    }
                });
            }
        }).start();
    }

    /**
     * Each toggle ends in one of these four methods, picked by direction (follow or unfollow) and
     * by outcome.
     */
    public interface VenueListener {
        void venueFollowed();

        void venueUnfollowed();

        void venueFollowFailed();

        void venueUnfollowFailed();
    }

    /**
     * The direction comes from the logged user's current follow state. Unlike the festival and
     * promoter toggles, this one does not change that local state. Analytics is recorded as soon
     * as the request is sent, before any response arrives.
     */
    public void toggleVenueFollow(final Venue venue, final VenueListener listener) {
        int venueId = venue.getId();

        if (DordanexApplication.getLoggedUser().isFollowingVenue(venueId)) {
            unfollowVenue(venue.getId(), listener);

            Analytics.trackVenueUnfollow(venueId, venue.getName(), venue.getCity());
        } else {
            followVenue(venue.getId(), listener);

            Analytics.trackVenueFollow(venueId, venue.getName(), venue.getCity());
        }
    }

    /**
     * Public and unconditional: it follows even if the user already follows the venue, and it
     * accepts a null listener.
     */
    public void followVenue(int venueId, final VenueListener listener) {
        DordanexApplication.getRestClient().getPrivateService().followVenue(new VenueAccessRequest(venueId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.venueFollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.venueFollowFailed();
                }
            }
        });
    }

    /**
     * Protected, so outside code unfollows through toggleVenueFollow.
     */
    protected void unfollowVenue(int venueId, final VenueListener listener) {
        DordanexApplication.getRestClient().getPrivateService().unfollowVenue(new VenueAccessRequest(venueId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.venueUnfollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.venueUnfollowFailed();
                }
            }
        });
    }

    public interface ArtistListener {
        void artistFollowed();

        void artistUnfollowed();

        void artistFollowFailed();

        void artistUnfollowFailed();
    }


    /**
     * Same pattern as the venue toggle, keyed by getArtistId(); the logged user's local artist
     * state is not changed here.
     */
    public void toggleArtistFollow(final Artist artist, final ArtistListener listener) {
        int artistId = artist.getArtistId();

        if (DordanexApplication.getLoggedUser().isFollowingArtist(artistId)) {
            unfollowArtist(artistId, listener);
            Analytics.trackArtistUnfollow(artistId, artist.getName(), artist.getTrackIds());
        } else {
            followArtist(artistId, listener);
            Analytics.trackArtistFollow(artistId, artist.getName(), artist.getTrackIds());
        }
    }

    public void followArtist(int artistId, final ArtistListener listener) {
        DordanexApplication.getRestClient().getPrivateService().followArtist(new ArtistAccessRequest(artistId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.artistFollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.artistFollowFailed();
                }
            }
        });
    }

    /**
     * Protected, like unfollowVenue; reached from outside through toggleArtistFollow.
     */
    protected void unfollowArtist(int artistId, final ArtistListener listener) {
        DordanexApplication.getRestClient().getPrivateService().unfollowArtist(new ArtistAccessRequest(artistId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.artistUnfollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.artistUnfollowFailed();
                }
            }
        });
    }

    public interface FestivalListener {
        void festivalFollowed();

        void festivalUnfollowed();

        void festivalFollowFailed();

        void festivalUnfollowFailed();
    }

    /**
     * The local follow list is changed before the request, so the UI can reflect it at once. The
     * failure callbacks do not undo it; any rollback is left to the listener. Example: following
     * festival 7 adds it locally; if the request fails, festivalFollowFailed fires and 7 stays in
     * the list.
     */
    public void toggleFestivalFollow(final FestivalDetail festival, final FestivalListener listener) {
        int festivalId = festival.getFestivalId();

        if (DordanexApplication.getLoggedUser().isFollowingFestival(festivalId)) {
            // Removal is by id, but the follow branch adds the whole FestivalDetail object.
            DordanexApplication.getLoggedUser().removeFollowedFestival(festivalId);
            Analytics.trackFestivalUnfollow(festivalId, festival.getName());

            unfollowFestival(festivalId, listener);
        } else {
            DordanexApplication.getLoggedUser().addFollowedFestival(festival);
            Analytics.trackFestivalFollow(festivalId, festival.getName());

            followFestival(festivalId, listener);
        }
    }

    public void followFestival(int festivalId, final FestivalListener listener) {
        DordanexApplication.getRestClient().getPrivateService().followFestival(new FestivalAccessRequest(festivalId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.festivalFollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.festivalFollowFailed();
                }
            }
        });
    }

    /**
     * Public, unlike the venue, artist and promoter unfollow methods, and it leaves local state
     * alone when called directly.
     */
    public void unfollowFestival(int festivalId, final FestivalListener listener) {
        DordanexApplication.getRestClient().getPrivateService().unfollowFestival(new FestivalAccessRequest(festivalId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.festivalUnfollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.festivalUnfollowFailed();
                }
            }
        });
    }

    public interface EventListener {
        void onAttended();

        void onNotAttended();

        void onAttendFailed();

        void onNotAttendFailed();
    }

    /**
     * path is used only for analytics, and activity only for the reminder prompt when attending.
     */
    public void toggleEventAttendance(final VenueEvent event, final EventListener listener, final String path, final Activity activity) {
        final int eventId = event.getEventId();

        if (DordanexApplication.getLoggedUser().isAttendingEvent(eventId)) {
            cancelEventAttendance(event, listener, path);
        } else {
            attendEvent(event, listener, path, activity);
        }
    }

    /**
     * If the user already attends the event, it returns without a request, a listener call or
     * analytics. Otherwise the local attended list changes only on success.
     */
    public void attendEvent(final VenueEvent event, final EventListener listener, final String path, final Activity activity) {
        if (DordanexApplication.getLoggedUser().isAttendingEvent(event.getEventId())) {
            return;
        }

        DordanexApplication.getRestClient().getPrivateService().attendEvent(new EventAccessRequest(event.getEventId(), DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(final Object o, final Response response) {
                DordanexApplication.getLoggedUser().addAttendedEvent(event.getEventId());
                // A null activity skips the reminder prompt but still records the attendance and
                // notifies the listener.
                if (activity != null) {
                    DordanexApplication.getReminderScheduler().promptEventReminder(event, activity);
                }

                if (listener != null) {
                    listener.onAttended();
                }
            }

            @Override
            public void onError(final ApiResponse error) {
                if (listener != null) {
                    listener.onAttendFailed();
                }
            }
        });

        // Runs right after the request is sent, so the attend is tracked even if the request later
        // fails. The event's venue must not be null.
        Analytics.trackEventAttend(event.getEventId(), event.getVenue().getId(), event.getName(),
                event.getStartDate(), event.getMusicIds(), event.getVenue().getCity(), path);
    }

    /**
     * Has no already-attending guard, unlike attendEvent. On success it removes the event locally
     * and cancels its reminder before notifying the listener.
     */
    protected void cancelEventAttendance(final VenueEvent event, final EventListener listener, final String path) {
        DordanexApplication.getRestClient().getPrivateService().notAttendEvent(new EventAccessRequest(event.getEventId(), DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(final Object o, final Response response) {
                DordanexApplication.getLoggedUser().removeAttendedEvent(event.getEventId());
                DordanexApplication.getReminderScheduler().cancelEventReminder(event);

                if (listener != null) {
                    listener.onNotAttended();
                }
            }

            @Override
            public void onError(final ApiResponse error) {
                if (listener != null) {
                    listener.onNotAttendFailed();
                }
            }
        });

        Analytics.trackEventNotAttend(event.getEventId(), event.getVenue().getId(), event.getName(),
                event.getStartDate(), event.getMusicIds(), event.getVenue().getCity(), path);
    }

    public interface ShowListener {
        void onShowAttended();

        void onShowNotAttended();

        void onShowAttendFailed();

        void onShowNotAttendFailed();
    }

    /**
     * The choice uses isAttendingShow with the whole show object, not an id.
     */
    public void toggleShowAttendance(final Festival2 show, final ShowListener listener) {
        if (DordanexApplication.getLoggedUser().isAttendingShow(show)) {
            cancelShowAttendance(show, listener);
        } else {
            attendShow(show, listener);
        }
    }

    /**
     * Has no duplicate guard. The logged user's shows change only after a successful response,
     * while analytics is recorded at once.
     */
    public void attendShow(final Festival2 show, final ShowListener listener) {
        final int showId = show.getIdShow();

        DordanexApplication.getRestClient().getPrivateService().attendShow(new ShowAccessRequest(showId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(final Object o, final Response response) {
                DordanexApplication.getLoggedUser().attendShow(show);

                if (listener != null) {
                    listener.onShowAttended();
                }
            }

            @Override
            public void onError(final ApiResponse error) {
                if (listener != null) {
                    listener.onShowAttendFailed();
                }
            }
        });

        Analytics.trackShowAttend(show.getLocalId(), show.getLocalTag(), show.getIdShow(), show.getName(), show.getStartDate());
    }

    /**
     * On success only the listener is notified; the logged user's local show attendance is not
     * removed here.
     */
    public void cancelShowAttendance(final Festival2 show, final ShowListener listener) {
        final int showId = show.getIdShow();

        DordanexApplication.getRestClient().getPrivateService().notAttendShow(new ShowAccessRequest(showId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(final Object o, final Response response) {
                if (listener != null) {
                    listener.onShowNotAttended();
                }
            }

            @Override
            public void onError(final ApiResponse error) {
                if (listener != null) {
                    listener.onShowNotAttendFailed();
                }
            }
        });

        Analytics.trackShowNotAttend(show.getLocalId(), show.getLocalTag(), show.getIdShow(), show.getName(), show.getStartDate());
    }

    /**
     * Reuses EventListener, reporting through onAttended and onAttendFailed. A null promoterId
     * leaves the public relations id unset. The local attended list is not touched.
     */
    public void signupGuestList(final int eventId, final Integer promoterId, final EventListener listener) {
        EventAccessRequest request = new EventAccessRequest(eventId, DordanexApplication.getRestClient().getSession().getAccessToken());
        if (promoterId != null) {
            request.setPublicRelationsId(promoterId);
        }

        DordanexApplication.getRestClient().getPrivateService().signupGuestList(request, new ApiCallback() {
            @Override
            public void success(final Object o, final Response response) {
                if (listener != null) {
                    listener.onAttended();
                }
            }

            @Override
            public void onError(final ApiResponse error) {
                if (listener != null) {
                    listener.onAttendFailed();
                }
            }
        });
    }

    /**
     * Sends the request with no listener. A successful response is ignored, and a failure logs
     * only the server message.
     */
    public void confirmGuestListAttendance(int eventId) {
        DordanexApplication.getRestClient().getPrivateService().confirmGuestListAttendance(eventId, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {

            }

            @Override
            public void onError(ApiResponse apiResponse) {
                Crashlytics.logException(new Exception(apiResponse.getMessage()));
            }
        });
    }

    /**
     * Reports through onNotAttended and onNotAttendFailed of EventListener and leaves the local
     * attended list unchanged.
     */
    public void removeFromGuestList(final int eventId, final EventListener listener) {
        DordanexApplication.getRestClient().getPrivateService().removeFromGuestList(new EventAccessRequest(eventId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(final Object o, final Response response) {
                if (listener != null) {
                    listener.onNotAttended();
                }
            }

            @Override
            public void onError(final ApiResponse error) {
                if (listener != null) {
                    listener.onNotAttendFailed();
                }
            }
        });
    }

    public interface PromoterListener {
        void promoterFollowed();

        void promoterUnfollowed();

        void promoterFollowFailed();

        void promoterUnfollowFailed();
    }

    /**
     * Like the festival toggle, it changes the local follow state before the request and records
     * analytics at once, but it stores only the promoter id. A failed request is left to the
     * listener to undo.
     */
    public void togglePromoterFollow(final Promoter promoter, final PromoterListener listener) {
        int promoterId = promoter.getId();

        if (DordanexApplication.getLoggedUser().isFollowingPromoter(promoterId)) {
            DordanexApplication.getLoggedUser().removeFollowedPromoter(promoter.getId());
            Analytics.trackPromoterUnfollow(promoterId, promoter.getName());

            unfollowPromoter(promoterId, listener);
        } else {
            DordanexApplication.getLoggedUser().addFollowedPromoter(promoter.getId());
            Analytics.trackPromoterFollow(promoterId, promoter.getName());

            followPromoter(promoterId, listener);
        }
    }

    /**
     * Public and unconditional, with no local state change when called directly.
     */
    public void followPromoter(final int promoterId, final PromoterListener listener) {
        DordanexApplication.getRestClient().getPrivateService().followPromoter(new PromoterAccessRequest(promoterId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.promoterFollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.promoterFollowFailed();
                }
            }
        });
    }

    /**
     * Protected, so outside code unfollows through togglePromoterFollow.
     */
    protected void unfollowPromoter(final int promoterId, final PromoterListener listener) {
        DordanexApplication.getRestClient().getPrivateService().unfollowPromoter(new PromoterAccessRequest(promoterId, DordanexApplication.getRestClient().getSession().getAccessToken()), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                if (listener != null) {
                    listener.promoterUnfollowed();
                }
            }

            @Override
            public void onError(ApiResponse error) {
                if (listener != null) {
                    listener.promoterUnfollowFailed();
                }
            }
        });
    }
}
