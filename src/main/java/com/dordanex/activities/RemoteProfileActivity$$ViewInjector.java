/*
 * Binds each view field of a RemoteProfileActivity to the view with the matching layout id, and
 * clears those fields again. inject looks up every required view by id and casts the ones declared
 * with narrower types. It also wires the follows preview's click to the activity's showAllFollows.
 * reset sets every field it assigned back to null.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class RemoteProfileActivity$$ViewInjector<T extends RemoteProfileActivity> implements ButterKnife.Injector<T> {
  /**
   * The label string passed with each lookup names the field (and method) that needs the view, so
   * a missing id fails with an error that points at that member.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.vProgressBarUser = finder.findRequiredView(source, R.id.progress_bar_user, "field 'vProgressBarUser'");
    target.vContainerUser = finder.findRequiredView(source, R.id.remote_profile_user_container, "field 'vContainerUser'");
    target.vProgressBarMusic = finder.findRequiredView(source, R.id.progress_bar_music, "field 'vProgressBarMusic'");
    target.vProgressBarFollow = finder.findRequiredView(source, R.id.progress_bar_follow, "field 'vProgressBarFollow'");
    // castView converts the found View to the field's declared type, here TextView, and reports
    // the same label if the view is of another type.
    target.vProfileDescription = finder.castView(finder.findRequiredView(source, R.id.remote_profile_description, "field 'vProfileDescription'"), R.id.remote_profile_description, "field 'vProfileDescription'");
    target.vProfileImage = finder.castView(finder.findRequiredView(source, R.id.profile_avatar, "field 'vProfileImage'"), R.id.profile_avatar, "field 'vProfileImage'");
    target.vAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vUserMusics = finder.castView(finder.findRequiredView(source, R.id.user_musics, "field 'vUserMusics'"), R.id.user_musics, "field 'vUserMusics'");
    target.vContainerMusics = finder.findRequiredView(source, R.id.user_musics_container, "field 'vContainerMusics'");
    // One lookup serves both the vSocialFollowPreview field and its click binding, so the label
    // names both.
    view = finder.findRequiredView(source, R.id.social_follows_preview, "field 'vSocialFollowPreview' and method 'showAllFollows'");
    target.vSocialFollowPreview = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not start
    // showAllFollows twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showAllFollows();
      }
    });
    target.vPrivateArea = finder.findRequiredView(source, R.id.remote_profile_private_container, "field 'vPrivateArea'");
    target.vPrivateWarning = finder.findRequiredView(source, R.id.remote_profile_private_warning, "field 'vPrivateWarning'");
  }

  /**
   * Reverses inject. The click listener set on the follows preview view is left in place.
   */
  @Override public void reset(T target) {
    target.vProgressBarUser = null;
    target.vContainerUser = null;
    target.vProgressBarMusic = null;
    target.vProgressBarFollow = null;
    target.vProfileDescription = null;
    target.vProfileImage = null;
    target.vAppBar = null;
    target.vUserMusics = null;
    target.vContainerMusics = null;
    target.vSocialFollowPreview = null;
    target.vPrivateArea = null;
    target.vPrivateWarning = null;
  }
}
