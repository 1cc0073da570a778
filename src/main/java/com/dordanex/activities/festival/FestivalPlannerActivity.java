/*
 * Builds a festival planner grid: a stage column for each stage, grouped under place headers, hour
 * rows for each date, and show views placed by start time and length. After the intent's festival
 * id is read, FestivalLoader delivers the festival. LoadAgendaTask then walks its place → stage →
 * date → shows map on a background thread to collect sorted dates, stages and hour-rounded day
 * bounds. Back on the UI thread it draws the headers and hour rows and starts RenderAgendaTask,
 * which computes show positions in the background and posts each view creation to the UI thread.
 * onResume clears the show and overlay containers and redraws the shows once the grid exists, so
 * the attendance overlays are rebuilt.
 */
package com.dordanex.activities.festival;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.ToolbarActivity;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.viewHolder.festival.agenda.GridHeaderViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.HourRowViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.ScheduledOverlayViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.SectionHeaderStageViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.SectionHeaderViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.ShowViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.TimesDateViewHolder;
import com.dordanex.ui.viewHolder.festival.agenda.TimesHourViewHolder;
import com.dordanex.media.DateUtils;
import com.dordanex.genres.FestivalLoader;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that displays a festival planner (shows / places / stages /dates) about the festival
 */
public class FestivalPlannerActivity extends ToolbarActivity implements ShowViewHolder.ShowClickListener{

	@InjectView(R.id.app_bar)
	protected Toolbar vAppBar;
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

	protected int festivalId;
	protected FestivalDetail festival;
	/**
	 * Distinct show dates as strings, sorted after collection; they are parsed as yyyy-MM-dd when
	 * labelled, so the lexical sort is also chronological.
	 */
	protected ArrayList<String> dates;
	/**
	 * Places in the iteration order of festival.getShows(); headers, section headers and
	 * renderShows all walk places and their stages in this same order, which keeps show rows
	 * aligned with stage headers.
	 */
	protected ArrayList<String> placeNames;
	protected Map<String, ArrayList<String>> stagesByPlace;
	/**
	 * Per date, the earliest show start rounded down to the hour; dayEnds holds the latest end
	 * rounded up. Together they bound the hour rows and the minute offsets of shows.
	 */
	protected Map<String, Date> dayStarts;
    protected Map<String, Date> dayEnds;

