/*
 * Sets and cancels system alarms that broadcast reminders for venue events, festival shows and
 * festivals, delayed campaign experiences for geofences and beacons, and two repeating background
 * checks. Each schedule and cancel pair rebuilds the same PendingIntent from the same inputs,
 * because alarms are matched by request code and intent fields such as action and component, not
 * by extras. Reminder prompts read the stored reminders setting to schedule directly, ask first,
 * or show a setup dialog. Experience methods record campaign ids per geofence or beacon key in a
 * map that is saved to preferences and reloaded by the constructor for the cancel methods to use.
 */
package com.dordanex.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.dordanex.R;
import com.dordanex.model.NotificationSettings;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.storage.ReminderWriter;
import com.dordanex.services.campaigns.CampaignAlarmBroadcastReceiver;
import com.dordanex.services.campaigns.ExperienceAlarmBroadcastReceiver;
import com.dordanex.services.geofencing.GeofenceUpdateBroadcastReceiver;
import com.dordanex.services.reminders.ReminderBroadcastReceiver;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class ReminderScheduler {

    protected Context context;
    protected AlarmManager alarmManager;
    /**
     * Maps a geofence or beacon key to the campaign ids whose experience alarms were set for it;
     * ids are appended without a check, so a list can hold the same id twice.
     */
    protected Map<String, ArrayList<Integer>> scheduledExperiences = new HashMap<>();


    /** Constructor */

    public ReminderScheduler(Context context) {
        this.context = context;
        // Obtained once here and reused by every schedule and cancel method below.
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Loads ids recorded by earlier instances, so the cancel methods can reach experience
        // alarms set before this object was created.
        loadScheduledExperiences();
    }


    /**
     *
     * Set up
     *
     */

    public Context getContext() {
        return context;
    }

    protected void loadScheduledExperiences() {
        // Reads the object written by saveScheduledExperiences under the same preference name;
        // when nothing is stored, the empty map from the field initializer stays in place.
        Object created = new PreferenceStore(context, "scheduled_experiences").get();
        if(created != null) {
            try {
                // Because of erasure this cast checks only that the object is a Map; when it is
                // not, the exception is logged and the empty map is kept.
                scheduledExperiences = (Map<String, ArrayList<Integer>>) created;
            } catch (ClassCastException ex) {
                // notify a data storage problem to be debugged
                Crashlytics.logException(ex);
            }
        }
    }


    /**
     *
     * Campaign cycle alarm
     *
     */

    /**
     * Schedule a 30 minute-spaced campaign check alarm, starting in 15 minutes.
     *
     */
    public void scheduleCampaignChecks() {
        Intent intent = new Intent(context, CampaignAlarmBroadcastReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent, so
        // scheduling again replaces the earlier repeating alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // First run 15 min (900,000 ms) from now, then roughly every 30 min (1,800,000 ms);
        // inexact repeating lets the system shift runs to batch them with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (15 * 60 * 1000), (30 * 60 * 1000), pendingIntent);
    }

    /**
     * Schedule a 24 hour-spaced geofence update alarm.
     *
     */
    public void scheduleGeofenceUpdates() {
        Intent intent = new Intent(context, GeofenceUpdateBroadcastReceiver.class);
        // Request code 1 and FLAG_UPDATE_CURRENT make each call reuse this PendingIntent, so
        // calling again replaces the existing daily alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Both the first delay and the interval are 86,400,000 ms, so the first update comes a
        // full day after scheduling, not right away.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (24 * 60 * 60 * 1000), (24 * 60 * 60 * 1000), pendingIntent);
    }


    /**
     *
     * Event reminders
     *
     */

    protected static final long[] eventReminderOffsets = new long[] { 24 * 1000 * 60 * 60 };

    /**
     * Chooses from the stored reminders setting whether to skip, schedule at once, ask with a
     * yes/no dialog, or, for any other value, show a setup dialog that stores a setting first. The
     * activity is used only to host the dialogs.
     */
    public void promptEventReminder(final VenueEvent event, final Activity activity) {
        final NotificationSettings notificationSettings = new NotificationSettings(context);
        String remindersSetting = notificationSettings.getReminders();

        // Any value other than never, always or ask falls through to the setup dialog in the last
        // branch.
        if(remindersSetting.equals("never")) {
            // nothing to do here
            return;
        } else if(remindersSetting.equals("always")) {
            scheduleEventReminder(event);
        } else if(remindersSetting.equals("ask")) {
            android.support.v7.app.AlertDialog.Builder remindMeDialog = new android.support.v7.app.AlertDialog.Builder(activity);
            remindMeDialog
                    .setMessage(R.string.remind_event_dialog)
                    .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes schedules without changing the setting, so the same question
                                // comes up for the next event.
                                scheduleEventReminder(event);
                            }
                    })
                    .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                    });

            android.support.v7.app.AlertDialog dialog = remindMeDialog.create();
            dialog.show();
        } else {
            android.support.v7.app.AlertDialog.Builder tutorialReminderDialog = new android.support.v7.app.AlertDialog.Builder(activity);
            tutorialReminderDialog
                    .setMessage(R.string.reminders_tutorial)
                    .setPositiveButton(R.string.settings_reminders_always,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Storing always before scheduling makes every later prompt skip
                                // the dialogs and schedule directly.
                                notificationSettings.setReminders("always");

                                scheduleEventReminder(event);

                                dialog.dismiss();
                            }
                        })
                    .setNegativeButton(R.string.settings_reminders_ask,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After storing ask, the prompt runs again and, with the new
                                // setting, shows the yes/no dialog for this same event.
                                notificationSettings.setReminders("ask");

                                dialog.dismiss();

                                promptEventReminder(event, activity);
                            }
                        })
                    .setNeutralButton(R.string.settings_reminders_never,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stores never without scheduling this event; every later prompt
                                // returns at once.
                                notificationSettings.setReminders("never");

                                dialog.dismiss();
                            }
                        })
                    .setCancelable(false);

            // The builder was made non-cancelable, so back presses and outside taps do not close
            // it and the user must pick one of the three settings.
            android.support.v7.app.AlertDialog dialog = tutorialReminderDialog.create();
            dialog.show();
        }
    }

    /**
     * Saves the reminder through ReminderWriter, then sets one exact alarm per entry in
     * eventReminderOffsets, which holds a single one-day offset.
     */
    public void scheduleEventReminder(VenueEvent event) {
        // save on DB
        ReminderWriter reminderWriter = new ReminderWriter();
        reminderWriter.saveEventReminder(event);

        // Read once before the loop, so every offset is compared against the same current time.
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        for(long offset : eventReminderOffsets) {
            // A fresh Calendar per offset is needed because rewindHalfDay changes the instance it
            // receives.
            Calendar c = Calendar.getInstance();
            c.setTime(event.getStartDateTime());

            // Example: a start at 10:00 on day D becomes 22:00 on D-1 after the rewind, and minus
            // 86,400,000 ms gives 22:00 on D-2; a start at 20:00 on D is not rewound and gives
            // 20:00 on D-1.
            long alarmTimestamp = rewindHalfDay(c).getTimeInMillis() - offset;
            // Alarm times already in the past are skipped, while the reminder stays saved by the
            // writer.
            if(currentTimestamp < alarmTimestamp) {
                setReminderAlarm(alarmTimestamp, eventReminderIntent(alarmTimestamp, event));
            }
        }
    }


    /**
     *
     * Festival show reminders
     *
     */

    protected static final long[] showReminderOffsets = new long[] { 15 * 60 * 1000 };

    /**
     * Same setting-driven flow as promptEventReminder, applied to a festival show; place, idPlace,
     * placeTypes and location pass unchanged into scheduleShowReminder.
     */
    public void promptShowReminder(final Festival2 festivalShow, final Place place, final int idPlace, final String placeTypes, final String location, final Activity activity) {
        final NotificationSettings notificationSettings = new NotificationSettings(context);

        String remindersSetting = notificationSettings.getReminders();

        if(remindersSetting.equals("never")) {
            // nothing to do here
            return;
        } else if(remindersSetting.equals("always")) {
            scheduleShowReminder(festivalShow, place, idPlace, placeTypes, location);
        } else if(remindersSetting.equals("ask")) {
            android.support.v7.app.AlertDialog.Builder remindMeDialog = new android.support.v7.app.AlertDialog.Builder(activity);
            remindMeDialog
                    .setMessage(R.string.remind_show_dialog)
                    .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                scheduleShowReminder(festivalShow, place, idPlace, placeTypes, location);
                            }
                    })
                    .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                    });

            android.support.v7.app.AlertDialog dialog = remindMeDialog.create();
            dialog.show();
        } else {
            android.support.v7.app.AlertDialog.Builder tutorialReminderDialog = new android.support.v7.app.AlertDialog.Builder(activity);
            tutorialReminderDialog
                    .setMessage(R.string.reminders_tutorial)
                    .setPositiveButton(R.string.settings_reminders_always,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notificationSettings.setReminders("always");

                                scheduleShowReminder(festivalShow, place, idPlace, placeTypes, location);

                                dialog.dismiss();
                            }
                    })
                    .setNegativeButton(R.string.settings_reminders_ask,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notificationSettings.setReminders("ask");

                                dialog.dismiss();

                                // Re-enters this prompt after storing ask, so the yes/no dialog
                                // appears for the same show.
                                promptShowReminder(festivalShow, place, idPlace, placeTypes, location, activity);
                            }
                    })
                    .setNeutralButton(R.string.settings_reminders_never,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notificationSettings.setReminders("never");

                                dialog.dismiss();
                            }
                    })
                    .setCancelable(false);

            android.support.v7.app.AlertDialog dialog = tutorialReminderDialog.create();
            dialog.show();
        }
    }

    /**
     * Show reminders skip rewindHalfDay: each alarm is the show start minus 15 min (900,000 ms),
     * so a 20:00 start alarms at 19:45.
     */
    public void scheduleShowReminder(Festival2 festivalShow, Place place, int idFestival, String place_types, String city) {
        ReminderWriter reminderWriter = new ReminderWriter();
        // The reminder is saved even when every computed alarm time has already passed.
        reminderWriter.saveShowReminder(festivalShow, place, idFestival, place_types, city);

        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        for(long offset : showReminderOffsets) {
            Calendar c = Calendar.getInstance();
            c.setTime(festivalShow.getStartDate());

            long alarmTimestamp = c.getTimeInMillis() - offset;

            // A show starting within the next 15 minutes gets no alarm at all.
            if(currentTimeMillis < alarmTimestamp) {
                setReminderAlarm(
                   alarmTimestamp,
                   showReminderIntent(alarmTimestamp, festivalShow, place, idFestival, place_types, city)
                );
            }
        }
    }


    /**
     *
     * Festival reminders
     *
     */

    protected static final long[] festivalReminderOffsets = new long[] { 24 * 60 * 60 * 1000 };

    /**
     * Same setting-driven flow as the other prompts, for a whole festival, except that each dialog
     * is shown only while the activity is not finishing.
     */
    public void promptFestivalReminder(final FestivalDetail festival, final Activity activity) {
        final NotificationSettings notificationSettings = new NotificationSettings(context);
        String remindersSetting = notificationSettings.getReminders();

        if(remindersSetting.equals("never")) {
            return;
        } else if (remindersSetting.equals("always")) {
            scheduleFestivalReminder(festival);
        } else if(remindersSetting.equals("ask")) {
            android.support.v7.app.AlertDialog.Builder remindMeDialog = new android.support.v7.app.AlertDialog.Builder(activity);
            remindMeDialog
                    .setMessage(R.string.remind_festival_dialog)
                    .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                scheduleFestivalReminder(festival);
                            }
                    })
                    .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                    });

            // When the activity is finishing no dialog appears, so nothing is scheduled and the
            // setting is left as it was.
            if(!activity.isFinishing()) {
                android.support.v7.app.AlertDialog dialog = remindMeDialog.create();
                dialog.show();
            }
        } else {
            android.support.v7.app.AlertDialog.Builder tutorialReminderDialog = new android.support.v7.app.AlertDialog.Builder(activity);
            tutorialReminderDialog
                    .setMessage(R.string.reminders_tutorial)
                    .setPositiveButton(R.string.settings_reminders_always,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notificationSettings.setReminders("always");

                                scheduleFestivalReminder(festival);

                                dialog.dismiss();
                            }
                    })
                    .setNegativeButton(R.string.settings_reminders_ask,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notificationSettings.setReminders("ask");

                                dialog.dismiss();

                                promptFestivalReminder(festival, activity);
                            }
                    })
                    .setNeutralButton(R.string.settings_reminders_never,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notificationSettings.setReminders("never");

                                dialog.dismiss();
                            }
                    })
                    .setCancelable(false);

            // Same guard for the setup dialog; while finishing, the user is not asked to choose a
            // setting.
            if(!activity.isFinishing()) {
                android.support.v7.app.AlertDialog dialog = tutorialReminderDialog.create();

                dialog.show();
            }
        }
    }

    /**
     * Uses the same rewind and one-day offset as event reminders, so a festival starting 09:00 on
     * day D alarms at 21:00 on D-2.
     */
    public void scheduleFestivalReminder(FestivalDetail festival) {
        ReminderWriter reminderWriter = new ReminderWriter();
        reminderWriter.saveFestivalReminder(festival);

        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        for(long offset : festivalReminderOffsets) {
            Calendar c = Calendar.getInstance();
            c.setTime(festival.getStartDate());

            long alarmTimestamp = rewindHalfDay(c).getTimeInMillis() - offset;

            if(currentTimeMillis < alarmTimestamp) {
                setReminderAlarm(alarmTimestamp, festivalReminderIntent(alarmTimestamp, festival));
            }
        }
    }


    /**
     *
     * Alarm codes
     *
     */

    // moves the time 12 hours back when the hour of day is 12 or earlier
    protected Calendar rewindHalfDay(Calendar calendar) {
        // Hours 0 through 12 inclusive move back 12 hours and 13 through 23 stay; so 12:00 becomes
        // 00:00 of the same day and 00:30 becomes 12:30 of the previous day.
        if(12 >= calendar.get(Calendar.HOUR_OF_DAY)) {
            calendar.add(Calendar.HOUR, -12);
        }

        // Returns the very Calendar it was given, now changed, so callers must not expect it to
        // still hold the original time.
        return calendar;
    }

    /**
     * The annotation lets the Marshmallow-only call compile; the runtime checks below decide which
     * call is actually made.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void setReminderAlarm(long alarmTimestamp, PendingIntent pendingIntent) {
        // setExact is only available from KitKat on
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Before KitKat, plain set already delivers at the requested time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimestamp, pendingIntent);
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // From KitKat, set may be deferred for batching, so setExact keeps the reminder on
            // time.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTimestamp, pendingIntent);
        } else {
            // From Marshmallow, this call also fires while the device is in Doze idle mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimestamp, pendingIntent);
        }
    }

    /**
     * Sets a plain RTC_WAKEUP alarm.
     *
     * @param alarmTimestamp long containing the UTC time to set
     *                       the alarm for.
     * @param pendingIntent PendingIntent containing the task
     *                      to execute when time is up.
     */
    public void setAlarm(long alarmTimestamp, PendingIntent pendingIntent) {
        // Not exact from KitKat on, since the system may shift delivery to batch alarms.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimestamp, pendingIntent);
    }

    /**
     * Sets an alarm that is also allowed to fire while idle from API level 23 on.
     *
     * @param alarmTimestamp long containing the UTC time to set
     *                       the alarm for.
     * @param pendingIntent PendingIntent containing the task
     *                      to execute when time is up.
     */
    @TargetApi(23)
    public void setAlarmWhileIdle(long alarmTimestamp, PendingIntent pendingIntent) {
        // Before Marshmallow there is no idle-permitting call, so a plain set is used.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimestamp, pendingIntent);
        } else {
            // Inexact but allowed to fire during Doze; every experience alarm goes through here.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimestamp, pendingIntent);
        }
    }

    public void cancelAlarm(PendingIntent pendingIntent) {
        // Has no effect when no alarm matches the given PendingIntent.
        alarmManager.cancel(pendingIntent);
    }


    /**
     *
     * Event reminder codes
     *
     */

    public void cancelEventReminder(VenueEvent event) {
        // Deletes the stored reminder, then cancels each offset's alarm, including ones never set
        // because their time had passed; those cancels find nothing.
        ReminderWriter reminderWriter = new ReminderWriter();
        reminderWriter.deleteEventReminder(event.getEventId());

        for(long offset : eventReminderOffsets) {
            Calendar c = Calendar.getInstance();
            c.setTime(event.getStartDateTime());

            // Must repeat scheduleEventReminder's computation exactly: the request code is derived
            // from this timestamp, and a different value would leave the real alarm in place.
            long alarmTimestamp = rewindHalfDay(c).getTimeInMillis() - offset;

            alarmManager.cancel(eventReminderIntent(alarmTimestamp, event));
        }
    }


    /**
     *
     * Festival show reminder codes
     *
     */

    public void cancelShowReminder(Festival2 show, Place place, int idFestival, String place_types, String city) {
        ReminderWriter reminderWriter = new ReminderWriter();
        reminderWriter.deleteShowReminder(show.getIdShow());

        for (long offset : showReminderOffsets) {
            Calendar c = Calendar.getInstance();
            c.setTime(show.getStartDate());

            // No rewind here, matching scheduleShowReminder, so the rebuilt request code equals
            // the scheduled one.
            long alarmTimestamp = c.getTimeInMillis() - offset;

            // The Parceler bundle built here does not take part in matching; only the request code
            // and action must agree.
            alarmManager.cancel(showReminderIntent(alarmTimestamp, show, place, idFestival, place_types, city));
        }
    }


    /**
     *
     * Festival reminder codes
     *
     */

    public void cancelFestivalReminder(FestivalDetail festival) {
        ReminderWriter reminderWriter = new ReminderWriter();
        reminderWriter.deleteFestivalReminder(festival.getFestivalId());

        for(long offset : festivalReminderOffsets) {
            Calendar c = Calendar.getInstance();
            c.setTime(festival.getStartDate());

            // Same rewind and offset as scheduleFestivalReminder, so the rebuilt PendingIntent has
            // the scheduled request code.
            long alarmTimestamp = rewindHalfDay(c).getTimeInMillis() - offset;
            alarmManager.cancel(festivalReminderIntent(alarmTimestamp, festival));
        }
    }


    /**
     *
     * Intent codes
     *
     */

    // Event geofence

    public void scheduleEventGeofenceExperience(int geofenceId, EventCampaign campaign) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(campaign.getStartDate());
        // The experience fires 90 seconds after the campaign start date, so a start at 18:00:00
        // gives 18:01:30.
        cal.add(Calendar.SECOND, 90);
        long alarmTimestamp = cal.getTimeInMillis();
        PendingIntent pendingIntent = eventGeofenceExperienceIntent(geofenceId, campaign);

        // Uses the idle-permitting inexact alarm, not the exact one used for reminders.
        setAlarmWhileIdle(alarmTimestamp, pendingIntent);

        // Records the campaign id under the geofence key so cancelEventGeofenceExperiences can
        // rebuild this PendingIntent later.
        scheduleEventGeofenceById(geofenceId, campaign.getCampaignId());
    }

    protected void scheduleEventGeofenceById(int geofenceId, int campaignId) {
        recordScheduledExperience(geofenceKey(geofenceId), campaignId);
    }

    // Festival geofence experience

    public void scheduleFestivalGeofenceExperience(int geofenceId, FestivalPeriodCampaign campaign) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(campaign.getStartDate());
        // Same 90-second delay after the campaign start as the event experiences.
        cal.add(Calendar.SECOND, 90);
        long alarmTimestamp = cal.getTimeInMillis();
        PendingIntent pendingIntent = festivalGeofenceExperienceIntent(geofenceId, campaign);

        setAlarmWhileIdle(alarmTimestamp, pendingIntent);

        // Recorded under the festival geofence key, separate from event campaigns on the same
        // geofence.
        scheduleFestivalGeofenceById(geofenceId, campaign.getCampaignId());
    }

    protected void scheduleFestivalGeofenceById(int geofenceId, int festivalPeriodCampaignId) {
        recordScheduledExperience(festivalGeofenceKey(geofenceId), festivalPeriodCampaignId);
    }

    // Event beacon

    public void scheduleEventBeaconExperience(String beaconId, EventCampaign campaign) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(campaign.getStartDate());
        cal.add(Calendar.SECOND, 90);
        long alarmTimestamp = cal.getTimeInMillis();
        PendingIntent pendingIntent = eventBeaconExperienceIntent(beaconId, campaign);

        setAlarmWhileIdle(alarmTimestamp, pendingIntent);

        // Recorded under the beacon key so cancelEventBeaconExperiences can find it.
        scheduleEventBeaconById(beaconId, campaign.getCampaignId());
    }

    protected void scheduleEventBeaconById(String beaconId, int campaignId) {
        recordScheduledExperience(beaconKey(beaconId), campaignId);
    }

    // Festival beacon experience

    public void scheduleFestivalBeaconExperience(String beaconId, FestivalPeriodCampaign campaign) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(campaign.getStartDate());
        cal.add(Calendar.SECOND, 90);
        long alarmTimestamp = cal.getTimeInMillis();
        PendingIntent pendingIntent = festivalBeaconExperienceIntent(beaconId, campaign);

        setAlarmWhileIdle(alarmTimestamp, pendingIntent);

        // Recorded under the festival beacon key, separate from event campaigns on the same
        // beacon.
        scheduleFestivalBeaconById(beaconId, campaign.getCampaignId());
    }

    protected void scheduleFestivalBeaconById(String beaconId, int festivalPeriodCampaignId) {
        recordScheduledExperience(festivalBeaconKey(beaconId), festivalPeriodCampaignId);
    }


    // Cancel specific experience

    /**
     * Cancels event experiences scheduled for the campaigns of a specific geofence.
     *
     * Experiences are scheduled for 90 seconds after the campaign start date.
     *
     * @param geofenceId The ID of the geofence whose experiences will be cancelled.
     */
    public void cancelEventGeofenceExperiences(int geofenceId) {
        // Each PendingIntent is rebuilt from the id alone, which works because matching uses the
        // request code (the geofence id) and the action (built from the campaign id), not the JSON
        // extra.
        final String keyString = geofenceKey(geofenceId);
        if(scheduledExperiences.containsKey(keyString)) {
            for(int campaignId : scheduledExperiences.get(keyString)) {
                EventCampaign eventCampaign = new EventCampaign(campaignId);
                alarmManager.cancel(eventGeofenceExperienceIntent(geofenceId, eventCampaign));
            }
            // Removing the key makes later cancels for this geofence find nothing to do.
            scheduledExperiences.remove(keyString);
        }
    }

    /**
     * Cancels festival experiences scheduled for the campaigns of a specific geofence.
     *
     * Experiences are scheduled for 90 seconds after the campaign start date.
     *
     * @param geofenceId The ID of the geofence whose experiences will be cancelled.
     */
    public void cancelFestivalGeofenceExperiences(int geofenceId) {
        final String keyString =  festivalGeofenceKey(geofenceId);
        if(scheduledExperiences.containsKey(keyString)) {
            // Same rebuild as the event variant, with the festival key, action prefix and extra.
            for(int eventCampaignId : scheduledExperiences.get(keyString)) {
                FestivalPeriodCampaign festivalPeriodCampaign = new FestivalPeriodCampaign(eventCampaignId);
                alarmManager.cancel(festivalGeofenceExperienceIntent(geofenceId, festivalPeriodCampaign));
            }
            scheduledExperiences.remove(keyString);
        }
    }

    /**
     * Cancels event experiences scheduled for the campaigns of a specific beacon.
     *
     * Experiences are scheduled for 90 seconds after the campaign start date.
     *
     * @param beaconId The ID of the beacon whose experiences will be cancelled.
     */
    public void cancelEventBeaconExperiences(String beaconId) {
        // For beacons the request code is the campaign id and the action carries the beacon id, so
        // a campaign built from just its id still matches the scheduled intent.
        final String keyString =  beaconKey(beaconId);
        if(scheduledExperiences.containsKey(keyString)) {
            for(int eventCampaignId : scheduledExperiences.get(keyString)) {
                EventCampaign eventCampaign = new EventCampaign(eventCampaignId);
                alarmManager.cancel(eventBeaconExperienceIntent(beaconId, eventCampaign));
            }
            scheduledExperiences.remove(keyString);
        }
    }

    /**
     * Cancels festival experiences scheduled for the campaigns of a specific beacon.
     *
     * Experiences are scheduled for 90 seconds after the campaign start date.
     *
     * @param beaconId The ID of the beacon whose experiences will be cancelled.
     */
    public void cancelFestivalBeaconExperiences(String beaconId) {
        final String keyString =  festivalBeaconKey(beaconId);
        if(scheduledExperiences.containsKey(keyString)) {
            for(int festivalPeriodCampaignId : scheduledExperiences.get(keyString)) {
                FestivalPeriodCampaign festivalPeriodCampaign = new FestivalPeriodCampaign(festivalPeriodCampaignId);
                alarmManager.cancel(festivalBeaconExperienceIntent(beaconId, festivalPeriodCampaign));
            }
            scheduledExperiences.remove(keyString);
        }
    }


    // Record experience

    protected String festivalGeofenceKey(int geofenceId) {
        // Keys differ by kind, so geofence 7 is stored as com.dordanex-geofence_experience-7 for
        // events and com.dordanex-festival_geofence_experience-7 for festivals.
        return "com.dordanex-festival_geofence_experience-" + geofenceId;
    }

    protected String geofenceKey(int geofenceId) {
        return "com.dordanex-geofence_experience-" + geofenceId;
    }

    protected String festivalBeaconKey(String UUID) {
        return "com.dordanex-festival_beacon_experience-" + UUID;
    }

    protected String beaconKey(String UUID) {
        return "com.dordanex-beacon_experience-" + UUID;
    }


    /**
     * Appends the id to the key's list, creating the list on first use, then saves the whole map.
     * A repeated id is stored twice, and its second cancel later finds nothing.
     */
    protected void recordScheduledExperience(String scannableId, int experienceId) {
        ArrayList<Integer> experienceIds = new ArrayList<>();
        if(scheduledExperiences.containsKey(scannableId)) {
            experienceIds = scheduledExperiences.get(scannableId);
        }
        experienceIds.add(experienceId);
        scheduledExperiences.put(scannableId, experienceIds);

        saveScheduledExperiences();
    }

    protected void saveScheduledExperiences() {
        // Writes the whole map each time under the name loadScheduledExperiences reads.
        new PreferenceStore(context, "scheduled_experiences").put(scheduledExperiences);
    }


    /**
     *
     * Intents
     *
     */

    protected PendingIntent eventGeofenceExperienceIntent(int geofenceId, EventCampaign campaign) {
        Gson gson = new GsonBuilder().create();

        Intent intent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
        // The action carries the campaign id and the request code is the geofence id, so one
        // geofence can hold alarms for several campaigns and one campaign for several geofences.
        intent.setAction("com.dordanex-geofence_experience-" + campaign.getCampaignId());
        // The campaign travels as JSON so the receiver can rebuild it; extras play no part in
        // PendingIntent matching.
        intent.putExtra("event_experience", gson.toJson(campaign, EventCampaign.class));

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // scheduling the same campaign again updates its data and the alarm.
        return PendingIntent.getBroadcast(context, geofenceId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent festivalGeofenceExperienceIntent(int geofenceId, FestivalPeriodCampaign campaign) {
        Gson gson = new GsonBuilder().create();

        Intent intent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
        intent.setAction("com.dordanex-festival_geofence_experience-" + campaign.getCampaignId());
        // Stored under festival_experience rather than event_experience, the key used by the event
        // variants.
        intent.putExtra("festival_experience", gson.toJson(campaign, FestivalPeriodCampaign.class));

        return PendingIntent.getBroadcast(context, geofenceId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent eventBeaconExperienceIntent(String UUID, EventCampaign campaign) {
        Gson gson = new GsonBuilder().create();

        Intent intent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
        intent.setAction("com.dordanex-beacon_experience-" + UUID);
        intent.putExtra("event_experience", gson.toJson(campaign, EventCampaign.class));

        // Here the request code is the campaign id and the action carries the beacon id, the
        // reverse of the geofence intents.
        return PendingIntent.getBroadcast(context, campaign.getCampaignId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent festivalBeaconExperienceIntent(String UUID, FestivalPeriodCampaign campaign) {
        Gson gson = new GsonBuilder().create();

        Intent intent = new Intent(context, ExperienceAlarmBroadcastReceiver.class);
        intent.setAction("com.dordanex-festival_beacon_experience-" + UUID);
        intent.putExtra("festival_experience", gson.toJson(campaign, FestivalPeriodCampaign.class));

        return PendingIntent.getBroadcast(context, campaign.getCampaignId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent eventReminderIntent(long alarmTimestamp, VenueEvent event) {
        Intent intent = new Intent(context, ReminderBroadcastReceiver.class);
        // The action carries the event id, so events whose alarms share a request code still get
        // separate PendingIntents.
        intent.setAction("com.dordanex-event_reminder-" + event.getEventId());
        intent.putExtra("event_name", event.getName());
        intent.putExtra("event_image", event.getHeaderImagePath());
        intent.putExtra("venue_name", event.getVenueName());
        // The value is a Date, so this extra is stored as a Serializable.
        intent.putExtra("start_time", event.getStartDateTime());

        Bundle transferBundle = new Bundle();
        // The full event is wrapped with Parceler in a nested bundle, next to the flat extras
        // above.
        transferBundle.putParcelable("event_parcelable", Parcels.wrap(VenueEvent.class, event));

        intent.putExtra("bundle_wrap", transferBundle);

        // The request code comes from the alarm timestamp, so schedule and cancel must pass the
        // same timestamp to reach the same PendingIntent.
        return PendingIntent.getBroadcast(context, (int) alarmTimestamp / 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent showReminderIntent(long alarmTimestamp, Festival2 festivalShow, Place place, int idFestival, String placeType, String city) {
        Intent intent = new Intent(context, ReminderBroadcastReceiver.class);
        // The action carries the show id, keeping shows with alarms at the same time apart.
        intent.setAction("com.dordanex-show_reminder-" + festivalShow.getIdShow());
        intent.putExtra("show_name", festivalShow.getName());
        intent.putExtra("show_image", festivalShow.getHeaderImagePath());
        intent.putExtra("place_name", festivalShow.getPlaceName());
        intent.putExtra("start_time", festivalShow.getStartDate());

        Bundle transferData = new Bundle();
        // Show and place are wrapped with Parceler so the receiver gets full objects.
        transferData.putParcelable("show_parcelable", Parcels.wrap(Festival2.class, festivalShow));
        transferData.putParcelable("place_parcelable", Parcels.wrap(Place.class, place));
        transferData.putInt("festival_id", idFestival);
        transferData.putString("festival_name", placeType);
        transferData.putString("festival_ticket_price", city);

        intent.putExtra("bundle_wrap", transferData);

        return PendingIntent.getBroadcast(context, (int) alarmTimestamp / 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent festivalReminderIntent(long alarmTimestamp, FestivalDetail festival) {
        Intent intent = new Intent(context, ReminderBroadcastReceiver.class);
        // The action carries the festival id; together with the timestamp-based request code it
        // picks out one festival alarm.
        intent.setAction("com.dordanex-festival_reminder-" + festival.getFestivalId());
        intent.putExtra("festival_name", festival.getName());
        intent.putExtra("festival_image", festival.getHeaderImage());
        intent.putExtra("city", festival.getCity());
        intent.putExtra("start_time", festival.getStartDate());

        Bundle transferBundle = new Bundle();
        transferBundle.putParcelable("festival_parcelable", Parcels.wrap(FestivalDetail.class, festival));

        intent.putExtra("bundle_wrap", transferBundle);

        return PendingIntent.getBroadcast(context, (int) alarmTimestamp / 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
