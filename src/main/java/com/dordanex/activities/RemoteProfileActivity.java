/*
 * Shows another user's profile from intent extras: name, id, whether it is public and a picture
 * URL. A private user shows only the picture and a warning, with no request made. A public user is
 * fetched from the server, cached, and then bound, and a failed fetch falls back to the private
 * layout. Binding fills the description, the music tags (resolved through the genre loader) and an
 * agenda fragment of attended events. It then builds a follows preview: followed festivals first,
 * then followed venues one at a time through the advanceStep/addVenue chain, which share step,
 * venueIndex and followItems.
 */
package com.dordanex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.analytics.Analytics;
import com.dordanex.activities.common.BaseActivity4;
import com.dordanex.fragments.main.userProfile.RemoteAgendaFragment;
import com.dordanex.genres.MusicGenreLoader;
import com.dordanex.model.Artist;
import com.dordanex.model.NamedItem;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.FollowedVenueId;
import com.dordanex.ui.adapters.MixedItemsAdapter;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.dordanex.ui.viewHolder.social.SocialUserFollowViewHolder;
import com.dordanex.view.HeaderMusicMiniView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Activity that shows another user Profile
 */
public class RemoteProfileActivity extends BaseActivity4 {

    /**
     * Intent extra keys read in onCreate; callers starting this activity must use them.
     */
    public static String EXTRA_USER_ID = "remote_user_id";
    public static String EXTRA_USER_NAME = "remote_user_name";
    public static String EXTRA_USER_PUBLIC = "remote_user_public";
    public static String EXTRA_USER_PICTURE = "remote_user_picture";

    @InjectView(R.id.remote_profile_user_container)
    protected View vContainerUser;
    @InjectView(R.id.progress_bar_user)
    protected View vProgressBarUser;
    @InjectView(R.id.progress_bar_music)
    protected View vProgressBarMusic;
    @InjectView(R.id.progress_bar_follow)
    protected View vProgressBarFollow;

    @InjectView(R.id.remote_profile_description)
    protected TextView vProfileDescription;

    @InjectView(R.id.profile_avatar) CircleImageView vProfileImage;
    @InjectView(R.id.app_bar)
    Toolbar vAppBar;
    @InjectView(R.id.user_musics)
    protected HeaderMusicMiniView vUserMusics;

    @InjectView(R.id.user_musics_container)
    protected View vContainerMusics;

    @InjectView(R.id.social_follows_preview)
    protected View vSocialFollowPreview;

    @InjectView(R.id.remote_profile_private_container)
    protected View vPrivateArea;

    @InjectView(R.id.remote_profile_private_warning)
    View vPrivateWarning;

    private UserProfile profile;
    private int userId = 0;
    private boolean isPublic = false;
    private String pictureUrl = "";

    /**
     * Reads profile, which is only set after the remote profile has loaded, and passes its id to
     * RemoteLoveActivity under "id_user".
     */
    @OnClick(R.id.social_follows_preview) public void showAllFollows(){
        Intent i = new Intent(this,RemoteLoveActivity.class);
        i.putExtra("id_user",profile.getId());
        startActivity(i);
    }

    /**
     * States of the venue-loading chain run by advanceStep; STEP_DONE means a venue request is
     * pending and the chain must wait for its callback.
     */
    private final int STEP_IDLE = 0;
    private final int STEP_REFRESH = 1;
    private final int STEP_ADD_VENUE = 2;

    private final int STEP_DONE = 3;
    private int step = STEP_IDLE;
    /**
     * Index of the next followed venue to add. It advances when a venue is added or its request fails.
     */
    private int venueIndex = 0;

    /**
     * Venues loaded for the preview, in the order they arrive.
     */
    private ArrayList<Venue> venues = new ArrayList<Venue>();

    private ArrayList<Artist> artists = new ArrayList<Artist>();

