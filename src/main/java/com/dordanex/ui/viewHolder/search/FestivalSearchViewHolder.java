package com.dordanex.ui.viewHolder.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.model.festivals.FestivalDetail;

/**
 * Search result row for a festival, adding a line with its date range and a city line. A tap opens
 * FestivalDetailActivity with the id of the festival that setFestival stored, so setFestival must
 * come before any tap.
 */
public class FestivalSearchViewHolder extends SearchItemViewHolder {

    protected TextView vDates;

    protected FestivalDetail festival;

    public FestivalSearchViewHolder(View itemView, Context context) {
        super(itemView, context);
        vDates = (TextView) itemView.findViewById(R.id.search_dates);
    }

    public void setFestival(FestivalDetail festival) {
        this.festival = festival;
    }

    public void setCity(String city) {
        // This writes to the same info view that setPlaceAndDistance fills, so whichever runs last
        // is what shows.
        vInfo.setText(city);
    }

    public void setDates(String startDate, String endDate) {
        vDates.setText(context.getString(R.string.festival_dates, startDate, endDate));
    }

    @Override
    protected Intent getDetailIntent() {
        Intent intent = new Intent(context, FestivalDetailActivity.class);
        // festival.getFestivalId() is read at tap time, so a null festival fails here.
        intent.putExtra("com.dordanex.id_festival", festival.getFestivalId());
        return intent;
    }
}
