/*
 * Posts, cancels and reports on system notifications for campaigns and reminders, and shows styled
 * snackbars. Public show methods hand off to showTextNotification or showImageNotification, which
 * build the notification on a new background thread and end in postNotification; that method
 * creates the channel, vibrates and notifies under a tag and id. Campaign and experience
 * notifications use one tag keyed by campaign id, while reminders share one fixed id, so cancel
 * calls must repeat the same tag and id pair. Campaign shows also refresh the launcher badge, on
 * the caller's thread, before the background post finishes.
 */
package com.dordanex.ui.helpers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.model.storage.CampaignCounter;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.EventRequest;

import java.util.concurrent.ExecutionException;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit.client.Response;

public class NotificationHelper {

    /**
     * Used both for the notification's vibration and the direct vibrate call: wait 500 ms, then
     * vibrate 500 ms.
     */
    protected static final long[] vibratePattern = new long[]{ 500, 500 };

    public static void showNotification(Context context, int campaignID, String title, String text, String imageUrl, PendingIntent contentIntent) {
        // Image variant: the big-picture style is added when the image loads; otherwise a plain
        // notification is posted.
        showImageNotification(context, title, text, imageUrl, contentIntent, "com.dordanex-campaigns", campaignID, "dordanex_campaigns");
        updateBadgeCount(context);
    }

    public static void showNotification(Context context, int campaignID, String title, String text, PendingIntent contentIntent) {
        showTextNotification(context, title, text, contentIntent, "com.dordanex-campaigns", campaignID, "dordanex_campaigns");
        updateBadgeCount(context);
    }

    public static void showExperienceNotification(Context context, int campaignID, String title, String text, PendingIntent contentIntent) {
        // The title is the experience_notification_title string formatted with the campaign title.
        NotificationHelper.showTextNotification(context, context.getString(R.string.experience_notification_title, title), text, contentIntent, "com.dordanex-campaigns", campaignID, "dordanex_campaigns");
        updateBadgeCount(context);
    }

    public static void cancelCampaignNotification(Context context, int campaignID) {
        cancelNotification(context, "com.dordanex-campaigns", campaignID);
    }

    public static void cancelExperienceNotification(Context context, int campaignID) {
        // Experiences share the campaign tag and id space, so an experience and a recommendation
        // with the same campaignID replace and cancel each other.
        cancelNotification(context, "com.dordanex-campaigns", campaignID);
    }

    // All reminders share one fixed notification id.
    public static void showNotification(Context context, String title, String message, String imageUrl, PendingIntent contentIntent) {
        // No badge update here, unlike the campaign show methods.
        showImageNotification(context, title, message, imageUrl, contentIntent, "com.dordanex-reminders", 872454545, "dordanex_reminders");
    }

    public static void cancelReminderNotification(Context context) {
        cancelNotification(context, "com.dordanex-reminders", 872454545);
    }

    public static void updateBadgeCount(Context context) {
        // The badge shows the count returned by CampaignCounter rather than the number of
        // notifications posted.
        int notificationCount = new CampaignCounter().countAllRecommendationsAndCommunications();
        ShortcutBadger.applyCount(context, notificationCount);
    }

    /**
     * A recommendation opened from its notification: reported to analytics and to the server,
     * and its notification removed.
     */
    public static void trackRecommendationOpened(Activity activity, int campaignID) {
        // Analytics runs first, then the server update, then the notification is cancelled. The
        // server call is asynchronous and does not hold up the cancel.
        Analytics.trackCampaignOpened(campaignID);
        updateCampaignOpened(campaignID);
        cancelCampaignNotification(activity, campaignID);
    }

    /**
     * An experience opened from its notification: reported as for recommendations.
     */
    public static void trackExperienceOpened(Activity activity, int campaignID) {
        Analytics.trackCampaignOpened(campaignID);
        updateCampaignOpened(campaignID);
        cancelExperienceNotification(activity, campaignID);
    }

