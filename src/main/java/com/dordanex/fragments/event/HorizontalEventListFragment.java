/*
 * Shows a horizontal strip of events, with a text for when there are none. The caller supplies the
 * list, empty text and host through setEvents before the view is created. onCreateView inflates
 * and binds the views, lays the list out horizontally, sets the empty view and builds the adapter,
 * and onResume asks the adapter to redraw. Unlike the artist strip, it has no media player, and
 * the adapter gets only the context and the list.
 */
package com.dordanex.fragments.event;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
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
import com.dordanex.model.Event;
import com.dordanex.ui.adapters.HorizontalEventsAdapter;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;

public class HorizontalEventListFragment extends Fragment {
    @InjectView(R.id.horizontal_list)
    protected CustomRecyclerView vRecyclerView;
    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    protected RecyclerView.LayoutManager layoutManager;

    protected ArrayList<Event> events = new ArrayList<>();
    protected int emptyTextResId = R.string.empty_list_show_artists;
    protected HorizontalEventsAdapter adapter;
    protected HostActivity listener;

    /**
     * The values are only stored; they take effect when onCreateView next runs.
     */
    public void setEvents(ArrayList<Event> events, @StringRes int emptyTextResId, HostActivity listener) {
        this.events = events;
        this.emptyTextResId = emptyTextResId;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_horizontal_generic_list, container, false);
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
        // Depends on onCreateView having run, since that is where the adapter is built.
        adapter.notifyDataSetChanged();
    }

    /**
     * Protected so a subclass can bind a different adapter to the same list.
     */
    protected void setupAdapter() {
        adapter = new HorizontalEventsAdapter(getContext(), events);
        vRecyclerView.setAdapter(adapter);
    }
}
