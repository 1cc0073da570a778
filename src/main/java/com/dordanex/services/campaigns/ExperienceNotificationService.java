/*
 * Shows one experience notification for a campaign carried as JSON in the alarm intent.
 * onHandleWork parses the event and festival extras, prefers the event, and continues only if that
 * campaign is active and not yet stored locally. The notify methods ask the server whether the
 * campaign is displayable. On yes, they show the notification, save the campaign so later alarms
 * skip it, and report the display. onHandleWork does not wait for these callbacks.
 */
package com.dordanex.services.campaigns;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.DisplayableFlag;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.crashlytics.android.Crashlytics;

import org.parceler.Parcels;

import retrofit.client.Response;

public class ExperienceNotificationService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        EventCampaign eventExperience = parseEventExperience(intent);
        FestivalPeriodCampaign festivalExperience = parseFestivalExperience(intent);

        if (eventExperience != null) {
            // Skips campaigns the database already holds. notifyEventExperience saves a campaign
            // only after showing it, so a refused or failed check leaves the campaign eligible for
            // a later alarm.
            if (DordanexApplication.getDatabaseHelper().getEventExperience(eventExperience.getCampaignId()) == null && eventExperience.isActive()) {
                notifyEventExperience(eventExperience);
            }
        } else if (festivalExperience != null) {
            if (DordanexApplication.getDatabaseHelper().getFestivalExperience(festivalExperience.getCampaignId()) == null && festivalExperience.isActive()) {
                notifyFestivalExperience(festivalExperience);
            }
        }
    }

    /**
     * Gson returns null for a null string, so a missing extra yields null. Malformed JSON throws
     * JsonSyntaxException, which is logged to Crashlytics and also becomes null.
     */
    protected EventCampaign parseEventExperience(Intent intent) {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(intent.getStringExtra("event_experience"), EventCampaign.class);
        } catch (com.google.gson.JsonSyntaxException exc) {
            Crashlytics.logException(exc);
            return null;
        }
    }

    /**
     * Same contract as parseEventExperience, applied to the festival_experience extra.
     */
    protected FestivalPeriodCampaign parseFestivalExperience(Intent intent) {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(intent.getStringExtra("festival_experience"), FestivalPeriodCampaign.class);
        } catch (com.google.gson.JsonSyntaxException exc) {
            Crashlytics.logException(exc);
            return null;
        }
    }

    protected void notifyEventExperience(final EventCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(campaign.getCampaignId(), new ApiCallback<DisplayableFlag>() {
            @Override
            public void success(DisplayableFlag displayableFlag, Response response) {
                if (displayableFlag.isDisplayable()) {
                    Intent resultIntent = new Intent(ExperienceNotificationService.this, LandingActivity.class);
                    resultIntent.putExtra("show-event-experience", Parcels.wrap(EventCampaign.class, campaign));
                    // The campaign id is both the request code and the notification id, keeping
                    // one PendingIntent and one notification per campaign.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(ExperienceNotificationService.this, campaign.getCampaignId(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showExperienceNotification(ExperienceNotificationService.this, campaign.getCampaignId(), campaign.getEventName(), campaign.getNotificationContent(), resultPendingIntent);
                    // Marked viewed before saving, so the stored copy carries that state.
                    campaign.markViewed();
                    DordanexApplication.getDatabaseHelper().saveEventExperience(campaign);
                    markExperienceDisplayed(campaign);
                }
            }

            // A failed check does nothing; with nothing saved, the campaign stays eligible the
            // next time an alarm carries it.
            @Override
            public void onError(ApiResponse resp) {

            }
        });
    }

    protected void notifyFestivalExperience(final FestivalPeriodCampaign campaign) {
        DordanexApplication.getRestClient().getPublicService().isCampaignDisplayable(campaign.getCampaignId(), new ApiCallback<DisplayableFlag>() {
            @Override
            public void success(DisplayableFlag displayableFlag, Response response) {
                // Mirrors the event path, saving through saveFestivalExperience so the festival
                // branch of onHandleWork skips the campaign later.
                if (displayableFlag.isDisplayable()) {
                    Intent resultIntent = new Intent(ExperienceNotificationService.this, LandingActivity.class);
                    resultIntent.putExtra("show-festival-experience", Parcels.wrap(FestivalPeriodCampaign.class, campaign));
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(ExperienceNotificationService.this, campaign.getCampaignId(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationHelper.showExperienceNotification(ExperienceNotificationService.this, campaign.getCampaignId(), campaign.getFestivalName(), campaign.getNotificationContent(), resultPendingIntent);
                    campaign.markViewed();
                    DordanexApplication.getDatabaseHelper().saveFestivalExperience(campaign);
                    markExperienceDisplayed(campaign);
                }
            }

            @Override
            public void onError(ApiResponse resp) {

            }
        });
    }

    /**
     * Reports the display to analytics and to the server. A failed server update is only logged,
     * and the local record saved earlier stays in place.
     */
    protected void markExperienceDisplayed(Campaign experience) {
        Analytics.trackCampaignDisplayed(experience.getCampaignId());
        DordanexApplication.getRestClient().getPublicService().updateCampaign(experience.getCampaignId(), new EventRequest("display"), new ApiCallback<Object>() {
            @Override
            public void success(Object o, Response response) {

            }

            @Override
            public void onError(ApiResponse resp) {
                Crashlytics.logException(new Exception("Unable to notify experience displayed"));
            }
        });
    }
}
