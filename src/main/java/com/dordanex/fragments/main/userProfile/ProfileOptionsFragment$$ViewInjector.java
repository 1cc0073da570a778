/*
 * Connects the five profile option buttons in the fragment's layout to the fragment's click
 * handlers. Each button is looked up by id as a required view and gets a debouncing listener that
 * calls the matching method on the target.
 */
package com.dordanex.fragments.main.userProfile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class ProfileOptionsFragment$$ViewInjector<T extends ProfileOptionsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the layout, this lookup throws, and the quoted text names the
    // method in the error message.
    view = finder.findRequiredView(source, R.id.button_my_tickets, "method 'onMyTicketsClickListener'");
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // been handled, so a double tap opens only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyTicketsClickListener();
        }
      });
    view = finder.findRequiredView(source, R.id.button_my_member_cards, "method 'onMyMemberCardsClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyMemberCardsClickListener();
        }
      });
    view = finder.findRequiredView(source, R.id.button_settings, "method 'onSettingsClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSettingsClickListener();
        }
      });
    view = finder.findRequiredView(source, R.id.button_music_styles, "method 'onMusicStylesClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMusicStylesClickListener();
        }
      });
    view = finder.findRequiredView(source, R.id.button_notifications, "method 'onNotificationsClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNotificationsClickListener();
        }
      });
  }

  /**
   * Left empty because inject stores no fields on the target; it only attaches listeners.
   */
  @Override public void reset(T target) {
  }
}
