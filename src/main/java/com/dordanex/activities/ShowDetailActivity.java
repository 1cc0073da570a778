/*
 * Shows one show's details from a show object passed in the launching intent: name, place, times,
 * music genres, header image, description, line-up and attendance. onCreate binds the views and
 * reads the extras, then bindShowDetails fills every section once. After that the screen changes
 * only through clicks: expanding the description, toggling attendance, opening the attending users
 * or sharing. Toggling attendance is asynchronous. addToAgenda disables the button, and each of
 * the four ShowListener callbacks re-enables it and redraws the state through refreshAttendState.
 * Every method reads the shared show field.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.activities.common.HostActivity;
import com.dordanex.fragments.artist.EmbededArtistsListFragment;
import com.dordanex.genres.UserActions;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.DateUtils;
import com.dordanex.media.PlayerController;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.view.AttendFloatingActionButton;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcels;

public class ShowDetailActivity extends BaseActivity4 implements UserActions.ShowListener, PlayerController.PreviewListener, HostActivity {

    /**
     * Unwrapped from the "show" extra in onCreate. Every later method dereferences it, so it has
     * to be non-null from then on.
     */
    protected Festival2 show;
    protected Place place;
    /**
     * Starts collapsed. toggleDescription flips it, and its value decides which of the two
     * description views is visible.
     */
    protected boolean descriptionExpanded = false;

    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that call.
     */
    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.header_image) protected ImageView vHeaderImage;
    @InjectView(R.id.show_name) protected TextView vShowName;
    @InjectView(R.id.show_date) protected TextView vShowDate;
    @InjectView(R.id.show_place) protected TextView vShowPlace;
    @InjectView(R.id.show_description_short) protected TextView vDescriptionShort;
    @InjectView(R.id.show_description) protected TextView vDescription;
    @InjectView(R.id.section_description_wrapper) protected View vDescriptionSection;
    @InjectView(R.id.detail_description_collapse_image) protected ImageView vDescriptionCollapseImage;
    @InjectView(R.id.music_genres) protected TextView vMusicStyles;
    @InjectView(R.id.show_attend_button) protected AttendFloatingActionButton vWillAttendButton;
    @InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;


    /** INIT **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);

        // Must come after setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.inject(this);

        // Runs before any call to getSupportActionBar, which returns the toolbar set here.
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // process input parameters
        this.show = (Festival2) Parcels.unwrap(getIntent().getParcelableExtra("show"));
        this.place = (Place) Parcels.unwrap(getIntent().getParcelableExtra("place"));

        // festival_id falls back to -1 when the extra is absent. The local id and tag must be set
        // before bindShowDetails, which uses the tag as the action bar title, and before the
        // analytics call.
        this.show.setLocalId(getIntent().getIntExtra("festival_id", -1));
        this.show.setLocalTag(getIntent().getStringExtra("festival_name"));

        bindShowDetails();
        Analytics.logShowViewed(show.getLocalId(), show.getLocalTag(), show.getIdShow(), show.getName(), show.getMusicIds());
    }

    @Override
    protected String getScreenName() {
        // Example: a show named "Opening Set" with tag "Summer Fest" gives
        // "ShowDetailActivity-Opening Set @ Summer Fest". A subclass reports its own simple name.
        return getClass().getSimpleName() + "-" + show.getName() + " @ " + show.getLocalTag();
    }

    /**
     * Place and date views are made visible only when the show has that data. Otherwise they keep
     * whatever visibility the layout gives them.
     */
    protected void bindShowDetails() {
        DateFormatter formatter = new DateFormatter();
        getSupportActionBar().setTitle(show.getLocalTag());
        vShowName.setText(show.getName());

        if (show.hasPlace())
        {
            vShowPlace.setVisibility(View.VISIBLE);
            vShowPlace.setText(getString(R.string.show_card_place, show.getPlaceName(), show.getStageName()));
        }

        if (show.hasDates()) {
            Date startDate = show.getStartDate();
            // A night start picks a different day-and-time pattern. The start is converted with
            // toDisplayDate before formatting, while the end date is formatted directly with the
            // time-only pattern.
            boolean night = DateUtils.isNight(startDate);
            vShowDate.setVisibility(View.VISIBLE);
            String startDay = formatter.format(DateUtils.toDisplayDate(startDate), getString(
                    night ? R.string.dates_format_time_in_day_night :
                            R.string.dates_format_time_in_day));
            String endDay = formatter.format(show.getEndDate(), getString(R.string.dates_format_time));
            // formatText is applied to the combined start and end string after both parts have
            // been formatted.
            vShowDate.setText(formatter.formatText(getString(R.string.show_card_times, startDay, endDay)));
        }

        showMusicStyles();

        ImageLoader.loadImageWithPlaceholder(this, show.getHeaderImagePath(), vHeaderImage, R.drawable.no_header_placeholder);

        showDescription(show.getDescription());

        // The attendance state and the line-up fragment are set last, after all text sections are
        // filled.
        refreshAttendState();
        showArtistsFragment();
    }

    /**
     * Attendance is read from the app user, not from show, so this must run after attendShow or
     * unattendShow to show a toggle. A new preview holder is built on every call.
     */
    public void refreshAttendState()
    {
        boolean attending = DordanexApplication.getLoggedUser().isAttendingShow(show);
        vWillAttendButton.setActive(attending);

        SocialUsersPreviewViewHolder usersPreviewViewHolder = new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);
        usersPreviewViewHolder.setUsers(show.getAttendUsers());
        usersPreviewViewHolder.setAttendingCount(show.getAttendCount());
    }

    protected void showDescription(String description) {
        // A null or empty description leaves the section untouched. Otherwise both views get the
        // same text, and toggleDescription decides which one shows.
        if (description != null && !description.isEmpty()) {
            vDescriptionSection.setVisibility(View.VISIBLE);
            vDescriptionShort.setText(description);
            vDescription.setText(description);
        }
    }

    public void showMusicStyles() {
        // Builds a comma-separated list: genres A, B and C give "A, B, C". The separator goes
        // before every name except the first, and a show with no genres gets empty text.
        String musicStyles = "";
        for (WhereToGoMusicGenre music : show.getMusics()) {
            if (!musicStyles.isEmpty()) {
                musicStyles += ", ";
            }
            musicStyles += music.getName();
        }
        vMusicStyles.setText(musicStyles);
    }

    public void showArtistsFragment() {
        // A fresh fragment replaces whatever the artists_fragment container holds, so calling this
        // again swaps the fragment rather than stacking another.
        final EmbededArtistsListFragment fragment = new EmbededArtistsListFragment();
        fragment.setArtists(show.getLineUp(), R.string.empty_list_show_artists, this);
        // Registering this activity routes preview plays from the line-up list to onPreviewPlayed.
        fragment.setPreviewListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.artists_fragment, fragment)
                .commit();
    }

    @Override
    public void onPreviewPlayed(int inputSource, String volumeConstraints, ArrayList<Integer> devices) {
        // Logs the show's identifiers together with the input source, volume constraints and
        // devices reported for the played preview.
        Analytics.logShowPreview(show.getLocalId(), show.getLocalTag(), show.getIdShow(), show.getName(), inputSource, volumeConstraints, devices);
    }

    /** On Click Events **/

    @OnClick(R.id.section_description_wrapper) protected void toggleDescription()
    {
        // Collapsed shows the short text and a right arrow; expanded shows the full text and a
        // down arrow. The flag is updated only after the views match the new state.
        if (descriptionExpanded)
        {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_right);
            vDescriptionShort.setVisibility(View.VISIBLE);
            vDescription.setVisibility(View.GONE);
            descriptionExpanded = false;
        }
        else
        {
            vDescriptionCollapseImage.setImageResource(R.drawable.arrow_down);
            vDescriptionShort.setVisibility(View.GONE);
            vDescription.setVisibility(View.VISIBLE);
            descriptionExpanded = true;
        }
    }

    @OnClick(R.id.show_attend_button) protected void addToAgenda()
    {
        // The button stays unclickable until an attendance callback re-enables it, so a second tap
        // cannot start another toggle while one is pending.
        vWillAttendButton.setClickable(false);

        UserActions userActions = new UserActions();
        // The result arrives in one of this activity's ShowListener callbacks.
        userActions.toggleShowAttendance(show, this);
    }

    @OnClick(R.id.social_users_preview) protected void viewAttendingUsers()
    {
        Intent attendingUsersIntent = new Intent(this, ShowAttendingUsersListActivity.class);
        attendingUsersIntent.putExtra("id_show", show.getIdShow());
        // The show is wrapped with Parcels, the same way onCreate unwraps its own "show" extra.
        attendingUsersIntent.putExtra("show", Parcels.wrap(Festival2.class, show));
        startActivity(attendingUsersIntent);
    }

    @Override
    public void onShowAttended() {
        // The user's attendance is updated locally first, so refreshAttendState reads the new
        // state back.
        DordanexApplication.getLoggedUser().attendShow(show);

        // A show without a start date gets no reminder prompt.
        if (show.getStartDate() != null) {
            DordanexApplication.getReminderScheduler().promptShowReminder(show, null, show.getLocalId(), show.getLocalTag(), "0", this);
        }
        vWillAttendButton.setClickable(true);
        refreshAttendState();
    }

    @Override
    public void onShowAttendFailed() {
        // Nothing changes locally on failure, so the refresh redraws the button from the user's
        // unchanged attendance.
        vWillAttendButton.setClickable(true);
        refreshAttendState();
    }

    @Override
    public void onShowNotAttended() {
        // Mirrors onShowAttended. It removes the attendance and the dated session event.
        DordanexApplication.getLoggedUser().unattendShow(show);

        // Uses the same start-date guard as onShowAttended.
        if (show.getStartDate() != null) {
            DordanexApplication.getReminderScheduler().cancelShowReminder(show, null, show.getLocalId(), show.getLocalTag(), "0");
        }
        vWillAttendButton.setClickable(true);
        refreshAttendState();
    }

    @Override
    public void onShowNotAttendFailed() {
        vWillAttendButton.setClickable(true);
        refreshAttendState();
    }


    /**
     * SHARE
     */

    protected void shareShow()
    {
        // The share chooser is started before the analytics event is logged.
        startActivity(createShareIntent());
        Analytics.logShowShared(show.getLocalId(), show.getLocalTag(), show.getIdShow(), show.getName(), show.getMusicIds());
    }

    protected Intent createShareIntent() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        Date start = show.getStartDate();
        // Without a start date the text holds only the name and tag. With one, the start is
        // formatted with share_event_date_format and passed as a third argument.
        if (start == null)
        {
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_show_no_times, show.getName(), show.getLocalTag()));
        }
        else
        {
            DateFormatter formatter = new DateFormatter();
            String startDay = formatter.format(start, getString(R.string.share_event_date_format));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_show, show.getName(), show.getLocalTag(), startDay));
        }
        return i;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // Returning true shows the inflated share menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, share runs shareShow, and any other item goes to the
        // base class.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else if (R.id.menu_action_share == item.getItemId()) {
            shareShow();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
