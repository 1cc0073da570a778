/*
 * Wires a click listener on the recommended_go_to_profile_footer view that calls the holder's
 * goToMusicStylesEdit. No fields are bound, so reset has nothing to clear.
 */
package com.dordanex.ui.viewHolder.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class NearbyEmptyRecommendedViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.nearby.NearbyEmptyRecommendedViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommended_go_to_profile_footer, "method 'goToMusicStylesEdit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.goToMusicStylesEdit();
      }
    });
  }

  @Override public void reset(T target) {
    // No view fields to reset.
  }
}
