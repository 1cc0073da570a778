/*
 * Binds the web view screen's app bar, web view and progress bar from a source into an activity's
 * fields, casting each to its field type. reset nulls those three fields again.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class WebViewActivity$$ViewInjector<T extends com.dordanex.activities.WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vWebView = finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'vWebView'"), R.id.web_view, "field 'vWebView'");
    target.vProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'vProgressBar'"), R.id.progressBar, "field 'vProgressBar'");
  }

  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vWebView = null;
    target.vProgressBar = null;
  }
}
