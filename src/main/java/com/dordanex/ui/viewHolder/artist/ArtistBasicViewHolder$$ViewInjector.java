/*
 * Binds the image and name views of an artist card onto an ArtistBasicViewHolder, after the parent
 * injector has bound the shared fields. Taps on card_view are routed to viewArtist through a
 * debouncing listener. reset clears the two fields but leaves the click listener on the view.
 */
package com.dordanex.ui.viewHolder.artist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class ArtistBasicViewHolder$$ViewInjector<T extends ArtistBasicViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.artist_image, "field 'vArtistImage'");
    target.vArtistImage = finder.castView(view, R.id.artist_image, "field 'vArtistImage'");
    view = (View) finder.findRequiredView(source, R.id.artist_name, "field 'vArtistName'");
    target.vArtistName = finder.castView(view, R.id.artist_name, "field 'vArtistName'");
    // card_view is bound only for its click, so no field holds it and reset skips it.
    view = (View) finder.findRequiredView(source, R.id.card_view, "method 'viewArtist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewArtist();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vArtistImage = null;
    target.vArtistName = null;
  }
}
