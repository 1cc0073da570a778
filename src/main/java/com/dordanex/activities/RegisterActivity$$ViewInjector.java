/*
 * Binds RegisterActivity's form, buttons and state views to its fields and makes the register
 * button call attemptRegister. inject looks up each id in the source, casts to the field type
 * where the field is more specific than View, and assigns it. reset nulls exactly the fields
 * inject set.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class RegisterActivity$$ViewInjector<T extends com.dordanex.activities.RegisterActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each findRequiredView fails with an error naming the quoted field if the id is absent
		// from the inflated layout.
		view = finder.findRequiredView(source, R.id.name, "field 'vInputName'");
		target.vInputName = finder.castView(view, R.id.name, "field 'vInputName'");
		view = finder.findRequiredView(source, R.id.surname, "field 'vInputSurname'");
		target.vInputSurname = finder.castView(view, R.id.surname, "field 'vInputSurname'");
		view = finder.findRequiredView(source, R.id.email, "field 'vInputEmail'");
		target.vInputEmail = finder.castView(view, R.id.email, "field 'vInputEmail'");
		view = finder.findRequiredView(source, R.id.password, "field 'vInputPassword'");
		target.vInputPassword = finder.castView(view, R.id.password, "field 'vInputPassword'");
		// This view is both stored in vRegisterButton and given the click listener below, which is
		// why the description names a field and a method.
		view = finder.findRequiredView(source, R.id.register_button, "field 'vRegisterButton' and method 'attemptRegister'");
		target.vRegisterButton = finder.castView(view, R.id.register_button, "field 'vRegisterButton'");
		// The debouncing listener drops repeat clicks until the first one has been handled, so a
		// double tap does not start two validations.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View clicked
			) {
				// The clicked view is not passed on because attemptRegister takes no arguments.
				target.attemptRegister();
			}
		});
		// The progress bar, form container and success message are plain View fields, so they are
		// assigned without a cast.
		view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
		target.vProgressBar = view;
		view = finder.findRequiredView(source, R.id.register_form, "field 'vRegisterForm'");
		target.vRegisterForm = view;
		view = finder.findRequiredView(source, R.id.success_message, "field 'vSuccessMessage'");
		target.vSuccessMessage = view;
		view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
		target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
		view = finder.findRequiredView(source, R.id.error_popup, "field 'vErrorPopup'");
		target.vErrorPopup = finder.castView(view, R.id.error_popup, "field 'vErrorPopup'");
	}

	/**
	 * Clears all ten bound fields so the activity no longer holds its views.
	 */
	@Override public void reset(T target) {
		target.vInputName = null;
		target.vInputSurname = null;
		target.vInputEmail = null;
		target.vInputPassword = null;
		target.vRegisterButton = null;
		target.vProgressBar = null;
		target.vRegisterForm = null;
		target.vSuccessMessage = null;
		target.vAppBar = null;
		target.vErrorPopup = null;
	}
}
