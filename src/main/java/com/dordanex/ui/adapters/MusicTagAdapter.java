/*
 * Shows music tags by name and caps how many are visible, ending the list with a "more" row that
 * counts the hidden ones. getItemCount and getItemViewType both follow visibleCount: positions
 * before it are tag rows, and the position equal to it is the more row. setVisibleCount changes
 * the cap and redraws the whole list.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.model.NamedItem;

import java.util.ArrayList;

public class MusicTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final String logTag = "Music Tag Adapter";
    ArrayList<? extends NamedItem> tags = new ArrayList<>();
    Context context;

    final int viewTypeTag = 0;
    final int viewTypeMore = 1;

    /**
     * Cap on tag rows, replaced by the constructor argument. Any negative value makes getItemCount
     * return 0.
     */
    int visibleCount = -1;

    public MusicTagAdapter(Context context, ArrayList<? extends NamedItem> tags, int maxVisible) {
        this.context = context;
        this.tags = tags;
        this.visibleCount = maxVisible;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == viewTypeTag) {
            view = inflater.inflate(R.layout.music_tag, parent, false);
            return new TagViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.music_tag_more, parent, false);
            return new MoreViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This is reached only at the last position, and only when there are more tags than
        // visibleCount, since getItemCount stops one past the cap.
        if (position == visibleCount) {
            return viewTypeMore;
        } else {
            return viewTypeTag;
        }
    }

    //bind view data
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == viewTypeTag) {
            NamedItem item = tags.get(position);
            TagViewHolder tagHolder = (TagViewHolder) holder;

            tagHolder.tagText.setText(item.getName());
        } else {
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            // Number of hidden tags. With 7 tags and visibleCount 5 this is 2, shown on the row at
            // position 5.
            int moreCount = tags.size() - visibleCount;
            moreHolder.moreText.setText(this.context.getResources().getString(R.string.music_more_text, moreCount));
        }
    }

    @Override
    public int getItemCount() {
        // With 7 tags and visibleCount 5 this returns 6: five tags plus the more row. With 4 tags
        // it returns 4, and no more row appears.
        return tags.size() <= visibleCount ? tags.size() : visibleCount + 1;
    }

    public void setVisibleCount(int count) {
        this.visibleCount = count;

        notifyDataSetChanged();
    }

    public int getVisibleCount() {
        return this.visibleCount;
    }

    final public class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public TagViewHolder(View view) {
            super(view);

            tagText = (TextView) view.findViewById(R.id.music_text);
        }
    }

    final public class MoreViewHolder extends RecyclerView.ViewHolder {
        TextView moreText;

        public MoreViewHolder(View view) {
            super(view);

            moreText = (TextView) view.findViewById(R.id.music_text_more);
        }
    }
}
