/*
 * Shows the profile options screen and opens a separate activity for each button. Settings and
 * music styles are started for a result under one shared request code. When either returns result
 * code 2, onActivityResult logs out through the hosting MainActivity. Each launch catches a
 * NullPointerException and reports it to Crashlytics instead of crashing.
 */
package com.dordanex.fragments.main.userProfile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.MusicStylesEditActivity;
import com.dordanex.activities.NotificationSettingsActivity;
import com.dordanex.activities.ProfileActivity;
import com.dordanex.activities.memberCard.MyMemberCardsActivity;
import com.dordanex.activities.ticketing.UserTicketsActivity;
import com.dordanex.fragments.common.ScreenTrackedFragment;

/**
 * Settings fragment for user-profile with several buttons
 * that open the corresponding views.
 */
public class ProfileOptionsFragment extends ScreenTrackedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_options, container, false);
        // Injection must happen before the view is returned, or the @OnClick handlers below are
        // never bound to the buttons.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Listens to button click and opens UserTicketsActivity.
     */
    @OnClick(R.id.button_my_tickets)
    protected void onMyTicketsClickListener() {
        try {
            // A NullPointerException raised while building or starting the intent is only
            // reported, so the click then does nothing.
            startActivity(new Intent(getContext(), UserTicketsActivity.class));
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Listens to button click and opens MyMemberCardsActivity.
     */
    @OnClick(R.id.button_my_member_cards)
    protected void onMyMemberCardsClickListener() {
        try {
            startActivity(new Intent(getContext(), MyMemberCardsActivity.class));
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Listens to button click and opens ProfileActivity.
     */
    @OnClick(R.id.button_settings)
    protected void onSettingsClickListener() {
        try {
            // 34523 is the request code that onActivityResult checks, so changing it here or in
            // the music styles handler breaks logout on return.
            startActivityForResult(new Intent(getContext(), ProfileActivity.class), 34523);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Listens to button click and opens MusicStylesEditActivity.
     */
    @OnClick(R.id.button_music_styles)
    protected void onMusicStylesClickListener() {
        try {
            // Reuses the settings request code, so result code 2 from this screen also logs the
            // user out.
            startActivityForResult(new Intent(getContext(), MusicStylesEditActivity.class), 34523);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Listens to button click and opens NotificationSettingsActivity.
     */
    @OnClick(R.id.button_notifications)
    protected void onNotificationsClickListener() {
        try {
            startActivity(new Intent(getContext(), NotificationSettingsActivity.class));
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both values must match: request 34523 with result 2 logs out, while request 34523 with
        // RESULT_OK (-1) falls through to the superclass.
        if (34523 == requestCode && 2 == resultCode) {
            try {
                ((MainActivity) getActivity()).logout();
            } catch (ClassCastException e) {
                // If the host is not a MainActivity, the cast fails and this is only logged, so no
                // logout happens.
                Log.e("Logic error", "ProfileOptionsFragment can only be attached to MainActivity.");
            }
            // Returning here keeps the logout result from also going to the superclass handler.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
