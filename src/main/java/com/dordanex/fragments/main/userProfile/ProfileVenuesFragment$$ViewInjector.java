/*
 * Binds the parent fragment's views through super, then assigns the empty-state view for followed
 * venues; reset clears it after the parent's fields.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ProfileVenuesFragment$$ViewInjector<T extends ProfileVenuesFragment> extends LoveFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.empty_followed_venues, "field 'vEmptyListView'");
    target.vEmptyListView = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vEmptyListView = null;
  }
}
