package com.dordanex.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.genres.UserActions;
import com.dordanex.model.VenueEvent;
import com.dordanex.ui.helpers.NotificationHelper;

import java.text.DateFormat;
import java.util.Date;

import org.parceler.Parcels;

/**
 * Guest list of one event ("event" extra): its description, price and closing time, and a button
 * to join or leave it. A join made through a public relations deep link for this event carries
 * that public relations id.
 */
public class GuestListActivity extends BaseActivity4 implements UserActions.EventListener {

    protected VenueEvent event;

    protected Toolbar vAppBar;
    protected TextView vEventName;
    protected TextView vDescription;
    protected TextView vPrice;
    protected TextView vLimitDate;
    protected Button vGuestListButton;
    protected View vProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_list);
        vAppBar = (Toolbar) findViewById(R.id.app_bar);
        vEventName = (TextView) findViewById(R.id.event_name);
        vDescription = (TextView) findViewById(R.id.guest_list_description);
        vPrice = (TextView) findViewById(R.id.guest_list_price);
        vLimitDate = (TextView) findViewById(R.id.guest_list_limit_date);
        vGuestListButton = (Button) findViewById(R.id.guest_list_button);
        vProgressBar = findViewById(R.id.progress_bar);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.guest_list_title);

        event = Parcels.unwrap(getIntent().getParcelableExtra("event"));

        vEventName.setText(event.getName());
        vDescription.setText(event.getGuestListDescription());
        vPrice.setText(event.isFreeGuestList() ? getString(R.string.free) : event.getGuestListPrice());
        Date limitDate = event.getGuestListLimitDateTime();
        if (null != limitDate) {
            vLimitDate.setText(getString(R.string.guest_list_limit_date,
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(limitDate)));
        }

        vGuestListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleGuestList();
            }
        });
        updateGuestListButton();
    }

    protected boolean isOnGuestList() {
        return DordanexApplication.getLoggedUser().isOnGuestList(event.getEventId());
    }

    protected void updateGuestListButton() {
        vGuestListButton.setText(isOnGuestList() ? R.string.guest_list_leave : R.string.guest_list_join);
        vGuestListButton.setClickable(true);
        vProgressBar.setVisibility(View.GONE);
    }

    /**
     * Stays unclickable until one of the four callbacks below answers.
     */
    protected void toggleGuestList() {
        vGuestListButton.setClickable(false);
        vProgressBar.setVisibility(View.VISIBLE);
        int eventId = event.getEventId();

        if (isOnGuestList()) {
            new UserActions().removeFromGuestList(eventId, this);
            return;
        }

        Integer publicRelationsId = null;
        if (DordanexApplication.getEventDeepLink().isPublicRelationsSet(eventId)) {
            publicRelationsId = DordanexApplication.getEventDeepLink().getPublicRelationsId();
        }
        new UserActions().signupGuestList(eventId, publicRelationsId, this);
    }

    @Override
    public void onAttended() {
        DordanexApplication.getLoggedUser().addGuestList(event.getEventId());
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.guest_list_joined, event.getName()));
        updateGuestListButton();
    }

    @Override
    public void onNotAttended() {
        DordanexApplication.getLoggedUser().removeGuestList(event.getEventId());
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.guest_list_left, event.getName()));
        updateGuestListButton();
    }

    @Override
    public void onAttendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_guest_list_join, event.getName()));
        updateGuestListButton();
    }

    @Override
    public void onNotAttendFailed() {
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_guest_list_leave, event.getName()));
        updateGuestListButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
