/*
 * Binds a MusicGenresAdapter.GridItemViewHolder to its grid cell. inject finds the picture, text
 * and overlay_selected views in the source and casts each into the matching holder field, and
 * reset sets all three back to null.
 */
package com.dordanex.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.view.SquareImageView;

public class MusicGenresAdapter$GridItemViewHolder$$ViewInjector<T extends MusicGenresAdapter.GridItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails at inject time with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.picture, "field 'vPicture'");
    target.vPicture = finder.castView(view, R.id.picture, "field 'vPicture'");
    view = finder.findRequiredView(source, R.id.text, "field 'vText'");
    target.vText = finder.castView(view, R.id.text, "field 'vText'");
    view = finder.findRequiredView(source, R.id.overlay_selected, "field 'vSelectedOverlay'");
    target.vSelectedOverlay = finder.castView(view, R.id.overlay_selected, "field 'vSelectedOverlay'");
  }

  @Override public void reset(T target) {
    target.vPicture = null;
    target.vText = null;
    target.vSelectedOverlay = null;
  }
}
