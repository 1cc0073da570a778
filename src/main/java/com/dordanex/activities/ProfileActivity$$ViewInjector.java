/*
 * Binds ProfileActivity's views to its fields and routes taps on both the avatar and the
 * change-picture label to the same onSelectImageClick handler. inject looks up each id in the
 * source, casts it to the field's type where needed, and assigns it. reset clears the same seven
 * fields so the activity drops its view references.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class ProfileActivity$$ViewInjector<T extends com.dordanex.activities.ProfileActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field if the layout lacks this
		// id, so every id bound here must exist in the layout.
		view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
		target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
		// The description names both the field and the method because this one view fills
		// vProfileAvatar and also gets the click listener below.
		view = finder.findRequiredView(source, R.id.profile_avatar, "field 'vProfileAvatar' and method 'onSelectImageClick'");
		target.vProfileAvatar = finder.castView(view, R.id.profile_avatar, "field 'vProfileAvatar'");
		// ButterKnife's debouncing listener ignores further clicks until the current one has been
		// handled, so a quick double tap starts only one cropper.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View clicked
			) {
				target.onSelectImageClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
		// vProgressBar is declared as a plain View, so no cast is needed.
		target.vProgressBar = view;
		view = finder.findRequiredView(source, R.id.profile_name_value, "field 'vProfileName'");
		target.vProfileName = finder.castView(view, R.id.profile_name_value, "field 'vProfileName'");
		view = finder.findRequiredView(source, R.id.profile_surname_value, "field 'vProfileSurname'");
		target.vProfileSurname = finder.castView(view, R.id.profile_surname_value, "field 'vProfileSurname'");
		view = finder.findRequiredView(source, R.id.profile_mail_value, "field 'vProfileMail'");
		target.vProfileMail = finder.castView(view, R.id.profile_mail_value, "field 'vProfileMail'");
		view = finder.findRequiredView(source, R.id.profile_change_picture, "field 'vProfileChangePicture' and method 'onSelectImageClick'");
		target.vProfileChangePicture = finder.castView(view, R.id.profile_change_picture, "field 'vProfileChangePicture'");
		// Same handler as the avatar, so both views open the image picker in the same way.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View clicked
			) {
				target.onSelectImageClick(clicked);
			}
		});
	}

	/**
	 * Nulls every field that inject set, leaving no stale view references once the activity is
	 * unbound.
	 */
	@Override public void reset(T target) {
		target.vAppBar = null;
		target.vProfileAvatar = null;
		target.vProgressBar = null;
		target.vProfileName = null;
		target.vProfileSurname = null;
		target.vProfileMail = null;
		target.vProfileChangePicture = null;
	}
}
