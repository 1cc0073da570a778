/*
 * Builds on the parent fragment's injector. super binds the inherited views first, then this
 * assigns the empty-state view and its follow button. reset clears the parent's fields before its
 * own.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.view.FollowFloatingActionButton;

public class ProfilePromotersFragment$$ViewInjector<T extends ProfilePromotersFragment> extends LoveFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.empty_followed_promoters, "field 'vEmptyListView'");
    target.vEmptyListView = view;
    view = finder.findRequiredView(source, R.id.empty_followed_promoters_follow_button, "field 'vFollowFab'");
    // castView checks that the view is a FollowFloatingActionButton and throws, using the field
    // description, if it is any other type.
    target.vFollowFab = finder.<FollowFloatingActionButton>castView(view, R.id.empty_followed_promoters_follow_button, "field 'vFollowFab'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vEmptyListView = null;
    target.vFollowFab = null;
  }
}
