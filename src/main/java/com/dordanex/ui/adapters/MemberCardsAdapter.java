/*
 * Lists member cards in a RecyclerView, one member_card_list_item row per card. Rows are created
 * by createHolder and filled by bindHolder, which passes each card with the logged-in user's full
 * name to the view holder. The list starts empty and is replaced through setItems.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.UserProfile;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.ui.viewHolder.MemberCardViewHolder;

import java.util.ArrayList;

public class MemberCardsAdapter extends RecyclerView.Adapter {

    protected ArrayList<MemberCard> items;
    protected Context context;

    public MemberCardsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MemberCardViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.member_card_list_item, parent, false);

        return new MemberCardViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((MemberCardViewHolder) holder, position);
    }

    public void bindHolder(MemberCardViewHolder holder, int position) {
        MemberCard item = items.get(position);
        UserProfile userProfile = DordanexApplication.getLoggedUser();
        // With no logged-in user the name falls back to an empty string, so every card still
        // binds.
        String userName = null != userProfile ? userProfile.getFullName() : "";

        holder.setCard(item, userName);
    }

    public void setItems(ArrayList<MemberCard> items) {
        // The list is swapped without notifying the RecyclerView, so callers must call
        // notifyDataSetChanged afterwards for the rows to update.
        this.items = items;
    }
}
