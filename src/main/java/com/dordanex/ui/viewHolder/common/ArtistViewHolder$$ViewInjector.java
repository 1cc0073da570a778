/*
 * Binds the media player views of ArtistViewHolder. The custom holder injector runs first and
 * fills the optional music tag container. Then seven required player views are looked up by id,
 * and the typed ones are cast. reset nulls the parent's field first and then these seven,
 * mirroring inject.
 */
package com.dordanex.ui.viewHolder.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ArtistViewHolder$$ViewInjector<T extends ArtistViewHolder> extends CustomViewHolder$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // The play and pause buttons are plain View fields, so no cast is made and any widget type
        // with these ids is accepted.
        target.vPlayButton = finder.findRequiredView(source, R.id.media_player_button_play, "field 'vPlayButton'");
        target.vPauseButton = finder.findRequiredView(source, R.id.media_player_button_pause, "field 'vPauseButton'");
        // From here on, each lookup is cast to the field's declared type: progress bar, relative
        // layout, seek bar, text view and image view. A mismatch fails injection.
        target.vPlayerLoading = finder.castView(finder.findRequiredView(source, R.id.media_player_loading, "field 'vPlayerLoading'"), R.id.media_player_loading, "field 'vPlayerLoading'");
        target.vMediaPlayer = finder.castView(finder.findRequiredView(source, R.id.media_player, "field 'vMediaPlayer'"), R.id.media_player, "field 'vMediaPlayer'");
        target.vSeekBar = finder.castView(finder.findRequiredView(source, R.id.media_player_seek_bar, "field 'vSeekBar'"), R.id.media_player_seek_bar, "field 'vSeekBar'");
        target.vCurrentTime = finder.castView(finder.findRequiredView(source, R.id.media_player_current_time, "field 'vCurrentTime'"), R.id.media_player_current_time, "field 'vCurrentTime'");
        target.vExternalLink = finder.castView(finder.findRequiredView(source, R.id.external_link, "field 'vExternalLink'"), R.id.external_link, "field 'vExternalLink'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.vPlayButton = null;
        target.vPauseButton = null;
        target.vPlayerLoading = null;
        target.vMediaPlayer = null;
        target.vSeekBar = null;
        target.vCurrentTime = null;
        target.vExternalLink = null;
    }
}
