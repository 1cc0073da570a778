/*
 * Shows a feed that mixes venues, artists, promoters and festivals in one RecyclerView. Each entry
 * is a FeedItem whose flags choose the row: getItemViewType maps them to a view type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder reads the flags
 * again to cast the item to Venue, Artist, Promoter or FestivalDetail and calls the matching bind
 * method. The type chosen at creation and the branch taken at binding must agree, or the holder
 * cast fails.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.media.DateUtils;
import com.dordanex.model.Artist;
import com.dordanex.model.Promoter;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.ui.viewHolder.FestivalViewHolder;
import com.dordanex.ui.viewHolder.PromoterBasicViewHolder;
import com.dordanex.ui.viewHolder.VenueBasicViewHolder;
import com.dordanex.ui.viewHolder.artist.ArtistBasicViewHolder;

import java.util.ArrayList;

public class MixedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ArrayList<FeedItem> items = new ArrayList<>();
    protected Context context;

    /**
     * Contract for feed entries. The flags are tested venue first, then artist, so an item flagged
     * as both counts as a venue.
     */
    public interface FeedItem {
        boolean isVenue();

        boolean isArtist();

        boolean isPromoter();

        boolean isFeatured();

        String getName();
    }

    public interface NamedItem extends FeedItem {
        String getTitle();
    }

    public MixedItemsAdapter(Context context, ArrayList<FeedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Among items that are neither venues nor artists, featured ones get type 1 and all others
        // type 3. For example, a non-featured promoter gets 3 and a featured festival gets 1.
        if (items.get(position).isVenue()) {
            return 0;
        } else if (items.get(position).isArtist()) {
            return 2;
        } else if (items.get(position).isFeatured()) {
            return 1;
        }

        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new VenueBasicViewHolder(inflateView(parent, R.layout.followed_venues_item), context);
        } else if (2 == viewType) {
            return new ArtistBasicViewHolder(inflateView(parent, R.layout.artist_list_item), context);
        } else if (3 == viewType) {
            return new PromoterBasicViewHolder(inflateView(parent, R.layout.promoter_list_item), context);
        } else {
            // Type 1 and any type not matched above build a festival holder.
            return new FestivalViewHolder(inflateView(parent, R.layout.festivals_list_item), context);
        }
    }

    protected View inflateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem item = items.get(position);

        // Binding tests isPromoter where getItemViewType tested isFeatured. A non-venue,
        // non-artist item must therefore be featured exactly when it is not a promoter, or the
        // cast to its holder fails.
        if (item.isVenue()) {
            bindVenue((VenueBasicViewHolder) holder, (Venue) item);
        } else if (item.isArtist()) {
            bindArtist((ArtistBasicViewHolder) holder, (Artist) item);
        } else if (item.isPromoter()) {
            bindPromoter((PromoterBasicViewHolder) holder, (Promoter) item);
        } else {
            bindFestival((FestivalViewHolder) holder, (FestivalDetail) item);
        }
    }

    protected void bindVenue(VenueBasicViewHolder holder, Venue item) {
        holder.setVenue(item);
        holder.loadVenueLogo(item.getLogoImage());
        holder.setVenueName(item.getName());
        holder.setMusics(item.getMusics());
        holder.showSocialUsers(item.getFollowersCount(), item.getFollowingUsers());
    }

    protected void bindFestival(FestivalViewHolder holder, FestivalDetail item) {
        // Requires a logged-in user, because the follow state is read from it directly.
        UserProfile user = DordanexApplication.getLoggedUser();

        holder.setFestival(item);
        holder.setFollowed(user.isFollowingFestival(item.getFestivalId()));
        holder.setCity(item.getCity());
        // Start and end dates go through DateUtils before reaching the holder.
        holder.setDates(DateUtils.formatDate(item.getStartDate()), DateUtils.formatDate(item.getEndDate()));
        holder.setName(item.getName());
        holder.setLogoImage(item.getLogoImage());
        holder.setHeaderImage(item.getHeaderImage());
        holder.setWillAttend(item.getWillAttendCount(), item.getWillAttendUsers());
    }

    protected void bindArtist(ArtistBasicViewHolder holder, Artist item) {
        holder.setArtist(item);
        holder.setArtistName(item.getName());
        holder.loadArtistImage(item.getImageUrl());
    }

    protected void bindPromoter(PromoterBasicViewHolder holder, Promoter item) {
        holder.setPromoter(item);
        holder.setPromoterName(item.getName());
        holder.loadLogoImage(item.getLogoImagePath());
        holder.loadHeaderImage(item.getHeaderImagePath());
    }
}
