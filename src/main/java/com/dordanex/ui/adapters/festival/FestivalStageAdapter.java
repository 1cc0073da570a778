/*
 * Lists festival stages in sections. Each key of festival.getShows() becomes a section header, and
 * each key of the map stored under it becomes one stage row. Section names are copied once in the
 * constructor, but item counts and stage names are read from the festival's map on every call.
 * Both therefore depend on that map keeping the same keys and iteration order between counting and
 * binding.
 */
package com.dordanex.ui.adapters.festival;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.dordanex.R;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.ui.viewHolder.festival.FestivalStageViewHolder;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class FestivalStageAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected FestivalDetail festival;
    protected ArrayList<String> sectionNames = new ArrayList<>();

    public FestivalStageAdapter(Context c, FestivalDetail festival) {
        this.context = c;
        this.festival = festival;
        loadSections();
    }

    public void loadSections() {
        sectionNames.addAll(festival.getShows().keySet());
    }

    @Override
    public int getSectionCount() {
        return sectionNames.size();
    }

    /**
     * The value under each section name is treated as a Map, so getShows() must hold a Map for
     * every section name or the cast fails.
     */
    @Override
    public int getItemCount(int section) {
        return ((Map) festival.getShows().get(sectionNames.get(section))).size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ShowHeaderViewHolder headerHolder = (ShowHeaderViewHolder) holder;
        headerHolder.setTitle(sectionNames.get(section));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int index, int index2) {
        String sectionName = sectionNames.get(section);
        Map sections = (Map) festival.getShows().get(sectionName);
        Set stageNames = sections.keySet();
        // The stage keys are copied to an array on each bind, and index picks one by iteration
        // order. For a section holding two stages, index 1 binds the second key the map returns.
        String stageName = ((String[]) stageNames.toArray(new String[stageNames.size()]))[index];
        FestivalStageViewHolder festivalViewHolder = (FestivalStageViewHolder) holder;
        festivalViewHolder.bindStage(festival.getFestivalId(), sectionName, stageName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int layoutType) {
        // -2 is the section header view type
        if (-2 == layoutType) {
            return new ShowHeaderViewHolder(inflateItemView(viewGroup, R.layout.shows_list_header_item));
        }
        // Every type other than -2 gets a stage row holder.
        return new FestivalStageViewHolder(inflateItemView(viewGroup, R.layout.festival_stage_list_item), context);
    }

    protected View inflateItemView(final ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }

}
