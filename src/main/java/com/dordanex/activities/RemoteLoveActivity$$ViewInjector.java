/*
 * Binds the single toolbar view of RemoteLoveActivity, failing if the layout lacks app_bar, and
 * reset clears that field again.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanex.R;

public class RemoteLoveActivity$$ViewInjector<T extends com.dordanex.activities.RemoteLoveActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
		target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
	}

	@Override public void reset(T target) {
		target.vAppBar = null;
	}
}
