/*
 * Shows a filterable grid of music genres, preselects the IDs passed under "music_styles" and
 * reports each tap to the host activity as an added or removed genre. onAttach takes the activity
 * as the SelectionListener. onCreateView injects the views, hides the grid, installs the keyboard
 * and filter listeners and starts an asynchronous load through the application's MusicGenreLoader.
 * On success showGenres builds the adapter, applies the preselection and the current filter text,
 * then cross-fades from the progress bar to the grid. On error a toast is shown and the same
 * cross-fade runs.
 */
package com.dordanex.fragments.preferences;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.genres.MusicGenreLoader;
import com.dordanex.fragments.common.ScreenTrackedFragment;
import com.dordanex.model.NamedItem;
import com.dordanex.ui.adapters.MusicGenresAdapter;
import com.dordanex.ui.helpers.ViewFadeHelper;

import java.util.ArrayList;

public class MusicGenresFragment extends ScreenTrackedFragment {

    /**
     * Set in onAttach and called on every grid tap; the host activity must implement
     * SelectionListener.
     */
    protected SelectionListener listener;
    protected MusicGenresAdapter adapter;
    @InjectView(R.id.filter_text_box)
    protected EditText vFilterBox;
    @InjectView(R.id.music_genres_grid)
    protected GridView vMusicGenresGrid;
    @InjectView(R.id.progress_bar)
    protected View vProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_genres, container, false);
        ButterKnife.inject(this, view);
        // Stays hidden until one of the load callbacks cross-fades it in.
        vMusicGenresGrid.setVisibility(View.GONE);
        setupListeners();
        // The arguments must hold an integer list under this key, because showGenres iterates it
        // without a null check.
        final ArrayList<Integer> genreIds = getArguments().getIntegerArrayList("music_styles");
        loadGenres(genreIds);
        return view;
    }

    protected void setupListeners() {
        vMusicGenresGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false after hiding the keyboard lets the grid still handle the touch,
                // so scrolling and item clicks keep working.
                hideKeyboard();
                return false;
            }
        });
        vFilterBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Done action is consumed; other actions return false and keep their
                // default handling.
                if (EditorInfo.IME_ACTION_DONE == i) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        vFilterBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // adapter is null until genres load, so text typed earlier is applied when the
                // adapter is created.
                if (adapter != null) {
                    adapter.setFilter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException at attach time if the activity does not implement
        // SelectionListener.
        listener = (SelectionListener) activity;
        // Keeps the soft keyboard from opening on its own when the screen appears, even though the
        // filter box can take focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    protected void loadGenres(final ArrayList<Integer> genreIds) {
        DordanexApplication.getMusicGenreLoader().loadGenres(new MusicGenreLoader.MusicGenreListener() {
            @Override
            public void onGenresLoaded(ArrayList<NamedItem> genres) {
                showGenres(genres, genreIds);
            }

            @Override
            public void onGenreError(int error) {
                // The load can finish after the fragment is detached, when there is no activity to
                // show a toast in.
                if (getActivity() == null) {
                    return;
                }
                // error is passed as a string resource ID, which this makeText overload looks up.
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                // The spinner is replaced even on failure, leaving the grid visible but with no
                // adapter set.
                ViewFadeHelper.crossFade(vProgressBar, vMusicGenresGrid);
            }
        });
    }

    protected void showGenres(ArrayList<NamedItem> genres, ArrayList<Integer> genreIds) {
        final FragmentActivity activity = getActivity();
        // Same detach guard as the error path, because the adapter needs the activity as its
        // context.
        if (activity == null) {
            return;
        }
        adapter = new MusicGenresAdapter(activity, genres);
        // Preselect the genres passed in the arguments
        for (int id : genreIds) {
            // IDs absent from the loaded list are skipped; for example, with IDs [3, 99] and only
            // genre 3 loaded, just genre 3's index is toggled.
            if (adapter.indexOfGenreId(id) != -1) adapter.toggleSelection(adapter.indexOfGenreId(id));
        }
        // Applies any text typed while loading, since the text watcher ignores changes while
        // adapter is null.
        adapter.setFilter(vFilterBox.getText().toString());
        vMusicGenresGrid.setAdapter(adapter);
        ViewFadeHelper.crossFade(vProgressBar, vMusicGenresGrid);
    }

    @OnItemClick(R.id.music_genres_grid)
    public void toggleMusicGenreSelection(AdapterView<?> parent, View view, int position, long id) {
        // toggleSelection returns the new state, so its negation is the state before the toggle.
        // true means the genre was just deselected.
        boolean wasSelected = !((MusicGenresAdapter) parent.getAdapter()).toggleSelection(position);
        // The ID is looked up by the same position after the toggle, and the grid's position is
        // passed straight through.
        int genreId = ((MusicGenresAdapter) parent.getAdapter()).getGenreId(position);
        if (wasSelected) {
            listener.removeGenre(genreId);
        } else {
            listener.addGenre(genreId);
        }
    }

    /**
     * getContext or the filter box's window token can be missing once the fragment is detached;
     * the NullPointerException is logged to Crashlytics instead of crashing.
     */
    protected void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(vFilterBox.getWindowToken(), 0);
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Implemented by the host activity, which receives genre IDs as the user selects or deselects
     * them.
     */
    public static interface SelectionListener {
        void addGenre(int genreId);

        void removeGenre(int genreId);
    }
}
