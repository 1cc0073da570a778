/*
 * Shows one artist's detail screen: it reads an artist id from the launching Intent, loads the
 * artist asynchronously, then fills the header, music tags, biography, venues, event lists,
 * follower preview and follow button from a single Artist2 object. Until the load callback stores
 * that object, the click handlers that need it return early. A PlayerController plays a preview
 * clip and reports back through the playback and progress listener methods, which drive the play
 * and pause buttons, the seek bar and the time labels. Following goes through UserActions, whose
 * four callbacks re-enable and redraw the follow button, and the follower list screen can send
 * back a new count.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.activities.common.BaseActivity;
import com.dordanex.analytics.Analytics;
import com.dordanex.analytics.AnalyticsEvent;
import com.dordanex.model.Artist;
import com.dordanex.model.Artist2;
import com.dordanex.model.Venue;
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.media.DateFormatter;
import com.dordanex.media.EventShare;
import com.dordanex.media.PlayerController;
import com.dordanex.genres.ArtistLoader;
import com.dordanex.genres.UserActions;
import com.dordanex.ui.adapters.ArtistEventsAdapter;
import com.dordanex.ui.adapters.ArtistVenuesAdapter;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.animationHelpers.ObjectSlider;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.helpers.ViewFadeHelper;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.view.HeaderMusicMiniView;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ArtistDetailActivity extends BaseActivity implements UserActions.ArtistListener,
																  PlayerController.PlaybackListener,
																  PlayerController.ProgressListener
{
	/**
	 * Holds -1 only when the extra was missing, which makes onCreate throw, so after onCreate it
	 * is a real id.
	 */
	protected int artistId;
	protected Artist2 artist;
	/**
	 * Records whether the follow controls are currently faded out, so fades run once per crossing
	 * of the collapse threshold.
	 */
	protected boolean collapsed = false;
	/**
	 * One formatter is shared by the duration and current-time labels.
	 */
	protected DateFormatter timeFormatter = new DateFormatter();

	@InjectView(R.id.app_bar) protected Toolbar vAppBar;
	@InjectView(R.id.artist_image) protected ImageView vImage;
	@InjectView(R.id.artist_musics) protected HeaderMusicMiniView vMusics;
	@InjectView(R.id.section_biography_wrapper) protected View vBiographySection;
	@InjectView(R.id.detail_biography_shower) protected LinearLayout vBiographyShower;
	@InjectView(R.id.detail_biography_collapse_image) protected ImageView vBiographyCollapseImage;
	@InjectView(R.id.text_biography) protected TextView vBiography;
	@InjectView(R.id.artist_venues) protected GridView vArtistVenues;
	@InjectView(R.id.upcoming_events) protected RecyclerView vUpcomingEvents;
	@InjectView(R.id.past_events) protected RecyclerView vPastEvents;
	@InjectView(R.id.empty_venues) protected TextView vNoVenuesText;
	@InjectView(R.id.empty_upcoming_events) protected TextView vNoUpcomingEventsText;
	@InjectView(R.id.empty_past_events) protected TextView vNoPastEventsText;
	@InjectView(R.id.progress_bar) protected View vProgressBar;
	@InjectView(R.id.app_bar_layout) protected AppBarLayout vAppBarLayout;
	@InjectView(R.id.follow_button) protected Button vFollowButton;
	@InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;
	@InjectView(R.id.media_player_button_play) protected View vPlayButton;
	@InjectView(R.id.media_player_button_pause) protected View vPauseButton;
	@InjectView(R.id.media_player_loading) protected View vPlayerLoading;
	@InjectView(R.id.media_player) protected RelativeLayout vMediaPlayer;
	@InjectView(R.id.media_player_seek_bar) protected SeekBar vSeekBar;
	@InjectView(R.id.media_player_current_time) protected TextView vCurrentTime;
	@InjectView(R.id.media_player_duration) protected TextView vDuration;
	@InjectView(R.id.external_link) protected ImageView vExternalLink;
	/**
	 * Created on the first biography tap, so the height it is given is measured once, from the
	 * text laid out at that moment.
	 */
	private ObjectSlider biographySlider;
	/**
	 * Created in onCreate before loadArtist, so onPause can always call stop on it.
	 */
	protected PlayerController playerController;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artist_detail);
		// Injection must come before setSupportActionBar, which reads the injected vAppBar.
		ButterKnife.inject(ArtistDetailActivity.this);
		setSupportActionBar(vAppBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		playerController = new PlayerController();

		// -1 is the default when the "artist_id" extra is absent; an id of -1 itself is treated
		// the same way.
		this.artistId = getIntent().getIntExtra("artist_id", -1);
		if (-1 == this.artistId)
		{
			throw new RuntimeException("ArtistDetailActivity requires intent extras.");
		}

		// The grid is made non-focusable, so focus does not go to the venues grid.
		vArtistVenues.setFocusable(false);
		LinearLayoutManager upcomingEventsManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		vUpcomingEvents.setLayoutManager(upcomingEventsManager);
		LinearLayoutManager pastEventsManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		vPastEvents.setLayoutManager(pastEventsManager);

		// The load runs before the app bar listener is added; the listener does not depend on the
		// artist.
		loadArtist();
		setupAppBarListener();
	}

	/**
	 * The preview stops when the screen is left.
	 */
	@Override
	protected void onPause()
	{
		// The player is stopped before the superclass pause runs.
		playerController.stop();
		super.onPause();
	}

	protected void setupAppBarListener()
	{
		vAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
		{
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
			{
				// Hide the follow controls once the app bar is mostly collapsed
				if (0.7f < ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange())
				{
					// Example: with a scroll range of 400 and an offset of -300, 300/400 = 0.75
					// exceeds 0.7, so the controls fade out once; scrolling back to -200 gives 0.5
					// and fades them in again.
					if (!collapsed)
					{
						collapsed = true;
						ViewFadeHelper.fadeOut(vFollowButton);
						ViewFadeHelper.fadeOut(vSocialUsersPreview);
					}
				}
				else
				{
					if (collapsed)
					{
						collapsed = false;
						ViewFadeHelper.fadeIn(vFollowButton);
						ViewFadeHelper.fadeIn(vSocialUsersPreview);
					}
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		this.getMenuInflater().inflate(R.menu.menu_share, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.menu_action_share:
				shareArtist();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Does nothing before the artist has loaded; otherwise it hands the id and name to EventShare
	 * and records the share with the track ids.
	 */
	protected void shareArtist()
	{
		if (null == artist)
		{
			return;
		}
		EventShare eventShare = new EventShare();
		eventShare.shareArtist(this, artist.getArtistId(), artist.getName());
		Analytics.trackArtistShared(artist.getName(), artist.getTrackIds());
	}

	/**
	 * artist stays null until onArtistLoaded runs. Share, play, follow and the following-users
	 * screen do nothing until then.
	 */
	protected void loadArtist()
	{
		new ArtistLoader().loadArtist(artistId, new ArtistLoader.ArtistLoadListener()
		{
			@Override
			public void onArtistLoaded(Artist2 artist)
			{
				// The field is set before bindArtist, since every show method reads it rather than
				// the callback argument.
				ArtistDetailActivity.this.artist = artist;
				bindArtist();
				vProgressBar.setVisibility(View.GONE);

				Analytics.trackArtistViewed(ArtistDetailActivity.this.artist.getArtistId(),
						ArtistDetailActivity.this.artist.getName(),
						ArtistDetailActivity.this.artist.getTrackIds());
			}

			@Override
			public void onArtistError()
			{
				// On failure the spinner is hidden but artist stays null, so the screen stays
				// empty and the guarded handlers keep returning early.
				vProgressBar.setVisibility(View.GONE);
				NotificationHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_unknown));
			}
		});
	}

	@OnClick(R.id.section_biography_wrapper)
	protected void toggleBiography()
	{
		// The slider is built lazily because the biography's line count is only known once the
		// text has been laid out.
		if (null == biographySlider)
		{
			biographySlider = new ObjectSlider(vBiographyShower, vBiographyCollapseImage, 0, computeBiographyHeight());
			biographySlider.setDuration(500);
		}

		biographySlider.toggleAnimation();
	}

	protected void showVenues(ArrayList<Venue> venues)
	{
		// The adapter is set whether or not the list is empty; an empty list only adds the
		// empty-state text.
		if (venues.isEmpty())
		{
			vNoVenuesText.setVisibility(View.VISIBLE);
		}

		ArtistVenuesAdapter adapter = new ArtistVenuesAdapter(this, venues);
		vArtistVenues.setAdapter(adapter);
	}

	protected void showUpcomingEvents(ArrayList<ArtistEvent> events)
	{
		// An empty list shows the text and leaves any earlier adapter in place; a non-empty one
		// hides the text and installs a fresh adapter.
		if (events.isEmpty())
		{
			vNoUpcomingEventsText.setVisibility(View.VISIBLE);
		}
		else
		{
			vNoUpcomingEventsText.setVisibility(View.GONE);
			ArtistEventsAdapter adapter = new ArtistEventsAdapter(this, events);
			vUpcomingEvents.setAdapter(adapter);
		}
	}

	protected void showPastEvents(ArrayList<ArtistEvent> events)
	{
		if (events.isEmpty())
		{
			vNoPastEventsText.setVisibility(View.VISIBLE);
		}
		else
		{
			vNoPastEventsText.setVisibility(View.GONE);
			ArtistEventsAdapter adapter = new ArtistEventsAdapter(this, events);
			vPastEvents.setAdapter(adapter);
		}
	}

	@Override
	protected String getScreenName()
	{
		// Example: artist id 42 yields "ArtistDetailActivity::42", or the subclass name if one is
		// used.
		return getClass().getSimpleName() + "::" + artistId;
	}

	/**
	 * Needs artist to be non-null. The empty-state texts are set first so that the show methods
	 * only have to change their visibility.
	 */
	protected void bindArtist()
	{
		getSupportActionBar().setTitle(artist.getName());
		vNoVenuesText.setText(getString(R.string.empty_list_artist_venues));
		vNoUpcomingEventsText.setText(getString(R.string.empty_list_artist_upcoming_events));
		vNoPastEventsText.setText(getString(R.string.empty_list_artist_past_events));
		ImageLoader.loadImageWithPlaceholder(this, artist.getImageUrl(), vImage, R.drawable.venue_logo_placeholder);

		showMusicTags();
		showBiography();
		showVenues(artist.getVenues());
		showUpcomingEvents(artist.getUpcomingEvents());
		showPastEvents(artist.getPastEvents());
		showSocialUsers();
		updateFollowButton();
		// The seek bar listener is attached here, after loading, rather than in onCreate.
		setupSeekBar();
	}

	public void showSocialUsers()
	{
		// A new view holder is built on each call, which lets the follow callbacks call this again
		// to redraw the preview with the changed follower list.
		vSocialUsersPreview.setVisibility(View.VISIBLE);
		SocialUsersPreviewViewHolder socialUsersPreviewViewHolder =
				new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);
		socialUsersPreviewViewHolder.setUsers(artist.getFollowingUsersWithCurrent());
	}

	protected void showBiography()
	{
		// An empty biography hides the whole section, including its tap target, so toggleBiography
		// cannot be reached.
		if (artist.getBiography().isEmpty())
		{
			vBiographySection.setVisibility(View.GONE);
		}
		else
		{
			vBiographySection.setVisibility(View.VISIBLE);
			vBiography.setText(artist.getBiography());
		}
	}

	private int computeBiographyHeight()
	{
		// Example: a line height of 40 px, 3 lines and 8 px top and bottom padding give 136, plus
		// dpToPixels(5) as extra room.
		return Math.round(vBiography.getLineHeight()
						  * vBiography.getLineCount()
						  + vBiography.getCompoundPaddingBottom()
						  + vBiography.getCompoundPaddingTop()) + dpToPixels(5);
	}

	public int dpToPixels(int dp)
	{
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Scales by xdpi over the 160 dpi baseline; for example xdpi 320 turns 5 dp into 10 px.
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	protected void showMusicTags()
	{
		// The adapter is given the artist's tracks and a limit of 5.
		vMusics.setMusicTagAdapter(new MusicTagAdapter(this, artist.getTracks(), 5));
	}

	protected void updateFollowButton()
	{
		// The empty heart is the default; it is replaced only when the logged-in user already
		// follows this artist.
		Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_void);

		if (DordanexApplication.getLoggedUser().isFollowingArtist(artist.getArtistId()))
		{
			drawable = getResources().getDrawable(R.drawable.ic_heart_filled);
		}

		// setCompoundDrawables uses the drawable's own bounds, so they are copied from the
		// button's current left drawable; the layout must already give the button one.
		drawable.setBounds(vFollowButton.getCompoundDrawables()[0].getBounds());
		vFollowButton.setText(getString(R.string.follow_button_user_count, artist.getAdjustedFollowersCount()));
		vFollowButton.setCompoundDrawables(drawable, null, null, null);
	}

	@OnClick(R.id.media_player_button_play)
	protected void playTrack()
	{
		if (null == artist)
		{
			return;
		}
		// The external link is set up only after playback starts, using the artist's full-track
		// URL and data source.
		playPreview(playerController, artist.getClipPreviewUrl(), artist.getName());
		setupExternalLink(artist.getFullTrackUrl(), artist.getDataSource(), artist.getName());
	}

	@OnClick(R.id.media_player_button_pause)
	protected void pauseTrack()
	{
		showPlayButton();
		// The loading indicator is hidden too, since a pause can arrive before onPlaybackPrepared.
		vPlayerLoading.setVisibility(View.GONE);
		playerController.pause();
		DordanexApplication.getAnalyticsTracker().trackEvent("artist-preview-pause", artist.getName());
		DordanexApplication.getMixpanelTracker().track("Paused artist preview", new AnalyticsEvent.AnalyticsEventBuilder()
		.put("Artist", artist.getName()));
	}

	@OnClick(R.id.follow_button)
	protected void followArtist()
	{
		if (null == artist)
		{
			return;
		}
		// The button stays unclickable until one of the four follow callbacks re-enables it, so a
		// second toggle cannot start while one is in flight.
		disableFollowButton();
		new UserActions().toggleArtistFollow(artist, this);
	}

	@OnClick(R.id.social_users_preview)
	protected void viewFollowingUsers()
	{
		if (null == artist)
		{
			return;
		}
		Intent intent = new Intent(this, ArtistFollowingUsersListActivity.class);
		intent.putExtra("id_artist", artist.getArtistId());
		intent.putExtra("artist", Parcels.wrap(Artist.class, artist));
		// onActivityResult matches on this same request code.
		startActivityForResult(intent, 45646);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A null Intent skips the update, leaving the count as it was.
		if (45646 == requestCode && null != data)
		{
			// The list's count already holds the user's own follow. If the extra is missing, the
			// count falls back to the current adjusted count.
			artist.setAdjustedFollowersCount(data.getIntExtra("artist_followers_count", artist.getAdjustedFollowersCount()));
			updateFollowButton();
		}
	}

	protected void disableFollowButton()
	{
		vFollowButton.setClickable(false);
	}

	public void showPlayButton()
	{
		vPauseButton.setVisibility(View.GONE);
		vPlayButton.setVisibility(View.VISIBLE);
	}

	public void showPauseButton()
	{
		vPlayButton.setVisibility(View.GONE);
		vPauseButton.setVisibility(View.VISIBLE);
	}

	@Override public void artistFollowed()
	{
		vFollowButton.setClickable(true);
		// The local follow set is updated before updateFollowButton, which reads it to choose the
		// filled heart.
		DordanexApplication.getLoggedUser().addFollowedArtist(artist.getArtistId());
		updateFollowButton();
		showSocialUsers();
	}

	@Override public void artistFollowFailed()
	{
		vFollowButton.setClickable(true);
		// On failure the follow state was not changed, so redrawing restores the button's previous
		// look.
		updateFollowButton();
	}

	@Override public void artistUnfollowed()
	{
		vFollowButton.setClickable(true);
		// The artist is removed before redrawing so the empty heart is chosen.
		DordanexApplication.getLoggedUser().removeFollowedArtist(artist.getArtistId());
		updateFollowButton();
		showSocialUsers();
	}

	@Override public void artistUnfollowFailed()
	{
		vFollowButton.setClickable(true);
		updateFollowButton();
	}

	public void setupExternalLink(final String linkUrl, final String dataSource, final String name)
	{
		// Only these two sources change the icon; any other value keeps whatever image the view
		// already has.
		if("soundcloud".equals(dataSource)) {
			vExternalLink.setImageResource(R.drawable.ic_soundcloud);
		} else if("spotify".equals(dataSource)) {
			vExternalLink.setImageResource(R.drawable.ic_spotify);
		}

		// A new listener replaces the earlier one on each play, so the link always opens the most
		// recent URL.
		vExternalLink.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DordanexApplication.getAnalyticsTracker().trackEvent("artist-external-url", name);
				DordanexApplication.getMixpanelTracker().track("Clicked to artist external link", new AnalyticsEvent.AnalyticsEventBuilder()
				.put("Artist", name));
				Uri uri = Uri.parse(linkUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}

	public void setupSeekBar()
	{
		vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Only user drags seek; the progress updates from onPositionChanged call
				// setProgress with fromUser false, so they do not seek back into the player.
				if (fromUser)
				{
					playerController.seekTo(progress);
					updateCurrentTime(progress);
				}
			}

			@Override public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});
	}

	protected void playPreview(PlayerController player, String previewUrl, String artistName)
	{
		// Both listeners are attached before play so no early callback is missed.
		player.setPlaybackListener(this);
		player.setProgressListener(this);

		showPauseButton();
		// The spinner stays visible until onPlaybackPrepared hides it.
		vPlayerLoading.setVisibility(View.VISIBLE);
		vMediaPlayer.setVisibility(View.VISIBLE);

		player.play(previewUrl);

		DordanexApplication.getAnalyticsTracker().trackEvent("artist-preview-play", artistName);
		DordanexApplication.getMixpanelTracker().track("Played artist preview", new AnalyticsEvent.AnalyticsEventBuilder()
		.put("Artist", artistName));
	}

	protected void updateCurrentTime(int milliSeconds)
	{
		vCurrentTime.setText(timeFormatter.formatTime(milliSeconds));
	}

	@Override
	public void onPlaybackPrepared()
	{
		vPlayerLoading.setVisibility(View.GONE);
	}

	@Override
	public void onPlaybackCompleted()
	{
		showPlayButton();
	}

	@Override
	public void onPlaybackStopped()
	{
		showPlayButton();
	}

	@Override
	public void onDurationChanged(int duration)
	{
		// The seek bar's maximum is the duration, so its progress and the positions from
		// onPositionChanged share one unit, the milliseconds that updateCurrentTime formats.
		vSeekBar.setMax(duration);
		vDuration.setText(timeFormatter.formatTime(duration));
	}

	@Override
	public void onPositionChanged(int position)
	{
		// Setting progress here reaches the seek bar listener with fromUser false, which does not
		// seek.
		vSeekBar.setProgress(position);
		updateCurrentTime(position);
	}
}
