/*
 * Builds the nearby screen from a day pager, its tabs and a calendar, all handed to
 * CalendarPagerAdapter, which serves the pages. The pager, the tabs and the adapter are wired to
 * one another so that swiping, tapping a tab and the adapter's own page-change handling stay in
 * step.
 */
package com.dordanex.fragments.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.ui.adapters.c.CalendarPagerAdapter;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * The nearby tab: a week calendar over a pager with one DayFragment a day, from today on.
 */
public class NearbyFragment extends ScreenTrackedFragment {

    protected ViewPager vDayPager;
    protected TabLayout vDayTabs;
    protected MaterialCalendarView vCalendar;

    protected CalendarPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, container, false);

        vDayPager = (ViewPager) view.findViewById(R.id.day_pager);
        vDayTabs = (TabLayout) view.findViewById(R.id.day_tabs);
        vCalendar = (MaterialCalendarView) view.findViewById(R.id.calendar_view);

        // The child fragment manager is used because the day pages live inside this fragment.
        adapter = new CalendarPagerAdapter(getChildFragmentManager(), vDayPager, vDayTabs, vCalendar, getActivity());
        vDayPager.setAdapter(adapter);
        vDayPager.addOnPageChangeListener(adapter);
        // Listeners go both ways: a page change moves the selected tab, and a tab tap moves the
        // pager.
        vDayPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(vDayTabs));
        vDayTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vDayPager));

        return view;
    }
}
