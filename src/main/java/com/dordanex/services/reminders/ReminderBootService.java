/*
 * Reads the stored event, show and festival reminders, in that order, and hands each upcoming one
 * to the application's reminder scheduler. Each add method first asks an expire method, which
 * compares the start time with the current time and deletes the stored reminder through
 * ReminderWriter when it has passed, so past reminders are removed from storage instead of being
 * scheduled. The wakeful intent is completed once all three lists are processed.
 */
package com.dordanex.services.reminders;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.storage.ReminderReader;
import com.dordanex.model.storage.ReminderWriter;

import java.util.ArrayList;
import java.util.Date;

/**
 * Re-registers stored event, show and festival reminders with the reminder scheduler, deleting those
 * whose start time has already passed.
 */
public class ReminderBootService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        //re-register the stored reminders
        ReminderReader reminderReader = new ReminderReader();
        ArrayList<VenueEvent> events = reminderReader.findEventReminders();
        addEvents(events);
        ArrayList<ReminderReader.ShowReminder> shows = reminderReader.findShowReminders();
        addShows(shows);
        ArrayList<FestivalDetail> festivals = reminderReader.findFestivalReminders();
        addFestivals(festivals);
        // Comes last, so the work is marked done only after every reminder list has been scheduled
        // or pruned.
        ReminderBootBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * For example, an event that started yesterday is deleted and skipped, while one starting in
     * an hour is scheduled.
     */
    protected void addEvents(ArrayList<VenueEvent> events) {
        for ( VenueEvent event : events ) {
            if ( expireEventReminder(event) ) {
                continue;
            }
            DordanexApplication.getReminderScheduler().scheduleEventReminder(event);
        }
    }

    protected void addShows(ArrayList<ReminderReader.ShowReminder> shows) {
        for ( ReminderReader.ShowReminder show : shows ) {
            if ( expireShowReminder(show.getShow()) ) {
                continue;
            }
            // null is passed for the place, and the festival id, name and ticket price come from
            // the stored ShowReminder.
            DordanexApplication.getReminderScheduler().scheduleShowReminder(
                    show.getShow(),
                    null,
                    show.getFestivalId(),
                    show.getFestivalName(),
                    show.getTicketPrice()
            );
        }
    }

    protected void addFestivals(ArrayList<FestivalDetail> festivals) {
        for ( FestivalDetail festival : festivals ) {
            if ( expireFestivalReminder(festival) ) {
                continue;
            }
            DordanexApplication.getReminderScheduler().scheduleFestivalReminder(festival);
        }
    }

    //if it has expired, remove the reminder
    protected boolean expireEventReminder(VenueEvent event) {
        // The test is strictly before now, so a start time equal to the current millisecond is
        // kept. A new Date is created on each call, so each item is compared with the moment it is
        // checked.
        if ( event.getStartDateTime().before(new Date()) ) {
            ReminderWriter writer = new ReminderWriter();
            writer.deleteEventReminder(event.getEventId());
            return true;
        }
        return false;
    }

    //if it has expired, remove the reminder
    protected boolean expireShowReminder(Festival2 show) {
        if ( show.getStartDate().before(new Date()) ) {
            ReminderWriter writer = new ReminderWriter();
            // The reminder is deleted by show id alone.
            writer.deleteShowReminder(show.getIdShow());
            return true;
        }
        return false;
    }

    //if it has expired, remove the reminder
    protected boolean expireFestivalReminder(FestivalDetail festival) {
        // Same rule as events: a start time in the past deletes the reminder by festival id and
        // skips scheduling it.
        if ( festival.getStartDate().before(new Date()) ) {
            ReminderWriter writer = new ReminderWriter();
            writer.deleteFestivalReminder(festival.getFestivalId());
            return true;
        }
        return false;
    }
}
