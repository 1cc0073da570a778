/*
 * Extends the base card's binding with the grid item's image, name and past-show overlay views.
 * Calling super first binds the attend button and main section with their click handlers, and
 * reset likewise clears the base fields before the grid fields.
 */
package com.dordanex.ui.viewHolder.festival;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ShowGridItemViewHolder$$ViewInjector<T extends ShowGridItemViewHolder> extends ShowCardViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.show_image, "field 'vImage'");
    target.vImage = finder.castView(view, R.id.show_image, "field 'vImage'");
    view = finder.findRequiredView(source, R.id.show_name, "field 'vName'");
    target.vName = finder.castView(view, R.id.show_name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.past_show_overlay, "field 'vPastShowOverlay'");
    target.vPastShowOverlay = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vImage = null;
    target.vName = null;
    target.vPastShowOverlay = null;
  }
}
