/*
 * Base fragment for screens that play short artist previews through one PlayerController. It keeps
 * a shared strip of player views (loading indicator, seek bar, times and external link) in step
 * with playback. playPreview registers the fragment as the player's playback and progress
 * listener, and the prepare, position, duration, completion and stop events then come back through
 * the listener methods to update the views and notify the current PreviewCallback. Only one
 * callback is held at a time, so starting a new preview first tells the previous one it stopped.
 * The player is stopped whenever the fragment pauses.
 */
package com.dordanex.fragments.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.AnalyticsEvent;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.PlayerController;
import com.dordanex.media.PlayerController.PlaybackListener;
import com.dordanex.media.PlayerController.PreviewListener;
import com.dordanex.media.PlayerController.ProgressListener;

import java.util.ArrayList;

public abstract class MediaPlayerFragment extends Fragment implements PlaybackListener, ProgressListener {
    @InjectView(R.id.media_player)
    protected View vMediaPlayer;
    @InjectView(R.id.media_player_loading)
    protected View vPlayerLoading;
    @InjectView(R.id.media_player_seek_bar)
    protected SeekBar vSeekBar;
    @InjectView(R.id.media_player_current_time)
    protected TextView vCurrentTime;
    @InjectView(R.id.media_player_duration)
    protected TextView vDuration;
    @InjectView(R.id.external_link)
    protected ImageView vExternalLink;


    /**
     * Turns duration and position values from the player into text for the two time labels.
     */
    protected DateFormatter timeFormatter = new DateFormatter();
    protected PlayerController player;
    /**
     * The item whose preview was started last; null until the first playPreview.
     */
    protected PreviewCallback previewCallback;
    /**
     * Kept from playPreview so that pausePreview can report which artist was paused.
     */
    protected String artistName;

    /**
     * Optional; when set, it is told about every preview play, with the artist and event IDs.
     */
    protected PreviewListener previewListener;

    public void setPreviewListener(PreviewListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is created on the first resume and kept across pauses. playPreview and
        // pausePreview dereference it, so they must be called only after onResume. The seek bar
        // may be a new view after a view re-creation, so its listener is set on every resume.
        if(player == null ) {
            player = new PlayerController();
        }
        initSeekBar();
    }

    @Override
    public void onPause() {
        if(player != null) {
            // Stops playback before the fragment leaves the foreground; the player object itself
            // is kept for the next resume.
            player.stop();
        }
        super.onPause();
    }

    /**
     * Sets the icon for the two recognized link types; any other type keeps whatever icon the view
     * already shows. The click handler logs the artist to both analytics trackers and opens the
     * URL with an ACTION_VIEW intent.
     */
    public void setExternalLink(final String url, String linkType, final String artistName) {
        if ("soundcloud".equals(linkType)) {
            vExternalLink.setImageResource(R.drawable.ic_soundcloud);
        } else if ("spotify".equals(linkType)) {
            vExternalLink.setImageResource(R.drawable.ic_spotify);
        }

        vExternalLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DordanexApplication.getAnalyticsTracker().trackEvent("artist-external-url", artistName);
                DordanexApplication.getMixpanelTracker().track("Clicked to artist external link", new AnalyticsEvent.AnalyticsEventBuilder().put("Artist", artistName));

                Uri externalUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, externalUri);
                // If no installed app can handle the parsed URI, startActivity throws
                // ActivityNotFoundException.
                startActivity(intent);
            }
        });
    }

    public void initSeekBar() {
        // Replaces any earlier listener on the seek bar. Progress uses the same units as the
        // player's position, since onDurationChanged sets the bar's max from the player.
        vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. onPositionChanged also calls setProgress, and
                // this check keeps those updates from seeking back into the player.
                if (fromUser) {
                    // For example, dragging to 45000 seeks the player to 45000 and sets the
                    // current time label to the formatted 45000 at once, without waiting for
                    // onPositionChanged.
                    player.seekTo(progress);
                    updateCurrentTime(progress);
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) { /* Do nothing */ }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { /* Do nothing */ }
        });
    }

    /**
     * Must run after onResume, because the player is created there. previewCallback must be
     * non-null, because it is called right after being stored.
     */
    public void playPreview(String url, int artistId, String artistName, ArrayList<Integer> eventIds, PreviewCallback previewCallback) {
        if(this.previewCallback != null) {
            // Resets the previously playing item before the new one takes the single callback
            // slot; if the same callback is passed again, it is stopped and then started.
            this.previewCallback.onPreviewStopped();
        }

        this.artistName = artistName;
        this.previewCallback = previewCallback;
        // The listeners are set on every play, so this fragment receives the events for the new
        // preview.
        this.player.setPlaybackListener(this);
        this.player.setProgressListener(this);
        // Started is signalled here and again in onPlaybackPrepared once loading ends.
        this.previewCallback.onPreviewStarted();

        vMediaPlayer.setVisibility(View.VISIBLE);
        // The loading indicator stays visible until onPlaybackPrepared hides it.
        vPlayerLoading.setVisibility(View.VISIBLE);
        player.play(url);

        DordanexApplication.getAnalyticsTracker().trackEvent("artist-preview-play", artistName);
        DordanexApplication.getMixpanelTracker().track("Played artist preview", new AnalyticsEvent.AnalyticsEventBuilder().put("Artist", artistName));

        if(previewListener != null) {
            previewListener.onPreviewPlayed(artistId, artistName, eventIds);
        }
    }

    public void pausePreview() {
        // Unlike playPreview, this keeps previewCallback, so a later completion or stop event
        // still reaches the same callback.
        vMediaPlayer.setVisibility(View.GONE);
        if(previewCallback != null) {
            previewCallback.onPreviewStopped();
        }
        player.pause();

        DordanexApplication.getAnalyticsTracker().trackEvent("artist-preview-pause", artistName);
        DordanexApplication.getMixpanelTracker().track("Paused artist preview", new AnalyticsEvent.AnalyticsEventBuilder().put("Artist", artistName));
    }

    protected void updateCurrentTime(int progress) {
        vCurrentTime.setText(timeFormatter.format(progress));
    }

    @Override
    public void onPlaybackPrepared() {
        vPlayerLoading.setVisibility(View.GONE);
        if(previewCallback != null) {
            previewCallback.onPreviewStarted();
        }
    }

    @Override
    public void onPlaybackCompleted() {
        if(previewCallback != null) {
            previewCallback.onPreviewStopped();
        }
        // Hides the player strip once the preview ends; the loading indicator stays as
        // onPlaybackPrepared left it.
        vMediaPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackStopped() {
        // Leaves the player views visible; only onPlaybackCompleted and pausePreview hide them.
        if(previewCallback != null) {
            previewCallback.onPreviewStopped();
        }
    }

    @Override
    public void onDurationChanged(int duration) {
        // The seek bar's range becomes 0 to duration, so the positions passed to onPositionChanged
        // map straight onto it.
        vSeekBar.setMax(duration);
        vDuration.setText(timeFormatter.format(duration));
    }

    @Override
    public void onPositionChanged(int currentPosition) {
        // Called repeatedly during playback; moves the bar and the current time label together.
        vSeekBar.setProgress(currentPosition);
        updateCurrentTime(currentPosition);
    }

    /**
     * Both methods can be called more than once for one preview. For example, onPreviewStopped
     * comes from onPlaybackCompleted and again from the next playPreview, because the callback is
     * not cleared in between.
     */
    public interface PreviewCallback {
        public void onPreviewStarted();
        public void onPreviewStopped();
    }
}
