/*
 * Shows at most one campaign recommendation notification per alarm. onHandleWork loads the
 * undisplayed festival and event recommendations, and showNext asks the server whether the first
 * candidate is displayable, taking festivals first and then events sorted by match count. A
 * candidate that is refused, or whose check fails, is dropped and showNext runs again. A
 * displayable candidate is shown only if the minimum gap since the last notification has passed.
 * Every path ends in finishIntent, which releases the latch that onHandleWork waits on.
 */
package com.dordanex.services.campaigns;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.activities.LandingActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.model.NotificationSettings;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.DisplayableFlag;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.media.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.parceler.Parcels;

import retrofit.client.Response;

public class CampaignNotificationService extends JobIntentService {
    protected CampaignDatabase campaignRepository;
    protected SharedPreferences prefs;
    /**
     * The weekly counter key and its value are read in onHandleWork before any callback can run
     * recordDisplay, which increments them and writes them back.
     */
    protected String currentKey;
    protected int executionCount;
    /**
     * Volatile because the worker thread creates it and finishIntent counts it down, and
     * finishIntent is reached from the REST callbacks.
     */
    private volatile CountDownLatch workDone;

    @Override
    protected void onHandleWork(Intent intent) {
        campaignRepository = DordanexApplication.getDatabaseHelper();
        prefs = this.getSharedPreferences("campaign_prefs", Context.MODE_PRIVATE);

        currentKey = weeklyKey();
        executionCount = prefs.getInt(currentKey, 0);

        // These lists are only working copies: removing a refused candidate from them leaves it
        // undisplayed in the database, so the next alarm checks it again.
        ArrayList<EventCampaign2> events = campaignRepository.getUndisplayedEventRecommendations();
        ArrayList<FestivalScheduleCampaign> festivals = campaignRepository.getUndisplayedFestivalRecommendations();
        workDone = new CountDownLatch(1);
        showNext(events, festivals, intent);
        // The work item stays open until every path has reached finishIntent.
        try {
            // Returning before the countdown would let JobIntentService treat the work as finished
            // while the REST checks are still pending.
            workDone.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Recomputes each campaign's match count against the user's music ids, then sorts in the
     * reverse of EventCampaign2's natural order, so the element that compares greatest lands at
     * index 0.
     */
    protected void sortCampaigns(ArrayList<EventCampaign2> campaigns) {
        for (EventCampaign2 campaign : campaigns) {
            campaign.updateMatchCount(DordanexApplication.getUserMusicIds(this));
        }
        Collections.sort(campaigns, Collections.<EventCampaign2>reverseOrder());
    }

    /**
     * Each call looks at the head of one list. Example: with festivals [F1, F2] and events [E1],
     * F1 is refused, so it is removed and showNext runs again. F2 is displayable and not
     * throttled, so F2 is shown and the run ends with E1 untouched.
     */
    protected void showNext(final ArrayList<EventCampaign2> events, final ArrayList<FestivalScheduleCampaign> festivals, final Intent intent) {
        if (events.isEmpty() && festivals.isEmpty()) {
            finishIntent(intent);
            return;
        }
        // Festival recommendations are handled before event recommendations
        if (!festivals.isEmpty()) {
            showNextFestival(events, festivals, intent);
        } else {
            showNextCampaign(events, festivals, intent);
        }
    }

    protected void showNextFestival(final ArrayList<EventCampaign2> events, final ArrayList<FestivalScheduleCampaign> festivals, final Intent intent) {
        final FestivalScheduleCampaign festival = festivals.get(0);
        DordanexApplication.getRestClient().getPublicService()
                .isCampaignDisplayable(festival.getCampaignId(), new ApiCallback<DisplayableFlag>() {
                    @Override
                    public void success(DisplayableFlag displayableFlag, Response response) {
                        if (displayableFlag.isDisplayable()) {
                            // When throttled, the campaign is left undisplayed for a later alarm.
                            if (canDisplayNow()) {
                                notifyFestival(festival);
                                recordDisplay();
                                campaignRepository.markFestivalRecommendationDisplayed(festival);
                                markDisplayed(festival, intent);
                                NotificationHelper.updateBadgeCount(CampaignNotificationService.this);
                            } else {
                                finishIntent(intent);
                            }
                        } else {
                            festivals.remove(festival);
                            showNext(events, festivals, intent);
                        }
                    }

                    @Override
                    public void onError(ApiResponse resp) {
                        // A failed check is treated like a refusal and moves on to the next
                        // candidate.
                        festivals.remove(festival);
                        showNext(events, festivals, intent);
                    }
                });
    }

    protected void showNextCampaign(final ArrayList<EventCampaign2> events, final ArrayList<FestivalScheduleCampaign> festivals, final Intent intent) {
        sortCampaigns(events);
        final EventCampaign2 campaign = events.get(0);
        DordanexApplication.getRestClient().getPublicService()
                .isCampaignDisplayable(campaign.getCampaignId(), new ApiCallback<DisplayableFlag>() {
                    @Override
                    public void success(DisplayableFlag displayableFlag, Response response) {
                        if (displayableFlag.isDisplayable()) {
                            if (canDisplayNow()) {
                                notifyEvent(campaign);
                                recordDisplay();
                                campaignRepository.markEventRecommendationDisplayed(campaign);
                                markDisplayed(campaign, intent);
                                NotificationHelper.updateBadgeCount(CampaignNotificationService.this);
                            } else {
                                finishIntent(intent);
                            }
                        } else {
                            events.remove(campaign);
                            showNext(events, festivals, intent);
                        }
                    }

                    @Override
                    public void onError(ApiResponse resp) {
                        events.remove(campaign);
                        showNext(events, festivals, intent);
                    }
                });
    }

    protected void notifyEvent(EventCampaign2 campaign) {
        Intent resultIntent = new Intent(this, LandingActivity.class);
        resultIntent.putExtra("show-event-recommendation", Parcels.wrap(EventCampaign2.class, campaign));
        // The campaign id serves as both the PendingIntent request code and the notification id.
        // Each campaign therefore gets its own notification, and FLAG_UPDATE_CURRENT refreshes the
        // extras when that campaign is shown again.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, campaign.getCampaignId(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // isDisplayed() picks the showNotification overload: true adds the header image path, and
        // false uses the variant without an image.
        if (campaign.isDisplayed()) {
            NotificationHelper.showNotification(this, campaign.getCampaignId(), campaign.getEventName(), campaign.getNotificationContent(), campaign.getEventHeaderImagePath(), resultPendingIntent);
        } else {
            NotificationHelper.showNotification(this, campaign.getCampaignId(), campaign.getEventName(), campaign.getNotificationContent(), resultPendingIntent);
        }
    }

    protected void notifyFestival(FestivalScheduleCampaign festival) {
        Intent resultIntent = new Intent(this, LandingActivity.class);
        resultIntent.putExtra("show-festival-recommendation", Parcels.wrap(FestivalScheduleCampaign.class, festival));
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, festival.getCampaignId(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (festival.isDisplayed()) {
            NotificationHelper.showNotification(this, festival.getCampaignId(), festival.getFestivalName(), festival.getNotificationContent(), festival.getFestivalHeaderImagePath(), resultPendingIntent);
        } else {
            NotificationHelper.showNotification(this, festival.getCampaignId(), festival.getFestivalName(), festival.getNotificationContent(), resultPendingIntent);
        }
    }

    /**
     * The repository is already marked displayed before this runs, so a failed server update does
     * not bring the campaign back, and both outcomes finish the work item.
     */
    protected void markDisplayed(Campaign campaign, final Intent intent) {
        Analytics.trackCampaignDisplayed(campaign.getCampaignId());
        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaign.getCampaignId(), new EventRequest("display"), new ApiCallback<Object>() {
            @Override
            public void success(Object o, Response response) {
                finishIntent(intent);
            }

            @Override
            public void onError(ApiResponse resp) {
                DordanexApplication.getAnalyticsTracker().trackEvent("failure", "notification-not-displayed");
                finishIntent(intent);
            }
        });
    }

    // True when the configured minimum time since the last recommendation notification has passed
    protected boolean canDisplayNow() {
        // A missing timestamp reads as 0, so the elapsed time equals the full epoch milliseconds
        // and the first notification passes.
        long lastDisplayTime = prefs.getLong("last_notification_display_time", 0);
        long timeSinceLastDisplay = System.currentTimeMillis() - lastDisplayTime;
        NotificationSettings notificationSettings = new NotificationSettings(this);
        // The elapsed time must be strictly greater than the setting, which is compared as
        // milliseconds. Example: a minimum of 21,600,000 with the last display 18,000,000 ago
        // gives false, so the candidate stays undisplayed.
        return (notificationSettings.getMinTimeBetweenRecommendations() < timeSinceLastDisplay);
    }

    protected void recordDisplay() {
        // Counts displays per week under currentKey and stamps the time that canDisplayNow reads;
        // apply writes the preferences asynchronously.
        executionCount++;
        prefs
                .edit()
                .putInt(currentKey, executionCount)
                .putLong("last_notification_display_time", System.currentTimeMillis())
                .apply();
    }

    /**
     * Builds a key of the form weekly_executions_<year>-<week> from the device calendar, with the
     * week number unpadded.
     */
    protected String weeklyKey() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // WEEK_OF_YEAR can place late-December days in week 1 and early-January days in week 52 or
        // 53, so the year is shifted to the year that the week belongs to.
        if (week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year++;
        } else if (week >= 52 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) {
            year--;
        }
        return "weekly_executions_" + year + "-" + week;
    }

    /**
     * Ends the work item; a second call does no harm, because countDown on a latch already at zero
     * does nothing.
     */
    protected void finishIntent(Intent intent) {
        CampaignAlarmBroadcastReceiver.completeWakefulIntent(intent);
        workDone.countDown();
    }
}
