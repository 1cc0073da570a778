/*
 * Keeps one pending follow request, an action code and a target id, in private shared preferences
 * and carries it out on execute. Dispatch loads the target promoter, venue or festival. If the
 * logged user does not follow it yet, a follow goes through UserActions, and the matching callback
 * records it locally, clears the request and tracks it with Analytics. If the user already follows
 * it, the request is cleared at once. Only resetIf clears the request, so a failed load or failed
 * follow leaves it stored for a later execute.
 */
package com.dordanex.deeplink;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.analytics.Analytics;
import com.dordanex.genres.PromoterLoader;
import com.dordanex.genres.UserActions;
import com.dordanex.genres.VenueLoader;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;

import retrofit.client.Response;

public class DeepLinkAction {
    /**
     * Action codes as stored in preferences; -1 in action and element means nothing is pending.
     */
    public static final int ACTION_FOLLOW_VENUE = 0;
    public static final int ACTION_FOLLOW_FESTIVAL = 1;
    public static final int ACTION_FOLLOW_PROMOTER = 2;

    /**
     * Both start at -1 and the constructor then overwrites them from preferences.
     */
    protected int action = -1;
    protected int element = -1;
    protected SharedPreferences preferences;

    public DeepLinkAction(Context context) {
        preferences = context.getSharedPreferences("com.dordanex.deeplink_action", Context.MODE_PRIVATE);

        // Missing keys give -1, so a fresh install has nothing pending.
        action = preferences.getInt("com.dordanex.deeplink_action.action", -1);
        element = preferences.getInt("com.dordanex.deeplink_action.element", -1);
    }

    /**
     * Replaces any pending action and persists it at once, so a request set during deep link
     * handling survives until execute runs, even across restarts.
     */
    public void setAction(int action, int element) {
        this.action = action;
        this.element = element;
        save();
    }

    /**
     * Does nothing when no action is pending; otherwise the work is asynchronous and execute
     * returns before any result.
     */
    public void execute() {
        if (-1 != action) {
            dispatchDeepLink();
        }
    }

    /**
     * Example: action 2 with element 15 loads promoter 15; if the user already follows 15,
     * resetIf(2, 15) sets both fields to -1 and saves.
     */
    protected void dispatchDeepLink() {
        if (ACTION_FOLLOW_PROMOTER == action) {
            new PromoterLoader().loadPromoter(element, new PromoterLoader.PromoterInfoListener() {
                @Override
                public void onPromoterLoaded(Promoter promoter) {
                    // The check uses the logged user's local follow list, which the follow
                    // callbacks add to after a successful follow.
                    if (!DordanexApplication.getLoggedUser().isFollowingPromoter(promoter.getId())) {
                        new UserActions().followPromoter(promoter.getId(), new PromoterFollowCallback(promoter));
                    } else {
                        // The user already follows this promoter, so the pending action is
                        // dropped if it is still this follow.
                        resetIf(ACTION_FOLLOW_PROMOTER, promoter.getId());
                    }
                }

                @Override
                public void onPromoterLoadFailed() {
                    // The pending action is left in place, so the next execute retries the load.
                    Crashlytics.logException(new Exception("Unable to load promoter info."));
                }
            });
        } else if (ACTION_FOLLOW_VENUE == action) {
            new VenueLoader().loadVenueInformation(element, new VenueLoader.VenueInfoListener() {
                @Override
                public void onVenueLoaded(Venue venue) {
                    if (!DordanexApplication.getLoggedUser().isFollowingVenue(venue.getId())) {
                        new UserActions().followVenue(venue.getId(), new VenueFollowCallback(venue));
                    } else {
                        resetIf(ACTION_FOLLOW_VENUE, venue.getId());
                    }
                }

                @Override
                public void onError() {
                    Crashlytics.logException(new Exception("Unable to load venue info."));
                }
            });
        } else if (ACTION_FOLLOW_FESTIVAL == action) {
            // Festivals are fetched straight from the private service with the session access
            // token, without going through FestivalLoader's cache.
            DordanexApplication.getRestClient().getPrivateService().getFestivalInformation(
                    element,
                    DordanexApplication.getRestClient().getSession().getAccessToken(),
                    new ApiCallback() {
                        @Override
                        public void success(Object o, Response response) {
                            // The response object is cast to FestivalDetail before use.
                            onFestivalInformation((FestivalDetail) o, response);
                        }

                        public void onFestivalInformation(FestivalDetail festival, Response response) {
                            if (!DordanexApplication.getLoggedUser().isFollowingFestival(festival.getFestivalId())) {
                                new UserActions().followFestival(festival.getFestivalId(), new FestivalFollowCallback(festival));
                            } else {
                                resetIf(ACTION_FOLLOW_FESTIVAL, festival.getFestivalId());
                            }
                        }

                        @Override
                        public void onError(ApiResponse error) {
                            Crashlytics.logException(new Exception("Unable to load festival info."));
                        }
                    }
            );
        }
    }

