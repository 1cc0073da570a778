/*
 * Binds the image, name, place, times and music-style views of a ShowListItemViewHolder on top of
 * the bindings that the ShowCardViewHolder injector makes. Both inject and reset call the parent
 * first, so the inherited card fields are bound or cleared before this class's five fields. If any
 * of the five ids is absent from the source view, findRequiredView fails instead of leaving a null
 * field.
 */
package com.dordanex.ui.viewHolder.show;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanex.R;
import com.dordanex.ui.viewHolder.festival.ShowCardViewHolder$$ViewInjector;
import com.dordanex.view.HeaderMusicMiniView;

public class ShowListItemViewHolder$$ViewInjector<T extends ShowListItemViewHolder> extends ShowCardViewHolder$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the card-level binding before this level, so the inherited fields are filled first.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.show_image, "field 'vShowHeaderImage'");
        target.vShowHeaderImage = finder.castView(view, R.id.show_image, "field 'vShowHeaderImage'");
        view = finder.findRequiredView(source, R.id.show_name, "field 'vShowName'");
        target.vShowName = finder.castView(view, R.id.show_name, "field 'vShowName'");
        view = finder.findRequiredView(source, R.id.show_place, "field 'vShowPlace'");
        target.vShowPlace = finder.castView(view, R.id.show_place, "field 'vShowPlace'");
        view = finder.findRequiredView(source, R.id.show_times, "field 'vShowTimes'");
        target.vShowTimes = finder.castView(view, R.id.show_times, "field 'vShowTimes'");
        view = finder.findRequiredView(source, R.id.music_styles_container, "field 'vMusicStyles'");
        target.vMusicStyles = finder.castView(view, R.id.music_styles_container, "field 'vMusicStyles'");
    }

    @Override public void reset(T target) {
        // Clears the parent's bindings first, then nulls this class's five view fields.
        super.reset(target);

        target.vShowHeaderImage = null;
        target.vShowName = null;
        target.vShowPlace = null;
        target.vShowTimes = null;
        target.vMusicStyles = null;
    }
}
