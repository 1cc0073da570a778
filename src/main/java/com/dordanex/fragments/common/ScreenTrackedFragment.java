/*
 * Logs a screen view to the analytics tracker each time the fragment is marked visible to the
 * user, under getScreenName, which defaults to the class's simple name.
 */
package com.dordanex.fragments.common;

import android.support.v4.app.Fragment;

import com.dordanex.DordanexApplication;

public class ScreenTrackedFragment extends Fragment {
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DordanexApplication.getAnalyticsTracker().trackScreen(getScreenName());
        }
    }

    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
