package com.dordanex.profile;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanex.AppHarness;
import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.ui.adapters.ProfilePagerAdapter;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Moves through the main tabs and the profile pages, and reads the texts one page shows. */
final class ProfileScreens {

    static final int NOTIFICATIONS_TAB = 3;
    static final int PROFILE_TAB = 4;

    private ProfileScreens() {
    }

    /** Logs a user in through the landing and login screens, location access granted as the user would at the prompt. */
    static Activity logIn(String email) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return AppHarness.logIn(email, "secret123");
    }

    /** Selects a main tab as a tap on it would, and returns the view of its page. */
    static View mainTab(Activity main, int position) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(position);
        AppHarness.idle();
        return ((MainActivity) main).getSupportFragmentManager().getFragments().get(position).getView();
    }

    /** Selects a page of the profile tab, and returns its fragment once its items have loaded. */
    static Fragment profilePage(Activity main, int position) {
        mainTab(main, PROFILE_TAB);
        ViewPager pager = (ViewPager) main.findViewById(R.id.profile_pager);
        pager.setCurrentItem(position);
        AppHarness.idle();
        return ((ProfilePagerAdapter) pager.getAdapter()).getCachedFragment(position);
    }

    /** The texts of the text views shown under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
