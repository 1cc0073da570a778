/*
 * Called through ButterKnife.inject, inject looks up every view the activity needs in the source,
 * casts it to its field's type and assigns it, then attaches two debounced click listeners; reset
 * later clears the same fields.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

/**
 * Binds the event ticket views and the two click handlers to their fields and methods by view id.
 */
public class PurchasedTicketDetailActivity$$ViewInjector<T extends com.dordanex.activities.ticketing.PurchasedTicketDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: findRequiredView fails when the id is missing from the layout, and
   * the description string names the field or method that was being bound. castView converts the
   * view to the field's declared type and names the field again if the view has another type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
    target.vHeaderImage = finder.castView(view, R.id.header_image, "field 'vHeaderImage'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'vEventName'");
    target.vEventName = finder.castView(view, R.id.event_name, "field 'vEventName'");
    view = finder.findRequiredView(source, R.id.event_dates, "field 'vEventDates'");
    target.vEventDates = finder.castView(view, R.id.event_dates, "field 'vEventDates'");
    view = finder.findRequiredView(source, R.id.event_venue, "field 'vEventVenue'");
    target.vEventVenue = finder.castView(view, R.id.event_venue, "field 'vEventVenue'");
    view = finder.findRequiredView(source, R.id.tickets_breakdown, "field 'vTicketsBreakdown'");
    target.vTicketsBreakdown = finder.castView(view, R.id.tickets_breakdown, "field 'vTicketsBreakdown'");
    view = finder.findRequiredView(source, R.id.tickets_description, "field 'vTicketsDescription'");
    target.vTicketsDescription = finder.castView(view, R.id.tickets_description, "field 'vTicketsDescription'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'vUserName'");
    target.vUserName = finder.castView(view, R.id.user_name, "field 'vUserName'");
    // vLoading is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
    target.vLoading = view;
    view = finder.findRequiredView(source, R.id.tickets_instructions, "field 'vTicketsInstructions'");
    target.vTicketsInstructions = finder.castView(view, R.id.tickets_instructions, "field 'vTicketsInstructions'");
    view = finder.findRequiredView(source, R.id.tickets_conditions, "field 'vTicketsConditions'");
    target.vTicketsConditions = finder.castView(view, R.id.tickets_conditions, "field 'vTicketsConditions'");
    view = finder.findRequiredView(source, R.id.qr_view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.qr_view_pager, "field 'vViewPager'");
    view = finder.findRequiredView(source, R.id.qr_view_pager_indicator, "field 'vViewPagerIndicator'");
    target.vViewPagerIndicator = finder.castView(view, R.id.qr_view_pager_indicator, "field 'vViewPagerIndicator'");
    // This view serves both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.see_tickets_conditions, "field 'vSeeTicketsConditions' and method 'showTicketsGeneralConditions'");
    target.vSeeTicketsConditions = finder.castView(view, R.id.see_tickets_conditions, "field 'vSeeTicketsConditions'");
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap opens the conditions dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showTicketsGeneralConditions();
        }
      });
    // This id has no field; the view is looked up only to attach the click that opens the event
    // detail.
    view = finder.findRequiredView(source, R.id.event_info_wrapper, "method 'startEventDetailActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startEventDetailActivity();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on their views and still hold the target.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vHeaderImage = null;
    target.vEventName = null;
    target.vEventDates = null;
    target.vEventVenue = null;
    target.vTicketsBreakdown = null;
    target.vTicketsDescription = null;
    target.vUserName = null;
    target.vLoading = null;
    target.vTicketsInstructions = null;
    target.vTicketsConditions = null;
    target.vViewPager = null;
    target.vViewPagerIndicator = null;
    target.vSeeTicketsConditions = null;
  }
}
