/*
 * Shows a festival's line-up as a grid of ShowGridItemViewHolder cells. The list starts empty, so
 * getItemCount is zero until loadShows fills shows from the festival's line-up. Each bind looks up
 * the show's place in the festival and passes it to the holder with the festival id and name.
 */
package com.dordanex.ui.adapters.festival;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.ui.viewHolder.festival.ShowGridItemViewHolder;

import java.util.ArrayList;

public class FestivalShowGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected FestivalDetail festival;
    protected ArrayList<Festival2> shows = new ArrayList<>();

    public FestivalShowGridAdapter(Context c, FestivalDetail festival) {
        context = c;
        this.festival = festival;
    }

    /**
     * shows is replaced with festival.getLineUp(), so the grid reflects the festival given to the
     * constructor.
     */
    public void loadShows(ArrayList<Festival2> shows) {
        this.shows = festival.getLineUp();
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShowGridItemViewHolder(inflateItemView(viewGroup, R.layout.festival_show_grid_item), context);
    }


    protected View inflateItemView(final ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getItemIndex maps the adapter position to an index into shows. Here it returns the
        // position unchanged, so position 3 binds shows.get(3).
        bindShow((ShowGridItemViewHolder) viewHolder, shows.get(getItemIndex(position)));
    }


    protected void bindShow(ShowGridItemViewHolder holder, Festival2 festival2) {
        // The place comes from festival.findPlaceById, using the show's place id.
        holder.bindShow(festival2, festival.findPlaceById(festival2.getIdPlace()), festival.getFestivalId(), festival.getName(), "0");
        holder.setImageUrl(festival2.getHeaderImagePath());
        holder.setName(festival2.getName());
    }

    protected int getItemIndex(int position) {
        return position;
    }
}
