package com.dordanex.media;

import android.support.v4.view.ViewPager;

/**
 * Helpers for pagers whose height follows the shown page.
 */
public class ViewPagerHelper {

    /**
     * Measures the pager again after its page changed, so a wrap-content pager takes the height
     * of the page now shown.
     */
    public static void update(final ViewPager viewPager) {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.requestLayout();
            }
        });
    }
}
