package com.dordanex.activities.ticketing;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.activities.PaymentMethodAdditionFestivalActivity;
import com.dordanex.media.DateFormatter;
import com.dordanex.genres.FestivalLoader;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.TicketCode;
import com.dordanex.model.ticketing.TicketTypeSummary;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.ticketing.PaymentMethodAdapter;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit.client.Response;

public class PurchaseFestivalTicketActivity extends PurchaseTicketActivity {
	protected int festivalId; // id of the festival whose tickets are bought
	protected TicketTypeSummary ticketType; // the ticket type to buy
	protected FestivalDetail festival;
	
	@Override
	protected void readIntentExtras() {
		// parse the intent
	    Intent intent = getIntent();
	    festivalId = intent.getIntExtra("com.dordanex.id_festival", 0);
	    // This extra holds the wrapped TicketTypeSummary, not an int id.
	    ticketType = Parcels.unwrap(intent.getParcelableExtra("com.dordanex.id_festival_ticket_type"));
	    quantity = intent.getIntExtra("com.dordanex.quantity", 0);
	}
	
	/**
	 * Asks the server to build a sale for this ticket type and quantity; the returned sale
	 * supplies the payment methods and amounts shown next.
	 */
	@Override
	protected void loadSale() {
		// prepare the sale
		DordanexApplication.getRestClient().getPrivateService().getFestivalSale(festivalId, ticketType.getTicketTypeId(), quantity, 
	    		DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback() {
	    	
	    	@Override
	    	public void success(Object inSale, Response response) {
	    		// The callback delivers an untyped object, which is cast to Sale here.
	    		onSaleCreated((Sale)inSale, response);
	    	}
			
			public void onSaleCreated(Sale inSale, Response response) {
				sale = inSale;
				// A free sale needs no payment and goes straight to the purchased tickets, once the
				// festival has loaded too
				if (sale.isFree() && null != festival) {
					openPurchaseSuccess();
				}
				showSaleDetails(); // once we got the sale, show purchase details
			};

			@Override
			public void onError(ApiResponse error) {
				Crashlytics.logException(new Exception("Cannot create sale with error: " + error.getCode() + " - " + error.getMessage()));
				// Without a sale this screen has nothing to show, so it closes.
				finish(); // we can do nothing here
			}	    	
	    });		
	}
	
	/**
	 * Requires a loaded sale and a chosen paymentMethod.
	 */
	@Override
	@OnClick(R.id.btn_confirm_purchase)
	protected void confirmSalePurchase() {
		vBtnConfirmPurchase.setLoading(true); // show loading in button
		vLoading.setVisibility(View.VISIBLE);
		vLoadingText.setVisibility(View.VISIBLE);
		
		DordanexApplication.getRestClient().getPrivateService().confirmFestivalSalePurchase(sale.getSaleId(), paymentMethod.getId(), 
    		DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback() {
			
			@Override
			public void success(Object inPaySale, Response response) {
				openPurchaseSuccess();
			}
			@Override
			public void onError(ApiResponse error) {
				// stop showing loading stuff
				vBtnConfirmPurchase.setLoading(false);
				vLoading.setVisibility(View.GONE);
				vLoadingText.setVisibility(View.GONE);
				
				// The loading state is cleared first, so this screen is usable again once the
				// error screen closes.
				Intent intent = new Intent(PurchaseFestivalTicketActivity.this, PurchaseErrorActivity.class);
				startActivity(intent);
			}
		});
	}	
	
