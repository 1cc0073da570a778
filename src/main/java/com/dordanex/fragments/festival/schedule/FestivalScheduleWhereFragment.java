/*
 * Inflates the stages layout, binds its views and shows the festival's stages in a vertical list
 * through FestivalStageAdapter, with a text view shown when the list is empty. It reads festival,
 * so init must have set it before the view is created.
 */
package com.dordanex.fragments.festival.schedule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.fragments.festival.FestivalBaseFragment;
import com.dordanex.ui.adapters.festival.FestivalStageAdapter;
import com.dordanex.view.CustomRecyclerView;

/**
 * "Where" tab of the festival schedule: the festival's places as sections and their stages as
 * rows. A stage row opens that stage's show list.
 */
public class FestivalScheduleWhereFragment extends FestivalBaseFragment {

    @InjectView(R.id.stages_list)
    protected CustomRecyclerView vRecyclerView;

    @InjectView(R.id.empty_list_text)
    protected TextView vEmptyListText;

    protected FestivalStageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_stages, container, false);
        // Binding must come before the field uses below; otherwise vRecyclerView and
        // vEmptyListText are still null.
        ButterKnife.inject(this, view);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vEmptyListText.setText(R.string.empty_list_festival_stages);
        vRecyclerView.setEmptyView(vEmptyListText);

        // The adapter is built from the festival once per view creation, and the list is not
        // reloaded afterwards.
        adapter = new FestivalStageAdapter(getContext(), festival);
        vRecyclerView.setAdapter(adapter);

        return view;
    }
}
