/*
 * Loads one promoter by the int id in the intent extra and fills this screen with it, then asks
 * for that promoter's upcoming and past events in two separate requests and shows each list in its
 * own horizontal fragment. Control runs from onCreate into PromoterLoader, back through
 * onPromoterLoaded, then into bindPromoter and loadEvents; a failed promoter load only hides the
 * progress bar and shows a snackbar. Following is toggled through UserActions, which answers
 * through one of four listener methods, and the follow button takes no clicks from the click until
 * that answer. promoter stays null until the first successful load, and followPromoter checks for
 * that before using it.
 */
package com.dordanex.activities.promoter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.activities.common.HostActivity;
import com.dordanex.fragments.event.HorizontalEventListFragment;
import com.dordanex.genres.PromoterLoader;
import com.dordanex.genres.UserActions;
import com.dordanex.model.Event;
import com.dordanex.model.Promoter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;

import java.util.ArrayList;

/**
 * Shows one promoter, loaded by the id in the "com.dordanex.id_promoter" extra: header, logo,
 * description, followers and follow button, and its upcoming and past events as two horizontal
 * strips. An event of a strip opens its detail screen.
 */
public class PromoterDetailActivity extends BaseActivity4 implements HostActivity,
        PromoterLoader.PromoterInfoListener, UserActions.PromoterListener {

    /**
     * Read from the extra; -1 when the extra is missing, and then passed to every loader as is.
     */
    protected int promoterId;
    /**
     * Null until onPromoterLoaded; followPromoter returns early while it is null, so clicks before
     * the load do nothing.
     */
    protected Promoter promoter;

    protected Toolbar vAppBar;
    protected ImageView vHeaderImage;
    protected ImageView vLogoImage;
    protected TextView vPromoterName;
    protected TextView vDescription;
    protected Button vFollowButton;
    protected View vSocialUsersPreview;
    /**
     * Shown while the promoter loads; hidden by bindPromoter on success or by
     * onPromoterLoadFailed.
     */
    protected View vProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoter_detail);
        vAppBar = (Toolbar) findViewById(R.id.app_bar);
        vHeaderImage = (ImageView) findViewById(R.id.header_image);
        vLogoImage = (ImageView) findViewById(R.id.promoter_image);
        vPromoterName = (TextView) findViewById(R.id.promoter_name);
        vDescription = (TextView) findViewById(R.id.promoter_description);
        vFollowButton = (Button) findViewById(R.id.follow_button);
        vSocialUsersPreview = findViewById(R.id.social_users_preview);
        vProgressBar = findViewById(R.id.progress_bar);

        // Once the toolbar is the action bar, getSupportActionBar here and in bindPromoter returns
        // it.
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followPromoter();
            }
        });

        promoterId = getIntent().getIntExtra("com.dordanex.id_promoter", -1);
        vProgressBar.setVisibility(View.VISIBLE);
        // The answer comes back through onPromoterLoaded or onPromoterLoadFailed on this activity.
        new PromoterLoader().loadPromoter(promoterId, this);
    }

    @Override
    public void onPromoterLoaded(Promoter promoter) {
        this.promoter = promoter;
        bindPromoter();
        // Events are asked for only after the promoter loads, so after a failed promoter load both
        // event containers stay without a fragment.
        loadEvents();
    }

    @Override
    public void onPromoterLoadFailed() {
        vProgressBar.setVisibility(View.GONE);
        // The activity's root content view anchors the snackbar.
        NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
    }

    /**
     * Needs promoter to be set; hiding the progress bar last keeps it up until every field is
     * filled.
     */
    protected void bindPromoter() {
        getSupportActionBar().setTitle(promoter.getName());
        vPromoterName.setText(promoter.getName());
        vDescription.setText(promoter.getDescription());
        ImageLoader.loadImageWithPlaceholder(this, promoter.getHeaderImagePath(), vHeaderImage, R.drawable.no_header_placeholder);
        ImageLoader.loadImageWithPlaceholder(this, promoter.getLogoImagePath(), vLogoImage, R.drawable.venue_logo_placeholder);
        updateFollowButton();
        showSocialUsers();
        vProgressBar.setVisibility(View.GONE);
    }

    protected void loadEvents() {
        PromoterLoader loader = new PromoterLoader();
        // Both requests run with the same id at once; each callback fills only its own container,
        // so the order in which they answer does not matter.
        loader.loadPromoterUpcomingEvents(promoterId, new PromoterLoader.PromoterEventsListener() {
            @Override
            public void onEventsLoaded(ArrayList<Event> events) {
                showEvents(R.id.upcoming_events_fragment, events, R.string.empty_list_promoter_upcoming_events);
            }

            @Override
            public void onEventsLoadFailed() {
                // A failed load shows an empty list, so the strip shows the same empty text as a
                // promoter without upcoming events.
                showEvents(R.id.upcoming_events_fragment, new ArrayList<Event>(), R.string.empty_list_promoter_upcoming_events);
            }
        });
        loader.loadPromoterPastEvents(promoterId, new PromoterLoader.PromoterEventsListener() {
            @Override
            public void onEventsLoaded(ArrayList<Event> events) {
                showEvents(R.id.past_events_fragment, events, R.string.empty_list_promoter_past_events);
            }

            @Override
            public void onEventsLoadFailed() {
                showEvents(R.id.past_events_fragment, new ArrayList<Event>(), R.string.empty_list_promoter_past_events);
            }
        });
    }

    /**
     * Replaces whatever fragment the container holds, so a later call for the same container shows
     * only the newest list.
     */
    protected void showEvents(@IdRes int containerId, ArrayList<Event> events, @StringRes int emptyTextResId) {
        // The events may arrive after the screen is closing; a fragment commit then is skipped.
        if (isDestroyed() || isFinishing()) return;
        HorizontalEventListFragment fragment = new HorizontalEventListFragment();
        fragment.setEvents(events, emptyTextResId, this);
        // commitAllowingStateLoss avoids the exception commit throws when the answer arrives after
        // the activity has saved its state; such a change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * The button must already have a left drawable, whose bounds the new heart takes.
     */
    protected void updateFollowButton() {
        // Example: if the logged user follows promoter 12, the filled heart replaces the void one;
        // otherwise the void heart stays.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_void);
        if (DordanexApplication.getLoggedUser().isFollowingPromoter(promoter.getId())) {
            drawable = getResources().getDrawable(R.drawable.ic_heart_filled);
        }
        // Copying the old bounds keeps the heart the same size and place; setCompoundDrawables
        // draws a drawable only at the bounds it already has.
        drawable.setBounds(vFollowButton.getCompoundDrawables()[0].getBounds());
        vFollowButton.setText(getString(R.string.follow_button_user_count, promoter.getFollowersCount()));
        vFollowButton.setCompoundDrawables(drawable, null, null, null);
    }

    protected void showSocialUsers() {
        // A new holder wraps the same view on each call, so every call overwrites the users and
        // count shown before.
        SocialUsersPreviewViewHolder holder = new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);
        holder.setUsers(promoter.getFollowingUsers());
        holder.setCount(promoter.getFollowersCount());
    }

    /**
     * The profile changes at once (see UserActions.togglePromoterFollow), so the button and the
     * followers are redrawn before the answer; clicks wait for it.
     */
    protected void followPromoter() {
        // Before onPromoterLoaded there is no promoter to toggle, and updateFollowButton would
        // read a null promoter.
        if (promoter == null) return;
        // Stops a second click from starting a second toggle; each of the four callbacks below
        // makes the button clickable again.
        vFollowButton.setClickable(false);
        new UserActions().togglePromoterFollow(promoter, this);
        updateFollowButton();
        showSocialUsers();
    }

    @Override
    public void promoterFollowed() {
        // On success the button already shows the new state, so only clicks are restored.
        vFollowButton.setClickable(true);
    }

    @Override
    public void promoterUnfollowed() {
        vFollowButton.setClickable(true);
    }

    @Override
    public void promoterFollowFailed() {
        vFollowButton.setClickable(true);
        // Redrawn from the logged user's profile and the promoter, so the button shows the follow
        // state those hold after the failed call.
        updateFollowButton();
    }

    @Override
    public void promoterUnfollowFailed() {
        vFollowButton.setClickable(true);
        updateFollowButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow in the toolbar acts as back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
