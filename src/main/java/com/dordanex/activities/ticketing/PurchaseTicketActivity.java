/*
 * Lets the user buy a number of tickets of one ticket type for an event. onCreate reads the event
 * id, ticket type and quantity from the intent, then starts two independent asynchronous loads:
 * the event for the action-bar titles and the sale for the payment methods and prices. When the
 * sale is free, whichever of the two callbacks finds both loaded opens the success screen.
 * Otherwise, picking a payment method enables the confirm button, and confirming sends the sale id
 * and payment method id: success opens the success screen, failure opens the error screen. Adding
 * a payment method starts another activity, and an authorization status of 1 sent back closes this
 * screen with the refresh result.
 */
package com.dordanex.activities.ticketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.PaymentMethodAdditionActivity;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.genres.EventLoader;
import com.dordanex.model.Event;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.PaymentMethod;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.TicketCode;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.ticketing.TicketPurchase;
import com.dordanex.ui.adapters.ticketing.PaymentMethodAdapter;
import com.dordanex.ui.viewHolder.ticketing.PaymentMethodViewHolder;
import com.dordanex.view.LoadingButton;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcels;

import retrofit.client.Response;

public class PurchaseTicketActivity extends BaseActivity4 implements PaymentMethodViewHolder.PaymentMethodListener {

  /**
   * Read from the intent, defaulting to 0 when the extra is absent.
   */
  protected int eventId;
  protected int quantity;
  protected LinearLayoutManager layoutManager;
  protected PaymentMethodAdapter paymentMethodAdapter;
  /**
   * Stays null until a row is picked; updateConfirmButton enables the confirm button only once
   * this is set.
   */
  protected PaymentMethod paymentMethod;
  /**
   * The currently highlighted row, kept so that a new pick can unhighlight it.
   */
  protected PaymentMethodViewHolder selectedViewHolder;

  @InjectView(R.id.app_bar) protected Toolbar vAppBar;
  @InjectView(R.id.btn_confirm_purchase) protected LoadingButton vBtnConfirmPurchase;
  @InjectView(R.id.recycler_payment_methods) protected RecyclerView rvPaymentMethods;
  @InjectView(R.id.progress_bar) protected View vLoading;
  @InjectView(R.id.progress_bar_text) protected TextView vLoadingText;
  @InjectView(R.id.total_price_value) protected TextView vTotalPriceText;
  @InjectView(R.id.subtotal_price_value) protected TextView vSubtotalPriceText;
  @InjectView(R.id.management_fee_value) protected TextView vManagementFeeText;