    /**
     * Sets both fields to -1 and persists that; reached only through resetIf.
     */
    protected void reset() {
        action = -1;
        element = -1;
        save();
    }

    /**
     * Resets only while the pending action is still the one that is done, so a newer action set
     * in the meantime stays pending.
     */
    protected void resetIf(int doneAction, int doneElement) {
        if (doneAction == action && doneElement == element) {
            reset();
        }
    }

    /**
     * Both values are put into one editor before apply, so action and element are written as a
     * pair.
     */
    protected void save() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("com.dordanex.deeplink_action.action", action);
        editor.putInt("com.dordanex.deeplink_action.element", element);
        editor.apply();
    }

    /**
     * Holds the promoter whose follow was requested; only the success callback acts, and the other
     * three do nothing, which leaves the pending action stored.
     */
    protected class PromoterFollowCallback implements UserActions.PromoterListener {
        protected Promoter promoter;

        public PromoterFollowCallback(Promoter promoter) {
            this.promoter = promoter;
        }

        /**
         * On a follow, the promoter is recorded locally, the pending action is dropped if it is
         * still this follow, and then the follow is tracked. The local record uses the followed
         * promoter's id.
         */
        @Override
        public void promoterFollowed() {
            DordanexApplication.getLoggedUser().addFollowedPromoter(promoter.getId());
            resetIf(ACTION_FOLLOW_PROMOTER, promoter.getId());
            Analytics.trackPromoterFollow(promoter.getId(), promoter.getName());
        }

        @Override
        public void promoterFollowFailed() {

        }

        @Override
        public void promoterUnfollowed() {

        }

        @Override
        public void promoterUnfollowFailed() {

        }
    }

    /**
     * Holds the venue being followed; the failure and unfollow callbacks do nothing.
     */
    protected class VenueFollowCallback implements UserActions.VenueListener {
        protected Venue venue;

        public VenueFollowCallback(Venue venue) {
            this.venue = venue;
        }

        /**
         * Same sequence as the promoter follow: record the venue's id, reset, then track.
         */
        @Override
        public void venueFollowed() {
            DordanexApplication.getLoggedUser().addFollowedVenue(venue.getId());
            resetIf(ACTION_FOLLOW_VENUE, venue.getId());
            Analytics.trackVenueFollow(venue.getId(), venue.getName(), venue.getCity());

        }

        @Override
        public void venueFollowFailed() {

        }

        @Override
        public void venueUnfollowed() {

        }

        @Override
        public void venueUnfollowFailed() {

        }
    }

    /**
     * Holds the festival being followed as the full FestivalDetail.
     */
    protected class FestivalFollowCallback implements UserActions.FestivalListener {
        protected FestivalDetail festival;

        public FestivalFollowCallback(FestivalDetail festival) {
            this.festival = festival;
        }

        @Override
        public void festivalFollowed() {
            // Unlike promoters and venues, the local follow list receives the whole festival
            // object rather than its id; the reset and the tracking use getFestivalId.
            DordanexApplication.getLoggedUser().addFollowedFestival(festival);
            resetIf(ACTION_FOLLOW_FESTIVAL, festival.getFestivalId());
            Analytics.trackFestivalFollow(festival.getFestivalId(), festival.getName());
        }

        @Override
        public void festivalFollowFailed() {

        }

        @Override
        public void festivalUnfollowed() {

        }

        @Override
        public void festivalUnfollowFailed() {

        }
    }
}
