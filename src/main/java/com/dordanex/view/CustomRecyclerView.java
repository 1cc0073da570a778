/*
 * RecyclerView that swaps its own visibility with an empty view. A single observer is kept
 * registered on whichever adapter is current, and it reruns checkIfEmpty when the data changes,
 * rows are inserted or rows are removed. Setting the adapter or the empty view also runs the
 * check, so the two may be set in either order.
 */
package com.dordanex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link RecyclerView} that shows an empty-state view instead of itself while its adapter
 * holds no rows.
 */
public class CustomRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only these three callbacks run the check, which covers a full change, insertions and
     * removals.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter first, so that adapter's later changes
        // cannot toggle the views any more.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // The check runs at once because a new adapter may already be empty, for example 0 rows,
        // and no callback would fire for that.
        checkIfEmpty();
    }

    /**
     * Sets the view shown while the adapter is empty. Nothing changes until an adapter is set.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        // With no empty view or no adapter the check does nothing, and both visibilities stay as
        // they were last set.
        if (emptyView != null && adapter != null) {
            boolean empty = adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
