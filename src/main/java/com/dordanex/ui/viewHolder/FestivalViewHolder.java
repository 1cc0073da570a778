/*
 * Binds one festival into a list row and lets the user follow or unfollow it from the row. The
 * caller stores the festival with setFestival and fills each view through its own setter. The row
 * tap reads the stored festival's id. The follow button hands the stored festival to UserActions,
 * with this holder as the listener. The button stays disabled until one of the four callbacks
 * calls setFollowed, which re-enables it.
 */
package com.dordanex.ui.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanex.R;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.genres.UserActions;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;

import java.util.ArrayList;

/**
 * A festival row: header image, logo, name, city, dates, who will attend and a follow toggle. A tap
 * opens the festival's detail screen.
 */
public class FestivalViewHolder extends RecyclerView.ViewHolder implements UserActions.FestivalListener {

    protected Context context;

    protected ImageView vHeaderImage;
    protected ImageView vLogo;
    protected TextView vName;
    protected TextView vCity;
    protected TextView vDates;
    protected View vAttendees;
    protected TextView vFollowButton;

    /**
     * Read only by the tap handlers, so it must be set before a tap. The texts and images come
     * from the other setters, not from this object.
     */
    protected FestivalDetail festival;

    public FestivalViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        vHeaderImage = (ImageView) itemView.findViewById(R.id.festival_header_image);
        vLogo = (ImageView) itemView.findViewById(R.id.festival_logo);
        vName = (TextView) itemView.findViewById(R.id.festival_name);
        vCity = (TextView) itemView.findViewById(R.id.festival_city);
        vDates = (TextView) itemView.findViewById(R.id.festival_dates);
        vAttendees = itemView.findViewById(R.id.festival_attendees);
        vFollowButton = (TextView) itemView.findViewById(R.id.festival_follow_button);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFestival();
            }
        });

        vFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until a follow callback arrives, so further taps on this row cannot
                // start another toggle while the first is pending.
                vFollowButton.setEnabled(false);
                new UserActions().toggleFestivalFollow(festival, FestivalViewHolder.this);
            }
        });
    }

    public void setFestival(FestivalDetail festival) {
        this.festival = festival;
    }

    public void setName(String name) {
        vName.setText(name);
    }

    public void setCity(String city) {
        vCity.setText(city);
    }

    public void setDates(String startDate, String endDate) {
        // Both strings go into the festival_dates resource unchanged; no date parsing or
        // formatting happens here.
        vDates.setText(context.getString(R.string.festival_dates, startDate, endDate));
    }

    public void setLogoImage(String url) {
        ImageLoader.loadImageWithPlaceholder(context, url, vLogo, R.drawable.venue_logo_placeholder);
    }

    public void setHeaderImage(String url) {
        ImageLoader.loadImageWithPlaceholder(context, url, vHeaderImage, R.drawable.no_header_placeholder);
    }

    /**
     * Shows up to two attendees' pictures and the count; hidden when nobody attends.
     */
    public void setWillAttend(int count, ArrayList<SocialUser> users) {
        // Visibility depends only on count, not on the size of users. A count of 0 or a negative
        // count hides the block whatever the list holds.
        if (count <= 0) {
            vAttendees.setVisibility(View.GONE);
            return;
        }

        vAttendees.setVisibility(View.VISIBLE);
        // A new preview holder is built over the same view on every call, so the view's contents
        // are rebound for the current festival.
        SocialUsersPreviewViewHolder holder = new SocialUsersPreviewViewHolder(context, vAttendees);
        holder.setUsers(users);
        holder.setCount(count);
    }

    public void setFollowed(boolean followed) {
        // Re-enabling here ends the disabled state set by the follow button's click.
        vFollowButton.setEnabled(true);
        vFollowButton.setSelected(followed);
        vFollowButton.setText(followed ? R.string.action_following : R.string.action_follow);
    }

    protected void openFestival() {
        Intent intent = new Intent(context, FestivalDetailActivity.class);
        // The festival's id is read at tap time, not at bind time.
        intent.putExtra("com.dordanex.id_festival", festival.getFestivalId());
        context.startActivity(intent);
    }

    @Override
    public void festivalFollowed() {
        setFollowed(true);
    }

    @Override
    public void festivalUnfollowed() {
        setFollowed(false);
    }

    /**
     * A failed follow leaves the festival unfollowed and a failed unfollow leaves it followed, so
     * each failure callback restores the state shown before the tap.
     */
    @Override
    public void festivalFollowFailed() {
        setFollowed(false);
    }

    @Override
    public void festivalUnfollowFailed() {
        setFollowed(true);
    }
}
