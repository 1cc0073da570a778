/*
 * Binds the shared love views through the parent injector first, then binds this fragment's own
 * empty-view field to the followed-artists placeholder; reset clears that field after the base
 * ones.
 */
package com.dordanex.fragments.main.userProfile;

import butterknife.ButterKnife;

import com.dordanex.R;

public class ProfileArtistsFragment$$ViewInjector<T extends ProfileArtistsFragment> extends com.dordanex.fragments.main.userProfile.LoveFragment$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    target.vEmptyListView = finder.<android.view.View>findRequiredView(source, R.id.empty_followed_artists, "field 'vEmptyListView'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.vEmptyListView = null;
  }
}
