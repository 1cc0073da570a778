/*
 * Binds the card list and the toolbar into a MyMemberCardsActivity by layout id, casting each to
 * its field type. reset clears both references.
 */
package com.dordanex.activities.memberCard;

import butterknife.ButterKnife;

import com.dordanex.R;

public class MyMemberCardsActivity$$ViewInjector<T extends com.dordanex.activities.memberCard.MyMemberCardsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.vMemberCardsList = finder.castView(finder.findRequiredView(source, R.id.member_card_recycler, "field 'vMemberCardsList'"), R.id.member_card_recycler, "field 'vMemberCardsList'");
    target.vAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
  }

  @Override public void reset(T target) {
    target.vMemberCardsList = null;
    target.vAppBar = null;
  }
}
