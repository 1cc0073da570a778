/*
 * Gson-bound base for a status response that carries one UUID, a status string and a list of
 * beacons of type T.
 */
package com.dordanex.rest.model.geofences;

import com.dordanex.model.beacons.Beacon;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class BeaconContainer<T extends Beacon> 
{

	@SerializedName("uuid")
	protected String uuid;

	@SerializedName("beacons")
	protected ArrayList<T> beacons;
	
	@SerializedName("status")
	protected String status;
	
	
	public boolean isEnabled()
	{
		// Throws if status is null; any value other than "enabled" counts as disabled.
		return status.equals("enabled");
	}
	
	public ArrayList<T> getBeaconsWithUuid()
	{
		// Writes the container's uuid into each beacon in place and returns that same list.
		for(T beacon : beacons)
			beacon.setUuid(uuid);
		return beacons;
	}	

}
