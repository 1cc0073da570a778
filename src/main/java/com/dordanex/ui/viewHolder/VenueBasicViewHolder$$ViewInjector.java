/*
 * Binds the views of a venue card onto a VenueBasicViewHolder and wires its click handlers, after
 * the parent injector has bound the inherited fields. inject looks up each id in source and casts
 * it to the field type where that field is narrower than View. It then attaches debouncing
 * listeners that call the holder's follow, followers, detail and share methods. reset later clears
 * the same fields.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class VenueBasicViewHolder$$ViewInjector<T extends VenueBasicViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is missing from source, so
   * every listed id must exist in the layout. target is final because the anonymous listeners
   * capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.venue_logo, "field 'vVenueLogo'");
    target.vVenueLogo = finder.castView(view, R.id.venue_logo, "field 'vVenueLogo'");
    view = (View) finder.findRequiredView(source, R.id.venue_name, "field 'vVenueName'");
    target.vVenueName = finder.castView(view, R.id.venue_name, "field 'vVenueName'");
    view = (View) finder.findRequiredView(source, R.id.icon_follow, "field 'vImageFollow'");
    target.vImageFollow = finder.castView(view, R.id.icon_follow, "field 'vImageFollow'");
    view = (View) finder.findRequiredView(source, R.id.icon_follow_active, "field 'vImageUnfollow'");
    target.vImageUnfollow = finder.castView(view, R.id.icon_follow_active, "field 'vImageUnfollow'");
    view = (View) finder.findRequiredView(source, R.id.loading_follow, "field 'vProgressFollow'");
    // Fields typed as plain View are assigned directly; only typed widgets go through castView.
    target.vProgressFollow = view;
    view = (View) finder.findRequiredView(source, R.id.follow_button, "field 'vButtonFollow' and method 'followVenue'");
    target.vButtonFollow = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not start
    // two follow toggles.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.followVenue();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewFollowingUsers'");
    target.vSocialUsersPreview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewFollowingUsers();
        }
      });
    // A view bound only to a method keeps no field, so reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.card_main_section, "method 'startVenueDetailActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startVenueDetailActivity();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.share_venue, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.share();
        }
      });
  }

  /**
   * Clears only the fields this level set, after the parent clears its own; the click listeners
   * stay attached to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vVenueLogo = null;
    target.vVenueName = null;
    target.vImageFollow = null;
    target.vImageUnfollow = null;
    target.vProgressFollow = null;
    target.vButtonFollow = null;
    target.vSocialUsersPreview = null;
  }
}
