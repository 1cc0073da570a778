/*
 * Binds the icon, title, badge container and badge text views of a tab into
 * BadgeIconTabViewHolder, and sets all four fields to null on reset.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class BadgeIconTabViewHolder$$ViewInjector<T extends BadgeIconTabViewHolder>
        implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_icon, "field 'vIcon'");
    target.vIcon = finder.castView(view, R.id.tab_icon, "field 'vIcon'");
    view = finder.findRequiredView(source, R.id.tab_text, "field 'vText'");
    target.vText = finder.castView(view, R.id.tab_text, "field 'vText'");
    view = finder.findRequiredView(source, R.id.tab_badge, "field 'vBadge'");
    // vBadge is declared as a plain View, so it is assigned without a cast.
    target.vBadge = view;
    view = finder.findRequiredView(source, R.id.tab_badge_content, "field 'vBadgeContent'");
    target.vBadgeContent = finder.castView(view, R.id.tab_badge_content, "field 'vBadgeContent'");
  }

  /**
   * Reset drops all four references, so the holder no longer keeps the tab's views.
   */
  @Override public void reset(T target) {
    target.vIcon = null;
    target.vText = null;
    target.vBadge = null;
    target.vBadgeContent = null;
  }
}
