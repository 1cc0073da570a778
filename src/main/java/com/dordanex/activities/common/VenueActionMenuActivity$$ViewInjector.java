/*
 * Binds the venue screens' shared views with Butter Knife. inject looks each view up by id in the
 * given source, casts it into the target's field and wires the follow button's click to
 * followVenue. reset clears the same fields.
 */
package com.dordanex.activities.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanex.R;

/**
 * Binds the views shared by the venue screens. The music tags and the follow button are optional,
 * since the event screen has neither.
 */
public class VenueActionMenuActivity$$ViewInjector<T extends VenueActionMenuActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view missing from the layout makes the lookup fail with an exception naming
        // the field.
        view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
        target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
        view = finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'");
        target.vHeaderImage = finder.castView(view, R.id.header_image, "field 'vHeaderImage'");
        // Optional lookups may return null, and the field then stays null.
        view = finder.findOptionalView(source, R.id.music_styles_container, null);
        target.vMusicStyles = finder.castView(view, R.id.music_styles_container, "field 'vMusicStyles'");
        view = finder.findOptionalView(source, R.id.follow_button, null);
        target.vButtonFollow = finder.castView(view, R.id.follow_button, "field 'vButtonFollow' and method 'followVenue'");
        // Only layouts that contain a follow button get a click handler.
        if (view != null) {
            // The debouncing listener drops rapid repeat taps, so one tap triggers one follow
            // toggle.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.followVenue();
                }
            });
        }
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the unbound views be released.
        target.vAppBar = null;
        target.vHeaderImage = null;
        target.vMusicStyles = null;
        target.vButtonFollow = null;
    }
}
