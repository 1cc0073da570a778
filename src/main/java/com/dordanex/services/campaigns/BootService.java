/*
 * Restores campaign state as one JobIntentService work item: it reschedules the campaign checks,
 * sets the launcher badge to the count of all recommendations and communications, then completes
 * the wakeful intent.
 */
package com.dordanex.services.campaigns;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.model.storage.CampaignCounter;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BootService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        DordanexApplication.getReminderScheduler().scheduleCampaignChecks();

        CampaignCounter campaignCounter = new CampaignCounter();
        ShortcutBadger.applyCount(this, campaignCounter.countAllRecommendationsAndCommunications());
        BootBroadcastReceiver.completeWakefulIntent(intent);
    }
}
