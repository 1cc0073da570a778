/*
 * Binds the six shared media player views from the inflated layout onto MediaPlayerFragment and
 * nulls them on reset. Subclass injectors call inject and reset through super, so every layout
 * used by a subclass must contain all six IDs. findRequiredView fails on any missing one, and
 * castView fails when a view is not of the field's type.
 */
package com.dordanex.fragments.common;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class MediaPlayerFragment$$ViewInjector<T extends MediaPlayerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_player_loading, "field 'vPlayerLoading'");
    // This and vMediaPlayer are plain View fields, so no cast is needed.
    target.vPlayerLoading = view;
    view = finder.findRequiredView(source, R.id.media_player, "field 'vMediaPlayer'");
    target.vMediaPlayer = view;
    view = finder.findRequiredView(source, R.id.media_player_seek_bar, "field 'vSeekBar'");
    target.vSeekBar = finder.castView(view, R.id.media_player_seek_bar, "field 'vSeekBar'");
    view = finder.findRequiredView(source, R.id.media_player_current_time, "field 'vCurrentTime'");
    target.vCurrentTime = finder.castView(view, R.id.media_player_current_time, "field 'vCurrentTime'");
    view = finder.findRequiredView(source, R.id.media_player_duration, "field 'vDuration'");
    target.vDuration = finder.castView(view, R.id.media_player_duration, "field 'vDuration'");
    view = finder.findRequiredView(source, R.id.external_link, "field 'vExternalLink'");
    target.vExternalLink = finder.castView(view, R.id.external_link, "field 'vExternalLink'");
  }

  @Override public void reset(T target) {
    // Dropping every reference lets the old view tree be freed once the view is destroyed.
    target.vPlayerLoading = null;
    target.vMediaPlayer = null;
    target.vSeekBar = null;
    target.vCurrentTime = null;
    target.vDuration = null;
    target.vExternalLink = null;
  }
}
