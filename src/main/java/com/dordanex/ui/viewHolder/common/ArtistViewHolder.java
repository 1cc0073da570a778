/*
 * Abstract base for rows with an inline media player. It holds the play, pause, loading, player
 * container, seek bar, current time and external link views. It declares itself both a
 * PlaybackListener and a ProgressListener of PlayerController but implements neither, leaving
 * those callbacks to concrete subclasses. Its constructor does no injection, so these fields stay
 * null until a subclass injects them.
 */
package com.dordanex.ui.viewHolder.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.media.PlayerController;

public abstract class ArtistViewHolder extends CustomViewHolder implements PlayerController.PlaybackListener, PlayerController.ProgressListener {
    @InjectView(R.id.media_player_button_play)
    protected View vPlayButton;
    @InjectView(R.id.media_player_button_pause)
    protected View vPauseButton;
    @InjectView(R.id.media_player_loading)
    protected ProgressBar vPlayerLoading;
    @InjectView(R.id.media_player)
    protected RelativeLayout vMediaPlayer;
    @InjectView(R.id.media_player_seek_bar)
    protected SeekBar vSeekBar;
    @InjectView(R.id.media_player_current_time)
    protected TextView vCurrentTime;
    @InjectView(R.id.external_link)
    protected ImageView vExternalLink;

    protected ArtistViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
