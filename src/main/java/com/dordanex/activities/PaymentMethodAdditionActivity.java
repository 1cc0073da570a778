package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.activities.ticketing.PurchaseErrorActivity;
import com.dordanex.activities.ticketing.PurchaseSuccessActivity;
import com.dordanex.genres.EventLoader;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.ticketing.Authorization;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.PaymentIframe;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.TicketCode;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.ticketing.RsvpStatus;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 * Pays a pending sale with a new card. The backend gives an authorization tied to the sale and the
 * payment provider's card page with the form arguments to post to it; the page is shown in a web
 * view while the authorization is polled until it is confirmed or declined. A confirmed
 * authorization has paid the sale: its tickets are added and the success screen opens. A declined
 * one opens the error screen. The result tells the checkout the authorization status (1 when
 * confirmed).
 */
public class PaymentMethodAdditionActivity extends BaseActivity {

    /**
     * Time between two checks of the authorization status.
     */
    protected static final long STATUS_POLLING_INTERVAL = 3000;

    protected Toolbar vAppBar;
    protected WebView vWebView;
    protected View vLoading;

    protected int eventId;
    protected Sale sale;
    protected TicketType purchasableTicket;
    protected int quantity;
    protected double saleAmount;

    protected Authorization authorization;
    protected final Handler handler = new Handler();
    protected boolean polling = false;

    protected final Runnable statusCheck = new Runnable() {
        @Override
        public void run() {
            checkAuthorizationStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_addition);
        vAppBar = (Toolbar) findViewById(R.id.app_bar);
        vWebView = (WebView) findViewById(R.id.payment_web_view);
        vLoading = findViewById(R.id.progress_bar);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.add_payment_method);

        // Must run first: the authorization is asked for the sale passed in.
        readIntentExtras();
        requestAuthorization();
    }

    @Override
    protected void onDestroy() {
        stopPolling();
        super.onDestroy();
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        eventId = intent.getIntExtra("com.dordanex.id_event", 0);
        sale = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.sale"));
        purchasableTicket = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.purchasing_ticket"));
        quantity = intent.getIntExtra("com.dordanex.quantity", 0);
        saleAmount = intent.getDoubleExtra("com.dordanex.sale_amount", 0);
    }

    /**
     * Asks the backend for an authorization tied to the sale, with the card page to show.
     */
    protected void requestAuthorization() {
        vLoading.setVisibility(View.VISIBLE);
        DordanexApplication.getRestClient().getPrivateService().addPaymentMethod(
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                sale.getSaleId(),
                new ApiCallback() {
                    @Override
                    public void success(Object result, Response response) {
                        authorization = (Authorization) result;
                        showPaymentPage();
                        startPolling();
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Cannot add payment method with error: " + error.getCode() + " - " + error.getMessage()));
                        finishWithStatus(0);
                    }
                });
    }

    /**
     * Posts the form arguments to the provider's card page.
     */
    protected void showPaymentPage() {
        PaymentIframe iframe = authorization.getIframe();
        vWebView.getSettings().setJavaScriptEnabled(true);
        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                vLoading.setVisibility(View.GONE);
            }
        });
        vWebView.postUrl(iframe.getUrl(), iframe.getArgumentsString().getBytes(Charset.forName("UTF-8")));
    }

    protected void startPolling() {
        polling = true;
        handler.postDelayed(statusCheck, STATUS_POLLING_INTERVAL);
    }

    protected void stopPolling() {
        polling = false;
        handler.removeCallbacks(statusCheck);
    }

    protected void checkAuthorizationStatus() {
        DordanexApplication.getRestClient().getPrivateService().getPaymentMethodAuthorizationStatus(
                authorization.getAuthorizationId(),
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback() {
                    @Override
                    public void success(Object result, Response response) {
                        onAuthorizationStatus((RsvpStatus) result);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        // The status is asked again at the next turn.
                        Crashlytics.logException(new Exception("Cannot check payment method authorization: " + error.getCode()));
                        scheduleNextCheck();
                    }
                });
    }

    protected void onAuthorizationStatus(RsvpStatus status) {
        if (!polling) {
            return;
        }
        if (status.isConfirmed()) {
            stopPolling();
            onAuthorizationConfirmed();
        } else if (status.isDeclined()) {
            stopPolling();
            onAuthorizationDeclined();
        } else {
            scheduleNextCheck();
        }
    }

    protected void scheduleNextCheck() {
        if (polling) {
            handler.postDelayed(statusCheck, STATUS_POLLING_INTERVAL);
        }
    }

    /**
     * The success screen names the event, so the event is loaded first (from the cache when the
     * checkout loaded it).
     */
    protected void onAuthorizationConfirmed() {
        new EventLoader().loadEvent(eventId, new EventLoader.EventLoadListener() {
            @Override
            public void onEventLoaded(VenueEvent event) {
                openPurchaseSuccess(event.getName());
            }

            @Override
            public void onEventError() {
                Crashlytics.logException(new Exception("Cannot load event info."));
                openPurchaseSuccess(null);
            }
        });
    }

    protected void onAuthorizationDeclined() {
        startActivity(new Intent(this, PurchaseErrorActivity.class));
        finishWithStatus(0);
    }

    /**
     * Turns every ticket code of the paid sale into an EventTicket on the user, then opens the
     * success screen.
     */
    protected void openPurchaseSuccess(String eventName) {
        ArrayList<EventTicket> tickets = new ArrayList<>();
        for (TicketCode ticketCode : sale.getTickets()) {
            tickets.add(new EventTicket(
                    ticketCode, eventId, purchasableTicket.getDescriptionText(), purchasableTicket.getShortDescription(),
                    purchasableTicket.getDescription(), purchasableTicket.getConditions()));
        }
        DordanexApplication.getLoggedUser().addTickets(tickets);

        Intent intent = new Intent(this, PurchaseSuccessActivity.class);
        intent.putExtra("com.dordanex.id_event", eventId);
        intent.putExtra("com.dordanex.event_name", eventName);
        intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(purchasableTicket));
        intent.putExtra("com.dordanex.quantity", quantity);
        intent.putExtra("com.dordanex.sale_amount", saleAmount);
        startActivity(intent);

        finishWithStatus(1);
    }

    /**
     * 1 tells the checkout the sale was paid, so it closes; 0 keeps it open.
     */
    protected void finishWithStatus(int authorizationStatus) {
        Intent data = new Intent();
        data.putExtra("com.dordanex.authorization_status", authorizationStatus);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
