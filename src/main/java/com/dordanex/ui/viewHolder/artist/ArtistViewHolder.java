/*
 * Adds a preview player and a follow button to the basic artist row. setArtist redraws the follow
 * button with a filled or empty heart and the follower count. playTrack hands the artist's clip to
 * the shared MediaPlayerFragment, which calls onPreviewStarted and onPreviewStopped to swap the
 * play and pause buttons. A follow tap disables the button, remembers the artist and lets
 * UserActions toggle the follow. Each callback re-enables the button, updates the logged user's
 * followed set on success and redraws.
 */
package com.dordanex.ui.viewHolder.artist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.genres.UserActions;
import com.dordanex.fragments.common.MediaPlayerFragment;
import com.dordanex.model.Artist;

/**
 * View holder pattern for artist lists
 */
public class ArtistViewHolder extends ArtistBasicViewHolder implements UserActions.ArtistListener, MediaPlayerFragment.PreviewCallback {

    @InjectView(R.id.media_player_button_play)
    protected View vPlayButton;
    @InjectView(R.id.media_player_button_pause)
    protected View vPauseButton;
    @InjectView(R.id.artist_follow_button)
    protected Button vFollowButton;
    /**
     * Set through setMediaPlayer; playTrack and pauseTrack need it before any tap.
     */
    protected MediaPlayerFragment mediaPlayer;
    /**
     * The artist captured at the follow tap, so the callbacks record the tapped artist even if the
     * holder has been rebound.
     */
    private Artist pendingArtist;

    public ArtistViewHolder(View v, Context c) {
        super(v, c);
        ButterKnife.inject(this, v);
    }

    @Override
    public void setArtist(Artist artist) {
        super.setArtist(artist);
        updateFollowButton();
    }


    public void setMediaPlayer(MediaPlayerFragment player) {
        this.mediaPlayer = player;
    }

    /**
     * Starts from the empty heart and swaps in the filled one when the logged user follows this
     * artist, so a logged-in user is expected here.
     */
    protected void updateFollowButton() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_heart_void);
        int count = artist.getAdjustedFollowersCount();
        if(DordanexApplication.getLoggedUser().isFollowingArtist(artist.getArtistId())) {
            drawable = context.getResources().getDrawable(R.drawable.ic_heart_filled);
        }
        // setCompoundDrawables uses a drawable's bounds as given, so the new icon borrows the
        // bounds of the left drawable already on the button, and that drawable must exist.
        drawable.setBounds(vFollowButton.getCompoundDrawables()[0].getBounds());
        // The count from getAdjustedFollowersCount is formatted into the label; a count of 42
        // gives the follow_button_user_count text filled with 42.
        vFollowButton.setText(context.getString(R.string.follow_button_user_count, count));
        vFollowButton.setCompoundDrawables(drawable, null, null, null);
    }

    @OnClick(R.id.media_player_button_play)
    protected void playTrack() {
        // Passing this as the callback lets the player toggle the play and pause buttons; the full
        // track link is set right after.
        mediaPlayer.playPreview(artist.getClipPreviewUrl(), artist.getArtistId(), artist.getName(), artist.getTrackIds(), this);
        mediaPlayer.setExternalLink(artist.getFullTrackUrl(), artist.getDataSource(), artist.getName());
    }

    @OnClick(R.id.media_player_button_pause)
    protected void pauseTrack() {
        mediaPlayer.pausePreview();
    }

    @OnClick(R.id.artist_follow_button)
    protected void followArtist() {
        disableFollowButton();
        pendingArtist = artist;
        new UserActions().toggleArtistFollow(artist, this);
    }


    protected void disableFollowButton() {
        vFollowButton.setClickable(false);
    }

    @Override
    public void onPreviewStopped() {
        vPauseButton.setVisibility(View.GONE);
        vPlayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreviewStarted() {
        vPlayButton.setVisibility(View.GONE);
        vPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Adds pendingArtist's id, then redraws from the current artist, which may differ from
     * pendingArtist if the holder was rebound.
     */
    @Override
    public void artistFollowed() {
        vFollowButton.setClickable(true);
        DordanexApplication.getLoggedUser().addFollowedArtist(pendingArtist.getArtistId());
        updateFollowButton();
    }

    /**
     * A failure leaves the followed set untouched, so the redraw restores the state from before
     * the tap.
     */
    @Override
    public void artistFollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowButton();
    }

    @Override
    public void artistUnfollowed() {
        vFollowButton.setClickable(true);
        DordanexApplication.getLoggedUser().removeFollowedArtist(pendingArtist.getArtistId());
        updateFollowButton();
    }

    @Override
    public void artistUnfollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowButton();
    }
}
