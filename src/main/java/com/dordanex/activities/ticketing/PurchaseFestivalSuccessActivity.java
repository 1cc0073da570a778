/*
 * Adapts the purchase confirmation to festival tickets: readExtras takes the festival id and name
 * instead of the event extras, and showConfirmation puts the festival name in the text. The
 * subtitle is always the e-mail notice, with no promotion check.
 */
package com.dordanex.activities.ticketing;

import android.content.Intent;

import com.dordanex.R;
import com.dordanex.model.Described;

import org.parceler.Parcels;

public class PurchaseFestivalSuccessActivity extends PurchaseSuccessActivity {
	protected int festivalId;
	protected String festivalName;
	
	@Override
	protected void readExtras() {
	    Intent intent = getIntent();
	    festivalId = intent.getIntExtra("com.dordanex.id_festival", 0);
	    festivalName = intent.getStringExtra("festival_name");
	    // The ticket type, wrapped as the purchasable item, is read back as Described only for its
	    // description text.
	    purchasable = (Described) Parcels.unwrap(intent.getParcelableExtra("com.dordanex.purchasable_item"));
	    quantity = intent.getIntExtra("com.dordanex.quantity", 0);
	    saleAmount = intent.getDoubleExtra("com.dordanex.sale_amount", 0);		
	}
	
	@Override
	protected void showConfirmation() {
		String qty = getResources().getQuantityString(R.plurals.tickets_quantity, quantity, quantity);
	    // festivalName fills the slot that the base class fills with the event name.
	    vConfirmationText.setText(getString(R.string.purchase_confirm, qty, purchasable.getDescriptionText(), festivalName));
	    vConfirmationSubtitle.setText(R.string.purchase_confirm_email);
	}
}
