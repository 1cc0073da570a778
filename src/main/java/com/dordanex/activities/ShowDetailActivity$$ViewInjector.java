/*
 * Binds the show detail screen's views into an activity's fields and attaches three click
 * handlers. inject looks up each view by resource id through the finder and casts it to the
 * field's type; the quoted field description labels the view when it is missing. The description
 * section, the attend button and the users preview call back into the activity: they toggle the
 * description, toggle attendance and open the list of attending users. reset nulls the same twelve
 * fields that inject fills.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class ShowDetailActivity$$ViewInjector<T extends com.dordanex.activities.ShowDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call its methods
   * later, after inject has returned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.vAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vHeaderImage = finder.castView((View) finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'"), R.id.header_image, "field 'vHeaderImage'");
    target.vShowName = finder.castView((View) finder.findRequiredView(source, R.id.show_name, "field 'vShowName'"), R.id.show_name, "field 'vShowName'");
    target.vShowDate = finder.castView((View) finder.findRequiredView(source, R.id.show_date, "field 'vShowDate'"), R.id.show_date, "field 'vShowDate'");
    target.vShowPlace = finder.castView((View) finder.findRequiredView(source, R.id.show_place, "field 'vShowPlace'"), R.id.show_place, "field 'vShowPlace'");
    target.vDescriptionShort = finder.castView((View) finder.findRequiredView(source, R.id.show_description_short, "field 'vDescriptionShort'"), R.id.show_description_short, "field 'vDescriptionShort'");
    target.vDescription = finder.castView((View) finder.findRequiredView(source, R.id.show_description, "field 'vDescription'"), R.id.show_description, "field 'vDescription'");
    // The section field is a plain View, so it is stored without a cast. The same lookup serves
    // both the field and the click binding.
    view = finder.findRequiredView(source, R.id.section_description_wrapper, "field 'vDescriptionSection' and method 'toggleDescription'");
    target.vDescriptionSection = view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks until its re-enable is posted back to
        // the main thread, so a rapid double tap runs toggleDescription once.
        @Override public void doClick(android.view.View clickedView) {
          target.toggleDescription();
        }
      });
    target.vDescriptionCollapseImage = finder.castView((View) finder.findRequiredView(source, R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'"), R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'");
    target.vMusicStyles = finder.castView((View) finder.findRequiredView(source, R.id.music_genres, "field 'vMusicStyles'"), R.id.music_genres, "field 'vMusicStyles'");
    // The view is looked up once. The field gets a cast copy of it, while the listener is attached
    // to the uncast reference.
    view = finder.findRequiredView(source, R.id.show_attend_button, "field 'vWillAttendButton' and method 'addToAgenda'");
    target.vWillAttendButton = finder.castView(view, R.id.show_attend_button, "field 'vWillAttendButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clickedView) {
          target.addToAgenda();
        }
      });
    view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewAttendingUsers'");
    target.vSocialUsersPreview = view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View clickedView) {
          target.viewAttendingUsers();
        }
      });
  }

  /**
   * Nulls every field that inject filled, so the target no longer holds the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vHeaderImage = null;
    target.vShowName = null;
    target.vShowDate = null;
    target.vShowPlace = null;
    target.vDescriptionShort = null;
    target.vDescription = null;
    target.vDescriptionSection = null;
    target.vDescriptionCollapseImage = null;
    target.vMusicStyles = null;
    target.vWillAttendButton = null;
    target.vSocialUsersPreview = null;
  }
}
