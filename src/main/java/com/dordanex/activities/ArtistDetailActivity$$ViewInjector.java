/*
 * Binds each view field of an ArtistDetailActivity to its layout view by id, hooks five of those
 * views to the activity's click handlers, and clears the same 25 fields again in reset. inject
 * looks each view up in the given source through the Finder, casts it to the type of the field it
 * is assigned to, and stores it on the target. A view missing from the layout, or of the wrong
 * type, fails the bind with a message naming the field and, for clickable views, the method.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

/**
 * The warning is suppressed because castView returns an unchecked generic type that is only fixed
 * by the field it is assigned to.
 */
@SuppressWarnings("unchecked")
public class ArtistDetailActivity$$ViewInjector<T extends ArtistDetailActivity> implements ButterKnife.Injector<T>
{
	/**
	 * The source is the object searched for views; target receives the fields and is captured as
	 * final so the click listeners below can call back into it.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source)
	{
		// One local is reused for every view that also gets a click listener, since the listener
		// must be attached to the found view after the field is set.
		View view;
		// Each plain field follows the same pattern: findRequiredView fails if the id is absent,
		// and castView converts the View to the field's declared type, here the activity's
		// Toolbar.
		target.vAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
		target.vImage = finder.castView((View) finder.findRequiredView(source, R.id.artist_image, "field 'vImage'"), R.id.artist_image, "field 'vImage'");
		target.vMusics = finder.castView((View) finder.findRequiredView(source, R.id.artist_musics, "field 'vMusics'"), R.id.artist_musics, "field 'vMusics'");
		// The description names both the field and the handler, so a missing wrapper view reports
		// that both the field and toggleBiography could not be bound.
		view = finder.findRequiredView(source, R.id.section_biography_wrapper, "field 'vBiographySection' and method 'toggleBiography'");
		// vBiographySection is declared as a plain View, so no cast is needed before assigning it.
		target.vBiographySection = view;
		// ButterKnife's debouncing listener lets only one click through at a time, so a fast
		// double tap on the section does not toggle the biography twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View clicked)
			{
				// Clicks are forwarded without the clicked view because toggleBiography takes no
				// arguments.
				target.toggleBiography();
			}
		});
		target.vBiographyShower = finder.castView((View) finder.findRequiredView(source, R.id.detail_biography_shower, "field 'vBiographyShower'"), R.id.detail_biography_shower, "field 'vBiographyShower'");
		target.vBiographyCollapseImage = finder.castView((View) finder.findRequiredView(source, R.id.detail_biography_collapse_image, "field 'vBiographyCollapseImage'"), R.id.detail_biography_collapse_image, "field 'vBiographyCollapseImage'");
		target.vBiography = finder.castView((View) finder.findRequiredView(source, R.id.text_biography, "field 'vBiography'"), R.id.text_biography, "field 'vBiography'");
		target.vArtistVenues = finder.castView((View) finder.findRequiredView(source, R.id.artist_venues, "field 'vArtistVenues'"), R.id.artist_venues, "field 'vArtistVenues'");
		target.vUpcomingEvents = finder.castView((View) finder.findRequiredView(source, R.id.upcoming_events, "field 'vUpcomingEvents'"), R.id.upcoming_events, "field 'vUpcomingEvents'");
		target.vPastEvents = finder.castView((View) finder.findRequiredView(source, R.id.past_events, "field 'vPastEvents'"), R.id.past_events, "field 'vPastEvents'");
		target.vNoVenuesText = finder.castView((View) finder.findRequiredView(source, R.id.empty_venues, "field 'vNoVenuesText'"), R.id.empty_venues, "field 'vNoVenuesText'");
		target.vNoUpcomingEventsText = finder.castView((View) finder.findRequiredView(source, R.id.empty_upcoming_events, "field 'vNoUpcomingEventsText'"), R.id.empty_upcoming_events, "field 'vNoUpcomingEventsText'");
		target.vNoPastEventsText = finder.castView((View) finder.findRequiredView(source, R.id.empty_past_events, "field 'vNoPastEventsText'"), R.id.empty_past_events, "field 'vNoPastEventsText'");
		// vProgressBar is a plain View, so the found view is assigned without castView.
		target.vProgressBar = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
		target.vAppBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'"), R.id.app_bar_layout, "field 'vAppBarLayout'");
		view = finder.findRequiredView(source, R.id.follow_button, "field 'vFollowButton' and method 'followArtist'");
		// Unlike the other clickable views, the follow button is a Button field, so this one is
		// cast before the listener is attached to the same view.
		target.vFollowButton = finder.castView(view, R.id.follow_button, "field 'vFollowButton'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View clicked)
			{
				target.followArtist();
			}
		});
		// The follower preview is both a field and the trigger for viewFollowingUsers.
		view = finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewFollowingUsers'");
		target.vSocialUsersPreview = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View clicked)
			{
				target.viewFollowingUsers();
			}
		});
		// Play and pause are two separate views, each bound to its own handler; the activity
		// toggles which one is visible.
		view = finder.findRequiredView(source, R.id.media_player_button_play, "field 'vPlayButton' and method 'playTrack'");
		target.vPlayButton = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View clicked)
			{
				target.playTrack();
			}
		});
		view = finder.findRequiredView(source, R.id.media_player_button_pause, "field 'vPauseButton' and method 'pauseTrack'");
		target.vPauseButton = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View clicked)
			{
				target.pauseTrack();
			}
		});
		// vPlayerLoading is also a plain View and skips the cast.
		target.vPlayerLoading = (View) finder.findRequiredView(source, R.id.media_player_loading, "field 'vPlayerLoading'");
		target.vMediaPlayer = finder.castView((View) finder.findRequiredView(source, R.id.media_player, "field 'vMediaPlayer'"), R.id.media_player, "field 'vMediaPlayer'");
		target.vSeekBar = finder.castView((View) finder.findRequiredView(source, R.id.media_player_seek_bar, "field 'vSeekBar'"), R.id.media_player_seek_bar, "field 'vSeekBar'");
		target.vCurrentTime = finder.castView((View) finder.findRequiredView(source, R.id.media_player_current_time, "field 'vCurrentTime'"), R.id.media_player_current_time, "field 'vCurrentTime'");
		target.vDuration = finder.castView((View) finder.findRequiredView(source, R.id.media_player_duration, "field 'vDuration'"), R.id.media_player_duration, "field 'vDuration'");
		target.vExternalLink = finder.castView((View) finder.findRequiredView(source, R.id.external_link, "field 'vExternalLink'"), R.id.external_link, "field 'vExternalLink'");
	}

	/**
	 * reset nulls every field that inject assigned, in the same order, so the target no longer
	 * holds those views; the click listeners stay attached to the views themselves.
	 */
	@Override
	public void reset(T target)
	{
		target.vAppBar = null;
		target.vImage = null;
		target.vMusics = null;
		target.vBiographySection = null;
		target.vBiographyShower = null;
		target.vBiographyCollapseImage = null;
		target.vBiography = null;
		target.vArtistVenues = null;
		target.vUpcomingEvents = null;
		target.vPastEvents = null;
		target.vNoVenuesText = null;
		target.vNoUpcomingEventsText = null;
		target.vNoPastEventsText = null;
		target.vProgressBar = null;
		target.vAppBarLayout = null;
		target.vFollowButton = null;
		target.vSocialUsersPreview = null;
		target.vPlayButton = null;
		target.vPauseButton = null;
		target.vPlayerLoading = null;
		target.vMediaPlayer = null;
		target.vSeekBar = null;
		target.vCurrentTime = null;
		target.vDuration = null;
		target.vExternalLink = null;
	}
}
