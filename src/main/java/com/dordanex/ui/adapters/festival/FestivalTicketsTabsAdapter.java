/*
 * Backs a two-page festival tickets screen whose tabs are titled from titleIds. The constructor
 * adds the tabs, getItem builds each page and initializes it with the festival and activity, and
 * updateTabTitles re-applies the titles later. As a FragmentPagerAdapter, it keeps created page
 * fragments in the fragment manager instead of saving and destroying them as a state pager does.
 */
package com.dordanex.ui.adapters.festival;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleAgendaFragment;
import com.dordanex.fragments.festival.ticketing.FestivalTicketsListFragment;
import com.dordanex.model.festivals.FestivalDetail;

public class FestivalTicketsTabsAdapter extends FragmentPagerAdapter {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected FestivalDetailActivity activity;
    protected FestivalDetail festival;

    protected static final int[] titleIds = {
                    R.string.festival_tickets,
                    R.string.my_tickets
    };

    /**
     * Tabs are added during construction, so a null layout throws NullPointerException here.
     */
    public FestivalTicketsTabsAdapter(FragmentManager fragmentManager, ViewPager vPager, TabLayout layout, FestivalDetailActivity activity, FestivalDetail festival) throws NullPointerException {
        super(fragmentManager);
        viewPager = vPager;
        tabLayout = layout;
        this.activity = activity;
        this.festival = festival;
        addTabs();
    }

    protected void addTabs() {
        for (int i = 0; i < titleIds.length; i++) {
            tabLayout.addTab(createTab(i));
        }
    }

    public void updateTabTitles() {
        // A NullPointerException from either update stops the rest and is reported to Crashlytics
        // rather than thrown.
        try {
            updateTabTitle(0);
            updateTabTitle(1);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    protected void updateTabTitle(int tabIndex) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (null != tab) {
            tab.setText(titleIds[tabIndex]);
        }
    }

    protected TabLayout.Tab createTab(int tabIndex) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(titleIds[tabIndex]);
        return tab;
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public Fragment getItem(int i) {
        // init runs before the page is returned, so both pages have the festival and activity
        // before the pager adds them.
        FestivalBaseFragment f = createFragment(i);
        f.init(festival, activity);
        return f;
    }

    protected FestivalBaseFragment createFragment(int i) {
        FestivalBaseFragment f;
        // Position 0 gets the ticket list. Position 1, or any other index, gets
        // FestivalScheduleAgendaFragment, which appears under the my_tickets title.
        if (0 == i) {
            f = new FestivalTicketsListFragment();
        } else {
            f = new FestivalScheduleAgendaFragment();
        }

        return f;

    }
}