    protected static void updateCampaignOpened(final int campaignID) {
        // Reports an open event for the campaign. Success is ignored and failure is only logged
        // with the campaign id, so nothing is retried.
        DordanexApplication.getRestClient().getPublicService().updateCampaign(campaignID, new EventRequest("open"), new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
            }

            @Override
            public void onError(ApiResponse error) {
                Crashlytics.logException(new Exception("Cannot update campaign " + campaignID + " as open."));
            }
        });
    }

    /**
     * Removes the reminder notification; all reminders share its one slot.
     */
    public static void dismissAll(Activity activity) {
        cancelReminderNotification(activity);
    }

    public static void showSnackbar(View view, String text) {
        // LENGTH_LONG display. The holder recolours the text to white before show, so the text
        // never appears in its default colour.
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);

        SnackbarViewHolder snackbarViewHolder = new SnackbarViewHolder(snackbar);
        snackbarViewHolder.setMessageColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Holds the text view inside a snackbar's layout so its colour can be changed.
     */
    static protected class SnackbarViewHolder {

        @InjectView(R.id.snackbar_text)
        protected TextView vSnackbarText;

        public SnackbarViewHolder(Snackbar snackbar) {
            // Injection looks up snackbar_text in the snackbar's root view; the field is set once
            // this returns.
            ButterKnife.inject(this, snackbar.getView());
        }

        public void setMessageColor(int color) {
            vSnackbarText.setTextColor(color);
        }
    }

    protected static void showTextNotification(final Context context, final String title, final String text, final PendingIntent contentIntent, final String tag, final int id, final String channel) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // HTML markup in the text is reduced to plain text so the tags do not show in the
                // notification.
                String formattedText = Html.fromHtml(text).toString();
                NotificationCompat.Builder notificationBuilder = createBuilder(context, contentIntent)
                        .setContentTitle(title)
                        .setContentText(formattedText)
                        .setChannelId(channel);

                // Big-text style lets the expanded notification show the full text instead of one
                // truncated line.
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(formattedText)
                        .setBigContentTitle(title));

                postNotification(context, tag, id, notificationBuilder);
            }
        };

        // Building and posting happen off the caller's thread, so the call returns before the
        // notification appears.
        new Thread(runnable).start();
    }

    protected static void showImageNotification(final Context context, final String title, final String text, final String imageUrl, final PendingIntent contentIntent, final String tag, final int id, final String channel) {

        // The image is loaded blocking, so this runs on its own thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                NotificationCompat.Builder notificationBuilder = createBuilder(context, contentIntent)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setChannelId(channel);

                try {
                    // Blocking fetch through Glide's future; get waits on this background thread
                    // until the bitmap is ready or the load fails.
                    Bitmap bitmap = Glide.with(context)
                            .load(imageUrl)
                            .asBitmap()
                            .placeholder(R.drawable.no_header_placeholder)
                            .into(-1, -1)
                            .get();

                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setBigContentTitle(title)
                            .setSummaryText(text);

                    // The same bitmap serves as the large icon and the expanded picture.
                    notificationBuilder.setLargeIcon(bitmap);
                    notificationBuilder.setStyle(bigPictureStyle);

                } catch (InterruptedException e) {
                    Crashlytics.logException(e);
                } catch (ExecutionException e) {
                    Crashlytics.logException(e);
                }

                postNotification(context, tag, id, notificationBuilder);
            }
        };

        new Thread(runnable).start();
    }

    protected static NotificationCompat.Builder createBuilder(Context context, PendingIntent contentIntent) {
        // Shared base for every notification: icon, accent colour, tap intent, auto-cancel,
        // default priority, vibration and light pattern. The channel id given here is replaced by
        // setChannelId in both show methods.
        return new NotificationCompat.Builder(context, "com.dordanex.channel").setSmallIcon(R.mipmap.ic_notifications_bar)
                .setColor(context.getResources().getColor(R.color.palette_secondary_500))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(0)
                .setVibrate(vibratePattern)
                .setLights(Color.argb(1, 74, 184, 171), 500, 500);
    }

    protected static Vibrator vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index -1 plays the pattern once.
        vibrator.vibrate(vibratePattern, -1);
        return vibrator;
    }

    protected static void postNotification(Context context, String tag, int id, NotificationCompat.Builder notificationBuilder) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs on every post so the notification's channel exists before notify on API 26+.
        // Creating a channel that already exists with the same values does nothing.
        Notification notification = notificationBuilder.build();
        createNotificationChannel(context, notificationManager, NotificationCompat.getChannelId(notification));

        // Marks the notification to clear when the user taps it, matching setAutoCancel on the
        // builder.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        vibrate(context);

        // A post with a tag and id already showing replaces that notification.
        notificationManager.notify(tag, id, notification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    protected static void createNotificationChannel(Context context, NotificationManager notificationManager, String channelId) {
        // Below API 26 channels do not exist and nothing is created. The channel uses the app name
        // as its visible name and has high importance.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    protected static void cancelNotification(Context context, String tag, int id) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only a notification posted with this exact tag and id pair is removed; if none is
        // showing, the call has no effect.
        notificationManager.cancel(tag, id);
    }
}
