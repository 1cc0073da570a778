/*
 * Binds the login screen's eight views to LoginActivity fields, casting the typed ones to their
 * field type. It also routes clicks on the login button to attemptLogin and clicks on the register
 * link to showRegisterActivity. Both of those views are held as fields and also get a listener, so
 * one lookup serves both. reset clears every field that inject set.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class LoginActivity$$ViewInjector<T extends com.dordanex.activities.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'vInputEmail'");
    // castView casts the found view to the field's declared type, here EditText. A type mismatch
    // in the layout fails with an exception that names the field.
    target.vInputEmail = finder.castView(view, R.id.email, "field 'vInputEmail'");
    view = finder.findRequiredView(source, R.id.password, "field 'vInputPassword'");
    target.vInputPassword = finder.castView(view, R.id.password, "field 'vInputPassword'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'vLoginButton' and method 'attemptLogin'");
    target.vLoginButton = finder.castView(view, R.id.login_button, "field 'vLoginButton'");
    // The debouncing listener lets one click through and ignores repeats until the main thread
    // re-enables it, so a double tap does not validate and send the login twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.attemptLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.register_link, "field 'vRegisterLink' and method 'showRegisterActivity'");
    target.vRegisterLink = finder.castView(view, R.id.register_link, "field 'vRegisterLink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showRegisterActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    target.vProgressBar = (View) view;
    // The view with id register_form is bound as vLoginForm. It is the form container that
    // cross-fades with the spinner.
    view = finder.findRequiredView(source, R.id.register_form, "field 'vLoginForm'");
    target.vLoginForm = (View) view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    // vAppBar must be a Toolbar, since the activity passes it to setSupportActionBar.
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.error_popup, "field 'vErrorPopup'");
    target.vErrorPopup = finder.castView(view, R.id.error_popup, "field 'vErrorPopup'");
  }

  /**
   * Clears all eight fields set in inject. Click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.vInputEmail = null;
    target.vInputPassword = null;
    target.vLoginButton = null;
    target.vRegisterLink = null;
    target.vProgressBar = null;
    target.vLoginForm = null;
    target.vAppBar = null;
    target.vErrorPopup = null;
  }
}
