/*
 * Drives a six-page tabbed profile screen. The constructor fills the TabLayout with one tab per
 * string resource in titleIds, and getItem builds a new fragment for each pager position in that
 * same order. FragmentStatePagerAdapter creates and discards page fragments as the user swipes, so
 * instantiateItem and destroyItem keep a position-keyed map of weak references. getCachedFragment
 * uses that map to return the live page, if there is one, without holding it in memory.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.fragments.main.userProfile.AgendaFragment;
import com.dordanex.fragments.main.userProfile.ProfileArtistsFragment;
import com.dordanex.fragments.main.userProfile.ProfileFestivalsFragment;
import com.dordanex.fragments.main.userProfile.ProfileOptionsFragment;
import com.dordanex.fragments.main.userProfile.ProfilePromotersFragment;
import com.dordanex.fragments.main.userProfile.ProfileVenuesFragment;

import java.lang.ref.WeakReference;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Context context;

    /**
     * Tab order here must match the position order in getItem, and getCount takes its value from
     * this array's length. A title added without a matching branch would fall through to the
     * promoters fragment.
     */
    protected static int[] titleIds = {
                    R.string.profile_options,
                    R.string.profile_agenda,
                    R.string.profile_artists,
                    R.string.profile_festivals,
                    R.string.profile_venues,
                    R.string.profile_promoters
    };

    /**
     * Tabs are built right away, so layout and c must be non-null; a null one raises
     * NullPointerException from setupTabs.
     */
    public ProfilePagerAdapter(FragmentManager fragmentManager, ViewPager vPager, TabLayout layout, Context c) throws NullPointerException {
        super(fragmentManager);
        viewPager = vPager;
        tabLayout = layout;
        context = c;
        setupTabs();
    }

    protected void setupTabs() {
        for (int i : titleIds) {
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(i)));
        }
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0 to 4 each get their own fragment, and 5 or any other value falls to the
        // final branch, so position 5 shows ProfilePromotersFragment. Each call builds a new
        // instance.
        Fragment f;
        if (0 == i) {
            f = new ProfileOptionsFragment();
        } else if (1 == i) {
            f = new AgendaFragment();
        } else if (2 == i) {
            f = new ProfileArtistsFragment();
        } else if (4 == i) {
            f = new ProfileVenuesFragment();
        } else if (3 == i) {
            f = new ProfileFestivalsFragment();
        } else {
            f = new ProfilePromotersFragment();
        }
        return f;

    }

    // Fragments currently instantiated by the pager, keyed by position
    protected final SparseArray<WeakReference<Fragment>> fragments = new SparseArray<>();
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Stores the fragment super returns rather than one from getItem, because the state pager
        // may hand back a fragment it already holds for this position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before super tears the fragment down, so getCachedFragment returns
        // null for a page that is off screen.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null when the position was never instantiated, has been destroyed, or its weakly
     * held fragment has been garbage collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> reference = fragments.get(position);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }
}
