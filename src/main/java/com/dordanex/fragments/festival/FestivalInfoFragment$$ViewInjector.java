/*
 * Binds the logo image, date text and description views of FestivalInfoFragment from an inflated
 * layout. It clears those fields again on reset.
 */
package com.dordanex.fragments.festival;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class FestivalInfoFragment$$ViewInjector<T extends FestivalInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if any of the three ids is absent from the layout.
    target.vLogoImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.festival_logo_image, "field 'vLogoImage'"), R.id.festival_logo_image, "field 'vLogoImage'");
    target.vDates = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.festival_dates, "field 'vDates'"), R.id.festival_dates, "field 'vDates'");
    target.vDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.festival_description, "field 'vDescription'"), R.id.festival_description, "field 'vDescription'");
  }

  /**
   * Drops all three view references so the fragment no longer points at the discarded views.
   */
  @Override public void reset(T target) {
    target.vLogoImage = null;
    target.vDates = null;
    target.vDescription = null;
  }
}
