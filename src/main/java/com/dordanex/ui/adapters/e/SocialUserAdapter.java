/*
 * Shows social users as rows in a RecyclerView, one per list entry. Binding copies each user's
 * full name, picture, id and public-profile flag into the row holder through its setters.
 */
package com.dordanex.ui.adapters.e;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.viewHolder.social.SocialUserRowViewHolder;

import java.util.ArrayList;

public class SocialUserAdapter extends RecyclerView.Adapter
{
    protected Context context;

    protected ArrayList<SocialUser> users = new ArrayList<>();

    public SocialUserAdapter(Context context, ArrayList<SocialUser> users)
    {
        this.context = context;
        // The list is kept by reference, so getItemCount follows the caller's list as it changes.
        this.users = users;
    }

    @Override
    public int getItemCount()
    {
        return this.users.size();
    }

    public SocialUserRowViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        View view = this.inflateItemView(parent, R.layout.item_social_user);
        return new SocialUserRowViewHolder(this.context, view);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the row position, so a user's id changes whenever that user moves to
        // another position in the list.
        return (long) position;
    }

    protected View inflateItemView(ViewGroup parent, int layoutResId)
    {
        // Passing false keeps the inflated row detached for RecyclerView to attach, while the
        // parent still supplies its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void bindViewHolder(SocialUserRowViewHolder holder, int position)
    {
        SocialUser user = this.users.get(position);

        holder.setName(user.getFullName());
        holder.setPicture(user.getPicture());
        holder.setUserId(user.getUserId());
        holder.setFollowed(user.isPublicProfile());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder builds only SocialUserRowViewHolder rows.
        this.bindViewHolder((SocialUserRowViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return this.createItemViewHolder(parent, viewType);
    }
}
