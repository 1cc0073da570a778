/*
 * Shows the festival's line-up as a two-column staggered grid, with a text view that stands in
 * when the list is empty. The adapter is created with the views in onCreateView. It is refreshed
 * both on resume and whenever the page becomes visible. A view is tracked in analytics each time
 * the page is shown.
 */
package com.dordanex.fragments.festival;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.ui.adapters.festival.FestivalShowGridAdapter;
import com.dordanex.view.CustomRecyclerView;

public class FestivalDiscoverFragment extends FestivalBaseFragment {

    @InjectView(R.id.where_to_go_list) protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text) protected TextView vEmptyListText;

    protected RecyclerView.LayoutManager layoutManager;
    protected FestivalShowGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_without_padding, container, false);

        // Must run before any vRecyclerView or vEmptyListText use below, since those fields are
        // null until bound.
        ButterKnife.inject(this, view);

        // The adapter is built even when festival is null; then no shows are loaded and the grid
        // starts empty.
        adapter = new FestivalShowGridAdapter(getActivity(), festival);

        if (festival != null) {
            adapter.loadShows(festival.getLineUp());
        }

        vRecyclerView.setAdapter(adapter);
        vRecyclerView.setNestedScrollingEnabled(true);

        vEmptyListText.setText(R.string.empty_list_festival_discover);

        // Two columns stacked vertically, so items of different heights fill each column
        // independently.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        vRecyclerView.setLayoutManager(layoutManager);

        vRecyclerView.setEmptyView(vEmptyListText);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter is null until onCreateView has run, so this guard covers a resume without a
        // view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can arrive before onCreateView, hence the separate null checks on
        // festival and adapter.
        if (isVisibleToUser && festival != null) {
            Analytics.trackView(festival.getFestivalId(), festival.getName());
        }

        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
