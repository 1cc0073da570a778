/*
 * Lists an event's promotions as ticket rows in a RecyclerView. Each row's holder is bound with
 * its Promotion and with this adapter as the click listener. Clicks are passed on to the detail
 * activity, which selects that promotion.
 */
package com.dordanex.ui.adapters.d;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.ui.viewHolder.promotions.EventPromotionViewHolder;

import java.util.ArrayList;

public class EventTicketAdapter extends RecyclerView.Adapter implements EventPromotionViewHolder.PromotionClickListener
{
    protected Context context;

    protected EventDetailActivity activity;

    protected ArrayList<Promotion> promotions = new ArrayList<>();

    protected int layoutResId;

    public EventTicketAdapter(Context context, ArrayList<Promotion> promotions, EventDetailActivity activity)
    {
        this.context = context;
        // The list is kept by reference, so the row count follows its current size.
        this.promotions = promotions;
        // The row layout is chosen once here and used for every row.
        this.layoutResId = R.layout.event_ticket_list_item;
        this.activity = activity;
    }

    @Override
    public int getItemCount()
    {
        return this.promotions.size();
    }

    public EventPromotionViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        View view = this.inflateItemView(parent, this.layoutResId);
        return new EventPromotionViewHolder(view, this.context);
    }

    protected View inflateItemView(ViewGroup parent, int layoutId)
    {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void bindViewHolder(EventPromotionViewHolder holder, int position)
    {
        Promotion promotion = this.promotions.get(position);

        // Passing this adapter lets the holder report clicks to onPromotionClicked.
        holder.bind(promotion, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder builds only EventPromotionViewHolder rows.
        this.bindViewHolder((EventPromotionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onPromotionClicked(Promotion promotion)
    {
        // Clicks are ignored when no activity was given.
        if(this.activity != null)
        {
            this.activity.selectPromotion(promotion);
        }
    }
}
