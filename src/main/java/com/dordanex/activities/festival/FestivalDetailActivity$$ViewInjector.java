package com.dordanex.activities.festival;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

public class FestivalDetailActivity$$ViewInjector<T extends FestivalDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing, and the quoted string names the field in
    // that error. castView fails when the view is not of the field's type.
    target.vAppBar = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vAppBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'"), R.id.app_bar_layout, "field 'vAppBarLayout'");
    target.vCollapsingAppBar = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'vCollapsingAppBar'"), R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    target.vHeaderImage = finder.castView(finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'"), R.id.header_image, "field 'vHeaderImage'");
    target.vLocationText = finder.castView(finder.findRequiredView(source, R.id.festival_location, "field 'vLocationText'"), R.id.festival_location, "field 'vLocationText'");
    target.vDatesText = finder.castView(finder.findRequiredView(source, R.id.festival_dates, "field 'vDatesText'"), R.id.festival_dates, "field 'vDatesText'");
    target.vLogoImage = finder.castView(finder.findRequiredView(source, R.id.festival_logo, "field 'vLogoImage'"), R.id.festival_logo, "field 'vLogoImage'");
    View view;
    // One lookup serves both the field and its click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.festival_attend_button, "field 'vFollowFab' and method 'followFestival'");
    target.vFollowFab = finder.castView(view, R.id.festival_attend_button, "field 'vFollowFab'");
    // DebouncingOnClickListener drops clicks that arrive before the next frame, so a fast double
    // tap calls followFestival once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.followFestival(
          );
        }
      });
    // The whole preview view is the click target.
    view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewFollowingUsers'");
    target.vSocialUsersPreview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewFollowingUsers(
          );
        }
      });
    // Plain View fields need no cast.
    target.vRecommendationWrapper = finder.findRequiredView(source, R.id.recommendation_wrapper, "field 'vRecommendationWrapper'");
    target.vRecommendationText = finder.castView(finder.findRequiredView(source, R.id.recommendation_text, "field 'vRecommendationText'"), R.id.recommendation_text, "field 'vRecommendationText'");
    target.vTabLayout = finder.castView(finder.findRequiredView(source, R.id.festival_tabs, "field 'vTabLayout'"), R.id.festival_tabs, "field 'vTabLayout'");
    target.vViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'"), R.id.view_pager, "field 'vViewPager'");
    target.vProgressBar = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    view = finder.findRequiredView(source, R.id.button_increase_tickets, "field 'vButtonIncreaseTicketsQuantity' and method 'increaseTicketsQuantity'");
    target.vButtonIncreaseTicketsQuantity = finder.castView(view, R.id.button_increase_tickets, "field 'vButtonIncreaseTicketsQuantity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.increaseTicketsQuantity(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.button_decrease_tickets, "field 'vButtonDecreaseTicketsQuantity' and method 'decreaseTicketsQuantity'");
    target.vButtonDecreaseTicketsQuantity = finder.castView(view, R.id.button_decrease_tickets, "field 'vButtonDecreaseTicketsQuantity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.decreaseTicketsQuantity(
          );
        }
      });
    target.vButtonPurchaseText = finder.castView(finder.findRequiredView(source, R.id.bottom_purchase_button_text, "field 'vButtonPurchaseText'"), R.id.bottom_purchase_button_text, "field 'vButtonPurchaseText'");
    target.vTicketsQuantity = finder.castView(finder.findRequiredView(source, R.id.tickets_quantity, "field 'vTicketsQuantity'"), R.id.tickets_quantity, "field 'vTicketsQuantity'");
    target.vTicketTypeTitle = finder.castView(finder.findRequiredView(source, R.id.ticket_type_title, "field 'vTicketTypeTitle'"), R.id.ticket_type_title, "field 'vTicketTypeTitle'");
    target.vTicketTypeDescription = finder.castView(finder.findRequiredView(source, R.id.ticket_type_description, "field 'vTicketTypeDescription'"), R.id.ticket_type_description, "field 'vTicketTypeDescription'");
    target.vTicketTypeInstructionsHeader = finder.castView(finder.findRequiredView(source, R.id.ticket_type_instructions_header, "field 'vTicketTypeInstructionsHeader'"), R.id.ticket_type_instructions_header, "field 'vTicketTypeInstructionsHeader'");
    target.vTicketTypeInstructions = finder.castView(finder.findRequiredView(source, R.id.ticket_type_instructions, "field 'vTicketTypeInstructions'"), R.id.ticket_type_instructions, "field 'vTicketTypeInstructions'");
    target.vTicketTypeConditionsHeader = finder.castView(finder.findRequiredView(source, R.id.ticket_type_conditions_header, "field 'vTicketTypeConditionsHeader'"), R.id.ticket_type_conditions_header, "field 'vTicketTypeConditionsHeader'");
    target.vTicketTypeConditions = finder.castView(finder.findRequiredView(source, R.id.ticket_type_conditions, "field 'vTicketTypeConditions'"), R.id.ticket_type_conditions, "field 'vTicketTypeConditions'");
    target.vTicketTypeInfoSeparator = finder.findRequiredView(source, R.id.ticket_type_info_separator, "field 'vTicketTypeInfoSeparator'");
    target.vQuantitySelectorMessage = finder.castView(finder.findRequiredView(source, R.id.quantity_selector_message, "field 'vQuantitySelectorMessage'"), R.id.quantity_selector_message, "field 'vQuantitySelectorMessage'");
    target.vTicketNumberSelector = finder.findRequiredView(source, R.id.ticketing_purchase_footer, "field 'vTicketNumberSelector'");
    // The overlay, wrapper and purchase button have no field; only a click listener is attached.
    view = finder.findRequiredView(source, R.id.quantity_selector_background_overlay, "method 'hideTicketNumberSelector'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideTicketNumberSelector(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.quantity_selector_wrapper, "method 'blockTouchEventsFromQuantitySelectorWrapper'");
    // Consumes clicks on the wrapper so they stop there instead of reaching the views beneath it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.blockTouchEventsFromQuantitySelectorWrapper(
          );
        }
      });
    // purchaseTickets returns early while no ticket type is selected.
    view = finder.findRequiredView(source, R.id.bottom_purchase_button, "method 'purchaseTickets'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.purchaseTickets(
          );
        }
      });
  }

  /**
   * Clears only the field references; the listeners set in inject stay on the views. A handler
   * that touches a field after reset sees null.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vAppBarLayout = null;
    target.vCollapsingAppBar = null;
    target.vHeaderImage = null;
    target.vLocationText = null;
    target.vDatesText = null;
    target.vLogoImage = null;
    target.vFollowFab = null;
    target.vSocialUsersPreview = null;
    target.vRecommendationWrapper = null;
    target.vRecommendationText = null;
    target.vTabLayout = null;
    target.vViewPager = null;
    target.vProgressBar = null;
    target.vButtonIncreaseTicketsQuantity = null;
    target.vButtonDecreaseTicketsQuantity = null;
    target.vButtonPurchaseText = null;
    target.vTicketsQuantity = null;
    target.vTicketTypeTitle = null;
    target.vTicketTypeDescription = null;
    target.vTicketTypeInstructionsHeader = null;
    target.vTicketTypeInstructions = null;
    target.vTicketTypeConditionsHeader = null;
    target.vTicketTypeConditions = null;
    target.vTicketTypeInfoSeparator = null;
    target.vQuantitySelectorMessage = null;
    target.vTicketNumberSelector = null;
  }
}
