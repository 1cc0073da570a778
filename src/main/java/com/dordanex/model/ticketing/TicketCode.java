/*
 * Base ticket code, mapped by Gson, that implements Titled by exposing the code as the title and
 * the text code as the subtitle. EventTicket and FestivalTicket extend it and copy its four fields
 * from another instance through these getters.
 */
package com.dordanex.model.ticketing;

import com.dordanex.model.Titled;
import com.google.gson.annotations.SerializedName;

public class TicketCode implements Titled
{
	// ===========================================================
	// Fields
	// ===========================================================

	@SerializedName("id_ticket_type")
	protected int ticketTypeId;

	@SerializedName("code")
	protected String code;

	@SerializedName("code_type")
	protected int codeType;

	@SerializedName("text_code")
	protected String textCode;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getTicketTypeId()
	{
		return ticketTypeId;
	}

	@Override
	public String getTitle()
	{
		return code;
	}

	public int getCodeType()
	{
		return codeType;
	}

	@Override
	public String getSubtitle()
	{
		return textCode;
	}
}
