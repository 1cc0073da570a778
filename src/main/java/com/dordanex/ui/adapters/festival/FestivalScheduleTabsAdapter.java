/*
 * Backs a three-page festival schedule screen with When, Where and Agenda tabs. The constructor
 * adds one tab per entry of titleIds, and getItem builds the page fragment for each position in
 * that order. Each fragment gets the festival and activity through init before the pager uses it.
 * updateTabTitles can be called later to re-apply the tab texts from the same resource ids.
 */
package com.dordanex.ui.adapters.festival;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleAgendaFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleWhenFragment;
import com.dordanex.fragments.festival.schedule.FestivalScheduleWhereFragment;
import com.dordanex.model.festivals.FestivalDetail;

public class FestivalScheduleTabsAdapter extends FragmentStatePagerAdapter {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected FestivalDetailActivity activity;
    protected FestivalDetail festival;

    protected static final int[] titleIds = {
                    R.string.festival_when,
                    R.string.festival_where,
                    R.string.festival_agenda
    };

    /**
     * Tabs are added during construction, so layout must be non-null or a NullPointerException is
     * thrown.
     */
    public FestivalScheduleTabsAdapter(FragmentManager fragmentManager, ViewPager vPager, TabLayout layout, FestivalDetailActivity activity, FestivalDetail festival) throws NullPointerException {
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
        // A missing tab is skipped on its own. A NullPointerException, for example from a null
        // tabLayout, stops the remaining updates and is reported to Crashlytics instead of
        // crashing.
        try {
            updateTabTitle(0);
            updateTabTitle(1);
            updateTabTitle(2);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    protected void updateTabTitle(int tabIndex) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        // getTabAt returns null for an index with no tab, which leaves that title unchanged.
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
        // init runs before the fragment is returned, so every page already has the festival and
        // activity set when the pager adds it.
        FestivalBaseFragment f = createFragment(i);
        f.init(festival, activity);
        return f;
    }

    protected FestivalBaseFragment createFragment(int i) {
        FestivalBaseFragment f;
        // Any position other than 0 or 1 yields the agenda fragment, so position 2 maps to
        // FestivalScheduleAgendaFragment.
        if (0 == i) {
            f = new FestivalScheduleWhenFragment();
        } else if (1 == i) {
            f = new FestivalScheduleWhereFragment();
        } else {
            f = new FestivalScheduleAgendaFragment();
        }

        return f;

    }
}
