/*
 * Adds play, pause and follow controls to the basic artist binding. After the basic injector binds
 * the image, the name and the card click, this binds the two player buttons and the follow button.
 * Debouncing listeners on them call playTrack, pauseTrack and followArtist. reset clears these
 * three fields after the parent clears its own.
 */
package com.dordanex.ui.viewHolder.artist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class ArtistViewHolder$$ViewInjector<T extends ArtistViewHolder> extends ArtistBasicViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.media_player_button_play, "field 'vPlayButton' and method 'playTrack'");
    target.vPlayButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.playTrack();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.media_player_button_pause, "field 'vPauseButton' and method 'pauseTrack'");
    target.vPauseButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pauseTrack();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.artist_follow_button, "field 'vFollowButton' and method 'followArtist'");
    // The follow button goes through castView because its field is a Button, so a layout view of
    // another type fails here.
    target.vFollowButton = finder.castView(view, R.id.artist_follow_button, "field 'vFollowButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.followArtist();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vPlayButton = null;
    target.vPauseButton = null;
    target.vFollowButton = null;
  }
}