	@Override
	protected void openPurchaseSuccess() {
		// put the tickets in our user
		ArrayList<FestivalTicket> festTickets = new ArrayList<>();
		// One FestivalTicket per returned code, each copying this ticket type's texts.
		for (TicketCode tc : sale.getTickets())
			festTickets.add(new FestivalTicket(tc, festivalId, ticketType.getDescriptionText(), ticketType.getShortDescription(), 
    			ticketType.getDescription(), ticketType.getConditions()));
		DordanexApplication.getLoggedUser().addFestivalTickets(festTickets);  
		
		// finish
	    Intent intent = new Intent(this, PurchaseFestivalSuccessActivity.class);
	    intent.putExtra("com.dordanex.id_festival", festivalId);
	    // The festival name is passed on only if loadEventInfo has loaded the festival.
	    intent.putExtra("festival_name", null != festival ? festival.getName() : null);
	    intent.putExtra("com.dordanex.purchasable_item", Parcels.wrap(ticketType));
	    intent.putExtra("com.dordanex.quantity", quantity);
	    intent.putExtra("com.dordanex.sale_amount", sale.getAmount());	    
	    startActivity(intent);
	    // Tells the calling screen to refresh after this one finishes.
	    setResult(EventDetailActivity.resultRefresh);
	    finish();				
	}
	
	@Override
	protected void showSaleDetails() {
		// initialize the payment adapter
		paymentMethodAdapter = new PaymentMethodAdapter(this, sale.getPaymentMethods(), this);
		rvPaymentMethods.setAdapter(paymentMethodAdapter);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setAutoMeasureEnabled(true);
		rvPaymentMethods.setLayoutManager(new LinearLayoutManager(this));

		DateFormatter df = new DateFormatter();
		// The total comes from the server's sale amount, not from subtotal plus fee.
		vTotalPriceText.setText(df.format(this, sale.getAmount()));
		// Subtotal is unit price times quantity, e.g. 12.5 and 3 show 37.5, then 3 and 12.5.
		vSubtotalPriceText.setText(getString(R.string.subtotal_format, df.format(this, ticketType.getFinalPriceValue() * quantity),
			quantity, df.format(this, ticketType.getFinalPriceValue())));
		vManagementFeeText.setText(df.format(this, ticketType.getManagementFeeAmount() * quantity)); // display management fee for entire order
		
		updateConfirmButton();
					
		vLoading.setVisibility(View.GONE);
	}
	
	// customize to add the parameters the payment addition activity needs
	@Override
	@OnClick(R.id.btn_add_payment_method)
	protected void goToAddPaymentMethod() {
	    if (null == sale) {
	        return;
	    }
	    // Passes the sale and ticket type on so the addition screen can carry on with the same
	    // purchase, with the festival's name once it has loaded.
	    Intent intent = new Intent(this, PaymentMethodAdditionFestivalActivity.class);
	    intent.putExtra("com.dordanex.id_festival", festivalId);
	    intent.putExtra("festival_name", null != festival ? festival.getName() : null);
	    intent.putExtra("com.dordanex.sale", Parcels.wrap(sale));
	    intent.putExtra("com.dordanex.id_festival_ticket_type", Parcels.wrap(ticketType));
	    intent.putExtra("com.dordanex.quantity", quantity);
	    intent.putExtra("com.dordanex.sale_amount", sale.getAmount());
	    startActivityForResult(intent, 54654); // request code for adding a payment method
	}

	@Override
	protected void loadEventInfo() {
		// load the festival
		FestivalLoader fl = new FestivalLoader();
		fl.loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
			
			@Override
			public void onFestivalLoaded(FestivalDetail inFestival) {
				festival = inFestival;
				// Titles depend on the festival name, so they are set from this callback.
				setActionBarTitles();
				// A free sale that loaded before the festival goes to the purchased tickets now
				if (null != sale && sale.isFree()) {
					openPurchaseSuccess();
				}
			}
			
			@Override
			public void onFestivalError(ApiResponse error) {
				// we can't do much about this
				Crashlytics.logException(new Exception("Cannot load festival info."));
			}
		});
	}

	@Override
	protected void setActionBarTitles() {
		// festival may still be null here; the NullPointerException is caught instead of crashing
		// the screen.
		try {
			getSupportActionBar().setTitle(festival.getName());
		} catch (NullPointerException npe) {
			Crashlytics.logException(npe);
		}
	}
}
