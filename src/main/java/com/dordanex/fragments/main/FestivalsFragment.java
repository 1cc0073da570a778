/*
 * Lists upcoming festivals with FestivalsAdapter. loadFestivals first uses the application's
 * festival list; only when that is null does it fetch from the private service with the session's
 * access token, store the answer in the application and show it, so later views skip the request.
 * On resume the existing adapter is told to redraw, without a reload.
 */
package com.dordanex.fragments.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.ui.adapters.FestivalsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * The festivals tab: upcoming festivals, kept in the application's festival list once loaded.
 */
public class FestivalsFragment extends ScreenTrackedFragment {

    protected CustomRecyclerView vRecyclerView;
    protected View vEmptyView;
    protected View vProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_list, container, false);

        vRecyclerView = (CustomRecyclerView) view.findViewById(R.id.list);
        vEmptyView = view.findViewById(R.id.empty_list);
        vProgressBar = view.findViewById(R.id.progress_bar);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vRecyclerView.setEmptyView(vEmptyView);

        // Loading starts when the view is created, not on resume, so returning to the tab does not
        // fetch again.
        loadFestivals();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The follow state may have changed on the detail screen.
        if (vRecyclerView.getAdapter() != null) {
            vRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    protected void loadFestivals() {
        ArrayList<FestivalDetail> cached = DordanexApplication.getFestivalList();

        // An empty cached list still counts as loaded; only null triggers the request.
        if (cached != null) {
            showFestivals(cached);
            return;
        }

        vProgressBar.setVisibility(View.VISIBLE);

        DordanexApplication.getRestClient().getPrivateService().getUpcomingFestivals(
                DordanexApplication.getRestClient().getSession().getAccessToken(),
                new ApiCallback<ArrayList<FestivalDetail>>() {
                    @Override
                    public void success(ArrayList<FestivalDetail> festivals, Response response) {
                        // Stored before showing, so the cache is filled even when the fragment has
                        // gone and showFestivals returns early.
                        DordanexApplication.setFestivalList(festivals);
                        showFestivals(festivals);
                    }

                    @Override
                    public void onError(ApiResponse error) {
                        Crashlytics.logException(new Exception("Error loading festivals"));
                        // An error sets no cache, so the next view creation sends the request
                        // again.
                        if (vProgressBar != null) {
                            vProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    protected void showFestivals(ArrayList<FestivalDetail> festivals) {
        // A detached fragment has no activity to build the adapter with, so the answer is dropped
        // here.
        if (getActivity() == null) {
            return;
        }

        vRecyclerView.setAdapter(new FestivalsAdapter(getActivity(), festivals));
        vProgressBar.setVisibility(View.GONE);
    }
}
