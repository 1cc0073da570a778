/*
 * Pages a member card detail screen through two tabs, with events first and festival info second.
 * The constructor stores the pager, tab layout, activity and card, then creates one titled tab per
 * entry of the shared title array, so both the tab count and getCount come from that array's
 * length. getItem builds a fresh fragment for each page from the stored card.
 */
package com.dordanex.ui.adapters.b;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.activities.memberCard.MemberCardDetailActivity;
import com.dordanex.fragments.memberCard.MemberCardEventsFragment;
import com.dordanex.fragments.memberCard.MemberCardInfoFragment;
import com.dordanex.model.memberCard.MemberCard;

public class MemberCardPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * The index in this array is the page position. Adding an entry adds both a tab and a page,
     * but getItem maps every position other than zero to the info page.
     */
    protected static final int[] tabTitles = new int[]{ R.string.events, R.string.festival_info };

    protected ViewPager viewPager;
    protected MemberCard memberCard;
    protected TabLayout tabLayout;
    protected MemberCardDetailActivity activity;

    public MemberCardPagerAdapter(FragmentManager fragmentManager, ViewPager pager, TabLayout layout, MemberCardDetailActivity activity, MemberCard memberCard) throws NullPointerException
    {
        super(fragmentManager);

        this.viewPager = pager;
        this.tabLayout = layout;
        this.activity = activity;
        this.memberCard = memberCard;

        // This runs after the fields are assigned because addTab reads this.tabLayout.
        this.addAllTabs();
    }

    protected void addAllTabs()
    {
        for(int i = 0; i < tabTitles.length; i++)
        {
            this.addTab(i);
        }
    }

    protected void addTab(int position)
    {
        TabLayout.Tab tab = createTab(position);
        // Tabs are appended at the end, so they appear in position order.
        this.tabLayout.addTab(tab);
    }

    /**
     * Re-applies the titles of the first two tabs and skips any tab that does not exist. A
     * NullPointerException is logged to Crashlytics instead of propagating.
     */
    public void setTabTitles()
    {
        try
        {
            setTabTitle(0);
            setTabTitle(1);
        }
        catch(NullPointerException exception)
        {
            Crashlytics.logException(exception);
        }
    }

    protected void setTabTitle(int position)
    {
        TabLayout.Tab tab = this.tabLayout.getTabAt(position);
        // getTabAt returns null for a position outside the existing tabs, and that position is
        // skipped.
        if(tab != null)
        {
            tab.setText(this.tabTitles[position]);
        }
    }

    protected TabLayout.Tab createTab(int position)
    {
        TabLayout.Tab tab = this.tabLayout.newTab();
        tab.setText(this.tabTitles[position]);
        return tab;
    }

    @Override
    public int getCount()
    {
        return this.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        if(position == 0)
        {
            // The events page gets only the card's event list and id, while the info page gets the
            // whole card.
            MemberCardEventsFragment fragment = new MemberCardEventsFragment();
            fragment.setEvents(this.memberCard.getEvents());
            fragment.setMemberCardId(this.memberCard.getIdMemberCard());
            return fragment;
        }
        else
        {
            MemberCardInfoFragment infoFragment = new MemberCardInfoFragment();
            infoFragment.setMemberCard(this.memberCard);
            return infoFragment;
        }
    }
}
