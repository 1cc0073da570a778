/*
 * Lists a festival's upcoming shows grouped by day. onCreateView hides the list and starts
 * LoadShowsTask, which runs loadShows in the background to build showsByDate. Then, on the UI
 * thread, it creates the adapter from that map and cross-fades from the progress bar to the list.
 * The empty text is registered as the list's empty view.
 */
package com.dordanex.fragments.festival;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.media.DateUtils;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.ui.adapters.FestivalShowsAdapter;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FestivalShowsFragment extends FestivalBaseFragment {

    protected RecyclerView.LayoutManager layoutManager;
    protected FestivalShowsAdapter adapter;

    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @InjectView(R.id.venue_events_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;


    /**
     * Maps each start of day to that day's shows, sorted by start time; built by loadShows.
     */
    protected Map<Date, ArrayList<Festival2>> showsByDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_venue_events, container, false);
        ButterKnife.inject(this, view);

        layoutManager = new LinearLayoutManager(getContext());
        vRecyclerView.setLayoutManager(layoutManager);
        vRecyclerView.setVisibility(View.GONE);

        vEmptyListText.setText(R.string.empty_agenda);
        vRecyclerView.setEmptyView(vEmptyListText);

        new LoadShowsTask().execute(null, null, null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // The adapter exists only after LoadShowsTask has finished, so before that there is
            // nothing to refresh.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Analytics.trackScheduleView(festival.getFestivalId(), festival.getName()
            );
        }
    }

    protected void loadShows() {
        // Rebuilt from scratch on each call, off the UI thread.
        showsByDate = new HashMap<>();

        for (Festival2 show : festival.getLineUp()) {
            Date startDate = show.getStartDate();
            Date endDate = show.getEndDate();

            // Ignore any that don't have a date. Also ignore ones that have already passed
            if (startDate != null && endDate != null && endDate.after(new Date())) {
                // Shows share a list when DateUtils.startOfDay gives equal dates for their starts,
                // since Date equality compares the instant. A show still in progress is kept,
                // because only its end is compared with now.
                Date key = DateUtils.startOfDay(DateUtils.toCalendar(startDate));
                if (!showsByDate.containsKey(key)) {
                    showsByDate.put(key, new ArrayList<Festival2>());
                }

                showsByDate.get(key).add(show);
            }
        }

        for (Map.Entry<Date, ArrayList<Festival2>> day : showsByDate.entrySet()) {
            Collections.sort(day.getValue(), new Comparator<Festival2>() {
                @Override
                public int compare(Festival2 show1, Festival2 show2) {
                    // Start dates are never null here, since shows without one were filtered out
                    // above.
                    return show1.getStartDate().compareTo(show2.getStartDate());
                }
            });
        }
    }

    private class LoadShowsTask extends AsyncTask<Object, Boolean, Object> {

        @Override
        protected Object doInBackground(Object[] params) {

            loadShows();

            return null;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Runs on the UI thread once loadShows has filled showsByDate.
            adapter = new FestivalShowsAdapter(getContext(), festival.getFestivalId(), festival.getName(),
                    showsByDate);
            vRecyclerView.setAdapter(adapter);

            // The list was hidden in onCreateView and appears here in place of the progress bar.
            ViewFadeHelper.crossFade(vProgressBar, vRecyclerView);

        }

    }

}
