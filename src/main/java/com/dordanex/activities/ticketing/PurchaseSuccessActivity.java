/*
 * Confirmation screen shown after a purchase. onCreate inflates the layout, binds the views, reads
 * the purchase extras and writes the confirmation text, in that order, because showConfirmation
 * needs both the bound views and the read fields. Subclasses change what is read and shown by
 * overriding readExtras and showConfirmation. The buttons either close the screen or return to
 * MainActivity, with or without the tickets flag.
 */
package com.dordanex.activities.ticketing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.model.Described;

import org.parceler.Parcels;

// confirmation screen shown after a successful purchase
public class PurchaseSuccessActivity extends BaseActivity {
	protected int eventId;
	protected String eventName;
	/**
	 * The bought item, unwrapped from the intent; its description and subtitle texts drive the
	 * confirmation wording.
	 */
	protected Described purchasable;
	protected int quantity; // quantity bought
	protected double saleAmount; // amount charged	
	
	@InjectView(R.id.confirmation_text) protected TextView vConfirmationText;
	@InjectView(R.id.confirmation_subtitle) protected TextView vConfirmationSubtitle;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_purchase_success);
        ButterKnife.inject(this);
        // Must come before showConfirmation, or purchasable is still null and the description
        // lookup throws.
        readExtras();
        showConfirmation();
    }	
	
	protected void readExtras() {
	    Intent intent = getIntent();
	    eventId = intent.getIntExtra("com.dordanex.id_event", 0);
	    eventName = intent.getStringExtra("com.dordanex.event_name");
	    purchasable = (Described) Parcels.unwrap(intent.getParcelableExtra("com.dordanex.purchasable_item"));
	    quantity = intent.getIntExtra("com.dordanex.quantity", 0);
	    saleAmount = intent.getDoubleExtra("com.dordanex.sale_amount", 0);
	}
	
	protected void showConfirmation() {
		// Quantity picks the plural form and is also its argument; for example, 3 picks the form
		// for 3 and writes 3 into it, and a missing extra gives 0.
		String qty = getResources().getQuantityString(R.plurals.tickets_quantity, quantity, quantity);
		// Only an item whose subtitle text is exactly "promotion" gets the in-app notice, and any
		// other item gets the e-mail notice; calling equals on the literal keeps a null subtitle
		// from throwing.
		int infoText = "promotion".equals(purchasable.getSubtitleText()) ? R.string.purchase_confirm_in_app : R.string.purchase_confirm_email;
	    vConfirmationText.setText(getString(R.string.purchase_confirm, qty, purchasable.getDescriptionText(), eventName));
	    vConfirmationSubtitle.setText(infoText);		
	}
	
	@OnClick(R.id.button_close)
	protected void close() {
		finish();
	}
	
	// In the purchase confirmation window the user has the opportunity to go to my tickets in the main window
	@OnClick(R.id.button_my_tickets)
	protected void goToMyTickets() {
		try {
		    Intent intent = new Intent(this, MainActivity.class);
		    // The boolean extra marks this return to MainActivity as a request for the user's
		    // tickets.
		    intent.putExtra("com.dordanex.view_my_tickets", true);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // clear the activities above MainActivity
		    startActivity(intent);
		} catch (NullPointerException npe) {
			Crashlytics.logException(npe);
		}		
	}
	
	// goes to nearby events
	@OnClick(R.id.button_more_events)
	protected void goToNearby()
	{
	    // Same return as goToMyTickets, but with no tickets extra and no exception handling.
	    Intent intent = new Intent(this, MainActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // clear the activities above MainActivity
	    startActivity(intent);
	}	
}
