/*
 * Base holder for rows that list music genres as tags in a flow layout; subclasses add their own
 * views. setMusics rebuilds the tag row from scratch on each call, inflating one tag view per
 * shown entry through addMusicTag.
 */
package com.dordanex.ui.viewHolder.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.dordanex.R;
import com.dordanex.model.NamedItem;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.viewHolder.MusicTagViewHolder;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class CustomViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.music_styles_container)
    @Optional
    protected FlowLayout vMusics;

    protected Context context;

    public CustomViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    // Shows up to six tags; longer lists show five plus a "more" tag
    public void setMusics(ArrayList<WhereToGoMusicGenre> musics) {
        // Clearing first stops a recycled row from accumulating tags across binds. vMusics is
        // optional, so calling this on a layout without the container throws a
        // NullPointerException.
        vMusics.removeAllViews();

        // For example, 9 genres give five name tags plus more_tags formatted with 4. Exactly 6
        // genres take the else branch and all six show.
        if (6 < musics.size()) {
            for (int i = 0; i < 5; i++)
                addMusicTag(vMusics, musics.get(i).getName());

            addMusicTag(vMusics, context.getString(R.string.more_tags, musics.size() - 5));
        } else {
            for (NamedItem music : musics)
                addMusicTag(vMusics, music.getName());
        }
    }

    protected void addMusicTag(FlowLayout foldingCell, String name) {
        // The tag is inflated without a parent, so its layout params come from addView. The tag
        // layout's root must be a TextView or the cast fails.
        TextView view = (TextView) LayoutInflater.from(foldingCell.getContext()).inflate(R.layout.music_tag, null, false);
        // The holder is used only to set the name and is not kept.
        final MusicTagViewHolder musicTagViewHolder = new MusicTagViewHolder(view);
        musicTagViewHolder.setName(name);
        foldingCell.addView(view);
    }

}
