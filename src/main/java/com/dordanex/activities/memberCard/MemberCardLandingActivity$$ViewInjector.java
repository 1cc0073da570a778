/*
 * Extends the landing screen's binding with the member card promotion views. inject first runs the
 * parent binding, then looks up the logo, the description and two container views by id. It also
 * wires the get-member-card button to the target's getMemberCard. reset clears the parent's fields
 * and then these four.
 */
package com.dordanex.activities.memberCard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;
import com.dordanex.activities.LandingActivity$$ViewInjector;

public class MemberCardLandingActivity$$ViewInjector<T extends com.dordanex.activities.memberCard.MemberCardLandingActivity> extends LandingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the fields declared in the parent screen are set as well.
    super.inject(finder, target, source);

    View view;
    target.vImageLogo = finder.castView(finder.findRequiredView(source, R.id.member_card_logo_image, "field 'vImageLogo'"), R.id.member_card_logo_image, "field 'vImageLogo'");
    target.vContentText = finder.castView(finder.findRequiredView(source, R.id.member_card_landing_description, "field 'vContentText'"), R.id.member_card_landing_description, "field 'vContentText'");
    target.vAlreadyLoggedContainer = finder.findRequiredView(source, R.id.member_card_promotion_button_wrapper, "field 'vAlreadyLoggedContainer'");
    target.vLoginContainer = finder.findRequiredView(source, R.id.onboarding_container, "field 'vLoginContainer'");
    // The button is looked up only to attach a listener and is not stored.
    // DebouncingOnClickListener ignores a second tap in quick succession, so getMemberCard is not
    // started twice.
    view = finder.findRequiredView(source, R.id.button_get_member_card, "method 'getMemberCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getMemberCard();
      }
    });
  }

  @Override public void reset(T target) {
    // The button's listener is left in place; only the four field references are dropped.
    super.reset(target);

    target.vImageLogo = null;
    target.vContentText = null;
    target.vAlreadyLoggedContainer = null;
    target.vLoginContainer = null;
  }
}
