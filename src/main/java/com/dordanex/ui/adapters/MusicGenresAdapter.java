/*
 * Backs a selectable grid of music genres that a text filter can narrow. The full list in genres
 * is never changed; applyFilter rebuilds filteredGenres from it. Every position-based method
 * (getCount, getItem, getView, getGenreId, toggleSelection, indexOfGenreId) works on the filtered
 * list. Selection lives on the NamedItem objects themselves, so it survives filter changes.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dordanex.R;
import com.dordanex.model.NamedItem;
import com.dordanex.view.SquareImageView;

import java.util.ArrayList;

public class MusicGenresAdapter extends BaseAdapter {
	protected Context			context;

	protected LayoutInflater	inflater;

	protected ArrayList<NamedItem>	genres;
	
	protected ArrayList<NamedItem> filteredGenres = new ArrayList<NamedItem>();
	
	protected String filter = "";

	public MusicGenresAdapter(Context context, ArrayList<NamedItem> genres) {
		this.context = context;
		this.genres = genres;

		this.inflater = LayoutInflater.from(this.context);

		// Filter the music genres
		applyFilter();
	}
	
	/**
	 * filter must not be null, since applyFilter calls toLowerCase on it. The grid is refreshed
	 * after refiltering so that positions match the new list.
	 */
	public void setFilter(String filter){
		this.filter = filter;
		
		applyFilter();
		notifyDataSetChanged();
	}
	
	public void applyFilter(){
		filteredGenres.clear();
		for(NamedItem item : genres){
			// This is a case-insensitive substring match: the filter "ROCK" keeps "Hard Rock" but
			// drops "Jazz".
			if(item.getName().toLowerCase().contains(filter.toLowerCase()))
				filteredGenres.add(item);
		}
	}

	@Override
	public int getCount() {
		return filteredGenres.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredGenres.get(position);
	}
	
	/**
	 * Returns the position of the genre with this id within the filtered list, or -1 when it is
	 * absent or filtered out. Null entries are skipped.
	 */
	public int indexOfGenreId(int id) {
		for (int p=0; p<filteredGenres.size(); p++) {
			NamedItem genre = filteredGenres.get(p);
			if (genre != null && genre.getId()==id) {
				return p;
			}
		}
		
		return -1;
	}
	
	public int getGenreId(int position) {
		return ((NamedItem)getItem(position)).getId();
	}

	@Override
	public long getItemId(int position) {
		// Ids are filtered positions, so they change whenever the filter does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, parent, false);
			viewHolder = new GridItemViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridItemViewHolder) convertView.getTag();
		}

		NamedItem item = filteredGenres.get(position);
		viewHolder.vText.setText(item.getName());
		
		// The overlay is set in both branches so a recycled cell never keeps the previous genre's
		// selection state.
		if(item.isSelected())
			viewHolder.vSelectedOverlay.setVisibility(View.VISIBLE);
		else
			viewHolder.vSelectedOverlay.setVisibility(View.GONE);

		Glide.with(context)
				.load(item.getImageUrl())
				.centerCrop()
				.placeholder(context.getResources().getDrawable(R.drawable.music_genre_nophoto))
				.crossFade()
				.into(viewHolder.vPicture);
		
		return convertView;
	}
	
	/**
	 * Toggles selection
	 * 
	 * @param position
	 * @return the new selection state
	 */
	public boolean toggleSelection(int position){
		// position refers to filteredGenres. Because the item object is shared with genres, the
		// flip shows in the full list too.
		NamedItem item = filteredGenres.get(position);
		boolean newSelection;

		if(item.isSelected()){
			newSelection = false;
			item.setSelected(false);
		} else {
			newSelection = true;
			item.setSelected(true);
		}

		// Notify of changed dataset
		notifyDataSetChanged();

		// Return the selection state
		return newSelection;
	}

	protected class GridItemViewHolder {
		@InjectView(R.id.picture)
		protected SquareImageView	vPicture;

		@InjectView(R.id.text)
		protected TextView			vText;
		
		@InjectView(R.id.overlay_selected)
		protected RelativeLayout vSelectedOverlay;

		public GridItemViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
