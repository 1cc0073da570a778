/*
 * Shows the logged-in user's entries for one promotion by reusing the purchased ticket detail
 * screen through its hooks. The promotion id comes from the intent and is added to the cache key,
 * and the entries come from the logged user instead of a request. populateViews fills in the name,
 * entry count and description from the first entry, hides the instructions section, and shows the
 * list that fillAdapter fills with the same entries.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.InjectView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.promotions.UserPromotion;

import java.util.ArrayList;

/**
 * Shows a promotion the user has acquired, reusing the purchased ticket detail screen.
 */
public class AcquiredPromotionDetailActivity extends PurchasedTicketDetailActivity {
	@InjectView(R.id.section_instructions_wrapper) protected View vSectionTicketsInstructions;
	
	protected int promotionId;
	protected ArrayList<UserPromotion> tickets = new ArrayList<>(); // the user's entries for this promotion; there may be several
	
	@Override
	protected void readExtras() {
		super.readExtras();
		// Gets -1 when the extra is missing, and loadTickets then asks the user for that id.
		promotionId = getIntent().getIntExtra("com.dordanex.id_promotion", -1);
	}	
	
	@Override
	protected String getCacheKey() {
		// For example, eventId 7 and promotionId 12 give "AcquiredPromotionDetailActivity-7-12",
		// so each promotion of an event gets its own cache entry.
		return this.getClass().getSimpleName() + "-" + eventId + "-" + promotionId;
	}
	
	@Override
	protected void loadTickets() {
		// from the user info
		tickets = DordanexApplication.getLoggedUser().getPromotionTickets(promotionId);
	}

	@Override
	protected void populateViews() {
		vUserName.setText(DordanexApplication.getLoggedUser().getName());
		// The first entry supplies the texts, so there must be at least one entry; an empty list
		// throws IndexOutOfBoundsException here.
		vTicketsBreakdown.setText(getString(R.string.user_ticket_description, tickets.size(), tickets.get(0).getDescriptionText()));
		vTicketsDescription.setText(tickets.get(0).getDescription());		
		vSectionTicketsInstructions.setVisibility(View.GONE);
		showTicketList();
		vLoading.setVisibility(View.GONE);
	}
	
	@Override
	protected void fillAdapter() {
		adapter.addAll(tickets);
	}
}
