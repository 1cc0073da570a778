/*
 * Holds a RecyclerView row for a show header, binding its title TextView through ButterKnife in
 * the constructor so that setTitle can write the shown text.
 */
package com.dordanex.ui.viewHolder.show;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;

public class ShowHeaderViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.title)
    protected TextView vTitle;

    public ShowHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void setTitle(String title) {
        vTitle.setText(title);
    }
}
