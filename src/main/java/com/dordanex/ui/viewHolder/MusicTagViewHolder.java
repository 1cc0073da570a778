package com.dordanex.ui.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * One music tag (layout music_tag, whose root is the tag's text).
 */
public class MusicTagViewHolder extends RecyclerView.ViewHolder {

    protected TextView vName;

    public MusicTagViewHolder(TextView view) {
        super(view);
        vName = view;
    }

    public void setName(String name) {
        vName.setText(name);
    }
}
