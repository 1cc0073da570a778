/*
 * Binds the out-of-stock screen's views into a MemberCardObtainFailureActivity. It casts the three
 * social buttons to their field types, takes the progress bar as a plain View, and sets a click
 * listener on the no-stock button that calls goToNearby. reset nulls the four fields.
 */
package com.dordanex.activities.memberCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class MemberCardObtainFailureActivity$$ViewInjector<T extends com.dordanex.activities.memberCard.MemberCardObtainFailureActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with a message naming the field.
    target.vButtonFacebook = finder.castView(finder.findRequiredView(source, R.id.member_card_button_facebook, "field 'vButtonFacebook'"), R.id.member_card_button_facebook, "field 'vButtonFacebook'");
    target.vButtonTwitter = finder.castView(finder.findRequiredView(source, R.id.member_card_button_twitter, "field 'vButtonTwitter'"), R.id.member_card_button_twitter, "field 'vButtonTwitter'");
    target.vButtonInstagram = finder.castView(finder.findRequiredView(source, R.id.member_card_button_instagram, "field 'vButtonInstagram'"), R.id.member_card_button_instagram, "field 'vButtonInstagram'");
    target.vProgressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // The no-stock button is looked up only to attach the listener. The debouncing listener
    // ignores a rapid second tap, so goToNearby does not run twice.
    view = finder.findRequiredView(source, R.id.member_card_no_stock_button, "method 'goToNearby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToNearby();
      }
    });
  }

  @Override public void reset(T target) {
    // The click listener stays on the button; only the field references are dropped.
    target.vButtonFacebook = null;
    target.vButtonTwitter = null;
    target.vButtonInstagram = null;
    target.vProgressBar = null;
  }
}
