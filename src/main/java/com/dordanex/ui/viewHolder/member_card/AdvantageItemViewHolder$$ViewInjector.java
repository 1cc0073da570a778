/*
 * Binds the icon and description views of an AdvantageItemViewHolder after the parent
 * CustomViewHolder injector has handled the inherited part, and in reset nulls both fields after
 * the parent reset.
 */
package com.dordanex.ui.viewHolder.member_card;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class AdvantageItemViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.member_card.AdvantageItemViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first, so whatever it binds on the inherited part of the holder is
    // already in place before these two fields.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.advantage_icon, "field 'vIcon'");
    // castView converts the found view to the field's type, so a view of another type at
    // advantage_icon fails here instead of later.
    target.vIcon = finder.castView(view, R.id.advantage_icon, "field 'vIcon'");
    view = finder.findRequiredView(source, R.id.advantage_description, "field 'vDescription'");
    target.vDescription = finder.castView(view, R.id.advantage_description, "field 'vDescription'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vIcon = null;
    target.vDescription = null;
  }
}
