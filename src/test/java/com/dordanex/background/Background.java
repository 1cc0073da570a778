package com.dordanex.background;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dordanex.AppHarness;
import com.dordanex.ShadowJobIntentService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** Alarms and notifications as the system holds them, for the background tests. */
final class Background {

    private Background() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowAlarmManager alarmManager() {
        return Shadows.shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
    }

    /** The scheduled alarm whose intent targets the receiver and whose action starts with the prefix (null: any), or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(Class<?> receiver, String actionPrefix) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && receiver.getName().equals(intent.getComponent().getClassName())
                    && (actionPrefix == null || (intent.getAction() != null && intent.getAction().startsWith(actionPrefix)))) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires an alarm as AlarmManager would, and lets the work it starts finish. */
    static void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws PendingIntent.CanceledException {
        alarm.operation.send();
        ShadowJobIntentService.settle();
    }

    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /** Waits (the notifications are posted from their own threads) for a notification whose text holds the given text. */
    static Notification waitForNotification(String text) {
        for (int i = 0; i < 10; i++) {
            for (Notification notification : notifications()) {
                if (String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(text)) {
                    return notification;
                }
            }
            AppHarness.idle();
        }
        return null;
    }

    static List<String> notificationTexts() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : notifications()) {
            texts.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    /** Taps a notification: starts what its content intent starts, then follows the app's screens it opens; returns the last one. */
    static Activity open(Notification notification) {
        Activity activity = AppHarness.start(Shadows.shadowOf(notification.contentIntent).getSavedIntent());
        for (Intent next = Shadows.shadowOf(activity).getNextStartedActivity(); next != null && next.getComponent() != null;
                next = Shadows.shadowOf(activity).getNextStartedActivity()) {
            activity = AppHarness.start(next);
        }
        return activity;
    }
}
