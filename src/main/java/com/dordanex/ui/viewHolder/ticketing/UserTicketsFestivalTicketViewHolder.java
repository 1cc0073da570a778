/*
 * Shows one row of a user's festival tickets of a single type in a RecyclerView and opens the
 * purchased-ticket detail screen when its button is tapped. The constructor injects the views;
 * bind stores the festival and ticket-type ids with the ticket list and fills the texts from the
 * first ticket. onClick later reads the stored ids, so bind must run before a click.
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
import com.dordanex.activities.ticketing.PurchasedFestivalTicketDetailActivity;
import com.dordanex.model.ticketing.FestivalTicket;

import java.util.ArrayList;

public class UserTicketsFestivalTicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@InjectView(R.id.ticket_title)
	protected TextView vTicketTitle;

	@InjectView(R.id.ticket_description)
	protected TextView vTicketDescription;

	@InjectView(R.id.view_ticket_button)
	protected Button vViewButton;

	protected int festivalId;
	protected int ticketTypeId;
	/**
	 * Starts empty and is replaced by the caller's list on each bind.
	 */
	protected ArrayList<FestivalTicket> tickets;

	protected Context context;


	public UserTicketsFestivalTicketViewHolder(View itemView, Context context) {
		super(itemView);
		tickets = new ArrayList<>();
		this.context = context;
		ButterKnife.inject(this, itemView);
	}

	public void bind(int festivalId, int ticketTypeId, ArrayList<FestivalTicket> tickets) {
		this.festivalId = festivalId;
		this.ticketTypeId = ticketTypeId;
		this.tickets = tickets;

		// set fields
		if (!this.tickets.isEmpty()) {
			// The title joins the ticket count with the first ticket's name; with an empty list
			// both texts keep whatever an earlier bind set.
			setTitle(this.tickets.size(), this.tickets.get(0).getName());
			setDescription(this.tickets.get(0).getShortDescription());
		}

		// set on click
		vViewButton.setOnClickListener(this);
	}

	public void setTitle(int cant, String title) {
		// Formats the user_ticket_description resource with the count and title as its two
		// arguments, for example 3 and the ticket name.
		vTicketTitle.setText(context.getString(R.string.user_ticket_description, cant, title));
	}

	public void setDescription(String description) {
		vTicketDescription.setText(description);
	}

	@Override
	public void onClick(View v) {
		// Sends the ids from the last bind; the tickets list itself is not put in the intent.
		Intent intent = new Intent(context, PurchasedFestivalTicketDetailActivity.class);
		intent.putExtra("com.dordanex.id_festival", festivalId);
		intent.putExtra("com.dordanex.id_festival_ticket_type", ticketTypeId);
		context.startActivity(intent);
	}
}
