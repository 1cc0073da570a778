/*
 * Gson-mapped ticket type of a festival: a leaner TicketType with no promoter, venue or member
 * card ids, and so no visibility checks. It works out remaining tickets, the sale window and
 * availability the same way TicketType does, but counts the user's purchases with
 * countFestivalTicketsOfType.
 */
package com.dordanex.model.ticketing;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.media.DateUtils;
import com.dordanex.model.Described;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TicketTypeSummary implements Described
{
	@SerializedName("id_ticket_type")
	protected int ticketTypeId;

	@SerializedName("id_festival")
	protected int festivalId;

	@SerializedName("name")
	protected String name;

	@SerializedName("short_description")
	protected String shortDescription;

	@SerializedName("description")
	protected String description;

	@SerializedName("conditions")
	protected String conditions;

	@SerializedName("max_tickets_per_user")
	protected int maxTicketsPerUser;

	@SerializedName("original_price")
	protected String originalPrice;

	@SerializedName("final_price")
	protected String finalPrice;

	@SerializedName("management_fee")
	protected String managementFee;

	@SerializedName("sell_start_date")
	protected String sellStartDate;

	@SerializedName("sell_end_date")
	protected String sellEndDate;

	@SerializedName("tickets_number")
	protected int ticketsNumber;

	@SerializedName("tickets_sales")
	protected int ticketsSales;

	@SerializedName("is_guest_list")
	protected int isGuestList;

	@SerializedName("is_private")
	protected int isPrivate;

	public int getTicketTypeId()
	{
		return ticketTypeId;
	}

	@Override
	public String getDescriptionText()
	{
		return name;
	}

	public String getShortDescription()
	{
		return shortDescription;
	}

	public String getDescription()
	{
		return description;
	}

	public String getConditions()
	{
		return conditions;
	}

	public int getAvailableTickets()
	{
		// Remaining stock capped at maxTicketsPerUser, with no guest-list cap even though
		// isGuestList is mapped; 100 tickets, 95 sold and a cap of 10 give 5, and sales above
		// stock give a negative result.
		int availableTickets = ticketsNumber - ticketsSales;

		if (availableTickets > maxTicketsPerUser)
		{
			availableTickets = maxTicketsPerUser;
		}

		return availableTickets;
	}

	public Date getSellStartDate()
	{
		return DateUtils.parse(sellStartDate, "yyyy-MM-dd k:m:s");
	}

	public Date getSellEndDate()
	{
		return DateUtils.parse(sellEndDate, "yyyy-MM-dd k:m:s");
	}

	public boolean isSellStarted()
	{
		Date sellStartDate = getSellStartDate();
		Date now = new Date();

		return sellStartDate.before(now);
	}

	public boolean isAvailable()
	{
		// Stock must exceed sales and the user's festival tickets of this type must be below the
		// per-user limit; only then is the end date parsed, and it must lie strictly after now.
		int purchasedTickets = DordanexApplication.getLoggedUser().countFestivalTicketsOfType(ticketTypeId);
		boolean available = (ticketsNumber > ticketsSales) && maxTicketsPerUser > purchasedTickets;

		if (available)
		{
			available = getSellEndDate().after(new Date());
		}

		return available;
	}

	public double getFinalPriceValue()
	{
		// Throws NumberFormatException on a non-numeric price and NullPointerException on a null
		// one, with no fallback.
		return Double.parseDouble(finalPrice);
	}

	public String getFinalPrice()
	{
		return finalPrice;
	}

	/**
	 * A non-numeric fee is logged to Crashlytics and counted as 0. Only NumberFormatException is caught.
	 */
	public double getManagementFeeAmount()
	{
		if (managementFee == null)
		{
			return 0;
		}

		try
		{
			return Double.parseDouble(managementFee);
		}
		catch (NumberFormatException e)
		{
			Crashlytics.logException(e);
			return 0;
		}
	}

	@Override
	public String getSubtitleText()
	{
		// Returns the same fixed string as TicketType.getSubtitleText.
		return "ticket_type";
	}
}
