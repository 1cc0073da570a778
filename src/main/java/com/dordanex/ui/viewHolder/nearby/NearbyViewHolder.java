/*
 * A minimal RecyclerView holder that only stores the given context and runs ButterKnife injection
 * over the row. It declares no bound views or click handlers of its own.
 */
package com.dordanex.ui.viewHolder.nearby;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class NearbyViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public NearbyViewHolder(View rootView, Context context) {
        super(rootView);

        this.context = context;

        ButterKnife.inject(this, rootView);
    }
}
