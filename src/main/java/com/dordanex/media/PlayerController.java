package com.dordanex.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Streams one artist preview at a time with a {@link MediaPlayer}. Playback events go to the
 * {@link PlaybackListener}, and while playing the position is posted to the
 * {@link ProgressListener} on the main thread. Positions and durations are in milliseconds.
 */
public class PlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * Interval between two progress updates while playing.
     */
    protected static final int progressInterval = 500;

    protected MediaPlayer mediaPlayer;
    protected PlaybackListener playbackListener;
    protected ProgressListener progressListener;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                if (null != progressListener) {
                    progressListener.onPositionChanged(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, progressInterval);
            }
        }
    };

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Stops whatever is playing and starts streaming the given URL. The clip starts once
     * prepared, which is reported through {@link PlaybackListener#onPlaybackPrepared()}.
     */
    public void play(String url) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            stop();
        }
    }

    public void pause() {
        handler.removeCallbacks(progressUpdater);
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Ends playback and frees the player; the listener hears {@link PlaybackListener#onPlaybackStopped()}.
     */
    public void stop() {
        release();
        if (null != playbackListener) {
            playbackListener.onPlaybackStopped();
        }
    }

    public void seekTo(int milliSeconds) {
        if (null != mediaPlayer) {
            mediaPlayer.seekTo(milliSeconds);
        }
    }

    protected void release() {
        handler.removeCallbacks(progressUpdater);
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != mediaPlayer) {
            return;
        }
        player.start();
        if (null != playbackListener) {
            playbackListener.onPlaybackPrepared();
            playbackListener.onDurationChanged(player.getDuration());
        }
        handler.post(progressUpdater);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        handler.removeCallbacks(progressUpdater);
        if (null != playbackListener) {
            playbackListener.onPlaybackCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        stop();
        return true;
    }

    /**
     * Playback state changes of the current clip.
     */
    public interface PlaybackListener {
        void onPlaybackPrepared();

        void onPlaybackCompleted();

        void onPlaybackStopped();

        void onDurationChanged(int duration);
    }

    /**
     * Current position of the playing clip, about twice a second.
     */
    public interface ProgressListener {
        void onPositionChanged(int position);
    }

    /**
     * Told when a screen's artist strip starts a preview, for analytics.
     */
    public interface PreviewListener {
        void onPreviewPlayed(int artistId, String artistName, ArrayList<Integer> genreIds);
    }
}
