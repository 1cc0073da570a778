/*
 * Shows one row of a user's acquired promotions of a single type in a RecyclerView and opens the
 * promotion detail screen when its button is tapped. The constructor injects the views; bind
 * stores the event and promotion ids with the promotion list and fills the texts from the first
 * promotion. onClick later reads the stored ids, so bind must run before a click.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.ticketing.AcquiredPromotionDetailActivity;
import com.dordanex.model.promotions.UserPromotion;

import java.util.ArrayList;

public class UserTicketsPromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@InjectView(R.id.ticket_title)
	protected TextView vTicketTitle;

	@InjectView(R.id.ticket_description)
	protected TextView vTicketDescription;

	@InjectView(R.id.view_ticket_button)
	protected Button vViewButton;

	protected int eventId;
	protected int promotionId;
	/**
	 * Starts empty and is replaced by the caller's list on each bind.
	 */
	protected ArrayList<UserPromotion> promotions;

	protected Context context;


	public UserTicketsPromotionViewHolder(View itemView, Context context) {
		super(itemView);
		this.promotions = new ArrayList<>();
		this.context = context;
		ButterKnife.inject(this, itemView);
	}

	public void bind(int eventId, int promotionTypeId, ArrayList<UserPromotion> promotions) {
		this.eventId = eventId;
		// The promotionTypeId parameter is stored as promotionId and sent under
		// com.dordanex.id_promotion.
		this.promotionId = promotionTypeId;
		this.promotions = promotions;

		// set fields
		if (!this.promotions.isEmpty()) {
			// The title joins the promotion count with the first promotion's description text;
			// with an empty list both texts keep whatever an earlier bind set.
			setTitle(this.promotions.size(), this.promotions.get(0).getDescriptionText());
			setDescription(this.promotions.get(0).getSummary());
		}

		// set on click
		vViewButton.setOnClickListener(this);
	}

	public void setTitle(int cant, String title) {
		// Formats the user_ticket_description resource with the count and title as its two
		// arguments.
		vTicketTitle.setText(context.getString(R.string.user_ticket_description, cant, title));
	}

	public void setDescription(String description) {
		vTicketDescription.setText(description);
	}

	@Override
	public void onClick(View v) {
		// Only the two ids from the last bind go into the intent.
		Intent intent = new Intent(context, AcquiredPromotionDetailActivity.class);
		intent.putExtra("com.dordanex.id_event", eventId);
		intent.putExtra("com.dordanex.id_promotion", promotionId);
		context.startActivity(intent);
	}
}
