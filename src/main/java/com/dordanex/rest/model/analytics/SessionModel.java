/*
 * Holds the session identifier that Gson reads from the "session_id" JSON field.
 */
package com.dordanex.rest.model.analytics;

import com.google.gson.annotations.SerializedName;

public class SessionModel 
{

	@SerializedName("session_id")
	protected String sessionId;
	

	public String getSessionId()
	{
		return sessionId;
	}

}
