/*
 * Binds the landing screen's progress bar and onboarding container to the activity's fields, and
 * routes clicks on its Facebook, login and sign-up buttons to the matching activity methods.
 * inject looks up each view by id in the source through the finder, which fails with an exception
 * naming the field or method if the layout lacks that id.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class LandingActivity$$ViewInjector<T extends com.dordanex.activities.LandingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = (View) view;
    view = finder.findRequiredView(source, R.id.onboarding_container, "field 'onboarding_container'");
    target.onboarding_container = (View) view;
    view = finder.findRequiredView(source, R.id.facebook_login_button, "method 'loginFacebook'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls loginFacebook once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginFacebook(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dordanex_login_button, "method 'showLoginActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showLoginActivity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dordanex_sign_up_button, "method 'showSignupActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showSignupActivity(p0);
        }
      });
  }

  /**
   * Only the two bound fields are cleared, because the three buttons are reached only through
   * their click listeners and have no fields.
   */
  @Override public void reset(T target) {
    target.vProgressBar = null;
    target.onboarding_container = null;
  }
}
