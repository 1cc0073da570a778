/*
 * Binds the embedded artist list's two views from the inflated layout onto the fragment, after the
 * parent injector has bound the media player views, and clears them on reset.
 */
package com.dordanex.fragments.artist;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.fragments.common.MediaPlayerFragment$$ViewInjector;

public class EmbededArtistsListFragment$$ViewInjector<T extends EmbededArtistsListFragment> extends MediaPlayerFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
	// The parent binds the player controls first; without this call those MediaPlayerFragment
	// fields would stay null.
	super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.artists_list, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.artists_list, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_list_text, "field 'vEmptyListText'");
    target.vEmptyListText = finder.castView(view, R.id.empty_list_text, "field 'vEmptyListText'");
  }

  @Override public void reset(T target) {
	// Clears the parent's player view fields too, so no reference to the destroyed view tree
	// remains.
	super.reset(target);

    target.vRecyclerView = null;
    target.vEmptyListText = null;
  }
}
