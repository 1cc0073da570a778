/*
 * A Beacon that also carries a list of festival-period campaigns, which Gson fills from the JSON
 * key "campaigns".
 */
package com.dordanex.model.beacons;

import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeaconFestival extends Beacon {
    @SerializedName("campaigns")
    protected ArrayList<FestivalPeriodCampaign> campaigns;


    public ArrayList<FestivalPeriodCampaign> getCampaigns() {
        return campaigns;
    }

}