    /**
     * Items shown in the follows preview: all followed festivals, then venues as each one loads.
     */
    private ArrayList<MixedItemsAdapter.NamedItem>  followItems = new ArrayList<MixedItemsAdapter.NamedItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_profile);
        // Views must be bound before setSupportActionBar, which uses vAppBar.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_USER_NAME));

        // A missing id gives 0, which is then sent as-is in the profile request and analytics.
        userId = getIntent().getIntExtra(EXTRA_USER_ID,0);
        isPublic = getIntent().getBooleanExtra(EXTRA_USER_PUBLIC,false);

        pictureUrl = getIntent().getStringExtra(EXTRA_USER_PICTURE);

        //show progress bars
        vProgressBarUser.setVisibility(View.VISIBLE);

        vProgressBarMusic.setVisibility(View.VISIBLE);

        vProgressBarFollow.setVisibility(View.VISIBLE);

        // The intent flag decides whether any request is made; a private user is never fetched.
        if (isPublic) {
            loadRemoteProfile();
        }else{
            showPrivateProfile();
        }

        Analytics.trackRemoteProfile(userId);

    }

    /**
     * Treats the toolbar's up arrow as the back button.
     */
    @Override  public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    /**
     * Shows the preview when at least one item is ready, otherwise hides it, and in both cases
     * fades out the follow progress bar.
     */
    public void updateSocialFollows() {
        //add festival/venues follow preview
        if (!followItems.isEmpty()) {
            vSocialFollowPreview.setVisibility(View.VISIBLE);

            SocialUserFollowViewHolder holder = new SocialUserFollowViewHolder(this,vSocialFollowPreview);

            holder.setFollows(followItems);

            // Count of follows not shown. For example, 3 venues + 4 festivals with 5 items shown
            // gives 7 - 5 = 2.
            holder.setFollowCount(profile.getFollowedVenues().size() + profile.getFollowedFestivals().size() - followItems.size());

        }else{
            vSocialFollowPreview.setVisibility(View.GONE);
        }

        ViewFadeHelper.crossFade(vProgressBarFollow, vSocialFollowPreview);
    }

    /**
     * Stores the profile and binds it to the views.
     */
    private void setProfile(UserProfile profile) {

        this.profile = profile;

        bindProfile();


    }

    /**
     * Used for a private intent flag, a failed load, and a loaded profile that is not public. The
     * image comes from the picture URL extra, not from any loaded profile.
     */
    private void showPrivateProfile() {

        //private profile: only the profile image is shown
        vPrivateArea.setVisibility(View.GONE);
        vProfileDescription.setVisibility(View.GONE);
        vContainerMusics.setVisibility(View.GONE);
        loadProfileImage(pictureUrl);
        ViewFadeHelper.crossFade(vProgressBarUser, vContainerUser);

        vPrivateWarning.setVisibility(View.VISIBLE);
    }

    private void bindProfile() {

        // Stops a late server response from touching views or committing a fragment after the
        // activity has begun to finish.
        if (isFinishing()) return;

        // The loaded profile's own public flag wins over the intent flag.
        if (profile == null || !profile.isPublicProfile()) {

            showPrivateProfile();

        }else{

            //set user profile description and image
            loadProfileImage(profile.getPicture());

            vProfileDescription.setText(String.format(getString(R.string.remote_profile_description),
                    profile.getGenderLabel(this), profile.getAge()));

            //show user data
            ViewFadeHelper.crossFade(vProgressBarUser, vContainerUser);

            //show user music
            loadMusicTags(this, profile.getMusicStyleIds());

            vPrivateArea.setVisibility(View.VISIBLE);

            //add followed festivals, then load followed venues
            followItems.addAll(profile.getFollowedFestivals());

            // Starts the venue chain. It may finish at once if festivals already fill the preview.
            advanceStep(STEP_ADD_VENUE);

            // Collects only the event ids of attended events for the agenda fragment.
            ArrayList<Integer> attendingEventIds = new ArrayList<Integer>();

            for (AttendingEventId event : profile.getAttendingEvents()) {

                attendingEventIds.add(event.getEventId());

            }

            RemoteAgendaFragment remoteAgenda = RemoteAgendaFragment.newInstance(attendingEventIds);
            // replace puts the agenda fragment into the placeholder in place of any fragment
            // already there.
            getSupportFragmentManager().beginTransaction().replace(R.id.agenda_placeholder, remoteAgenda)
                    .commit();

        }

    }

    /**
     * A null or empty URL shows the no-photo drawable directly. Otherwise that drawable is the
     * placeholder while the image loads.
     */
    private void loadProfileImage(String imageUrl) {

        if (imageUrl == null || imageUrl.isEmpty()) {
            vProfileImage.setImageResource(R.drawable.profile_nophoto);
        } else  {

            ImageLoader.loadImageWithPlaceholder(getApplicationContext(),
                    imageUrl, vProfileImage, R.drawable.profile_nophoto);

        }


    }

    /**
     * Moves the preview chain forward and calls itself again until it reaches a request in flight,
     * the end of the venues, or enough items. STEP_DONE returns at once, so the chain resumes only
     * from addVenue's callbacks.
     */
    private void advanceStep(int toStep) {

        if (toStep == STEP_DONE) return;

        // Total items the preview could hold. For example, 0 artists + 4 venues + 2 festivals = 6.
        int count = artists.size() + profile.getFollowedVenues().size() + profile.getFollowedFestivals().size();

        //stop when 5 items are shown or everything is loaded
      if (followItems.size() >= 5 || followItems.size() >= count) {

               // With 2 festivals and 4 venues, this is reached once 5 items exist, after the
               // third venue loads.
               updateSocialFollows();

               return;
          }

        switch (toStep) {

            // IDLE steps to REFRESH and then to ADD_VENUE through the recursive call below.
            case STEP_IDLE:

                step = STEP_REFRESH;
                break;

            case STEP_REFRESH:

                step = STEP_ADD_VENUE;
                break;

            case STEP_ADD_VENUE:

                // Equivalent to venueIndex < number of followed venues.
                if (venueIndex <= profile.getFollowedVenues().size() - 1) {

                    //this will advance again when the venue has been downloaded
                    step = STEP_DONE;

                    FollowedVenueId venueId = profile.getFollowedVenues().get(venueIndex);

                    // Setting STEP_DONE first makes the call at the end of this method return. The
                    // next step then comes from addVenue, after a lookup from the application's
                    // venue store or a request.
                    addVenue(venueId.getVenueId());

                }else{

                    // Every venue has been tried, so the preview is shown with what was loaded.
                    step = STEP_IDLE;

                    updateSocialFollows();

                    return;

                }

                break;

        }

        advanceStep(step);

    }

    /**
     * Fetches the user with the session access token. On success the profile is stored and bound;
     * on error the private layout and a snackbar are shown.
     */
    protected void loadRemoteProfile() {

        DordanexApplication.getRestClient().getPrivateService().getRemoteUser(userId, DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback() {

            @Override
            public void success(Object o, Response response) {

                onProfileLoaded((UserProfile)o, response);
            }

            public void onProfileLoaded(UserProfile profile, Response response) {
                RemoteProfileActivity.this.profile = profile;
                // The id from the intent is set on the returned profile, so getId in
                // showAllFollows gives the requested user.
                RemoteProfileActivity.this.profile.setId(userId);
                RemoteProfileActivity.this.profile.syncIds();

                // Stores the profile in the application's user store before it is bound.
                DordanexApplication.putUser(RemoteProfileActivity.this.profile);

                RemoteProfileActivity.this.setProfile(RemoteProfileActivity.this.profile);
            }

            @Override
            public void onError(ApiResponse errorResponse) {

                showPrivateProfile();

                NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.remote_profile_load_error));

            }

        });
    }

    /**
     * A venue held by the application is added without a request. Otherwise it is fetched. Success
     * and failure both advance venueIndex and restart at STEP_IDLE, so one failing venue is
     * skipped rather than stopping the chain.
     */
    private void addVenue(int venueId) {

        if (DordanexApplication.hasVenue(venueId)) {

            Venue venue = DordanexApplication.getVenue(venueId);

            venues.add(venue);

            followItems.add(venue);

            venueIndex++;

            step = STEP_IDLE;

            advanceStep(step);

            return;
        }

        DordanexApplication.getRestClient().getPrivateService().getVenueInformation(venueId,
                DordanexApplication.getRestClient().getSession().getAccessToken(), new ApiCallback() {

                    @Override
                    public void success(Object o, Response response) {

                        onVenueLoaded((Venue)o, response);
                    }

                    public void onVenueLoaded(Venue venue, Response response) {
                        venues.add(venue);

                        followItems.add(venue);

                        venueIndex++;

                        step = STEP_IDLE;

                        Log.e("FOLLOWS", "added venue, count items " + String.valueOf(followItems.size()));

                        advanceStep(step);
                    }

                    @Override
                    public void onError(ApiResponse errorResponse) {

                        Log.e("FOLLOWS", "fail venue, count items " + String.valueOf(followItems.size()));

                        venueIndex++;

                        step = STEP_IDLE;

                        advanceStep(step);
                    }

        });
    }
    /**
     * Keeps only the genres whose id is in the user's style ids, in the order the loader returns
     * them, and shows them in the music header. On a loader error only the progress bar is hidden.
     */
    protected void loadMusicTags(final Context context, final ArrayList<Integer> musics) {

        DordanexApplication.getMusicGenreLoader().loadGenres(new MusicGenreLoader.MusicGenreListener() {
            @Override
            public void onGenresLoaded(ArrayList<NamedItem> musicGenres) {
                ArrayList<NamedItem> tags = new ArrayList<NamedItem>();
                for (NamedItem genre : musicGenres) {
                    // contains compares against the boxed Integer ids in the musics list.
                    if (musics.contains(genre.getId()))
                        tags.add(genre);
                }
                MusicTagAdapter tagAdapter = new MusicTagAdapter(context, tags, 5);
                vUserMusics.setMusicTagAdapter(tagAdapter);
                ViewFadeHelper.crossFade(vProgressBarMusic, vUserMusics);
            }

            @Override
            public void onGenreError(int code) {
                vProgressBarMusic.setVisibility(View.GONE);
            }
        });
    }
}
