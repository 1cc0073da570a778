/*
 * Gson-mapped payment frame made of a URL and a map of named string arguments, which
 * getArgumentsString passes whole to DateFormatter.format.
 */
package com.dordanex.model.ticketing;

import com.dordanex.media.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PaymentIframe
{
	@SerializedName("url")
	protected String url;

	@SerializedName("arguments")
	protected Map<String, String> arguments;

	public String getUrl()
	{
		return url;
	}

	public String getArgumentsString()
	{
		return DateFormatter.format(arguments);
	}
}
