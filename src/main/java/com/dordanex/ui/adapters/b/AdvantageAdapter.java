/*
 * Shows a list of Advantage objects in a RecyclerView, one row per item. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to typed helpers that inflate the
 * advantage row layout and hand each Advantage to its holder's bind method.
 */
package com.dordanex.ui.adapters.b;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.model.memberCard.Advantage;
import com.dordanex.ui.viewHolder.member_card.AdvantageItemViewHolder;

import java.util.ArrayList;

public class AdvantageAdapter extends RecyclerView.Adapter
{

    protected Context context;

    protected ArrayList<Advantage> items = new ArrayList<>();

    public AdvantageAdapter(Context context, ArrayList<Advantage> advantages)
    {
        this.context = context;
        // The passed list is kept by reference, so the row count follows that list's size; rows
        // change on screen only after the adapter is notified.
        this.items = advantages;
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    public AdvantageItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        View view = this.inflateItemView(parent, R.layout.advantage_list_item);
        return new AdvantageItemViewHolder(view, this.context);
    }

    protected View inflateItemView(ViewGroup parent, int layoutId)
    {
        // Passing false keeps the inflated row detached, because RecyclerView attaches it itself,
        // while the parent still supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void bindViewHolder(AdvantageItemViewHolder holder, int position)
    {
        Advantage advantage = this.items.get(position);

        this.bindAdvantage(holder, advantage);
    }

    protected void bindAdvantage(AdvantageItemViewHolder holder, Advantage advantage)
    {
        holder.bind(advantage);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only AdvantageItemViewHolder
        // instances.
        this.bindViewHolder((AdvantageItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return this.createItemViewHolder(parent, viewType);
    }
}
