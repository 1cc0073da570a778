/*
 * Connects EventDetailActivity's view fields and click handlers to its inflated layout. inject
 * first lets the parent injector bind the VenueActionMenuActivity members. It then looks up each
 * id in source, casts the view to the field's declared type and stores it on target, and wraps
 * each handler method in a debounced click listener. reset works in the same order, parent first,
 * and sets every field bound here back to null. inject must run after the activity's content view
 * exists, because every lookup here is required and a missing id stops the binding with an
 * exception.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.activities.common.VenueActionMenuActivity$$ViewInjector;

/**
 * The type parameter lets subclasses of EventDetailActivity reuse this binder, and extending the
 * parent binder binds both layers of fields in one pass.
 */
public class EventDetailActivity$$ViewInjector<T extends EventDetailActivity>  extends VenueActionMenuActivity$$ViewInjector<T> {

  /**
   * finder hides where views are searched, and source is the object searched; the activity calls
   * ButterKnife.inject(this), so source and target are the same activity there. target is final so
   * the anonymous listeners below can capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound before the ones below so anything the parent sets up is already in
    // place; reset keeps the same order.
    super.inject(finder, target, source);

    // One local is reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws with the same text when the view's class does not match the field type, so layout and
    // field types must stay in step. For example, if content were not a NestedScrollView, the
    // activity would fail here at startup rather than at first use.
    target.vScrollView = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.content, "field 'vScrollView'"), com.dordanex.R.id.content, "field 'vScrollView'");
    target.vContentWrapperView = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.content_wrapper, "field 'vContentWrapperView'"), com.dordanex.R.id.content_wrapper, "field 'vContentWrapperView'");
    target.vAppBar = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.app_bar, "field 'vAppBar'"), com.dordanex.R.id.app_bar, "field 'vAppBar'");
    target.vCollapsingAppBar = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.collapsing_toolbar, "field 'vCollapsingAppBar'"), com.dordanex.R.id.collapsing_toolbar, "field 'vCollapsingAppBar'");
    target.vHeaderImage = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.header_image, "field 'vHeaderImage'"), com.dordanex.R.id.header_image, "field 'vHeaderImage'");
    target.vPriceBuyTicket = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.price_tag, "field 'vPriceBuyTicket'"), com.dordanex.R.id.price_tag, "field 'vPriceBuyTicket'");
    target.vDescriptionShort = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.show_description_short, "field 'vDescriptionShort'"), com.dordanex.R.id.show_description_short, "field 'vDescriptionShort'");
    target.vDescription = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.show_description, "field 'vDescription'"), com.dordanex.R.id.show_description, "field 'vDescription'");
    // The description names both the field and the method because one lookup serves both, so a
    // failure message points at both users of the id.
    view = finder.findRequiredView(source, com.dordanex.R.id.section_description_wrapper, "field 'vDescriptionSection' and method 'toggleDescription'");
    // The field is a plain View, so the looked-up view is stored without a cast.
    target.vDescriptionSection = view;
    // A click anywhere on the description section toggles between the short and the full text.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The clicked view passed in is ignored, because the target method takes no parameters.
        @Override public void doClick(android.view.View p0) {
          target.toggleDescription();
        }
      });
    target.vBottomButton = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.footer, "field 'vBottomButton'"), com.dordanex.R.id.footer, "field 'vBottomButton'");
    target.vFloatingTicketsButtonText = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.bottom_button_text, "field 'vFloatingTicketsButtonText'"), com.dordanex.R.id.bottom_button_text, "field 'vFloatingTicketsButtonText'");
    // Fields declared as plain View take the found view directly and skip castView.
    target.vNoTicketsPlaceholder = finder.findRequiredView(source, com.dordanex.R.id.section_empty_tickets, "field 'vNoTicketsPlaceholder'");
    target.vVenueLogo = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.venue_logo, "field 'vVenueLogo'"), com.dordanex.R.id.venue_logo, "field 'vVenueLogo'");
    target.vVenueName = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.venue_name, "field 'vVenueName'"), com.dordanex.R.id.venue_name, "field 'vVenueName'");
    target.vAddress = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.location_address, "field 'vAddress'"), com.dordanex.R.id.location_address, "field 'vAddress'");
    // The progress bar is only shown or hidden, so a plain View is enough.
    target.vProgressBar = finder.findRequiredView(source, com.dordanex.R.id.progress_bar, "field 'vProgressBar'");
    target.vFixedBottomFooter = finder.findRequiredView(source, com.dordanex.R.id.bottom_footer_overlay, "field 'vFixedBottomFooter'");
    target.vButtonGetTicketsWrapper = finder.findRequiredView(source, com.dordanex.R.id.btn_buy_tickets_wrapper, "field 'vButtonGetTicketsWrapper'");
    target.vButtonGetTickets = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.btn_buy_tickets, "field 'vButtonGetTickets'"), com.dordanex.R.id.btn_buy_tickets, "field 'vButtonGetTickets'");
    target.vButtonGuestListWrapper = finder.findRequiredView(source, com.dordanex.R.id.btn_guest_list_wrapper, "field 'vButtonGuestListWrapper'");
    target.vButtonGuestList = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.btn_guest_list, "field 'vButtonGuestList'"), com.dordanex.R.id.btn_guest_list, "field 'vButtonGuestList'");
    target.vEventName = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.event_name, "field 'vEventName'"), com.dordanex.R.id.event_name, "field 'vEventName'");
    target.vEventDate = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.event_times, "field 'vEventDate'"), com.dordanex.R.id.event_times, "field 'vEventDate'");
    target.vVenueInfo = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.venue_info, "field 'vVenueInfo'"), com.dordanex.R.id.venue_info, "field 'vVenueInfo'");
    // The attendee preview row is kept as a field, used later to rebind the preview, and is also
    // made clickable to open the attending users list.
    view = finder.findRequiredView(source, com.dordanex.R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewAttendingUsers'");
    target.vSocialUsersPreview = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.viewAttendingUsers();
        }
      });
    target.vMusics = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.music_genres, "field 'vMusics'"), com.dordanex.R.id.music_genres, "field 'vMusics'");
    target.vDescriptionCollapseImage = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'"), com.dordanex.R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'");
    target.vRecommendationWrapper = finder.findRequiredView(source, com.dordanex.R.id.recommendation_wrapper, "field 'vRecommendationWrapper'");
    target.vRecommendationText = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.recommendation_text, "field 'vRecommendationText'"), com.dordanex.R.id.recommendation_text, "field 'vRecommendationText'");
    // The lookup result is cast in a separate step so the same view object serves both the Button
    // field and the listener.
    view = finder.findRequiredView(source, com.dordanex.R.id.event_will_attend_button, "field 'vWillAttendButton' and method 'updateEventAttendance'");
    target.vWillAttendButton = finder.castView(view, com.dordanex.R.id.event_will_attend_button, "field 'vWillAttendButton'");
    // Each tap goes to updateEventAttendance, which disables the button until an attendance
    // callback arrives; debouncing covers taps that land before that happens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.updateEventAttendance();
        }
      });
    target.vArtistsFragment = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.artists_fragment, "field 'vArtistsFragment'"), com.dordanex.R.id.artists_fragment, "field 'vArtistsFragment'");
    target.vSectionPromoterWrapper = finder.findRequiredView(source, com.dordanex.R.id.section_promoter_wrapper, "field 'vSectionPromoterWrapper'");
    target.vPromoterView = finder.findRequiredView(source, com.dordanex.R.id.promoter_list_item, "field 'vPromoterView'");
    // The four ticketing sections are kept as plain Views because the activity only shows or hides
    // them; their lists are bound as RecyclerViews just below.
    target.oSectionTicketsExternal = finder.findRequiredView(source, com.dordanex.R.id.section_ticketing, "field 'oSectionTicketsExternal'");
    target.oSectionTicketsGeneral = finder.findRequiredView(source, com.dordanex.R.id.section_ticketing_general, "field 'oSectionTicketsGeneral'");
    target.oSectionTicketsSpecial = finder.findRequiredView(source, com.dordanex.R.id.section_ticketing_special, "field 'oSectionTicketsSpecial'");
    target.oSectionPromotions = finder.findRequiredView(source, com.dordanex.R.id.section_promotions, "field 'oSectionPromotions'");
    target.oTicketsGeneralList = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.tickets_general_list, "field 'oTicketsGeneralList'"), com.dordanex.R.id.tickets_general_list, "field 'oTicketsGeneralList'");
    target.oTicketsSpecialList = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.tickets_special_list, "field 'oTicketsSpecialList'"), com.dordanex.R.id.tickets_special_list, "field 'oTicketsSpecialList'");
    target.oPromotionsList = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.promotions_list, "field 'oPromotionsList'"), com.dordanex.R.id.promotions_list, "field 'oPromotionsList'");
    target.vTicketNumberSelector = finder.findRequiredView(source, com.dordanex.R.id.ticketing_purchase_footer, "field 'vTicketNumberSelector'");
    target.vQuantitySelectorMessage = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.quantity_selector_message, "field 'vQuantitySelectorMessage'"), com.dordanex.R.id.quantity_selector_message, "field 'vQuantitySelectorMessage'");
    target.vTicketsQuantity = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.tickets_quantity, "field 'vTicketsQuantity'"), com.dordanex.R.id.tickets_quantity, "field 'vTicketsQuantity'");
    // The increase and decrease buttons only change the quantity; the activity manages their
    // enabled state, so a disabled button never reaches this listener.
    view = finder.findRequiredView(source, com.dordanex.R.id.button_increase_tickets, "field 'vButtonIncreaseTicketsQuantity' and method 'increaseTicketsQuantity'");
    target.vButtonIncreaseTicketsQuantity = finder.castView(view, com.dordanex.R.id.button_increase_tickets, "field 'vButtonIncreaseTicketsQuantity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.increaseTicketsQuantity();
        }
      });
    view = finder.findRequiredView(source, com.dordanex.R.id.button_decrease_tickets, "field 'vButtonDecreaseTicketsQuantity' and method 'decreaseTicketsQuantity'");
    target.vButtonDecreaseTicketsQuantity = finder.castView(view, com.dordanex.R.id.button_decrease_tickets, "field 'vButtonDecreaseTicketsQuantity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.decreaseTicketsQuantity();
        }
      });
    target.vButtonPurchaseText = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.bottom_purchase_button_text, "field 'vButtonPurchaseText'"), com.dordanex.R.id.bottom_purchase_button_text, "field 'vButtonPurchaseText'");
    target.vTicketTypeEventTitle = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_event_title, "field 'vTicketTypeEventTitle'"), com.dordanex.R.id.ticket_type_event_title, "field 'vTicketTypeEventTitle'");
    target.vTicketTypeEventDates = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_event_dates, "field 'vTicketTypeEventDates'"), com.dordanex.R.id.ticket_type_event_dates, "field 'vTicketTypeEventDates'");
    target.vTicketTypeTitle = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_title, "field 'vTicketTypeTitle'"), com.dordanex.R.id.ticket_type_title, "field 'vTicketTypeTitle'");
    target.vTicketTypeDescription = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_description, "field 'vTicketTypeDescription'"), com.dordanex.R.id.ticket_type_description, "field 'vTicketTypeDescription'");
    target.vTicketTypeInstructionsHeader = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_instructions_header, "field 'vTicketTypeInstructionsHeader'"), com.dordanex.R.id.ticket_type_instructions_header, "field 'vTicketTypeInstructionsHeader'");
    target.vTicketTypeInstructions = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_instructions, "field 'vTicketTypeInstructions'"), com.dordanex.R.id.ticket_type_instructions, "field 'vTicketTypeInstructions'");
    target.vTicketTypeConditionsHeader = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_conditions_header, "field 'vTicketTypeConditionsHeader'"), com.dordanex.R.id.ticket_type_conditions_header, "field 'vTicketTypeConditionsHeader'");
    target.vTicketTypeConditions = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.ticket_type_conditions, "field 'vTicketTypeConditions'"), com.dordanex.R.id.ticket_type_conditions, "field 'vTicketTypeConditions'");
    target.vTicketTypeInfoSeparator = finder.findRequiredView(source, com.dordanex.R.id.ticket_type_info_separator, "field 'vTicketTypeInfoSeparator'");
    // This is the same AppBarLayout that collapseAppBar looks up again by id.
    target.vAppBarLayout = finder.castView(finder.findRequiredView(source, com.dordanex.R.id.app_bar_layout, "field 'vAppBarLayout'"), com.dordanex.R.id.app_bar_layout, "field 'vAppBarLayout'");
    // bottom_button, venue_card_main_section, quantity_selector_background_overlay,
    // quantity_selector_wrapper and bottom_purchase_button get listeners but no fields, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, com.dordanex.R.id.bottom_button, "method 'onBottomButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onBottomButtonClick();
        }
      });
    view = finder.findRequiredView(source, com.dordanex.R.id.venue_card_main_section, "method 'openVenueDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.openVenueDetail();
        }
      });
    // A tap on the backdrop around the quantity selector closes it.
    view = finder.findRequiredView(source, com.dordanex.R.id.quantity_selector_background_overlay, "method 'hideTicketNumberSelector'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.hideTicketNumberSelector();
        }
      });
    // The wrapper's handler does nothing, so taps inside the selector panel are consumed here and
    // never reach the backdrop listener that would close it.
    view = finder.findRequiredView(source, com.dordanex.R.id.quantity_selector_wrapper, "method 'blockTouchEventsFromQuantitySelectorWrapper'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.blockTouchEventsFromQuantitySelectorWrapper();
        }
      });
    // The purchase button inside the selector goes to purchaseTickets, which handles both a
    // selected ticket and a selected promotion.
    view = finder.findRequiredView(source, com.dordanex.R.id.bottom_purchase_button, "method 'purchaseTickets'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.purchaseTickets();
        }
      });
  }

  /**
   * Clears every field assigned in inject so the activity no longer holds its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    // Parent fields are cleared first, in the same order that inject binds them.
    super.reset(target);

    // From here on the fields are null, so any activity code that reads them after reset throws a
    // NullPointerException.
    target.vScrollView = null;
    target.vContentWrapperView = null;
    target.vAppBar = null;
    target.vCollapsingAppBar = null;
    target.vHeaderImage = null;
    target.vPriceBuyTicket = null;
    target.vDescriptionShort = null;
    target.vDescription = null;
    target.vDescriptionSection = null;
    target.vBottomButton = null;
    target.vFloatingTicketsButtonText = null;
    target.vNoTicketsPlaceholder = null;
    target.vVenueLogo = null;
    target.vVenueName = null;
    target.vAddress = null;
    target.vProgressBar = null;
    target.vFixedBottomFooter = null;
    target.vButtonGetTicketsWrapper = null;
    target.vButtonGetTickets = null;
    target.vButtonGuestListWrapper = null;
    target.vButtonGuestList = null;
    target.vEventName = null;
    target.vEventDate = null;
    target.vVenueInfo = null;
    target.vSocialUsersPreview = null;
    target.vMusics = null;
    target.vDescriptionCollapseImage = null;
    target.vRecommendationWrapper = null;
    target.vRecommendationText = null;
    target.vWillAttendButton = null;
    target.vArtistsFragment = null;
    target.vSectionPromoterWrapper = null;
    target.vPromoterView = null;
    target.oSectionTicketsExternal = null;
    target.oSectionTicketsGeneral = null;
    target.oSectionTicketsSpecial = null;
    target.oSectionPromotions = null;
    target.oTicketsGeneralList = null;
    target.oTicketsSpecialList = null;
    target.oPromotionsList = null;
    target.vTicketNumberSelector = null;
    target.vQuantitySelectorMessage = null;
    target.vTicketsQuantity = null;
    target.vButtonIncreaseTicketsQuantity = null;
    target.vButtonDecreaseTicketsQuantity = null;
    target.vButtonPurchaseText = null;
    target.vTicketTypeEventTitle = null;
    target.vTicketTypeEventDates = null;
    target.vTicketTypeTitle = null;
    target.vTicketTypeDescription = null;
    target.vTicketTypeInstructionsHeader = null;
    target.vTicketTypeInstructions = null;
    target.vTicketTypeConditionsHeader = null;
    target.vTicketTypeConditions = null;
    target.vTicketTypeInfoSeparator = null;
    target.vAppBarLayout = null;
  }
}
