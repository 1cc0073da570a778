/*
 * Drives the app's five main tabs: it builds TabLayout tabs with custom icon-and-title views and
 * supplies the fragment behind each tab to a ViewPager. The constructor adds the tabs first and
 * then creates all fragments once, so getItem returns the same pre-built instance for a position.
 * Index 3 carries a badge whose number comes from CampaignCounter, and createTab, setupTabView and
 * updateBadge each recompute it. initTabViews rebuilds every tab's custom view, updateBadge
 * refreshes only tab 3 and mirrors the count onto the launcher icon, and selectNotifications and
 * selectProfile switch to tabs 3 and 4.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.fragments.main.FestivalsFragment;
import com.dordanex.fragments.main.NearbyFragment;
import com.dordanex.fragments.main.NotificationsFragment;
import com.dordanex.fragments.main.TrendingFragment;
import com.dordanex.fragments.main.UserProfileFragment;
import com.dordanex.model.storage.CampaignCounter;
import com.dordanex.ui.viewHolder.BadgeIconTabViewHolder;

public class MainTabsAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    /**
     * Built once in createFragments and indexed by tab position; getItem returns these instances
     * rather than new ones.
     */
    protected Fragment[] fragments;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * tabIcons.length sets the tab count, the fragment array size and getCount(), so tabTitles needs at
     * least as many entries.
     */
    protected static final int[] tabIcons = {R.drawable.ic_tab_dordanex, R.drawable.ic_tab_festivals, R.drawable.ic_tab_trending, R.drawable.ic_tab_feed, R.drawable.ic_tab_profile};
    public static final int[] tabTitles = {R.string.navigation_item_nearby, R.string.navigation_item_festivals, R.string.navigation_item_trending, R.string.navigation_item_notifications, R.string.navigation_item_my_profile};

    protected Context context;

    public MainTabsAdapter(FragmentManager fm, ViewPager viewPager, TabLayout tabLayout, Context context) throws NullPointerException {
        super(fm);

        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.context = context;

        addTabs();
        createFragments();
    }

    protected void addTabs() {
        for (int i = 0; i < tabIcons.length; i++) {
            tabLayout.addTab(createTab(i));
        }
    }

    protected void createFragments() {
        // Each of the five slots is filled below, and the assignment order does not matter because
        // each line targets its own index.
        fragments = new Fragment[tabIcons.length];

        fragments[0] = new NearbyFragment();
        fragments[1] = new FestivalsFragment();
        fragments[2] = new TrendingFragment();
        fragments[4] = new UserProfileFragment();
        fragments[3] = new NotificationsFragment();

    }

    public void initTabViews() {
        // Each call inflates a new custom view that replaces the tab's current one. A
        // NullPointerException at any index is logged and stops the indices after it.
        try {
            setupTabView(0);
            setupTabView(1);
            setupTabView(2);
            setupTabView(4);
            setupTabView(3);


        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }

    }

    protected void setupTabView(int index) {
        // Inflated with no parent, so the tab sets its layout params when the view becomes its
        // custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_custom_badge, null);
        BadgeIconTabViewHolder holder = new BadgeIconTabViewHolder(view);

        int icon = tabIcons[index];
        holder.setIcon(icon);
        int title = tabTitles[index];
        holder.setTitle(title);

        // Only the notifications tab shows a badge. It is hidden when the count is 0 or less, but
        // the text is still set; a count of 0 puts "0" on a hidden badge.
        if (3 == index) {
            CampaignCounter counter = new CampaignCounter();
            int count = counter.countAllRecommendationsAndCommunications();
            holder.setBadgeVisible(count > 0);
            holder.setBadgeCount(String.valueOf(count));
        }

        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.setCustomView(view);

            // A freshly inflated view starts unselected, so the selected tab's state is copied
            // onto its replacement view.
            if (tab.isSelected()) {
                view.setSelected(true);
            }
        }
    }

    protected TabLayout.Tab createTab(int index) {

        TabLayout.Tab tab = tabLayout.newTab();
        int icon = tabIcons[index];
        int title = tabTitles[index];

        // Same view setup as setupTabView, but done before the tab is added, so there is no
        // selected-state check.
        if (3 == index) {
            CampaignCounter counter = new CampaignCounter();
            int count = counter.countAllRecommendationsAndCommunications();
            View view = LayoutInflater.from(context).inflate(R.layout.tab_custom_badge, null);
            BadgeIconTabViewHolder holder = new BadgeIconTabViewHolder(view);
            holder.setIcon(icon);
            holder.setTitle(title);
            holder.setBadgeVisible(count > 0);
            holder.setBadgeCount(String.valueOf(count));

            tab.setCustomView(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.tab_custom_badge, null);
            BadgeIconTabViewHolder holder = new BadgeIconTabViewHolder(view);

            holder.setIcon(icon);
            holder.setTitle(title);


            tab.setCustomView(view);
        }


        return tab;
    }

    @Override
    public int getCount() {
        return tabIcons.length;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments[position];
    }

    public void updateBadge() {

        try {
            int index = 3;

            TabLayout.Tab tab = tabLayout.getTabAt(index);
            // Reuses the view already on the tab instead of inflating a new one. A null tab or
            // view throws, and the catch only logs it.
            View view = tab.getCustomView();
            BadgeIconTabViewHolder holder = new BadgeIconTabViewHolder(view);

            CampaignCounter counter = new CampaignCounter();
            int count = counter.countAllRecommendationsAndCommunications();

            int icon = tabIcons[index];
            holder.setIcon(icon);
            int title = tabTitles[index];
            holder.setTitle(title);

            holder.setBadgeVisible(count > 0);
            holder.setBadgeCount(String.valueOf(count));

            tab.setCustomView(view);

            // Sets the launcher-icon badge to the same count as the tab badge.
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, count);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    public void selectNotifications() {
        try {
            // Index 3 is the notifications tab. A null tab throws here and is only logged.
            TabLayout.Tab tab = tabLayout.getTabAt(3);
            tab.select();
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }


    public void selectProfile() {
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(4);
            tab.select();
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }
}
