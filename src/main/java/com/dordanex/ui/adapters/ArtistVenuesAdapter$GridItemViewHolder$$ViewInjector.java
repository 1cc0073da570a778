/*
 * Binds an ArtistVenuesAdapter.GridItemViewHolder to its row. inject looks up the venue_logo and
 * venue_name views in the source and casts them into the holder's fields, and reset clears both
 * fields again.
 */
package com.dordanex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ArtistVenuesAdapter$GridItemViewHolder$$ViewInjector<T extends ArtistVenuesAdapter.GridItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.venue_logo, "field 'vVenueLogo'");
    target.vVenueLogo = finder.castView(view, R.id.venue_logo, "field 'vVenueLogo'");
    view = finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
    target.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
  }

  @Override public void reset(T target) {
    target.vVenueLogo = null;
    target.vVenueName = null;
  }
}