	/**
	 * Scheduled overlay views keyed by show id, recreated empty on every onResume.
	 */
	protected Map<Integer, View> scheduledOverlays;
	/**
	 * Total stages across all places, used as the column count of each hour row; buildAgendaData
	 * adds to it without resetting it first.
	 */
	protected int stageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_festival_planner);
		// Must run before setSupportActionBar, since vAppBar stays null until the views are
		// injected.
		ButterKnife.inject(this);
		setSupportActionBar(vAppBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        readIntentExtras();
        // readIntentExtras has to run first because this call uses the festivalId it sets.
        loadFestival(festivalId);
	}

	protected void readIntentExtras() {
		// Defaults to -1 when the extra is missing, and the value is passed to FestivalLoader
		// unchanged.
		festivalId = getIntent().getIntExtra("com.dordanex.id_festival", -1);
	}

	protected void loadFestival(int festivalId) {

		new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
			@Override
			public void onFestivalLoaded(FestivalDetail festival) {
				FestivalPlannerActivity.this.festival = festival;

				// The agenda data is built off the UI thread; the three null arguments are ignored
				// by the task.
				new LoadAgendaTask().execute(null, null, null);
			}

			@Override
			public void onFestivalError(ApiResponse error) {
				Crashlytics.logException(new Exception("Festival could not be loaded."));
				// No agenda task is started on failure, so the grid stays empty and only the empty
				// view appears.
				vEmptyAgenda.setVisibility(View.VISIBLE);
			}
		});
    }

	@Override
	public void onResume() {
		super.onResume();
        // A fresh map drops references to the overlay views removed just below.
        scheduledOverlays = new HashMap<Integer, View>();
        vAgendaShowsContainer.removeAllViews();
        vAgendaScheduledOverlaysContainer.removeAllViews();
        // The shows are drawn once the grid exists; LoadAgendaTask draws them the first time.
        if (0 < vAgendaGridTable.getChildCount())
            new RenderAgendaTask().execute(null, null, null);
	}


    /**
     * Resets every collection, then walks the nested place → stage → date → shows map once. It
     * records each place and its stages, each distinct date, and for each date the widest
     * hour-rounded span of its shows.
     */
    protected void buildAgendaData() {
        dates = new ArrayList<String>();
        placeNames = new ArrayList<String>();
        stagesByPlace = new HashMap<String, ArrayList<String>>();
        dayStarts = new HashMap<String, Date>();
        dayEnds = new HashMap<String, Date>();

        for (Map.Entry<String, Map<String, Map<String, ArrayList<Festival2>>>> entryPlace : festival.getShows().entrySet()) {

            String place = entryPlace.getKey();
            placeNames.add(place);

            ArrayList<String> stages = new ArrayList<String>();

            for (Map.Entry<String, Map<String, ArrayList<Festival2>>> entryStage : entryPlace.getValue().entrySet()) {

                String stage = entryStage.getKey();
                stages.add(stage);

                stageCount++;

                for (Map.Entry<String, ArrayList<Festival2>> entryShowList : entryStage.getValue().entrySet()) {

                    String showDate = entryShowList.getKey();

                    if (!dates.contains(showDate))
                        dates.add(showDate);

                    for (Festival2 dayShow : entryShowList.getValue()) {

                        // Every show of a date widens that date's bounds, across all places and
                        // stages, so all stages of one date share a single time span.
                        updateEarliestStart(showDate, dayShow.getStartDate());
                        updateLatestEnd(showDate, dayShow.getEndDate());
                    }
                }
            }

            stagesByPlace.put(place, stages);
        }

        if (!dates.isEmpty()) {

            Collections.sort(dates);
        }
    }

    /**
     * The stored value is already rounded down, while newDate is not. With 18:10 stored as 18:00,
     * a later 18:40 show leaves it alone, and a 17:45 show replaces it with 17:00.
     */
    protected void updateEarliestStart(String date, Date newDate) {

        if (!dayStarts.containsKey(date)
                || dayStarts.get(date).after(newDate)) {

            Date actualMin = roundToHour(newDate, true);
            dayStarts.put(date, actualMin);
        }
    }

    /**
     * Mirror of updateEarliestStart for the latest end, rounded up. Ends of 22:20 and then 23:05
     * store 23:00 and then 00:00 of the next day.
     */
    protected void updateLatestEnd(String date, Date newDate) {

        if (!dayEnds.containsKey(date)
                || dayEnds.get(date).before(newDate)) {

            Date actualMax = roundToHour(newDate, false);
            dayEnds.put(date, actualMax);
        }
    }

    /**
     * Rounding down zeroes minutes and seconds, so 18:47:30 becomes 18:00:00. Rounding up returns
     * the date untouched when its minute is already 0 and otherwise moves to the next full hour,
     * so 21:40 becomes 22:00 and 23:30 rolls over to 00:00 the next day. Milliseconds are not
     * cleared in either branch.
     */
    protected Date roundToHour(Date date, boolean start) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (start) {

            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            return cal.getTime();
        }
        else {

            if (0 == cal.get(Calendar.MINUTE))
                return date;
            else {

                cal.add(Calendar.HOUR_OF_DAY, 1);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                return cal.getTime();
            }
        }
    }

    protected void renderAgenda() {

        // Place headers come first, then the per-date time labels, stage section headers and hour
        // rows.
        addPlaceHeaders();

        addTimeColumns();

        vAgendaGridTable.requestLayout();
    }

    /**
     * Runs on RenderAgendaTask's background thread and only computes positions; every view is
     * added through runOnUiThread. j counts stages over all places, giving each stage its row
     * index in the same order as the section headers.
     */
    protected void renderShows() {

        int j = 0;
        for (String place : placeNames) {

            ArrayList<String> stages = stagesByPlace.get(place);

            for (final String stage : stages) {

                // Each stage starts its date blocks from 40 again. With a first day of 18:00 to
                // 02:00 (480 minutes), the first block begins at 94, minutesFromLeft becomes 574
                // and the second block begins at 628.
                int minutesFromLeft = 40;

                for (final String date : dates) {

                    // each date block starts after a fixed gap; one minute takes one unit of width
                    int screenLeft = minutesFromLeft + 54;

                    // Null when this stage has no shows on this date; the date's span is still
                    // added below, so later dates keep their position.
                    ArrayList<Festival2> shows = festival.getShows().get(place).get(stage).get(date);

                    if (null != shows) {

                        for (final Festival2 show : shows) {

                            // Copies into final locals because the anonymous Runnable can only
                            // capture final variables.
                            final int heightOffset = j;
                            final int leftOffset = screenLeft;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addShowView(show, date, leftOffset, heightOffset);
                                }
                            });
                        }
                    }

                    int minutesRange = (int) DateUtils.minutesBetween(dayStarts.get(date), dayEnds.get(date));
                    minutesFromLeft = minutesRange * 1 + screenLeft;
                }

                j++;
            }
        }
    }

    /**
     * The offset is screenLeft plus the minutes from the date's start hour to the show start, and
     * the width is the show's length in minutes. With a day starting at 18:00, screenLeft 94 and a
     * show from 19:30 to 20:15, the offset is 184 and the width 45. The stage index times 120 is
     * the second setLayout value, the same 120 per stage used for place header widths.
     */
    protected void addShowView(Festival2 show, String date, int screenLeft, int j) {
        int showLeft = (int) DateUtils.minutesBetween(dayStarts.get(date), show.getStartDate());
        int showWidthForMinutes = (int) DateUtils.minutesBetween(show.getStartDate(), show.getEndDate());
        int showOffset = screenLeft + showLeft * 1;
        int showWidth = showWidthForMinutes * 1;

        LinearLayout showRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.festival_agenda_long_length_show, null, false);

        ShowViewHolder showViewHolder = new ShowViewHolder(showRoot, this, this);
        showViewHolder.setShowData(show, festival.getFestivalId(), festival.getName(), dayStarts.get(date), festival.findPlaceById(show.getIdPlace()));
        showViewHolder.setShowImage(show.getHeaderImagePath());
        showViewHolder.setShowName(show.getName());
        showViewHolder.setAttending(DordanexApplication.getLoggedUser().isAttendingShow(show));
        showViewHolder.setLayout(showOffset, j * 120, showWidth);

        vAgendaShowsContainer.addView(showRoot);

        // The overlay gets the same offset and width as the show view.
        addScheduledOverlay(show, showOffset, showWidth);
    }

    /**
     * Only shows the logged-in user attends get an overlay. A second show with the same id
     * replaces the map entry, but both rows stay in the container.
     */
    protected void addScheduledOverlay(Festival2 show, int offset, int width) {

        if (DordanexApplication.getLoggedUser().isAttendingShow(show)) {

            View row = LayoutInflater.from(this).inflate(R.layout.festival_agenda_scheduled_row, null, false);
            ScheduledOverlayViewHolder holder = new ScheduledOverlayViewHolder(row, this);
            holder.setOverlayBounds(offset, width);

            scheduledOverlays.put(show.getIdShow(), row);

            vAgendaScheduledOverlaysContainer.addView(row);
        }
    }

    protected void addPlaceHeaders() {

        for (String placeName : placeNames) {

            RelativeLayout headerRoot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.festival_agenda_place_header, null, false);
            GridHeaderViewHolder holder = new GridHeaderViewHolder(headerRoot, this);
            holder.setPlaceName(placeName);

            // Width is 120 per stage of the place, so a place with 3 stages gets a header 360
            // wide.
            int w = stagesByPlace.get(placeName).size() * 120;
            holder.setColumnWidth(w);

            vHeaderPlaces.addView(headerRoot);
        }
    }

    /**
     * For each date, a date label goes into the times column and a section header into the grid.
     * addHourRows then adds one hour label and one grid row per hour, so the two columns grow in
     * step.
     */
    protected void addTimeColumns() {

        for (String date : dates) {

            vAgendaTimes.addView(createTimeLabel(date));

            vAgendaGridTable.addView(createSectionHeader());

            addHourRows(date);
        }
    }

    protected View createTimeLabel(String date) {

        View root = LayoutInflater.from(this).inflate(R.layout.festival_agenda_times_date, null, false);
        TimesDateViewHolder holder = new TimesDateViewHolder(root, this);

        Date dateDate = DateUtils.parseDate(date, "yyyy-MM-dd");
        holder.bindDate(dateDate);
        holder.updateHeight();

        return root;
    }

    protected LinearLayout createSectionHeader() {

        LinearLayout sectionHeaderRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.festival_agenda_section_header, null, false);
        SectionHeaderViewHolder holder = new SectionHeaderViewHolder(sectionHeaderRoot);

        // One stage cell per stage across all places, in the same place and stage order as
        // renderShows.
        for (String place : placeNames) {

            for (String stage : stagesByPlace.get(place)) {

                RelativeLayout stageRoot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.festival_agenda_section_header_stage, null, false);
                SectionHeaderStageViewHolder stageHolder = new SectionHeaderStageViewHolder(stageRoot, this);
                stageHolder.setStageName(stage);
                stageHolder.applyContainerLayout();

                holder.addSectionView(stageRoot);
            }
        }

        return sectionHeaderRoot;
    }

    /**
     * The do-while always adds at least one row, then continues while the next hour is before the
     * day's end. A day from 18:00 to 02:00 gets eight rows, 18:00 through 01:00, and a day whose
     * rounded start and end are equal still gets one.
     */
    protected void addHourRows(String date) {

        Date end = dayEnds.get(date);

        Calendar cal = Calendar.getInstance();
        cal.setTime(dayStarts.get(date));

        do {

            vAgendaGridTable.addView(createHourRow());

            vAgendaTimes.addView(createHourLabel(cal.getTime()));

            cal.add(Calendar.HOUR_OF_DAY, 1);

        } while (cal.getTime().before(end));
    }

    protected LinearLayout createHourRow() {

        LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.festival_agenda_hour_row, null, false);
        HourRowViewHolder holder = new HourRowViewHolder(row, this);
        // One column per stage across all places, matching the cells of the section header.
        holder.addHourColumns(stageCount);
        holder.applyRowHeight();

        return row;
    }

    protected TextView createHourLabel(Date date) {

        TextView label = (TextView) LayoutInflater.from(this).inflate(R.layout.festival_agenda_times_hour, null, false);
        TimesHourViewHolder holder = new TimesHourViewHolder(label, this);
        holder.bindTime(date);
        holder.updateHeight();

        return label;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    private class LoadAgendaTask extends AsyncTask<Object, Boolean, Object> {

        @Override
        protected Object doInBackground(Object[] params) {
            buildAgendaData();

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // RenderAgendaTask starts before the grid is drawn, but it posts its views to the UI
            // thread, so they are added only after this method returns. It also runs when the
            // agenda is empty, where renderShows finds no places.
            new RenderAgendaTask().execute(null, null, null);
            // With no places or stages the grid is skipped and only the empty view is shown.
            if(!placeNames.isEmpty() && !stagesByPlace.isEmpty())
                renderAgenda();
            else
                vEmptyAgenda.setVisibility(View.VISIBLE);
        }
    }

    private class RenderAgendaTask extends AsyncTask<Object, Object, Object>{

        @Override
        protected Object doInBackground(Object[] params) {
            renderShows();

            return null;
        }
    }
}
