/*
 * Supplies the five pages of a festival's detail screen and keeps a TabLayout's tabs in step with
 * them. The constructor stores the pager, tabs, hosting activity and festival, then appends one
 * tab per entry of tabTitles, so the tab at index i and the page at position i share a title. The
 * pager asks getItem for each page, which builds a fresh fragment for that position and hands it
 * the same festival and activity. refreshTabTitles can be called later to reapply the title
 * strings to tabs that already exist.
 */
package com.dordanex.ui.adapters;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.fragments.festival.FestivalDiscoverFragment;
import com.dordanex.fragments.festival.FestivalInfoFragment;
import com.dordanex.fragments.festival.FestivalMapFragment;
import com.dordanex.fragments.festival.FestivalScheduleFragment;
import com.dordanex.fragments.festival.ticketing.FestivalTicketsListFragment;
import com.dordanex.model.festivals.FestivalDetail;

public class FestivalPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Its length sets both the tab count and getCount(), so adding a title adds a tab and a page.
     * Positions beyond 3 all fall through to the info fragment in createFragment, so a new entry
     * needs its own branch there.
     */
    protected static final int[] tabTitles = {R.string.festival_discover, R.string.festival_when, R.string.festival_tickets, R.string.festival_map, R.string.festival_info};

    protected FestivalDetailActivity activity;
    protected FestivalDetail festival;

    public FestivalPagerAdapter(FragmentManager fragmentManager, ViewPager tabPager, TabLayout tabs, FestivalDetailActivity activity, FestivalDetail item) throws NullPointerException {
        super(fragmentManager);

        this.viewPager = tabPager;
        this.tabLayout = tabs;
        this.activity = activity;
        this.festival = item;

        addTabs();
    }

    protected void addTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            addTab(i);
        }
    }

    protected void addTab(int index) {
        tabLayout.addTab(createTab(index));
    }

    public void refreshTabTitles() {
        // A missing tab is skipped inside setTabTitle. The catch covers a null tabLayout, and an
        // exception there stops the titles after it.
        try {
            setTabTitle(0);
            setTabTitle(1);
            setTabTitle(2);
            setTabTitle(4);
            setTabTitle(3);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    protected void setTabTitle(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);

        if (tab != null) {
            tab.setText(tabTitles[index]);
        }
    }

    protected TabLayout.Tab createTab(int index) {
        TabLayout.Tab tab = tabLayout.newTab();
        int title = tabTitles[index];

        tab.setText(title);

        return tab;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        FestivalBaseFragment fragment = createFragment(position);

        // Every page gets the same festival and activity objects held by this adapter.
        fragment.init(festival, activity);

        return fragment;
    }

    protected FestivalBaseFragment createFragment(int position) {
        if (position == 0) {
            return new FestivalDiscoverFragment();
        }

        if (1 == position) {
            return new FestivalScheduleFragment();
        }

        if (2 == position) {
            return new FestivalTicketsListFragment();
        }

        if (3== position) {
            return new FestivalMapFragment();
        }

        // Position 4 and any other unmatched position fall through to the info page.
        return new FestivalInfoFragment();
    }
}
