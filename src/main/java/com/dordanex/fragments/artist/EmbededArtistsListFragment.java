/*
 * Shows a horizontal strip of artists inside a larger screen, with a text for when the list is
 * empty, and inherits the preview player from MediaPlayerFragment. The caller hands over the list,
 * empty text and host with setArtists before the view is created. onCreateView then inflates and
 * binds the views, configures the list and builds the adapter from those values. onResume asks the
 * adapter to redraw its rows.
 */
package com.dordanex.fragments.artist;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.common.HostActivity;
import com.dordanex.fragments.common.MediaPlayerFragment;
import com.dordanex.model.Artist;
import com.dordanex.ui.adapters.ArtistsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class EmbededArtistsListFragment extends MediaPlayerFragment {
    @InjectView(R.id.artists_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    protected RecyclerView.LayoutManager layoutManager;

    protected ArrayList<Artist> artists = new ArrayList<>();
    protected int emptyTextResId = R.string.empty_list_show_artists;
    protected ArtistsAdapter adapter;
    protected HostActivity listener;

    /**
     * Only stores the values; onCreateView reads them, so a call after the view exists does not
     * reach the text or adapter already built.
     */
    public void setArtists(ArrayList<Artist> artists, @StringRes int emptyTextResId, HostActivity listener) {
        this.artists = artists;
        this.emptyTextResId = emptyTextResId;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_embeded_artists_list, container, false);
        ButterKnife.inject(this, rootView);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        vRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the enclosing scrolling container handles the scroll gestures
        // instead of this list.
        vRecyclerView.setNestedScrollingEnabled(false);
        vRecyclerView.setVisibility(View.GONE);

        vEmptyListText.setText(emptyTextResId);
        vRecyclerView.setEmptyView(vEmptyListText);
        setupAdapter();

        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Depends on onCreateView having run, since that is where the adapter is built;
        // super.onResume runs first, so the player and seek bar are ready.
        adapter.notifyDataSetChanged();
    }

    protected void setupAdapter() {
        // The adapter receives this fragment along with the list; protected so a subclass can bind
        // a different adapter.
        adapter = new ArtistsAdapter(getContext(), artists, this);
        vRecyclerView.setAdapter(adapter);
    }
}
