package com.dordanex.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dordanex.ui.adapters.MusicTagAdapter;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Small block of music tags that wrap onto new lines, filled from a {@link MusicTagAdapter}
 * (its tag rows and its "more" row).
 */
public class HeaderMusicMiniView extends FlowLayout {

    public HeaderMusicMiniView(Context context) {
        super(context);
    }

    public HeaderMusicMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderMusicMiniView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the shown tags with one view per row of the adapter.
     */
    public void setMusicTagAdapter(MusicTagAdapter adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }
}
