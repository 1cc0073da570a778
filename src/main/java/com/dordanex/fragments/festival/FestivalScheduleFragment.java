/*
 * Shows a festival's schedule as a view pager linked to a tab layout, and opens the planner
 * activity for the same festival. onCreateView injects the views, turns off swiping so pages
 * change through the tabs or code, and builds the pager. onResume moves the pager back to
 * currentPage.
 */
package com.dordanex.fragments.festival;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.festival.FestivalPlannerActivity;
import com.dordanex.ui.adapters.festival.FestivalScheduleTabsAdapter;
import com.dordanex.view.CustomViewPager;

public class FestivalScheduleFragment extends FestivalBaseFragment {

    @InjectView(R.id.view_pager)
    protected CustomViewPager vViewPager;

    @InjectView(R.id.hidden_tab_layout)
    protected TabLayout vTabLayout;

    protected FestivalScheduleTabsAdapter pagerAdapter;
    protected int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_schedule, container, false);
        ButterKnife.inject(this, view);

        vViewPager.setSwipeEnabled(false);
        setupPager();

        return view;
    }

    protected void setupPager() {
        // A NullPointerException while building the adapter is logged, and the pager is left
        // without an adapter, tabs or titles.
        try {
            pagerAdapter = new FestivalScheduleTabsAdapter(getChildFragmentManager(), vViewPager,
                    vTabLayout, activity, festival);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            return;
        }

        vViewPager.setAdapter(pagerAdapter);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tabs are linked only after the adapter is set, so they take their pages from it; the
        // titles are updated once the tabs exist.
        vTabLayout.setupWithViewPager(vViewPager);

        pagerAdapter.updateTabTitles();
        vViewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();

        vViewPager.setCurrentItem(currentPage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Analytics.trackScheduleView(festival.getFestivalId(), festival.getName());
        }
    }

    @OnClick(R.id.view_planner)
    public void showPlanner() {
        Intent i = new Intent(getActivity(), FestivalPlannerActivity.class);
        // The planner activity receives the festival id under this extra key.
        i.putExtra("com.dordanex.id_festival", festival.getFestivalId());

        startActivity(i);
    }

}
