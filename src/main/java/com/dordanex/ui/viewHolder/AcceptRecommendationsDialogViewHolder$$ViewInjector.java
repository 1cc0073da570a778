/*
 * Binds dialog_recommendations_text into AcceptRecommendationsDialogViewHolder.vText and sets the
 * field to null on reset.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class AcceptRecommendationsDialogViewHolder$$ViewInjector<T extends AcceptRecommendationsDialogViewHolder>
        implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the field's name in its message if the view lacks that id; castView converts the
    // found view to the field's type.
    view = finder.findRequiredView(source, R.id.dialog_recommendations_text, "field 'vText'");
    target.vText = finder.castView(view, R.id.dialog_recommendations_text, "field 'vText'");
  }

  @Override public void reset(T target) {
    target.vText = null;
  }
}
