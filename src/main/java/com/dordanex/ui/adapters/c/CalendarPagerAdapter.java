/*
 * Keeps a ViewPager of day pages and a MaterialCalendarView in step, with page zero as the start
 * day and each later page one day later. Days are added in batches of five, and each added day
 * stores its date under its position in a static map and adds an empty tab. Selecting a page near
 * the end loads the next batch, selects that page's date in the calendar and scrolls the calendar
 * to show it. Tapping a date in the calendar finds the matching page and switches to it. The map,
 * the batch count, the last selected position and the initial-load flag are static, so a new
 * adapter reuses what an earlier one loaded.
 */
package com.dordanex.ui.adapters.c;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.media.ViewPagerHelper;
import com.dordanex.fragments.main.nearby.DayFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, OnDateSelectedListener
{
    protected MaterialCalendarView calendarView;

    protected ViewPager viewPager;

    protected TabLayout tabLayout;

    protected Activity activity;

    /**
     * This position-to-date map is shared by every instance. getCount is its size, so positions
     * must stay contiguous from zero for getItem to find a date.
     */
    protected static Map<Integer, Date> positionDates = new ConcurrentHashMap<>();

    /**
     * Counts the five-day batches loaded; batch b covers positions 5b through 5b+4.
     */
    protected static int batchCount;

    protected Date startDate;

    protected static int lastSelectedPosition = 0;

    protected static boolean initialLoaded = false;

    /**
     * Set when a calendar tap drives the page change, so the calendar is not scrolled again for
     * that selection.
     */
    protected boolean skipNextSelection = false;

    /**
     * Weak references let fragments that the pager destroyed be collected, while getFragmentAt can
     * still reach the live ones.
     */
    protected final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public CalendarPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, TabLayout tabLayout, MaterialCalendarView calendarView, Activity activity) throws NullPointerException
    {
        super(fragmentManager);

        this.calendarView = calendarView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.activity = activity;

        this.setupCalendar();

        this.loadInitialDays();
    }

    protected void setupCalendar()
    {
        Calendar c = Calendar.getInstance();
        c.setTime(this.getStartDate());

        this.calendarView.setTopbarVisible(false);

        // The start day is the earliest date the calendar allows, matching page zero.
        this.calendarView.state().edit().setMinimumDate(c).commit();

        this.calendarView.setSelectedDate(c);

        this.calendarView.setOnDateChangedListener(this);

        this.calendarView.setDayFormatter(new DayFormatter()
        {
            @Override
            public String format(CalendarDay calendarDay)
            {
                // Each calendar cell shows the day number above the short month name.
                return new DateFormatter().format(calendarDay.getDate(), "d\nMMM");
            }
        });
    }

    protected void loadInitialDays()
    {
        // The static map is rebuilt from this instance's start day, so each day gets a tab here.
        int loadedBatches = CalendarPagerAdapter.batchCount;
        CalendarPagerAdapter.positionDates.clear();
        CalendarPagerAdapter.batchCount = 0;

        // Loads the initial days if no page was selected before and the initial load has not run.
        // Otherwise the same number of batches as before is loaded again.
        if(CalendarPagerAdapter.lastSelectedPosition == 0 && !CalendarPagerAdapter.initialLoaded)
        {
            this.loadNextBatch();

            // Together with the batch loaded just above, the first load gives eleven batches,
            // covering positions 0 through 54.
            this.loadDaysInBackground();
        }
        else
        {
            // For example, if an earlier adapter had loaded 3 batches, this loads positions 0 to
            // 14 again, counted from this instance's start day.
            while(CalendarPagerAdapter.batchCount < loadedBatches)
            {
                this.loadNextBatch();
            }
        }
    }

    protected void loadDaysInBackground()
    {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CalendarPagerAdapter.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        int limit = 10;
                        for(int i = 0; i < limit; i++)
                        {
                            loadNextBatch();
                        }

                        // Marks the first load as done, so later adapters take the reload branch.
                        CalendarPagerAdapter.initialLoaded = true;
                    }
                });
            }});

        thread.setPriority(Thread.MIN_PRIORITY);
        thread.run();
    }

    protected void loadNextBatch()
    {
        int n = 5;
        // With batchCount 2 this adds positions 10 to 14. The count is raised only after the loop,
        // so start and end both use the old value.
        int start = CalendarPagerAdapter.batchCount * n;
        int end = (CalendarPagerAdapter.batchCount + 1) * n;

        for(; end > start; start++)
        {
            this.addDay(start);
        }

        CalendarPagerAdapter.batchCount++;
    }

    protected Date getStartDate()
    {
        if(this.startDate == null)
        {
            // The start day is fixed the first time it is read, so every position in this instance
            // counts from the same day.
            this.startDate = DateUtils.startOfDay(new Date());
        }

        return this.startDate;
    }

    protected void addDay(int position)
    {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(this.getStartDate());
        // Adding days through the calendar handles month and year rollover.
        calendar.add(Calendar.DAY_OF_MONTH, position);

        CalendarPagerAdapter.this.positionDates.put(position, calendar.getTime());

        this.notifyDataSetChanged();

        TabLayout.Tab tab = this.tabLayout.newTab();
        this.tabLayout.addTab(tab);
    }

    @Override
    public int getCount()
    {
        return CalendarPagerAdapter.positionDates.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        Bundle bundle = new Bundle();
        // The page's date is passed to the fragment as milliseconds, under the key "date" in its
        // arguments.
        bundle.putLong("date", this.positionDates.get(position).getTime());

        DayFragment fragment = new DayFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position)
    {
        // Loads more days once the selected page is among the last four. For example, with 11
        // batches (positions 0 to 54), selecting 51 gives 55 >= 55, which adds positions 55 to 59.
        if(position + 4 >= CalendarPagerAdapter.this.batchCount * 5)
        {
            CalendarPagerAdapter.this.loadNextBatch();

            this.notifyDataSetChanged();
        }

        // instantiateItem returns the fragment already held for this position, which then
        // refreshes its location.
        DayFragment fragment = (DayFragment) this.instantiateItem(viewPager, position);
        fragment.refreshLocation();

        this.selectDate(position);

        // Stored statically so that loadInitialDays in a later adapter sees a non-zero position
        // and reloads the earlier batch count.
        CalendarPagerAdapter.lastSelectedPosition = position;

        ViewPagerHelper.update(this.viewPager);
    }

    protected void selectDate(int position)
    {
        Date date = CalendarPagerAdapter.this.positionDates.get(position);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);

        this.calendarView.setSelectedDate(selectedDate);

        if(!this.skipNextSelection)
        {
            this.syncCalendarToSelection();
        }

        // Cleared on every selection, so the skip applies only to the one page change that a
        // calendar tap caused.
        this.skipNextSelection = false;
    }

    // Moves the calendar until the selected date lies within the shown seven-day range
    protected void syncCalendarToSelection()
    {
        CalendarDay selectedDate, currentDate, nextDate;

        currentDate = this.calendarView.getCurrentDate();
        // The shown range is taken as the current date plus 6 × 86,400,000 ms (518,400,000 ms, six
        // days), which gives seven days.
        nextDate = CalendarDay.from(new Date(currentDate.getDate().getTime() + (6 * 86400000)));
        selectedDate = this.calendarView.getSelectedDate();

        while(!selectedDate.isInRange(currentDate, nextDate))
        {
            currentDate = this.calendarView.getCurrentDate();
            nextDate = CalendarDay.from(new Date(currentDate.getDate().getTime() + (6 * 86400000)));

            // Each pass moves the calendar one step toward the selected date, and the range is
            // then recomputed from the new current date.
            this.updateCalendarRange(selectedDate, currentDate, nextDate);
        }
    }

    protected void updateCalendarRange(CalendarDay selectedDate, CalendarDay currentDate, CalendarDay nextDate)
    {
        if(selectedDate.isBefore(currentDate))
        {
            this.calendarView.goToPrevious();
        }
        else if(selectedDate.isAfter(nextDate))
        {
            this.calendarView.goToNext();
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected)
    {
        if(selected)
        {
            Date selectedDate = date.getDate();

            for(Map.Entry<Integer, Date> entry: CalendarPagerAdapter.positionDates.entrySet())
            {
                if(DateUtils.isSameDay(entry.getValue(), selectedDate))
                {
                    // Set before the page change, so the resulting page selection does not scroll
                    // the calendar away from the tapped date.
                    this.skipNextSelection = true;
                    this.viewPager.setCurrentItem(entry.getKey());
                    // Each position holds a different day, so the first match is the only one.
                    break;
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Records each fragment the pager instantiates or reuses; destroyItem drops the entry
        // again.
        this.fragmentRefs.put(position, new WeakReference<>(fragment));

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragmentAt(int position) {
        WeakReference<Fragment> fragmentWeakReference = this.fragmentRefs.get(position);
        Fragment fragment = null;

        if (fragmentWeakReference != null) {
            fragment = fragmentWeakReference.get();
        }

        // Returns null when the position was never instantiated, has been destroyed, or its
        // fragment has been collected.
        return fragment;
    }
}
