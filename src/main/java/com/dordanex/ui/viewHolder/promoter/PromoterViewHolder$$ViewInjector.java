/*
 * Binds the four promoter row views onto a PromoterViewHolder after the parent CustomViewHolder
 * injector runs, and sends debounced clicks on the follow button to followPromoter. reset nulls
 * the same four fields after the parent reset.
 */
package com.dordanex.ui.viewHolder.promoter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class PromoterViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.promoter.PromoterViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.promoter_list_item, "field 'vPromoterView'");
    // The row itself is stored as a plain View, so it needs no cast.
    target.vPromoterView = view;
    view = finder.findRequiredView(source, R.id.promoter_image, "field 'vPromoterImage'");
    target.vPromoterImage = finder.castView(view, R.id.promoter_image, "field 'vPromoterImage'");
    view = finder.findRequiredView(source, R.id.promoter_name, "field 'vPromoterName'");
    target.vPromoterName = finder.castView(view, R.id.promoter_name, "field 'vPromoterName'");
    // The follow button is looked up once and serves both the field and the click listener, and
    // the description names both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.promoter_follow_button, "field 'vFollowButton' and method 'followPromoter'");
    target.vFollowButton = finder.castView(view, R.id.promoter_follow_button, "field 'vFollowButton'");
    // The debouncing listener ignores repeat clicks until the current one has been handled, which
    // adds to the clickable-false guard inside followPromoter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.followPromoter();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vPromoterView = null;
    target.vPromoterImage = null;
    target.vPromoterName = null;
    target.vFollowButton = null;
  }
}
