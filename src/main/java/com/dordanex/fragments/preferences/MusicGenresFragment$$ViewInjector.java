/*
 * Binds the three views of a MusicGenresFragment from a view source into its fields and routes
 * grid item clicks to the fragment's toggleMusicGenreSelection. Each view is looked up as
 * required, so a layout missing any of these IDs fails during injection. reset clears the same
 * three fields.
 */
package com.dordanex.fragments.preferences;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dordanex.R;

public class MusicGenresFragment$$ViewInjector<T extends MusicGenresFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filter_text_box, "field 'vFilterBox'");
        target.vFilterBox = finder.castView(view, R.id.filter_text_box, "field 'vFilterBox'");
        // The grid is found once and used twice: cast into the field, then cast to AdapterView so
        // the click listener can be set on it.
        view = finder.findRequiredView(source, R.id.music_genres_grid, "field 'vMusicGenresGrid' and method 'toggleMusicGenreSelection'");
        target.vMusicGenresGrid = finder.castView(view, R.id.music_genres_grid, "field 'vMusicGenresGrid'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(
                    AdapterView<?> parent,
                    View itemView,
                    int position,
                    long id
            ) {
                // All four click arguments are passed through unchanged, so the fragment reads the
                // adapter from parent rather than from its own field.
                target.toggleMusicGenreSelection(
                    parent,
                    itemView,
                    position,
                    id
                );
            }
        });
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
        // The progress bar field is a plain View, so no cast is needed.
        target.vProgressBar = view;
    }

    @Override public void reset(T target) {
        target.vFilterBox = null;
        target.vMusicGenresGrid = null;
        target.vProgressBar = null;
    }
}
