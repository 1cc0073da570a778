/*
 * A Beacon that also carries a list of event campaigns, which Gson fills from the JSON key
 * "campaigns".
 */
package com.dordanex.model.beacons;

import com.dordanex.model.campaigns.EventCampaign;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeaconEvent extends Beacon {
    @SerializedName("campaigns")
    protected ArrayList<EventCampaign> campaigns;

    public ArrayList<EventCampaign> getCampaigns() { return campaigns; }

}
