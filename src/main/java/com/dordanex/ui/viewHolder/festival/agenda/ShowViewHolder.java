/*
 * A show block placed on the agenda grid by margins in dp. setShowData stores the show, festival,
 * date and place used when the block is tapped, while setShowName, setShowImage, setAttending and
 * setLayout only change views. The holder is the item view's click listener, and a tap opens
 * ShowDetailActivity with the stored data, so setShowData must run with a non-null date before the
 * block can be tapped.
 */
package com.dordanex.ui.viewHolder.festival.agenda;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dordanex.R;
import com.dordanex.activities.ShowDetailActivity;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.Place;
import com.dordanex.ui.helpers.DensityConverter;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;

import org.parceler.Parcels;

public class ShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context context;

    @InjectView(R.id.show_container)
    protected LinearLayout vContainer;

    @InjectView(R.id.show_name)
    protected TextView vShowName;

    @InjectView(R.id.show_image)
    protected ImageView vShowImage;

    @InjectView(R.id.attending_show_indicator)
    protected View vAttendingIndicator;

    protected Festival2 show;
    protected int festivalId;
    protected String festivalName;
    protected Date date;
    /**
     * topPosition and duration keep the raw dp top and height passed to setLayout.
     */
    protected int topPosition;
    protected int duration;
    protected Place place;

    protected ShowClickListener listener;

    public ShowViewHolder(View itemView, Context context, ShowClickListener listener) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.context = context;
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    public void setShowData(Festival2 show, int festivalId, String festivalName, Date date, Place place) {
        this.show = show;
        this.festivalId = festivalId;
        this.festivalName = festivalName;
        this.date = date;
        this.place = place;
    }

    public void setShowName(String name) {
        vShowName.setText(name);
    }

    public void setShowImage(String imageUrl) {
        ImageLoader.loadImageWithPlaceholder(context, imageUrl, vShowImage, R.drawable.no_header_placeholder);
    }

    public void setAttending(boolean isAttending) {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no space.
        vAttendingIndicator.setVisibility(isAttending ? View.VISIBLE : View.GONE);
    }

    /**
     * Top, left and height are in dp, and the width is fixed at 120 dp. For example, setLayout(60,
     * 240, 90) gives a left margin of dpToPx(240), a top margin of dpToPx(60) and a size of
     * dpToPx(120) by dpToPx(90). The cast requires RelativeLayout params.
     */
    public void setLayout(int top, int left, int height) {
        this.topPosition = top;
        this.duration = height;

        DensityConverter converter = new DensityConverter(context);
        int heightPx = converter.dpToPx(height);
        int widthPx = converter.dpToPx(120.0F);
        int topPx = converter.dpToPx(top);
        int leftPx = converter.dpToPx(left);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vContainer.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(widthPx, heightPx);
        }
        params.leftMargin = leftPx;
        params.topMargin = topPx;
        params.width = widthPx;
        params.height = heightPx;
        vContainer.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("festival_id", festivalId);
        intent.putExtra("festival_name", festivalName);
        // The date is sent as epoch milliseconds from getTime, and the show and place are wrapped
        // with Parcels so they can travel as extras.
        intent.putExtra("date", date.getTime());
        intent.putExtra("show", Parcels.wrap(Festival2.class, show));
        intent.putExtra("place", Parcels.wrap(Place.class, place));
        context.startActivity(intent);
    }

    public interface ShowClickListener {

    }
}
