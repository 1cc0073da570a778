/*
 * Turns a reminder intent into a notification that opens LandingActivity. postNotification picks
 * the kind by which name extra is present, checking event, then show, then festival. It copies the
 * parcels from the "bundle_wrap" extra into a bundle specific to that kind on the target intent,
 * and builds a body whose wording depends on how many days away the "start_time" extra is.
 * finishReminder runs after postNotification returns.
 */
package com.dordanex.services.reminders;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.JobIntentService;

import com.dordanex.R;
import com.dordanex.activities.LandingActivity;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.ui.helpers.NotificationHelper;

import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcels;

public class ReminderNotificationService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        postNotification(intent);
        // Runs even when postNotification found no known name extra and posted nothing.
        finishReminder(intent);
    }

    protected void postNotification(Intent intent) {
        Intent targetIntent = new Intent(this, LandingActivity.class);
        // SINGLE_TOP lets a LandingActivity already at the top receive the intent instead of a new
        // instance being created.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle wrapBundle = intent.getBundleExtra("bundle_wrap");

        // Checked in this order, so an intent carrying both "event_name" and "show_name" is
        // treated as an event.
        if ( intent.hasExtra("event_name") ) {
            targetIntent.putExtra("show-event-detail", true);
            notifyEvent(intent, wrapBundle, targetIntent);
        }
        else if ( intent.hasExtra("show_name") ) {
            targetIntent.putExtra("show_show_detail", true);
            notifyShow(intent, wrapBundle, targetIntent);
        }
        else if ( intent.hasExtra("festival_name") ) {
            targetIntent.putExtra("show_festival_detail", true);
            notifyFestival(intent, wrapBundle, targetIntent);
        }
    }

    protected void notifyEvent(Intent intent, Bundle wrapBundle, Intent targetIntent) {
        Bundle featuredBundle = new Bundle();
        featuredBundle.putParcelable("event-to-show", wrapBundle.getParcelable("event_parcelable"));
        targetIntent.putExtra("event-wrapper-bundle", featuredBundle);
        // Request code 0 with FLAG_UPDATE_CURRENT: extras are not compared when PendingIntents are
        // matched, so an existing one for LandingActivity with code 0 gets its extras replaced by
        // these.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.showNotification(this, intent.getStringExtra("event_name"), buildEventBody(intent), intent.getStringExtra("event_image"), contentIntent);
    }

    protected void notifyShow(Intent intent, Bundle wrapBundle, Intent targetIntent) {
        Bundle bundle = new Bundle();
        Parcelable parcelable = wrapBundle.getParcelable("show_parcelable");
        // Unwrapped and rewrapped as Festival2 so the stored parcel carries exactly that type.
        parcelable = Parcels.wrap(Festival2.class, (Festival2)Parcels.unwrap(parcelable));
        bundle.putParcelable("show_to_show", parcelable);
        bundle.putParcelable("place_to_show", wrapBundle.getParcelable("place_parcelable"));
        // getInt yields 0 when the wrapped bundle has no "festival_id".
        bundle.putInt("festival_id", wrapBundle.getInt("festival_id"));
        bundle.putString("festival_name", wrapBundle.getString("festival_name"));
        bundle.putString("festival_ticket_price", wrapBundle.getString("festival_ticket_price"));
        targetIntent.putExtra("show_wrapper_bundle", bundle);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.showNotification(this, intent.getStringExtra("show_name"), buildShowBody(intent, wrapBundle.getString("festival_name")), intent.getStringExtra("show_image"), contentIntent);
    }

    protected void notifyFestival(Intent intent, Bundle wrapBundle, Intent targetIntent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("festival_to_show", wrapBundle.getParcelable("festival_parcelable"));
        targetIntent.putExtra("festival_wrapper_bundle", bundle);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.showNotification(this, intent.getStringExtra("festival_name"), buildFestivalBody(intent), intent.getStringExtra("festival_image"), contentIntent);
    }

    protected String buildEventBody(Intent intent) {
        // Cast to Date, so the "start_time" extra must be a serialized Date.
        Date startTime = (Date)intent.getSerializableExtra("start_time");

        //both dates are normalized the same way before comparing
        startTime = DateUtils.normalizeDate(startTime);

        DateFormatter dateFormatter = new DateFormatter();
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(DateUtils.normalizeDate(currentCal.getTime()));
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTime(startTime);

        // diff 1 gives the "tomorrow" wording, diff above 1 gives a weekday label from
        // formatDayLabel, and 0 or a negative value gives the "today" wording.
        int diff = DateUtils.daysBetween(currentCal, eventCal);

        if ( 1 == diff ) {
            // The "venue_name" extra is read as a Serializable and passed straight in as a format
            // argument.
            return getString(R.string.notification_reminder_body_at_day, getString(R.string.notification_reminder_body_tomorrow), dateFormatter.format(eventCal.getTime(), "H:mm"), intent.getSerializableExtra("venue_name"));
        }
        else if ( 1 < diff ) {
            String startDate = formatDayLabel(eventCal.getTime(), dateFormatter);
            return getString(R.string.notification_reminder_body_at_day, startDate, dateFormatter.format(eventCal.getTime(), "H:mm"), intent.getSerializableExtra("venue_name"));
        }

        return getString(R.string.notification_reminder_body_at_today, dateFormatter.format(eventCal.getTime(), "H:mm"), intent.getSerializableExtra("venue_name"));
    }

    protected String buildShowBody(Intent intent, String festivalName) {
        Date startTime = (Date)intent.getSerializableExtra("start_time");
        DateFormatter dateFormatter = new DateFormatter();
        Calendar currentCal = Calendar.getInstance();
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTime(startTime);

        // Unlike buildEventBody, neither calendar is normalized first, so diff is whatever
        // daysBetween returns for the raw times.
        int diff = DateUtils.daysBetween(currentCal, eventCal);

        if ( 1 == diff ) {
            // festivalName comes from the wrapped bundle, not from the intent's own extras.
            return getString(R.string.notification_reminder_body_at_day, getString(R.string.notification_reminder_body_tomorrow), dateFormatter.format(startTime, "H:mm"), festivalName);
        }
        else if ( 1 < diff ) {
            String startDate = formatDayLabel(startTime, dateFormatter);
            return getString(R.string.notification_reminder_body_at_day, startDate, dateFormatter.format(startTime, "H:mm"), festivalName);
        }

        return getString(R.string.notification_reminder_body_at_today, dateFormatter.format(startTime, "H:mm"), festivalName);
    }

    protected String buildFestivalBody(Intent intent) {
        Date startTime = (Date)intent.getSerializableExtra("start_time");
        DateFormatter dateFormatter = new DateFormatter();
        Calendar currentCal = Calendar.getInstance();
        Calendar eventCal = Calendar.getInstance();
        eventCal.setTime(startTime);

        // Raw times are used here too, with the same diff cases as the event body.
        int diff = DateUtils.daysBetween(currentCal, eventCal);

        if ( 1 == diff ) {
            // Festivals use the "city" extra where events use the venue.
            return getString(R.string.notification_reminder_body_at_day, getString(R.string.notification_reminder_body_tomorrow), dateFormatter.format(startTime, "H:mm"), intent.getSerializableExtra("city"));
        }
        else if ( 1 < diff ) {
            String startDate = formatDayLabel(startTime, dateFormatter);
            return getString(R.string.notification_reminder_body_at_day, startDate, dateFormatter.format(startTime, "H:mm"), intent.getSerializableExtra("city"));
        }

        return getString(R.string.notification_reminder_body_at_today, dateFormatter.format(startTime, "H:mm"), intent.getSerializableExtra("city"));
    }

    protected String formatDayLabel(Date date, DateFormatter dateFormatter) {
        // isNightTime selects one of two string variants, each filled with the "EEEE d" pattern,
        // which gives a weekday name and day of month such as "Friday 14".
        return getString(DateUtils.isNightTime(date) ? R.string.notification_reminder_body_day_night : R.string.notification_reminder_body_day, dateFormatter.format(date, "EEEE d"));
    }

    protected void finishReminder(Intent intent) {
        // Called once posting is finished, to close out the intent delivered by
        // ReminderBroadcastReceiver.
        ReminderBroadcastReceiver.completeWakefulIntent(intent);
    }
}
