/*
 * Reads a push message twice with Gson: first as CampaignType to learn its kind, then as the
 * concrete campaign class that kind selects, and passes the result to one handler per kind. Each
 * handler asks the CampaignDatabase whether the campaign is already stored and, if not, saves it.
 * The two recommendation handlers stop after saving. The four communication handlers go on to
 * build an Intent for the sender's detail screen and pass it, with the campaign's id, name, text
 * and image data, to notifyCommunication. The boolean each handler returns becomes the result of
 * handleMessage.
 */
package com.dordanex.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.VenueDetailActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.activities.promoter.PromoterDetailActivity;
import com.dordanex.database.CampaignDatabase;
import com.dordanex.model.NotificationSettings;
import com.dordanex.model.campaigns.CampaignType;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalCampaign;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.model.campaigns.MemberCardCampaign;
import com.dordanex.model.campaigns.PromoterCampaign;
import com.dordanex.model.campaigns.VenueCampaign;
import com.dordanex.ui.helpers.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Handles the campaign carried by a push message (JSON, its kind in "campaign_type").
 * Recommendations are stored and shown later by the campaign check alarm. Follower communications
 * are stored and shown at once, when the user takes them, and counted on the badge. A message
 * already stored is handled with nothing more to do.
 */
public class PushMessageHandler {
    protected Context context;
    protected Gson gson;
    protected CampaignDatabase database;

    public PushMessageHandler(Context context) {
        this.context = context;
        this.gson = new Gson();
        // Fetched once here, so every handler on this instance works against the same database
        // object.
        this.database = DordanexApplication.getDatabaseHelper();
    }

    /**
     * Returns false for a message that is not a campaign this app knows, or that cannot be stored.
     */
    public boolean handleMessage(String message) {
        try {
            // Gson fills only the fields CampaignType declares, which is why the same message is
            // parsed again below into the full class; a null or empty message gives null here.
            CampaignType campaignType = gson.fromJson(message, CampaignType.class);
            if (null == campaignType) {
                return false;
            }

            // The checks run in this order and the first match wins; a kind that matches none
            // falls through to the final return false.
            if (campaignType.isEventRecommendation()) {
                return handleEventRecommendation(gson.fromJson(message, EventCampaign2.class));
            } else if (campaignType.isFestivalRecommendation()) {
                return handleFestivalRecommendation(gson.fromJson(message, FestivalScheduleCampaign.class));
            } else if (campaignType.isPromoterFollowersCommunication()) {
                return handlePromoterCommunication(gson.fromJson(message, PromoterCampaign.class));
            } else if (campaignType.isVenueFollowersCommunication()) {
                return handleVenueCommunication(gson.fromJson(message, VenueCampaign.class));
            } else if (campaignType.isMemberCardCommunication()) {
                return handleMemberCardCommunication(gson.fromJson(message, MemberCardCampaign.class));
            } else if (campaignType.isFestivalEditionAttendersCommunication()) {
                return handleFestivalCommunication(gson.fromJson(message, FestivalCampaign.class));
            }
        } catch (JsonParseException | IllegalStateException e) {
            Crashlytics.logException(e);
        }
        return false;
    }

    protected boolean handleEventRecommendation(EventCampaign2 recommendation) {
        // A campaign that is already stored counts as handled and returns true without being saved
        // a second time.
        if (database.hasEventRecommendation(recommendation)) {
            return true;
        }
        return database.saveEventRecommendation(recommendation);
    }

    protected boolean handleFestivalRecommendation(FestivalScheduleCampaign recommendation) {
        if (database.hasFestivalRecommendation(recommendation)) {
            return true;
        }
        return database.saveFestivalRecommendation(recommendation);
    }

    protected boolean handlePromoterCommunication(PromoterCampaign communication) {
        if (database.hasPromoterFollowersCommunication(communication)) {
            return true;
        }
        // When the save fails, false is returned before any notification is built, so nothing is
        // shown for a campaign that was not stored.
        if (!database.savePromoterFollowersCommunication(communication)) {
            return false;
        }
        Intent intent = new Intent(context, PromoterDetailActivity.class);
        intent.putExtra("com.dordanex.id_promoter", communication.getPromoterId());
        // isDisplayed() arrives as withImage, so the image form of the notification is chosen by
        // that flag and not by whether imagePath is set.
        notifyCommunication(communication.getCampaignId(), communication.getPromoterName(), communication.getPushNotification(),
                communication.isDisplayed(), communication.getImagePath(), intent);
        return true;
    }

    protected boolean handleVenueCommunication(VenueCampaign communication) {
        if (database.hasVenueFollowersCommunication(communication)) {
            return true;
        }
        if (!database.saveVenueFollowersCommunication(communication)) {
            return false;
        }
        Intent intent = new Intent(context, VenueDetailActivity.class);
        // This handler puts the id under the key "deeplink_venue_id", while the other
        // communication handlers use keys that begin with "com.dordanex.".
        intent.putExtra("deeplink_venue_id", communication.getVenueId());
        notifyCommunication(communication.getCampaignId(), communication.getVenueName(), communication.getPushNotification(),
                communication.isDisplayed(), communication.getImagePath(), intent);
        return true;
    }

    protected boolean handleMemberCardCommunication(MemberCardCampaign communication) {
        if (database.hasMemberCardCommunication(communication)) {
            return true;
        }
        if (!database.saveMemberCardCommunication(communication)) {
            return false;
        }
        Intent intent = new Intent(context, MemberCardDetailActivity.class);
        intent.putExtra("com.dordanex.id_member_card", communication.getMemberCardId());
        notifyCommunication(communication.getCampaignId(), communication.getMemberCardName(), communication.getPushNotification(),
                communication.isDisplayed(), communication.getImagePath(), intent);
        return true;
    }

    protected boolean handleFestivalCommunication(FestivalCampaign communication) {
        if (database.hasFestivalEditionAttendersCommunication(communication)) {
            return true;
        }
        if (!database.saveFestivalEditionAttendersCommunication(communication)) {
            return false;
        }
        Intent intent = new Intent(context, FestivalDetailActivity.class);
        intent.putExtra("com.dordanex.id_festival", communication.getFestivalId2());
        notifyCommunication(communication.getCampaignId(), communication.getFestivalName(), communication.getPushNotification(),
                communication.isDisplayed(), communication.getImagePath(), intent);
        return true;
    }

    /**
     * Shown only when the user takes followers' communications; the badge counts it either way.
     */
    protected void notifyCommunication(int campaignId, String senderName, String text, boolean withImage, String imagePath, Intent intent) {
        // Only the exact string "yes" shows the notification; any other value goes to the badge
        // branch. With the constant first, a null setting gives false instead of throwing.
        if ("yes".equals(new NotificationSettings(context).getFollowersCommunications())) {
            // Html.fromHtml parses the formatted resource text, and toString keeps only its plain
            // characters, so any markup is dropped from the title.
            String title = Html.fromHtml(context.getString(R.string.message_from_html, senderName)).toString();
            // campaignId serves as both the request code and the notification id. Each campaign
            // therefore gets its own pending intent, and a repeat of the same id has its extras
            // replaced because of FLAG_UPDATE_CURRENT.
            PendingIntent contentIntent = PendingIntent.getActivity(context, campaignId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (withImage) {
                NotificationHelper.showNotification(context, campaignId, title, text, imagePath, contentIntent);
            } else {
                NotificationHelper.showNotification(context, campaignId, title, text, contentIntent);
            }
        } else {
            NotificationHelper.updateBadgeCount(context);
        }
    }
}
