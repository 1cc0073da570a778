/*
 * Binds the detail screen's views into a MemberCardDetailActivity and clears them again. inject
 * looks up each view by its layout id through the ButterKnife finder and casts it to the declared
 * field type. reset nulls the same seven fields, so the target no longer holds the views.
 */
package com.dordanex.activities.memberCard;

import butterknife.ButterKnife;

import com.dordanex.R;

public class MemberCardDetailActivity$$ViewInjector<T extends com.dordanex.activities.memberCard.MemberCardDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView gets the field description so that a missing id fails with a message naming
    // the field. castView then fits the found view to the field's type.
    target.vAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vImage = finder.castView(finder.findRequiredView(source, R.id.member_card_image, "field 'vImage'"), R.id.member_card_image, "field 'vImage'");
    target.vIdMembership = finder.castView(finder.findRequiredView(source, R.id.member_card_membership_id, "field 'vIdMembership'"), R.id.member_card_membership_id, "field 'vIdMembership'");
    target.vMemberName = finder.castView(finder.findRequiredView(source, R.id.member_card_member_name, "field 'vMemberName'"), R.id.member_card_member_name, "field 'vMemberName'");
    target.vTabLayout = finder.castView(finder.findRequiredView(source, R.id.member_card_tabs, "field 'vTabLayout'"), R.id.member_card_tabs, "field 'vTabLayout'");
    target.vViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'"), R.id.view_pager, "field 'vViewPager'");
    // vProgressBar is declared as a plain View, so it is assigned without a cast.
    target.vProgressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
  }

  @Override public void reset(T target) {
    // Nulls exactly the seven fields that inject filled.
    target.vAppBar = null;
    target.vImage = null;
    target.vIdMembership = null;
    target.vMemberName = null;
    target.vTabLayout = null;
    target.vViewPager = null;
    target.vProgressBar = null;
  }
}
