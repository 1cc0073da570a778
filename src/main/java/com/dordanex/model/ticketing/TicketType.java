/*
 * Gson-mapped ticket type of an event. Beyond plain getters, it works out how many tickets may be
 * bought, whether the sale is open, the price and fee values, and which users may see it.
 * Availability also asks the logged-in user from DordanexApplication how many tickets of this type
 * they hold, and visibility is decided against a UserProfile passed in. The promoter, venue and
 * member card ids are nullable Integers, and a null id means that restriction is absent.
 */
package com.dordanex.model.ticketing;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.media.DateUtils;
import com.dordanex.model.Described;
import com.dordanex.model.UserProfile;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TicketType implements Described
{
	@SerializedName("id_ticket_type")
	protected int ticketTypeId;

	@SerializedName("id_event")
	protected int eventId;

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
	protected int guestList;

	@SerializedName("is_private")
	protected int privateFlag;

	@SerializedName("id_promoter")
	protected Integer promoterId;

	@SerializedName("id_venue")
	protected Integer venueId;

	@SerializedName("id_member_card")
	protected Integer memberCardId;

	public int getTicketTypeId()
	{
		return ticketTypeId;
	}

	public int getEventId()
	{
		return eventId;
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
		// Returns the smaller of the remaining stock and the per-user cap, with the cap forced to
		// 1 for a guest list. With 100 tickets, 95 sold and a cap of 10 this gives 5; with 40 sold
		// it gives 10, or 1 on a guest list. If sales exceed stock the result is negative, since
		// nothing bounds it below.
		int maxTicketsPerUser = this.maxTicketsPerUser;

		if (isGuestList())
		{
			maxTicketsPerUser = 1;
		}

		int availableTickets = this.ticketsNumber - this.ticketsSales;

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

	public boolean hasPromoter()
	{
		return promoterId != null;
	}

	public boolean hasVenue()
	{
		return venueId != null;
	}

	public boolean hasMemberCard()
	{
		return memberCardId != null;
	}

	public boolean isSellStarted()
	{
		Date sellStartDate = getSellStartDate();
		Date now = new Date();

		return sellStartDate.before(now);
	}

	public boolean isAvailable()
	{
		// The logged-in user's count of tickets of this type is compared with maxTicketsPerUser
		// itself, without the guest-list cap that getAvailableTickets applies.
		int purchasedTickets = DordanexApplication.getLoggedUser().countTickets(this.ticketTypeId);
		boolean available = (this.ticketsNumber > this.ticketsSales) && maxTicketsPerUser > purchasedTickets;

		// The end date is parsed only when both the stock check and the per-user check pass, and
		// the sale end must lie strictly after now.
		if (available)
		{
			available = getSellEndDate().after(new Date());
		}

		return available;
	}

	public double getFinalPriceValue()
	{
		// Double.parseDouble throws NumberFormatException on a non-numeric price and
		// NullPointerException on a null one; unlike the fee, nothing here falls back to 0.
		return Double.parseDouble(this.finalPrice);
	}

	public String getFinalPrice()
	{
		return finalPrice;
	}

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
			// A non-numeric fee is logged to Crashlytics and counted as 0. Only NumberFormatException is
			// caught.
			Crashlytics.logException(e);
			return 0;
		}
	}

	public boolean isGuestList()
	{
		// Only the exact value 1 counts as true; 0, 2 or any other value reads as false.
		return 1 == this.guestList;
	}

	public boolean isPrivate()
	{
		return 1 == this.privateFlag;
	}

	public boolean isAccessibleBy(UserProfile user)
	{
		// Any one restriction the user meets grants access, checked in the order private list,
		// followed promoter, followed venue. A ticket with no restriction is open to all, while a
		// ticket whose restrictions the user meets none of is refused. For example, a private
		// ticket with a promoter the user follows gives true. The member card id is ignored here.
		final boolean isPrivate = isPrivate();
		final boolean hasPromoter = hasPromoter();
		final boolean hasVenue = hasVenue();

		// Private ticket
		if (isPrivate && user.hasPrivateTicketType(ticketTypeId))
		{
			return true;
		}

		// Follow promoter
		if (hasPromoter && user.isFollowingPromoter(promoterId))
		{
			return true;
		}

		// Follow venue
		if (hasVenue && user.isFollowingVenue(venueId))
		{
			return true;
		}

		return !isPrivate && !hasPromoter && !hasVenue;
	}

	public boolean isAccessibleByIncludingMemberCard(UserProfile user)
	{
		// Applies the same rule as isAccessibleBy with the member card as a fourth restriction, so
		// a ticket whose only restriction is a member card is refused unless the user holds that
		// card type.
		final boolean isPrivate = isPrivate();
		final boolean hasPromoter = hasPromoter();
		final boolean hasVenue = hasVenue();
		final boolean hasMemberCard = hasMemberCard();

		// Private ticket
		if (isPrivate && user.hasPrivateTicketType(ticketTypeId))
		{
			return true;
		}

		// Follow promoter
		if (hasPromoter && user.isFollowingPromoter(promoterId))
		{
			return true;
		}

		// Follow venue
		if (hasVenue && user.isFollowingVenue(venueId))
		{
			return true;
		}

		// Member card
		if (hasMemberCard && user.hasMemberCardType(memberCardId.intValue()))
		{
			return true;
		}

		return !isPrivate && !hasPromoter && !hasVenue && !hasMemberCard;
	}

	@Override
	public String getSubtitleText()
	{
		return "ticket_type";
	}
}
