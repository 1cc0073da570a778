/*
 * Binds the purchased festival ticket screen's views into a PurchasedFestivalTicketDetailActivity.
 * inject finds each view by resource id in the source, casts it to the field's type, and stores it
 * on the target. It also attaches debounced click listeners that send taps on the conditions link
 * and the festival info block to the activity's methods. reset clears the fifteen fields that
 * inject sets, and inject must run before the activity uses any of them.
 */
package com.dordanex.activities.ticketing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;
import com.dordanex.view.WrapContentViewPager;

import me.relex.circleindicator.CircleIndicator;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PurchasedFestivalTicketDetailActivity$$ViewInjector<T extends PurchasedFestivalTicketDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with its description string when the id is missing, so the layout
   * must contain every id listed here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    target.vCollapsingAppBar = finder.castView(view, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    view = finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
    target.vHeaderImage = finder.castView(view, R.id.header_image, "field 'vHeaderImage'");
    view = finder.findRequiredView(source, R.id.festival_name, "field 'vFestivalName'");
    target.vFestivalName = finder.castView(view, R.id.festival_name, "field 'vFestivalName'");
    view = finder.findRequiredView(source, R.id.festival_dates, "field 'vFestivalDates'");
    target.vFestivalDates = finder.castView(view, R.id.festival_dates, "field 'vFestivalDates'");
    view = finder.findRequiredView(source, R.id.festival_location, "field 'vFestivalLocation'");
    target.vFestivalLocation = finder.castView(view, R.id.festival_location, "field 'vFestivalLocation'");
    view = finder.findRequiredView(source, R.id.tickets_breakdown, "field 'vTicketsBreakdown'");
    target.vTicketsBreakdown = finder.castView(view, R.id.tickets_breakdown, "field 'vTicketsBreakdown'");
    view = finder.findRequiredView(source, R.id.tickets_description, "field 'vTicketsDescription'");
    target.vTicketsDescription = finder.castView(view, R.id.tickets_description, "field 'vTicketsDescription'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'vUserName'");
    target.vUserName = finder.castView(view, R.id.user_name, "field 'vUserName'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
    // vLoading is a plain View, so it is stored without a cast.
    target.vLoading = view;
    view = finder.findRequiredView(source, R.id.qr_view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.qr_view_pager, "field 'vViewPager'");
    view = finder.findRequiredView(source, R.id.qr_view_pager_indicator, "field 'vViewPagerIndicator'");
    target.vViewPagerIndicator = finder.castView(view, R.id.qr_view_pager_indicator, "field 'vViewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.tickets_instructions, "field 'vTicketsInstructions'");
    target.vTicketsInstructions = finder.castView(view, R.id.tickets_instructions, "field 'vTicketsInstructions'");
    view = finder.findRequiredView(source, R.id.tickets_conditions, "field 'vTicketsConditions'");
    target.vTicketsConditions = finder.castView(view, R.id.tickets_conditions, "field 'vTicketsConditions'");
    // The looked-up view is both stored in the field and given a listener that calls
    // showTicketsGeneralConditions on the target.
    view = finder.findRequiredView(source, R.id.see_tickets_conditions, "field 'vSeeTicketsConditions' and method 'showTicketsGeneralConditions'");
    target.vSeeTicketsConditions = finder.castView(view, R.id.see_tickets_conditions, "field 'vSeeTicketsConditions'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showTicketsGeneralConditions();
        }
      });
    // The festival info wrapper is bound only for clicks and has no field, which is why reset does
    // not mention it.
    view = finder.findRequiredView(source, R.id.festival_info_wrapper, "method 'startFestivalDetailActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startFestivalDetailActivity();
        }
      });
  }

  /**
   * Nulls only the field references; listeners attached in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vCollapsingAppBar = null;
    target.vHeaderImage = null;
    target.vFestivalName = null;
    target.vFestivalDates = null;
    target.vFestivalLocation = null;
    target.vTicketsBreakdown = null;
    target.vTicketsDescription = null;
    target.vUserName = null;
    target.vLoading = null;
    target.vViewPager = null;
    target.vViewPagerIndicator = null;
    target.vTicketsInstructions = null;
    target.vTicketsConditions = null;
    target.vSeeTicketsConditions = null;
  }
}
