/*
 * Lists the upcoming shows of one stage at one place of a festival, grouped by day. onCreate sets
 * up the list and its empty view, reads the festival id, place and stage from the intent, and
 * starts LoadShowsTask. That task shows the progress bar and calls loadFestival from a background
 * thread. When the festival arrives, groupShows builds showsByDate for that stage and the adapter
 * is created on the UI thread. On failure only the progress bar is hidden and the empty text is
 * shown.
 */
package com.dordanex.activities.festival;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.common.ToolbarActivity;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.FestivalShowsAdapter;
import com.dordanex.media.DateUtils;
import com.dordanex.genres.FestivalLoader;
import com.dordanex.view.CustomRecyclerView;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that displays a stage shows for a festival
 */
public class FestivalStageShowsListActivity extends ToolbarActivity {

	@InjectView(R.id.app_bar)
	protected Toolbar vAppBar;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;
	@InjectView(R.id.shows_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    protected int festivalId;
    protected String placeName;
    protected String stageName;

	protected FestivalDetail festival;
	protected FestivalShowsAdapter showsAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Keys are day dates, each mapping to that day's shows sorted by start time; groupShows
     * replaces this map, and the adapter receives the instance built for the loaded festival.
     */
    protected Map<Date, ArrayList<Festival2>> showsByDate = new HashMap<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_festival_shows);
		ButterKnife.inject(this);
		setSupportActionBar(vAppBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        layoutManager = new LinearLayoutManager(this);
        vRecyclerView.setLayoutManager(layoutManager);
        vEmptyListText.setText(R.string.empty_list_festival_stage_shows);
        vRecyclerView.setEmptyView(vEmptyListText);
        // Extras must be read before the title is set from stageName.
        readIntentExtras();
        getSupportActionBar().setTitle(stageName);

        new LoadShowsTask().execute(null, null, null);
	}

	protected void readIntentExtras() {
		festivalId = getIntent().getIntExtra("com.dordanex.id_festival", -1);
        placeName = getIntent().getStringExtra("com.dordanex.festival_place_name");
        stageName = getIntent().getStringExtra("com.dordanex.festival_stage_name");

        // Any missing extra throws, so the activity fails in onCreate rather than loading with a
        // -1 id or null names.
        if (-1 == festivalId || null == placeName || null == stageName)
            throw new IllegalArgumentException("Missing extras for FestivalStageShowsListActivity.");
	}

	protected void loadFestival(int festivalId) {

		new FestivalLoader().loadFestival(festivalId, new FestivalLoader.FestivalLoadListener() {
			@Override
			public void onFestivalLoaded(final FestivalDetail festival) {
				FestivalStageShowsListActivity.this.festival = festival;
                // groupShows runs on whichever thread the loader calls back on; only the adapter
                // and view changes are posted to the UI thread.
                groupShows();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showsAdapter = new FestivalShowsAdapter(FestivalStageShowsListActivity.this, festival.getFestivalId(), festival.getName(), showsByDate);
                        vRecyclerView.setAdapter(showsAdapter);
                        vProgressBar.setVisibility(View.GONE);
                    }
                });
			}

			@Override
			public void onFestivalError(ApiResponse error) {
				Crashlytics.logException(new Exception("Festival could not be loaded."));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vProgressBar.setVisibility(View.GONE);
                        vEmptyListText.setVisibility(View.VISIBLE);
                    }
                });
			}
		});
    }

    /**
     * Leaves showsByDate untouched when no festival is loaded. Otherwise it starts a new empty map
     * first, so an unknown place or stage yields an empty list.
     */
    protected void groupShows() {
        if (festival == null)
            return;

        showsByDate = new HashMap<>();

        Map<String, Map<String, ArrayList<Festival2>>> stages = festival.getShows().get(placeName);

        if (null == stages)
            return;

        Map<String, ArrayList<Festival2>> stageShows = stages.get(stageName);

        if (null == stageShows)
            return;

        ArrayList<Festival2> shows = new ArrayList<>();

        // Shows under every date key of the stage are merged, then regrouped by their own start
        // time.
        for (String key : stageShows.keySet())
            shows.addAll(stageShows.get(key));

        for (Festival2 show : shows) {

            Date showStart = show.getStartDate();
            Date showEnd = show.getEndDate();

            // Skips shows missing a start or end, and shows whose end is not after the current
            // time. A show that ended a minute ago is dropped, while one still running stays.
            if (null == showStart || null == showEnd || !showEnd.after(new Date()))
                continue;

            // The key is the show start passed through DateUtils.toDateOnly and then startOfDay;
            // shows with equal keys collect into one list.
            Date day = DateUtils.startOfDay(DateUtils.toDateOnly(showStart));

            if (!showsByDate.containsKey(day))
                showsByDate.put(day, new ArrayList<Festival2>());

            showsByDate.get(day).add(show);
        }

        for (Map.Entry<Date, ArrayList<Festival2>> dateShows : showsByDate.entrySet()) {

            // Each day's list is sorted by start time; shows with equal starts keep their relative
            // order, since Collections.sort is stable.
            Collections.sort(dateShows.getValue(), new Comparator<Festival2>() {
                @Override
                public int compare(Festival2 lhs, Festival2 rhs) {

                    return compareByStart(lhs, rhs);
                }

                public int compareByStart(Festival2 lhs, Festival2 rhs) {

                    return lhs.getStartDate().compareTo(rhs.getStartDate());
                }
            });
        }
	}

    /**
     * publishProgress in doInBackground leads to onProgressUpdate on the UI thread, which shows
     * the progress bar; loadFestival is then started from the background thread.
     */
    private class LoadShowsTask extends AsyncTask<Object, Boolean, Object> {

        @Override
        protected void onProgressUpdate(Boolean... values) {

            showProgress((Boolean[]) values);
        }

        @Override
        protected Object doInBackground(Object[] params) {

            publishProgress(true);

            loadFestival(festivalId);

            return null;
        }

        protected void showProgress(Boolean... values) {

            super.onProgressUpdate(values);
            vProgressBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
	public void onResume() {
		super.onResume();

        // The adapter exists only after a successful load; on later resumes it rebinds its rows
        // from the same showsByDate.
        if (null != showsAdapter)
            showsAdapter.notifyDataSetChanged();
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
}
