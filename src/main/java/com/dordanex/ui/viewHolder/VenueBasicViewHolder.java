/*
 * Shows one venue card with a logo, a name, a follow toggle with a progress state, a preview of
 * social users, and share and detail actions. setVenue stores the venue and redraws the follow
 * icons from the logged user's followed set, while separate binder methods fill the other views. A
 * follow tap hides both icons, shows progress, remembers the venue in pendingVenue and passes
 * itself to UserActions as the listener. The callbacks update the user's followed set, show a
 * snackbar, re-enable the button and redraw the icons. Because the holder can be rebound while a
 * request runs, the callbacks act on pendingVenue but draw the icons for the current venue.
 */
package com.dordanex.ui.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.VenueFollowingUsersListActivity;
import com.dordanex.genres.UserActions;
import com.dordanex.media.EventShare;
import com.dordanex.model.Venue;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * View holder for a venue card with follow and share actions
 */
public class VenueBasicViewHolder extends CustomViewHolder implements UserActions.VenueListener {

    @InjectView(R.id.venue_logo)
    protected CircleImageView vVenueLogo;
    @InjectView(R.id.venue_name)
    protected TextView vVenueName;
    @InjectView(R.id.icon_follow)
    protected ImageView vImageFollow;
    @InjectView(R.id.icon_follow_active)
    protected ImageView vImageUnfollow;
    @InjectView(R.id.loading_follow)
    protected View vProgressFollow;
    @InjectView(R.id.follow_button)
    protected View vButtonFollow;
    @InjectView(R.id.social_users_preview)
    protected View vSocialUsersPreview;

    /**
     * The venue currently shown; every click handler reads it, so setVenue must run before any
     * tap.
     */
    protected Venue venue;
    /**
     * The venue captured when a follow request starts. It is kept apart from venue so the
     * callbacks still name the tapped venue after the holder is rebound.
     */
    private Venue pendingVenue;

    public VenueBasicViewHolder(View v, Context c) {
        super(v, c);
        ButterKnife.inject(this, v);
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
        updateFollowState();
    }

    /**
     * Leaves exactly one of the two icons visible and hides the spinner. With no logged user it
     * returns at once and leaves the icons as they were.
     */
    protected void updateFollowState() {
        if(DordanexApplication.getLoggedUser() == null) {
            return;
        }
        if(DordanexApplication.getLoggedUser().isFollowingVenue(venue.getId())) {
            vImageFollow.setVisibility(View.INVISIBLE);
            vProgressFollow.setVisibility(View.INVISIBLE);
            vImageUnfollow.setVisibility(View.VISIBLE);
        } else {
            vImageFollow.setVisibility(View.VISIBLE);
            vProgressFollow.setVisibility(View.INVISIBLE);
            vImageUnfollow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads through the logo view's own context and uses the venue placeholder drawable.
     */
    public void loadVenueLogo(String venueLogoUrl) {
        ImageLoader.loadImageWithPlaceholder(vVenueLogo.getContext(), venueLogoUrl, vVenueLogo, R.drawable.venue_logo_placeholder);
    }

    public void setVenueName(String venueName) {
        vVenueName.setText(venueName);
    }

    public void showSocialUsers(int totalCount, ArrayList<SocialUser> users) {
        // A count of zero or less collapses the preview with GONE, so it takes no space in the
        // card.
        if(totalCount <= 0) {
            vSocialUsersPreview.setVisibility(View.GONE);
        } else {
            vSocialUsersPreview.setVisibility(View.VISIBLE);
            // Each call wraps the same view in a new preview holder, so the users and the count
            // are rewritten every time the card is bound.
            SocialUsersPreviewViewHolder holder = new SocialUsersPreviewViewHolder(context, vSocialUsersPreview);
            holder.setUsers(users);
            holder.setCount(totalCount);
        }
    }

    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers() {
        Intent intent = new Intent(context, VenueFollowingUsersListActivity.class);
        // The followers screen gets the venue's own followers count, not the totalCount passed to
        // showSocialUsers.
        intent.putExtra("id_venue", venue.getId());
        intent.putExtra("total_users_count", venue.getFollowersCount());
        context.startActivity(intent);
    }

    @OnClick(R.id.card_main_section)
    public void startVenueDetailActivity() {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        // The venue is passed as a Parceler-wrapped Parcelable under the key venue.
        intent.putExtra("venue", Parcels.wrap(Venue.class, venue));
        context.startActivity(intent);
    }

    @OnClick(R.id.share_venue)
    protected void share() {
        new EventShare().share(context, venue.getId(), venue.getName());
        // Analytics is recorded after the share call and includes the venue's music ids.
        Analytics.trackVenueShare(venue.getId(), venue.getName(), venue.getMusicIds());
    }

    @OnClick(R.id.follow_button)
    protected void followVenue() {
        // Disabling the button keeps a second tap from starting another toggle until a callback
        // re-enables it.
        vButtonFollow.setClickable(false);
        vProgressFollow.setVisibility(View.VISIBLE);
        vImageFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.INVISIBLE);
        pendingVenue = venue;
        // UserActions chooses between follow and unfollow and reports back through the listener
        // methods below.
        new UserActions().toggleVenueFollow(venue, this);
    }

    /**
     * Runs when a follow succeeds and records pendingVenue's id, not venue's. For example, the
     * user taps venue A, the holder is rebound to B, and then success arrives: A is added, the
     * snackbar names A, and because pendingVenue != venue the icons are redrawn for B by
     * updateFollowState.
     */
    @Override
    public void venueFollowed() {
        DordanexApplication.getLoggedUser().addFollowedVenue(pendingVenue.getId());
        // Casts context to Activity to find its content root for the snackbar, so the holder needs
        // an Activity context.
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content), context.getString(R.string.success_follow_venue, pendingVenue.getName()));
        vButtonFollow.setClickable(true);
        // This is a reference comparison, so any other Venue object, even one with the same id,
        // takes the updateFollowState path.
        if(pendingVenue != venue) { updateFollowState(); return; }
        vImageFollow.setVisibility(View.INVISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.VISIBLE);
    }

    /**
     * The followed set is left unchanged and the plain follow icon returns, because the venue was
     * not followed before the toggle.
     */
    @Override
    public void venueFollowFailed() {
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content), context.getString(R.string.error_follow_venue, pendingVenue.getName()));
        vButtonFollow.setClickable(true);
        if(pendingVenue != venue) { updateFollowState(); return; }
        vImageFollow.setVisibility(View.VISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes pendingVenue's id from the followed set and shows the plain follow icon when the
     * card still shows that venue.
     */
    @Override
    public void venueUnfollowed() {
        DordanexApplication.getLoggedUser().removeFollowedVenue(pendingVenue.getId());
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content), context.getString(R.string.success_unfollow_venue, pendingVenue.getName()));
        vButtonFollow.setClickable(true);
        if(pendingVenue != venue) { updateFollowState(); return; }
        vImageFollow.setVisibility(View.VISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.INVISIBLE);
    }

    /**
     * A failed unfollow leaves the venue followed, so the active icon is shown again.
     */
    @Override
    public void venueUnfollowFailed() {
        NotificationHelper.showSnackbar(((Activity)context).findViewById(android.R.id.content), context.getString(R.string.error_unfollow_venue, pendingVenue.getName()));
        vButtonFollow.setClickable(true);
        if(pendingVenue != venue) { updateFollowState(); return; }
        vImageFollow.setVisibility(View.INVISIBLE);
        vProgressFollow.setVisibility(View.INVISIBLE);
        vImageUnfollow.setVisibility(View.VISIBLE);
    }
}
