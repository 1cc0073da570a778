package com.dordanex.rest.model.geofences;

import com.dordanex.model.Event;
import com.dordanex.model.beacons.BeaconEvent;
import com.dordanex.model.campaigns.EventCampaign;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VenueStatus extends BeaconContainer<BeaconEvent> 
{
	
	@SerializedName("campaigns")
	protected ArrayList<EventCampaign> campaigns;
	
	@SerializedName("next_events")
	protected ArrayList<Event> nextEvents;



	public ArrayList<EventCampaign> getCampaigns()
	{
		// Creates an empty list when the response had no campaigns, so the loop below and callers
		// never see null.
		if(campaigns==null)
			campaigns = new ArrayList<>();
		
		// Fills in a missing image for campaigns that display one, using the header image of the
		// upcoming event with the same id. If several events match, the last one wins.
		for(EventCampaign campaign:campaigns)
		{
			if(campaign.isDisplayImageEnabled() && campaign.getImagePath().isEmpty())
			{
				for(Event event: nextEvents)
				{
					if(campaign.getEventId()==event.getEventId())
						campaign.setImagePath(event.getHeaderImagePath());
				}
			}
		}
		
		return campaigns;
	}

	public boolean hasActiveEvent()
	{
		// Returns true as soon as one upcoming event is inside its window.
		for(Event event : nextEvents)
		{
			if(isEventActive(event))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Call only after hasActiveEvent returns true, otherwise this throws IllegalStateException.
	 * Returns the first active event in list order.
	 */
	public int getActiveEventId() throws IllegalStateException
	{
		for(Event event : nextEvents)
		{
			if(isEventActive(event))
			{
				return event.getEventId();
			}
		}
		throw new IllegalStateException();
	}

	/**
	 * If the current moment is between the start of the event and its end.
	 * The event has a 2 hour drift so the period starts 2 hours before the event start and ends 2 hours after the event end.
	 * @param event the event to check
	 * @return true if it is active, false otherwise
     */
	protected boolean isEventActive(Event event)
	{
		Date now = new Date();

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(event.getStartDateTime());
		calendar.add(Calendar.HOUR, -2);
		Date eventStartDate = calendar.getTime();

		calendar.setTime(event.getEndDateTime());
		calendar.add(Calendar.HOUR, 2);
		Date eventEndDate = calendar.getTime();

		// Both bounds are exclusive. An event from 23:00 to 05:00 counts as active from 21:00 to
		// 07:00.
		return now.after(eventStartDate) && now.before(eventEndDate);
	}
	
}
