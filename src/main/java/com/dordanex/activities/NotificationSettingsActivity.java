package com.dordanex.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.dordanex.R;
import com.dordanex.activities.common.ToolbarActivity;
import com.dordanex.model.NotificationSettings;

/**
 * Shows the notification settings that reminders and campaigns read, and stores each change at
 * once.
 */
public class NotificationSettingsActivity extends ToolbarActivity {

    protected static final int DAY_MILLIS = 86400000;

    protected NotificationSettings settings;

    protected RadioGroup vReminders;
    protected CompoundButton vFollowersCommunications;
    protected RadioGroup vRecommendationsInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);

        setSupportActionBar((Toolbar) findViewById(R.id.app_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.notification_settings_title);

        settings = new NotificationSettings(this);

        vReminders = (RadioGroup) findViewById(R.id.reminders_options);
        vFollowersCommunications = (CompoundButton) findViewById(R.id.followers_communications);
        vRecommendationsInterval = (RadioGroup) findViewById(R.id.recommendations_interval_options);

        showSettings();

        vReminders.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.reminders_always) {
                    settings.setReminders("always");
                } else if (checkedId == R.id.reminders_ask) {
                    settings.setReminders("ask");
                } else if (checkedId == R.id.reminders_never) {
                    settings.setReminders("never");
                }
            }
        });

        vFollowersCommunications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setFollowersCommunications(isChecked ? "yes" : "no");
            }
        });

        vRecommendationsInterval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.recommendations_every_day) {
                    settings.setMinTimeBetweenRecommendations(DAY_MILLIS);
                } else if (checkedId == R.id.recommendations_every_three_days) {
                    settings.setMinTimeBetweenRecommendations(3 * DAY_MILLIS);
                } else if (checkedId == R.id.recommendations_every_week) {
                    settings.setMinTimeBetweenRecommendations(7 * DAY_MILLIS);
                }
            }
        });
    }

    // "not_set" leaves every reminder option unchecked.
    protected void showSettings() {
        String reminders = settings.getReminders();
        if ("always".equals(reminders)) {
            vReminders.check(R.id.reminders_always);
        } else if ("ask".equals(reminders)) {
            vReminders.check(R.id.reminders_ask);
        } else if ("never".equals(reminders)) {
            vReminders.check(R.id.reminders_never);
        }

        vFollowersCommunications.setChecked("yes".equals(settings.getFollowersCommunications()));

        int interval = settings.getMinTimeBetweenRecommendations();
        if (interval >= 7 * DAY_MILLIS) {
            vRecommendationsInterval.check(R.id.recommendations_every_week);
        } else if (interval >= 3 * DAY_MILLIS) {
            vRecommendationsInterval.check(R.id.recommendations_every_three_days);
        } else {
            vRecommendationsInterval.check(R.id.recommendations_every_day);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
