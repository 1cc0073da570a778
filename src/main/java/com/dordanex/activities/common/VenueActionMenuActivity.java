package com.dordanex.activities.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.genres.UserActions;
import com.dordanex.media.EventShare;
import com.dordanex.model.Venue;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.view.HeaderMusicMiniView;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Base of the screens built around one venue (venue detail, event detail). It holds the venue,
 * taken from the "venue" extra when present, shares it and follows or unfollows it. Subclasses
 * bind their own views in {@link #bindVenue()} and {@link #bindEventDetails()}.
 */
public abstract class VenueActionMenuActivity extends BaseActivity4 implements HostActivity, UserActions.VenueListener {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    @InjectView(R.id.header_image)
    protected ImageView vHeaderImage;

    @Optional
    @InjectView(R.id.music_styles_container)
    protected HeaderMusicMiniView vMusicStyles;

    @Optional
    @InjectView(R.id.follow_button)
    protected Button vButtonFollow;

    /**
     * The shown venue; null while a deeplinked venue or event is still loading.
     */
    protected Venue venue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("venue")) {
            venue = Parcels.unwrap(getIntent().getParcelableExtra("venue"));
        }
    }

    /**
     * Name of the screen for analytics: the class name and the venue's name.
     */
    protected String getScreenName() {
        return getClass().getSimpleName() + "-" + venue.getName();
    }

    /**
     * Binds the venue to the screen's views. Screens without venue views keep this default.
     */
    protected void bindVenue() {
        updateFollowButton();
    }

    /**
     * Binds the event shown by the screen. Screens without an event keep this default.
     */
    protected void bindEventDetails() {
    }

    /**
     * Shows the follow state of the venue. Screens with a follow button override this.
     */
    public void updateFollowButton() {
    }

    /**
     * Shows the followers or attendees preview. Screens with a preview override this.
     */
    public void showSocialUsers(ArrayList<SocialUser> users) {
    }

    /**
     * Called after the user's relation to the venue changed, since tickets restricted to the
     * venue's followers may have become available or unavailable.
     */
    public void onTicketingRefresh() {
    }

    /**
     * Called after the venue's followers changed.
     */
    public void onAttendeesRefresh() {
        showSocialUsers(venue.getFollowingUsers());
    }

    /**
     * A venue's ticket price as shown on screen; an empty price means free entry.
     */
    protected String formatTicketPrice(String price) {
        if (null == price || price.isEmpty()) {
            return getString(R.string.event_free_entry);
        }
        return getString(R.string.venue_ticket, price);
    }

    protected void shareVenue() {
        if (null == venue) {
            return;
        }
        new EventShare().share(this, venue.getId(), venue.getName());
        Analytics.trackVenueShare(venue.getId(), venue.getName(), venue.getMusicIds());
    }

    @Optional
    @OnClick(R.id.follow_button)
    protected void followVenue() {
        vButtonFollow.setClickable(false);
        new UserActions().toggleVenueFollow(venue, this);
    }

    @Override
    public void venueFollowed() {
        DordanexApplication.getLoggedUser().addFollowedVenue(venue.getId());
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.success_follow_venue, venue.getName()));
        onVenueFollowChanged();
    }

    @Override
    public void venueUnfollowed() {
        DordanexApplication.getLoggedUser().removeFollowedVenue(venue.getId());
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.success_unfollow_venue, venue.getName()));
        onVenueFollowChanged();
    }

    @Override
    public void venueFollowFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_follow_venue, venue.getName()));
        vButtonFollow.setClickable(true);
    }

    @Override
    public void venueUnfollowFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unfollow_venue, venue.getName()));
        vButtonFollow.setClickable(true);
    }

    protected void onVenueFollowChanged() {
        vButtonFollow.setClickable(true);
        updateFollowButton();
        onAttendeesRefresh();
        onTicketingRefresh();
    }
}
