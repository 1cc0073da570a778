/*
 * Lists festival shows grouped under date headers through a sectioned RecyclerView adapter. The
 * constructor takes a map from date to shows and sorts its keys once into sortedDates, so section
 * n is the n-th earliest date and its rows come from that date's list in the list's own order.
 * Headers show the date formatted by DateFormatter, and rows show a show's image, name, place or
 * stage, start and end times and music styles.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;
import com.dordanex.ui.viewHolder.show.ShowListItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FestivalShowsAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected int mode;
    protected String tag;
    /**
     * Replaced by the caller's map in the constructor. Every key must map to a non-null list,
     * since item counts and binding read into it.
     */
    protected Map<Date, ArrayList<Festival2>> sections = new HashMap<>();
    protected ArrayList<Date> sortedDates = new ArrayList<>();

    public FestivalShowsAdapter(Context context, int mode, String tag, Map<Date, ArrayList<Festival2>> sections) {
        super();
        this.context = context;
        this.mode = mode;
        this.tag = tag;
        this.sections = sections;

        loadDates();
    }

    /**
     * Copies the keys into sortedDates and sorts them by Date's natural chronological order,
     * because a HashMap yields keys in no fixed order. The sections field has to be set before
     * this runs, as the constructor does.
     */
    public void loadDates() {
        for (Date date : sections.keySet()) {
            sortedDates.add(date);
        }
        Collections.sort(sortedDates);
    }

    @Override
    public int getSectionCount() {
        return sortedDates.size();
    }

    @Override
    public int getItemCount(int section) {
        // The section index goes through sortedDates to a date and then to that date's list; with
        // two keys, the earlier date is section 0 and its list size is returned for it.
        return sections.get(sortedDates.get(section)).size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        DateFormatter dateFormatter = new DateFormatter();
        String date = dateFormatter.formatHeaderDate(sortedDates.get(section), context);
        ((ShowHeaderViewHolder) holder).setTitle(date);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int itemPosition, int itemViewType) {
        DateFormatter dateFormatter = new DateFormatter();
        Date date = sortedDates.get(section);
        Festival2 show = sections.get(date).get(itemPosition);
        bindShow((ShowListItemViewHolder) holder, show, dateFormatter);
    }

    protected void bindShow(ShowListItemViewHolder holder, Festival2 show, DateFormatter dateFormatter) {
        holder.bindShow(show, null, mode, tag, "0");
        holder.setHeaderImage(show.getHeaderImagePath());
        holder.setName(show.getName());
        holder.setPlace(getPlaceText(show));
        // Start and end are each formatted with the dates_format_time pattern and inserted into
        // the show_card_times string.
        holder.setTimes(context.getString(R.string.show_card_times,
                dateFormatter.format(show.getStartDate(), context.getString(R.string.dates_format_time)),
                dateFormatter.format(show.getEndDate(), context.getString(R.string.dates_format_time))));
        holder.setMusicStyles(show.getMusics());
    }

    protected String getPlaceText(Festival2 show) {
        String stage = show.getStageName();
        // A null or empty stage name shows the to_be_announced text instead; a show with a place
        // name but stage "" still gets that text, since the place is only used together with a
        // stage.
        if (stage == null || stage.isEmpty()) {
            return context.getString(R.string.to_be_announced);
        } else {
            return context.getString(R.string.show_card_place, show.getPlaceName(), show.getStageName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the view type of section headers
        if (-2 == viewType) {
            return new ShowHeaderViewHolder(inflateView(parent, R.layout.shows_list_header_item));
        } else {
            return new ShowListItemViewHolder(inflateView(parent, R.layout.festival_shows_list_item), context);
        }
    }

    protected View inflateView(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
