package com.dordanex.rest.model.geofences;

import com.dordanex.model.beacons.BeaconFestival;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.media.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FestivalStatus extends BeaconContainer<BeaconFestival> 
{
	
	@SerializedName("campaigns")
	protected ArrayList<FestivalPeriodCampaign> campaigns;

	@SerializedName("festival")
	protected FestivalDates festival;


	/**
	 * Creates an empty list when the response had no campaigns, so callers never receive null.
	 */
	public ArrayList<FestivalPeriodCampaign> getCampaigns()
	{
		if(campaigns==null)
			campaigns = new ArrayList<>();
		return campaigns;
	}

	/**
	 * Returns true if the current moment is between the start of the festival and its end.
	 * The festival has a 4 hour drift so the period starts 4 hours before the festival start and ends 4 hours after the festival end.
     */
	public boolean isWithinFestival()
	{
		Date now = new Date();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(festival.getStartDate());
		calendar.add(Calendar.HOUR, -4);
		Date campaignStartDate = calendar.getTime();

		calendar.setTime(festival.getEndDate());
		calendar.add(Calendar.HOUR, 4);
		Date campaignEndDate = calendar.getTime();

		// Both bounds are exclusive. A festival from 22:00 to 06:00 gives a window from 18:00 to
		// 10:00.
		return now.after(campaignStartDate) && now.before(campaignEndDate);
	}


	
	protected class FestivalDates
	{
		@SerializedName("start_date")
		protected String startDate;
		
		@SerializedName("end_date")
		protected String endDate;
		

		/**
		 * Start and end dates are parsed from the strings again on every call.
		 */
		public Date getStartDate()
		{
			return DateUtils.parseDate(startDate, "yyyy-MM-dd k:m:s");
		}
		
		public Date getEndDate()
		{
			return DateUtils.parseDate(endDate, "yyyy-MM-dd k:m:s");
		}
	}
}
