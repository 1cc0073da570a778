/*
 * Draws a festival's planner as a time grid, with one row per stage, one horizontal section per
 * date, and show cards placed at one pixel per minute. DataLoadTask runs loadAgenda off the UI
 * thread to collect places, stages, dates and each date's first and last hour. Then, on the UI
 * thread, it either shows the empty view or calls buildLayout for the headers, time labels and
 * hour rows. Show cards form a separate layer: onResume and setUserVisibleHint clear both overlay
 * containers and start ShowsPopulateTask, whose populateShows computes positions in the background
 * and posts each card to the UI thread. The populateRequests and populateStarts counters drop
 * cards from a run that a newer request has replaced.
 */
package com.dordanex.fragments.festival;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.media.DateUtils;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.ui.viewHolder.festival.agenda.GridHeaderViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.HourRowViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.ScheduledOverlayViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.SectionHeaderStageViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.SectionHeaderViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.ShowViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.TimesDateViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.TimesHourViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FestivalPlannerFragment extends FestivalBaseFragment
        implements ShowViewHolder.ShowClickListener {

    /**
     * Scheduled overlay views keyed by show id. The map is replaced with an empty one each time
     * the show layer is cleared, so it only holds views from the current run.
     */
    protected Map<Integer, View> scheduledOverlays;

    @InjectView(R.id.empty_agenda)
    protected View vEmptyAgenda;

    @InjectView(R.id.agenda_times)
    protected LinearLayout vAgendaTimes;

    @InjectView(R.id.agenda_grid_table)
    protected LinearLayout vAgendaGridTable;

    @InjectView(R.id.agenda_shows_overlay)
    protected RelativeLayout vAgendaShowsContainer;

    @InjectView(R.id.agenda_scheduled_overlay)
    protected RelativeLayout vAgendaScheduledOverlaysContainer;

    @InjectView(R.id.header_places)
    protected LinearLayout vHeaderPlaces;

    /**
     * Date keys as the strings used in the shows map, sorted by loadAgenda. They are parsed as
     * yyyy-MM-dd when drawn, so string order is date order.
     */
    protected ArrayList<String> dates;
    protected ArrayList<String> places;
    /**
     * For each date, the earliest show start rounded down to the hour and the latest end rounded
     * up. Every horizontal offset in that date's section is measured in minutes from its first
     * hour.
     */
    protected Map<String, Date> firstHours;
    protected Map<String, Date> lastHours;
    protected Map<String, ArrayList<String>> stagesByPlace;

    /**
     * Total stages across all places; each hour row gets this many columns.
     */
    protected int stageCount = 0;

    /**
     * Populate runs requested on the UI thread, and runs started by populateShows. A run's show
     * views are added only while no newer run has been requested.
     */
    private volatile int populateRequests = 0;
    /**
     * The default AsyncTask executor runs tasks one at a time in the order they start, so the n-th
     * run to start answers the n-th request.
     */
    private volatile int populateStarts = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_festival_planner, container, false);
        ButterKnife.inject(this, v);

        // Loading starts before any content is drawn; onPostExecute builds the grid later, on the
        // UI thread.
        new DataLoadTask().execute(null, null, null);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        scheduledOverlays = new HashMap<>();
        vAgendaShowsContainer.removeAllViews();
        vAgendaScheduledOverlaysContainer.removeAllViews();
        // The request is counted before the task starts, so the new run's number equals
        // populateRequests and cards still queued from earlier runs are skipped.
        populateRequests++;
        new ShowsPopulateTask().execute(null, null, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // places is only non-null once loadAgenda has begun, so no refresh happens before agenda
        // loading. The analytics event is sent only on this path.
        if (isVisibleToUser && places != null) {
            scheduledOverlays = new HashMap<>();
            vAgendaShowsContainer.removeAllViews();
            vAgendaScheduledOverlaysContainer.removeAllViews();

            populateRequests++;
            new ShowsPopulateTask().execute(null, null, null);

            Analytics.trackFestivalView(festival.getName());
        }
    }

    /**
     * Runs on the background thread. Walks the nested shows map (place, stage, date, show) and
     * rebuilds every agenda field from scratch, so a second call keeps no stale entries.
     */
    protected void loadAgenda() {
        dates = new ArrayList<>();
        places = new ArrayList<>();
        stagesByPlace = new HashMap<>();
        stageCount = 0;
        firstHours = new HashMap<>();
        lastHours = new HashMap<>();

        // collect places, their stages and the dates, and track the first and last hour shown for each date
        for (Map.Entry<String, Map<String, Map<String, ArrayList<Festival2>>>> place : festival.getShows().entrySet()) {
            String placeName = place.getKey();
            places.add(placeName);

            ArrayList<String> stageNames = new ArrayList<>();

            for (Map.Entry<String, Map<String, ArrayList<Festival2>>> stage : place.getValue().entrySet()) {
                String stageName = stage.getKey();
                stageNames.add(stageName);
                stageCount++;

                for (Map.Entry<String, ArrayList<Festival2>> day : stage.getValue().entrySet()) {
                    String dayString = day.getKey();

                    // The same date appears under many stages, and only its first occurrence is
                    // added.
                    if (!dates.contains(dayString)) {
                        dates.add(dayString);
                    }

                    ArrayList<Festival2> shows = day.getValue();
                    for (Festival2 show : shows) {
                        updateFirstHour(dayString, show.getStartDate());
                        updateLastHour(dayString, show.getEndDate());
                    }
                }
            }

            stagesByPlace.put(placeName, stageNames);
        }

        if (!dates.isEmpty()) {
            Collections.sort(dates);
        }
    }

    protected void updateFirstHour(String day, Date date) {
        // The stored value is already rounded, while date is raw. Example: with 18:00 stored, a
        // show at 17:45 makes 18:00 after 17:45 true, so 17:00 is stored; a show at 18:30 leaves
        // 18:00.
        if (!firstHours.containsKey(day) || firstHours.get(day).after(date)) {
            firstHours.put(day, roundToHour(date, true));
        }
    }

    protected void updateLastHour(String day, Date date) {
        // Mirror of updateFirstHour. Example: with 22:00 stored, an end at 22:30 stores 23:00,
        // while an end at 21:10 leaves 22:00.
        if (!lastHours.containsKey(day) || lastHours.get(day).before(date)) {
            lastHours.put(day, roundToHour(date, false));
        }
    }

    /**
     * Rounding down clears minutes and seconds, so 20:45 gives 20:00. Rounding up adds an hour
     * first unless the minute is already 0: 20:15 gives 21:00, and 20:00 comes back unchanged.
     */
    protected Date roundToHour(Date date, boolean roundDown) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (roundDown) {
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            return cal.getTime();
        } else {
            if (cal.get(Calendar.MINUTE) == 0) {
                return date;
            } else {
                cal.add(Calendar.HOUR_OF_DAY, 1);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                return cal.getTime();
            }
        }
    }

    protected void buildLayout() {
        // Nothing is built once the fragment is detached, because the inflaters below take their
        // context from getActivity(). Views are appended without clearing the containers, so this
        // must run once per inflated layout.
        if (getActivity() != null) {
            addPlaceHeaders();
            addTimeColumns();

            vAgendaGridTable.requestLayout();
        }
    }

    protected void populateShows() {
        // This run takes its number before the early return below, which keeps populateStarts in
        // step with populateRequests even when nothing is drawn.
        final int run = ++populateStarts;
        Activity activity = getActivity();
        if (activity == null) {
            Crashlytics.logException(new Exception("Activity not available when populating festival planner."));
            return;
        }

        // row counts stages across all places in place-then-stage order. This matches the order of
        // the place headers and of the stage headers from createSectionHeader.
        int row = 0;
        for (final String placeString : places) {
            ArrayList<String> stages = stagesByPlace.get(placeString);

            for (String stageString : stages) {

                // Horizontal start before the first date section. Every stage walks the same date
                // sequence, so a date's xOffset is the same in every row.
                int x = 40;

                // the sections of the dates follow each other, each one after its date header
                for (final String date : dates) {

                    // Example: the first date starts at 40 + 54 = 94. If it spans 6 hours, x
                    // becomes 454 and the next date starts at 508.
                    final int xOffset = x + 54;

                    // Null when this stage has no shows on this date. x still advances below, so
                    // later dates stay aligned.
                    final ArrayList<Festival2> shows = festival.getShows().get(placeString).get(stageString).get(date);

                    if (shows != null) {
                        for (final Festival2 show : shows) {

                            // Copied because row keeps changing after the runnable is posted.
                            final int rowCopy = row;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked on the UI thread just before the card is added. Once
                                    // a newer request has cleared the containers, a card from this
                                    // older run would land in the new layer, so it is skipped.
                                    if (run == populateRequests) {
                                        addShowView(show, date, xOffset, rowCopy);
                                    }
                                }
                            });

                        } // shows
                    }

                    // The offset advances by the date's span in minutes, from its first to its last
                    // hour.
                    x = (int) DateUtils.minutesBetween(firstHours.get(date), lastHours.get(date)) * 1 + xOffset;

                } // dates

                row++;

            } // stages
        } // places
    }

    /**
     * Must run on the UI thread. Both the offset from the date's first hour and the duration are
     * cast to int minutes. Example: first hour 18:00, a show from 20:00 to 22:00 and x 94 give xPos
     * 214 and width 120.
     */
    protected void addShowView(Festival2 show, String date, int x, int y) {
        int left = (int)DateUtils.minutesBetween(firstHours.get(date), show.getStartDate());
        int width = (int)DateUtils.minutesBetween(show.getStartDate(), show.getEndDate());
        int xPos = x + left * 1;
        int showWidth = width * 1;

        // add agenda item for the show
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.festival_agenda_long_length_show, null, false);

        ShowViewHolder viewHolder = new ShowViewHolder(view, getContext(), this);
        viewHolder.setShowData(show, festival.getFestivalId(), festival.getName(), firstHours.get(date),
                festival.findPlaceById(show.getIdPlace()));
        viewHolder.setShowImage(show.getHeaderImagePath());
        viewHolder.setShowName(show.getName());
        viewHolder.setAttending(DordanexApplication.getLoggedUser().isAttendingShow(show));
        // Each stage row is 120 pixels tall, the same 120 used per stage for place header widths.
        viewHolder.setLayout(xPos, y * 120, showWidth);

        vAgendaShowsContainer.addView(view);

        // The overlay reuses the card's horizontal bounds so the two line up; only shows the
        // logged-in user attends get one.
        addScheduledOverlay(show, xPos, showWidth);
    }

    protected void addScheduledOverlay(final Festival2 show, int xPos, int width) {
        if (DordanexApplication.getLoggedUser().isAttendingShow(show)) {
            View view = LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.festival_agenda_scheduled_row,
                            null,
                            false);

            ScheduledOverlayViewHolder viewHolder = new ScheduledOverlayViewHolder(view, getContext());
            viewHolder.setOverlayBounds(xPos, width);

            scheduledOverlays.put(show.getIdShow(), view);

            vAgendaScheduledOverlaysContainer.addView(view);
        }
    }

    protected void addPlaceHeaders() {
        for (String placeString : places) {
            RelativeLayout view = (RelativeLayout) LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.festival_agenda_place_header, null, false);

            GridHeaderViewHolder viewHolder = new GridHeaderViewHolder(view, getContext());
            viewHolder.setPlaceName(placeString);
            // A place header spans one 120-pixel column per stage it contains.
            viewHolder.setColumnWidth(stagesByPlace.get(placeString).size() * 120);

            vHeaderPlaces.addView(view);
        }
    }

    protected void addTimeColumns() {
        // Each date adds a date view to the times column and a section header to the grid, then
        // one hour label and one hour row per hour. Both columns therefore keep the same sequence
        // of entries.
        for (String date : dates) {
            vAgendaTimes.addView(createDateView(date));
            vAgendaGridTable.addView(createSectionHeader());
            addHourRows(date);
        }
    }

    protected View createDateView(String dateString) {
        View dateView = LayoutInflater.from(getActivity()).inflate(R.layout.festival_agenda_times_date, null, false);

        TimesDateViewHolder dateViewHolder = new TimesDateViewHolder(dateView, getContext());
        dateViewHolder.bindDate(DateUtils.parseDate(dateString, "yyyy-MM-dd"));
        dateViewHolder.updateHeight();

        return dateView;
    }

    protected LinearLayout createSectionHeader() {
        View sectionView = LayoutInflater.from(getActivity()).inflate(R.layout.festival_agenda_section_header, null, false);
        SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder((LinearLayout) sectionView);

        // One stage header per stage, in the same place-then-stage order that populateShows uses
        // for rows.
        for (String placeString : places) {
            ArrayList<String> stages = stagesByPlace.get(placeString);

            for (String stageString : stages) {
                RelativeLayout stageView = (RelativeLayout) LayoutInflater.from(getActivity())
                        .inflate(R.layout.festival_agenda_section_header_stage, null, false);

                SectionHeaderStageViewHolder stageViewHolder = new SectionHeaderStageViewHolder(stageView, getContext());
                stageViewHolder.setStageName(stageString);
                stageViewHolder.applyContainerLayout();

                sectionHeaderViewHolder.addSectionView(stageView);
            }
        }

        return (LinearLayout) sectionView;
    }

    protected void addHourRows(String dateString) {
        Date endHour = lastHours.get(dateString);
        Date currentHour = firstHours.get(dateString);

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentHour);

        // The do-while adds at least one row even when the first and last hour are equal. Example:
        // 18:00 to 22:00 adds rows for 18, 19, 20 and 21, with no 22:00 row.
        do {
            vAgendaGridTable.addView(createHourRow());
            vAgendaTimes.addView(createHourLabel(cal.getTime()));

            cal.add(Calendar.HOUR_OF_DAY, 1);
        } while (cal.getTime().before(endHour));
    }

    protected LinearLayout createHourRow() {
        LinearLayout row = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.festival_agenda_hour_row, null, false);

        HourRowViewHolder hourRowViewHolder = new HourRowViewHolder(row, getContext());
        hourRowViewHolder.addHourColumns(stageCount);
        hourRowViewHolder.applyRowHeight();

        return row;
    }

    protected TextView createHourLabel(Date date) {
        TextView timeView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.festival_agenda_times_hour,
                null, false);

        TimesHourViewHolder timesHourViewHolder = new TimesHourViewHolder(timeView, getContext());
        timesHourViewHolder.bindTime(date);
        timesHourViewHolder.updateHeight();

        return timeView;
    }

    private class ShowsPopulateTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] params) {

            // Computes positions off the UI thread; the views themselves are added by the
            // runnables that populateShows posts.
            populateShows();

            return null;

        }

    }

    private class DataLoadTask extends AsyncTask<Object, Boolean, Object> {

        @Override
        protected Object doInBackground(Object[] params) {

            loadAgenda();

            return null;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Runs on the UI thread after loadAgenda. With no places there is nothing to draw, so
            // only the empty view is shown and buildLayout is never called.
            if (places.isEmpty() || stagesByPlace.isEmpty()) {
                vEmptyAgenda.setVisibility(View.VISIBLE);
            } else {

                buildLayout();

            }

        }

    }

}
