package com.dordanex.detail;

import android.app.Activity;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanex.AppHarness;
import com.dordanex.DordanexApplication;
import com.dordanex.R;


import java.util.ArrayList;
import java.util.List;

/** Steps the detail tests share: a user in the city centre, rows found by their text. */
final class DetailScreens {

    private DetailScreens() {
    }

    /** Logs in from the app's start with the device in the city centre; returns the main screen. */
    static Activity logInInTheCentre(String email) {
        Location here = new Location("gps");
        here.setLatitude(40.4168);
        here.setLongitude(-3.7038);
        DordanexApplication.getNearbyFilter().saveLocation(here);
        return AppHarness.logIn(email, "secret123");
    }

    /** Swipes the nearby tab to the day (0 = today), scrolls its list until the event row shows, taps it. */
    static Activity openFromNearby(Activity main, int day, String eventName) {
        ViewPager days = (ViewPager) shown(main.getWindow().getDecorView(), R.id.day_pager);
        days.setCurrentItem(day);
        AppHarness.idle();
        View row = null;
        for (int p = 0; row == null && p < days.getChildCount(); p++) { // the shown day and its neighbours
            RecyclerView list = (RecyclerView) shown(days.getChildAt(p), R.id.where_to_go_list);
            for (int i = 0; list != null && row == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHarness.idle();
                row = rowWithText(list, eventName, R.id.card_main_section);
            }
        }
        if (row == null) throw new AssertionError("no row " + eventName + " on the nearby tab");
        row.performClick();
        AppHarness.idle();
        return AppHarness.next(main);
    }

    /** Taps the row (the ancestor with rowId) holding a shown text, then starts what it opened. */
    static Activity tapRow(Activity activity, String text, int rowId) {
        View row = rowWithText(activity.getWindow().getDecorView(), text, rowId);
        if (row == null) throw new AssertionError("no row " + text + " in " + AppHarness.visibleTexts(activity));
        row.performClick();
        AppHarness.idle();
        return AppHarness.next(activity);
    }

    /** Opens the profile tab's page (1 agenda, 2 artists, 4 venues, 5 promoters); returns the profile pages' texts. */
    static List<String> profilePage(Activity main, int page) {
        ViewPager tabs = (ViewPager) main.findViewById(R.id.view_pager);
        tabs.setCurrentItem(tabs.getAdapter().getCount() - 1);
        AppHarness.idle();
        ((ViewPager) shown(main.getWindow().getDecorView(), R.id.profile_pager)).setCurrentItem(page);
        AppHarness.idle();
        return textsUnder(main, R.id.profile_pager);
    }

    /** The shown texts under the view with the given id. */
    static List<String> textsUnder(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        return view == null ? new ArrayList<String>() : AppHarness.visibleTexts(view);
    }

    static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View rowWithText(View view, String text, int rowId) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.getId() == rowId) return row;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text, rowId);
                if (found != null) return found;
            }
        }
        return null;
    }

}