  /**
   * Null until the event loader calls back, and stays null if that load fails.
   */
  protected Event event;
  /**
   * Null until getSale succeeds; goToAddPaymentMethod does nothing while it is null.
   */
  protected Sale sale;
  protected TicketType purchasableTicket;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ticket_purchase);
    ButterKnife.inject(this);

    setSupportActionBar(vAppBar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);

    // Must run before both loads, because they read eventId, quantity and purchasableTicket.
    readIntentExtras();
    loadEventInfo();
    loadSale();
  }

  /**
   * Asks the private service for a sale of quantity tickets of the chosen type, using the session
   * access token. On success it stores the sale and fills the price and payment-method views; on
   * error it logs the server code and message to Crashlytics and closes the screen.
   */
  protected void loadSale() {
    ApiCallback callback = new ApiCallback() {
      @Override
      public void success(Object result, Response response) {
        onSaleLoaded((Sale) result, response);
      }

      public void onSaleLoaded(Sale sale, Response response) {
        PurchaseTicketActivity.this.sale = sale;
        // A free sale goes straight to the purchased tickets, once the event has loaded too
        if (PurchaseTicketActivity.this.sale.isFree() && null != event) {
          openPurchaseSuccess();
        }
        showSaleDetails();
      }

      @Override
      public void onError(ApiResponse response) {
        Crashlytics.logException(new Exception("Cannot create sale with error: " + response.getCode() + " - " + response.getMessage()));
        finish();
      }
    };

    // purchasableTicket has to have come through the intent extras, because its type id is read
    // here.
    DordanexApplication.getRestClient().getPrivateService().getSale(eventId, purchasableTicket.getTicketTypeId(),
        quantity, DordanexApplication.getRestClient().getSession().getAccessToken(), callback);
  }

  @OnClick(R.id.btn_confirm_purchase)
  protected void confirmSalePurchase() {
    // The loading state stays on until success finishes the activity or the error callback below
    // turns it off.
    vBtnConfirmPurchase.setLoading(true);
    vLoading.setVisibility(View.VISIBLE);
    vLoadingText.setVisibility(View.VISIBLE);
    ArrayList<TicketPurchase> ticketsPurchases = new ArrayList<>();
    ticketsPurchases.add(new TicketPurchase(purchasableTicket.getTicketTypeId(), quantity));
    ApiCallback callback = new ApiCallback() {
      @Override
      public void success(Object result, Response response) {
        openPurchaseSuccess();
      }

      @Override
      public void onError(ApiResponse response) {
        // Restores the button and hides the overlay before opening the error screen, so this
        // screen is usable again when the user comes back.
        vBtnConfirmPurchase.setLoading(false);
        vLoading.setVisibility(View.GONE);
        vLoadingText.setVisibility(View.GONE);

        Intent intent = new Intent(PurchaseTicketActivity.this, PurchaseErrorActivity.class);
        startActivity(intent);
      }
    };

    // Needs both sale and paymentMethod; the confirm button is enabled only after a method is
    // picked from the loaded sale's list.
    DordanexApplication.getRestClient().getPrivateService().confirmSalePurchase(
        sale.getSaleId(), paymentMethod.getId(), DordanexApplication.getRestClient().getSession().getAccessToken(), callback);
  }

  /**
   * Turns every ticket code in the loaded sale into an EventTicket on the user, then opens the
   * success screen. An empty code list adds no tickets. The event name is passed on only if the
   * event has loaded.
   */
  protected void openPurchaseSuccess() {
    ArrayList<EventTicket> tickets = new ArrayList<>();
    for (TicketCode ticketCode : sale.getTickets()) {
      tickets.add(new EventTicket(
          ticketCode, eventId, purchasableTicket.getDescriptionText(), purchasableTicket.getShortDescription(),
          purchasableTicket.getDescription(), purchasableTicket.getConditions()));
    }
    // Stores the new tickets on the logged-in user before leaving, so later screens can find them
    // by ticket type.
    DordanexApplication.getLoggedUser().addTickets(tickets);

    Intent intent = new Intent(this, PurchaseSuccessActivity.class);
    intent.putExtra("com.dordanex.id_event", eventId);
    intent.putExtra("com.dordanex.event_name", null != event ? event.getName() : null);
    intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(purchasableTicket));
    intent.putExtra("com.dordanex.quantity", quantity);
    intent.putExtra("com.dordanex.sale_amount", sale.getAmount());
    startActivity(intent);

    // Sets the result code from EventDetailActivity for the starting activity, then finishes so
    // the back stack skips this screen.
    this.setResult(EventDetailActivity.resultRefresh);
    finish();
  }

  /**
   * The total comes straight from the sale amount, while the other two lines are computed locally.
   * For example, a final price of 12.50 with quantity 3 gives a subtotal of 37.50, formatted with
   * the quantity and the unit price. A management fee of 1.20 with quantity 3 gives 3.60.
   */
  protected void showSaleDetails() {
    paymentMethodAdapter = new PaymentMethodAdapter(this, sale.getPaymentMethods(), this);
    rvPaymentMethods.setAdapter(paymentMethodAdapter);
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setAutoMeasureEnabled(true);
    rvPaymentMethods.setLayoutManager(new LinearLayoutManager(this));

    DateFormatter formatter = new DateFormatter();
    vTotalPriceText.setText(formatter.formatPrice(this, sale.getAmount()));
    vSubtotalPriceText.setText(getString(R.string.subtotal_format, formatter.formatPrice(this, (purchasableTicket.getFinalPriceValue() * quantity)),
        quantity, formatter.formatPrice(this, purchasableTicket.getFinalPriceValue())));
    vManagementFeeText.setText(formatter.formatPrice(this, (purchasableTicket.getManagementFeeAmount() * quantity)));

    // On the first display no method has been picked, so the button starts out disabled and
    // greyed.
    updateConfirmButton();
    vLoading.setVisibility(View.GONE);
  }

  /**
   * The button is enabled, clickable and given the secondary palette color only when a payment
   * method is set; otherwise it is disabled and shown in the light text color.
   */
  protected void updateConfirmButton() {
    boolean paymentMethodSelected = paymentMethod != null;
    int btnColor = paymentMethodSelected
        ? R.color.palette_secondary_500
        : R.color.text_light;
    vBtnConfirmPurchase.setEnabled(paymentMethodSelected);
    vBtnConfirmPurchase.setClickable(paymentMethodSelected);
    vBtnConfirmPurchase.setBackgroundColor(getResources().getColor(btnColor));
  }

  /**
   * The sale is wrapped into the extras, so taps made before it loads are ignored. Request code
   * 54654 is the one onActivityResult matches.
   */
  @OnClick(R.id.btn_add_payment_method)
  protected void goToAddPaymentMethod() {
    if (null == sale) {
      return;
    }
    Intent intent = new Intent(this, PaymentMethodAdditionActivity.class);
    intent.putExtra("com.dordanex.id_event", eventId);
    intent.putExtra("com.dordanex.sale", Parcels.wrap(sale));
    intent.putExtra("com.dordanex.purchasing_ticket", Parcels.wrap(purchasableTicket));
    intent.putExtra("com.dordanex.quantity", quantity);
    intent.putExtra("com.dordanex.sale_amount", sale.getAmount());
    startActivityForResult(intent, 54654);
  }

  /**
   * Missing int extras default to 0; a missing ticket extra leaves purchasableTicket null.
   */
  protected void readIntentExtras() {
    Intent intent = getIntent();
    eventId = intent.getIntExtra("com.dordanex.id_event", 0);
    purchasableTicket = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.purchasing_ticket"));
    quantity = intent.getIntExtra("com.dordanex.quantity", 0);
  }

  /**
   * On success it stores the event, sets the titles, and completes a free sale that has already
   * loaded. On error it only logs, and the screen stays open without titles.
   */
  protected void loadEventInfo() {
    new EventLoader().loadEvent(eventId, new EventLoader.EventLoadListener() {
      @Override
      public void onEventLoaded(VenueEvent eventDetail) {
        event = eventDetail;
        setActionBarTitles();
        // A free sale that loaded before the event goes to the purchased tickets now
        if (null != sale && sale.isFree()) {
          openPurchaseSuccess();
        }
      }

      @Override
      public void onEventError() {
        Crashlytics.logException(new Exception("Cannot load event info."));
      }
    });
  }

  /**
   * The subtitle joins the event day and the end time. The day format is the night variant when
   * DateUtils.isNightTime returns true for the start time. A NullPointerException from missing
   * event data is logged, and the titles are left as they were.
   */
  protected void setActionBarTitles() {
    try {
      DateFormatter formatter = new DateFormatter();

      ActionBar actionBar = getSupportActionBar();
      Date startDate = event.getStartDateTime();
      boolean isNight = DateUtils.isNightTime(startDate);

      actionBar.setTitle(event.getName());
      actionBar.setSubtitle(formatter.capitalize(getString(R.string.show_card_times,
          formatter.formatDate(DateUtils.getEventDay(startDate),
              isNight
                  ? getString(R.string.dates_format_time_in_day_night)
                  : getString(R.string.dates_format_time_in_day)),
          formatter.formatDate(event.getEndDateTime(), getString(R.string.dates_format_time))
      )));

    } catch (NullPointerException e) {
      Crashlytics.logException(e);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Matches the request code used in goToAddPaymentMethod; other codes go to the base class.
    if (54654 == requestCode) {
      // The status extra defaults to 0, so only RESULT_OK together with an explicit status of 1
      // closes the screen; any other outcome keeps it open.
      boolean loadEventDetails = RESULT_OK == resultCode
          && 1 == data.getIntExtra("com.dordanex.authorization_status", 0);
      if (loadEventDetails) {
        setResult(EventDetailActivity.resultRefresh);
        finish();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar up arrow behaves like the back button.
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPaymentMethodSelected(PaymentMethod method, PaymentMethodViewHolder itemHolder) {
    if (null != selectedViewHolder) {
      selectedViewHolder.setSelected(false);
    }
    this.paymentMethod = method;
    this.selectedViewHolder = itemHolder;
    itemHolder.setSelected(true);
    updateConfirmButton();
  }
}
