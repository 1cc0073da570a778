package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.R;
import com.dordanex.fragments.common.MediaPlayerFragment;
import com.dordanex.model.Artist;
import com.dordanex.ui.viewHolder.artist.ArtistViewHolder;

import java.util.ArrayList;

/**
 * Shows artists in a RecyclerView using the artist_horizontal_list_item layout, one
 * ArtistViewHolder per Artist. Every bound holder receives the same MediaPlayerFragment passed to
 * the constructor, so all rows share one player.
 */
public class ArtistsAdapter extends RecyclerView.Adapter {
	protected Context							context;
	protected int								layoutRes;

	protected ArrayList<Artist>					artists = new ArrayList<Artist>();

	/**
	 * Handed as-is to each holder in bindArtist; the adapter never calls it itself.
	 */
	protected MediaPlayerFragment mediaPlayer;

	public ArtistsAdapter(Context context, ArrayList<Artist> artists, MediaPlayerFragment mediaPlayer) {
		this.context = context;
		// Held by reference, so the caller must notify the adapter after changing the list.
		this.artists = artists;

		this.layoutRes = R.layout.artist_horizontal_list_item;
		
		this.mediaPlayer = mediaPlayer;
	}

	@Override
	public int getItemCount() {
		return artists.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
		return createArtistViewHolder(parentViewGroup, viewType);
	}

	public ArtistViewHolder createArtistViewHolder(ViewGroup parentViewGroup, int viewType) {
		// viewType is ignored, so all rows share the layout in layoutRes.
		return new ArtistViewHolder(inflateItemView(parentViewGroup, this.layoutRes), this.context);
	}

	protected View inflateItemView(ViewGroup parentViewGroup, int layoutResourceId) {
		return LayoutInflater.from(parentViewGroup.getContext()).inflate(layoutResourceId, parentViewGroup, false);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only returns ArtistViewHolder instances.
		bindArtist((ArtistViewHolder) holder, position);
	}

	public void bindArtist(ArtistViewHolder holder, int position) {
		Artist item = artists.get(position);

		holder.setArtist(item);
		holder.loadArtistImage(item.getImageUrl());
		holder.setArtistName(item.getName());
		holder.setMediaPlayer(mediaPlayer);
	}
}
