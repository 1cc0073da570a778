/*
 * Ticket code tied to an event, adding an event id and display texts to the inherited code fields.
 * Gson fills it through the no-argument constructor and the serialized names. The six-argument
 * constructor instead builds one in code by copying an existing TicketCode's fields and attaching
 * the event details.
 */
package com.dordanex.model.ticketing;

import com.google.gson.annotations.SerializedName;

public class EventTicket extends TicketCode
{
	// ===========================================================
	// Fields
	// ===========================================================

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

	// ===========================================================
	// Constructors
	// ===========================================================

	public EventTicket()
	{
	}

	public EventTicket(TicketCode ticketCode, int eventId, String name, String shortDescription, String description, String conditions)
	{
		this.ticketTypeId = ticketCode.getTicketTypeId();
		// The inherited fields are read back through TicketCode's getters: getTitle supplies code
		// and getSubtitle supplies textCode. Each value therefore lands in the same field it came
		// from, and ticketCode must not be null.
		this.code = ticketCode.getTitle();
		this.codeType = ticketCode.getCodeType();
		this.textCode = ticketCode.getSubtitle();
		this.eventId = eventId;
		this.name = name;
		this.shortDescription = shortDescription;
		this.description = description;
		this.conditions = conditions;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getEventId()
	{
		return eventId;
	}

	public String getName()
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
}
