package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.ui.viewHolder.FestivalViewHolder;
import com.dordanex.media.DateUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

/**
 * Lists festivals in a RecyclerView from FestivalDetail items using the festivals_list_item
 * layout. bindFestival looks the item up by position. bindFestivalItem then fills in the city, the
 * formatted start and end dates, the name, the images, attendance and the logged user's follow
 * state.
 */
public class FestivalsAdapter extends RecyclerView.Adapter {
	protected Context				context;
	protected ArrayList<FestivalDetail>		festivals = new ArrayList<FestivalDetail>();

	public FestivalsAdapter(Context context, ArrayList<FestivalDetail> festivals) {
		this.context = context;
		this.festivals = festivals;
	}

	@Override
	public int getItemCount() {
		return festivals.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
		return createFestivalViewHolder(parentViewGroup, viewType);
	}

	public FestivalViewHolder createFestivalViewHolder(ViewGroup parentViewGroup, int viewType) {
		// viewType is not used; every row is a FestivalViewHolder.
		return (FestivalViewHolder) new FestivalViewHolder(inflateItemView(parentViewGroup, R.layout.festivals_list_item), this.context);
	}

	protected View inflateItemView(ViewGroup parentViewGroup, int layoutResourceId) {
		return LayoutInflater.from(parentViewGroup.getContext()).inflate(layoutResourceId, parentViewGroup, false);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindFestival((FestivalViewHolder) holder, position);
	}

	public void bindFestival(FestivalViewHolder holder, int position) {
		FestivalDetail item = festivals.get(position);

		bindFestivalItem(holder, item);
	}

	protected void bindFestivalItem(FestivalViewHolder holder, FestivalDetail item) {
		holder.setFestival(item);
		
		holder.setCity(item.getCity());
		// Start and end are formatted separately with DateUtils.formatDate and passed as a pair.
		holder.setDates(DateUtils.formatDate(item.getStartDate()), DateUtils.formatDate(item.getEndDate()));
		holder.setName(item.getName());
		holder.setLogoImage(item.getLogoImage());
		holder.setHeaderImage(item.getHeaderImage());

		holder.setWillAttend(item.getWillAttendCount(), item.getWillAttendUsers());
		
		// When getLoggedUser() returns null, or the follow lookup throws a NullPointerException,
		// setFollowed is skipped and the exception goes to Crashlytics instead of crashing the
		// list. The rest of the row is already bound by then.
		try{
			holder.setFollowed(DordanexApplication.getLoggedUser().isFollowingFestival(item.getFestivalId()));
		}catch(NullPointerException e){
			Crashlytics.logException(e);
		}
	}
}
