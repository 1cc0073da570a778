/*
 * Shows search results in five sections, for events, festivals, artists, venues and promoters,
 * each with its own header and row layout. setData copies the five result lists and calls
 * rebuildSectionOrder, which fills sectionTypes, the list mapping a displayed section position to
 * a section kind from 0 to 4. That kind indexes sectionTitles and emptyMessages and doubles as the
 * row view type, while a kind with no results shows one placeholder row with view type 999. All
 * five sections are always shown, with the empty ones placed last.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.media.DateUtils;
import com.dordanex.model.Artist;
import com.dordanex.model.Promoter;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.ui.viewHolder.artist.ArtistBasicViewHolder;
import com.dordanex.ui.viewHolder.search.EventSearchViewHolder;
import com.dordanex.ui.viewHolder.search.FestivalSearchViewHolder;
import com.dordanex.ui.viewHolder.search.PromoterSearchViewHolder;
import com.dordanex.ui.viewHolder.search.VenueSearchViewHolder;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;

import java.util.ArrayList;

public class SearchAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by section kind, not by displayed position: kind 0 events, 1 festivals, 2 artists, 3
     * venues, 4 promoters. Its length also sets the section count.
     */
    protected static final int[] sectionTitles = {
            R.string.events,
            R.string.profile_festivals,
            R.string.profile_artists,
            R.string.profile_venues,
            R.string.profile_promoters
    };

    protected static final int[] emptyMessages = {
            R.string.search_empty_events,
            R.string.search_empty_festivals,
            R.string.search_empty_artists,
            R.string.search_empty_venues,
            R.string.search_empty_promoters
    };

    protected Context context;
    /**
     * Maps displayed position to kind and holds each of 0 to 4 exactly once. It starts in kind
     * order, and before setData every list is empty, so each section shows its placeholder.
     */
    protected ArrayList<Integer> sectionTypes = new ArrayList<>();

    protected ArrayList<VenueEvent> events = new ArrayList<>();
    protected ArrayList<Venue> venues = new ArrayList<>();
    protected ArrayList<Promoter> promoters = new ArrayList<>();
    protected ArrayList<Artist> artists = new ArrayList<>();
    protected ArrayList<FestivalDetail> festivals = new ArrayList<>();

    public SearchAdapter(Context context) {
        super();
        this.context = context;

        sectionTypes.add(0);
        sectionTypes.add(1);
        sectionTypes.add(2);
        sectionTypes.add(3);
        sectionTypes.add(4);
    }

    /**
     * The arguments are copied into the adapter's own lists with clear and addAll, so later
     * changes to the caller's lists have no effect here; none may be null, as addAll(null) throws.
     * The order is rebuilt before notifyDataSetChanged so the redraw reads the new order.
     */
    public void setData(ArrayList<VenueEvent> events, ArrayList<Venue> venues, ArrayList<Promoter> promoters,
                        ArrayList<Artist> artists, ArrayList<FestivalDetail> festivals) {
        this.events.clear();
        this.events.addAll(events);

        this.venues.clear();
        this.venues.addAll(venues);

        this.promoters.clear();
        this.promoters.addAll(promoters);

        this.artists.clear();
        this.artists.addAll(artists);

        this.festivals.clear();
        this.festivals.addAll(festivals);

        rebuildSectionOrder();
        notifyDataSetChanged();
    }

    // Empty sections are moved behind the ones with results
    protected void rebuildSectionOrder() {
        // Starts again from kind order each time, so the result depends only on the current data
        // and not on the previous order.
        ArrayList<Integer> newSections = new ArrayList<>();
        newSections.add(0);
        newSections.add(1);
        newSections.add(2);
        newSections.add(3);
        newSections.add(4);

        sectionTypes.clear();
        sectionTypes.addAll(newSections);

        // The loop walks newSections, not sectionTypes, because sectionTypes is changed inside it.
        // remove(Integer.valueOf(...)) removes by value, where remove(int) would remove by
        // position. With no events and no artists, [0,1,2,3,4] becomes [1,2,3,4,0] and then
        // [1,3,4,0,2], so the empty kinds go last in their original relative order.
        for (Integer item : newSections) {
            int section = item;
            if (isSectionEmpty(section)) {
                sectionTypes.remove(Integer.valueOf(section));
                sectionTypes.add(Integer.valueOf(section));
            }
        }
    }

    @Override
    public int getSectionCount() {
        // Always five, taken from the titles table, whether or not any section has results.
        return sectionTitles.length;
    }

    @Override
    public int getItemCount(int section) {
        // section is a displayed position, so it is first mapped to its kind. An empty kind counts
        // as one row for its placeholder; the final 0 is only reached for a kind outside 0 to 4.
        int sectionType = sectionTypes.get(section).intValue();
        if (isSectionEmpty(sectionType)) {
            return 1;
        } else if (3 == sectionType) {
            return venues.size();
        } else if (2 == sectionType) {
            return artists.size();
        } else if (1 == sectionType) {
            return festivals.size();
        } else if (4 == sectionType) {
            return promoters.size();
        } else if (0 == sectionType) {
            return events.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        int sectionType = sectionTypes.get(section).intValue();
        ((ShowHeaderViewHolder) holder).setTitle(context.getString(sectionTitles[sectionType]));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int itemPosition, int itemViewType) {
        int sectionType = sectionTypes.get(section).intValue();
        // The placeholder row is the ShowHeaderViewHolder created for view type 999 and shows this
        // kind's empty message.
        if (isSectionEmpty(sectionType)) {
            ((ShowHeaderViewHolder) holder).setTitle(context.getString(emptyMessages[sectionType]));
        } else if (3 == sectionType) {
            bindVenueSearch((VenueSearchViewHolder) holder, venues.get(itemPosition));
        } else if (2 == sectionType) {
            bindArtist((ArtistBasicViewHolder) holder, artists.get(itemPosition));
        } else if (1 == sectionType) {
            bindFestivalSearch((FestivalSearchViewHolder) holder, festivals.get(itemPosition));
        } else if (4 == sectionType) {
            bindPromoterSearch((PromoterSearchViewHolder) holder, promoters.get(itemPosition));
        } else if (0 == sectionType) {
            bindEventSearch((EventSearchViewHolder) holder, events.get(itemPosition));
        }
    }

    @Override
    public int getItemViewType(int section, int headerPosition, int adjustedPosition) {
        int sectionType = sectionTypes.get(section).intValue();
        if (isSectionEmpty(sectionType)) {
            // view type of the placeholder shown for a section without results
            return 999;
        } else {
            // Non-empty sections use the kind itself as view type, so onCreateViewHolder can
            // choose the holder from it.
            return sectionType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 is the section header type. 999 and any other unlisted number fall to the last
        // branch, which builds the empty placeholder.
        if (-2 == viewType) {
            return new ShowHeaderViewHolder(inflateView(parent, R.layout.shows_list_header_item));
        } else if (3 == viewType) {
            return new VenueSearchViewHolder(inflateView(parent, R.layout.search_venue_list_item), context);
        } else if (2 == viewType) {
            return new ArtistBasicViewHolder(inflateView(parent, R.layout.search_artist_list_item), context);
        } else if (4 == viewType) {
            return new PromoterSearchViewHolder(inflateView(parent, R.layout.search_promoter_list_item), context);
        } else if (0 == viewType) {
            return new EventSearchViewHolder(inflateView(parent, R.layout.search_event_list_item), context);
        } else if (1 == viewType) {
            return new FestivalSearchViewHolder(inflateView(parent, R.layout.search_festival_list_item), context);
        } else {
            return new ShowHeaderViewHolder(inflateView(parent, R.layout.search_empty_list_item));
        }
    }

    protected View inflateView(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }


    protected void bindVenueSearch(VenueSearchViewHolder holder, Venue venue) {
        // The distance uses the last location kept by the application's nearby filter, read again
        // on every bind.
        Location location = DordanexApplication.getNearbyFilter().getLastLocation();
        holder.setVenue(venue);
        holder.loadLogoImage(venue.getLogoImage());
        holder.setName(venue.getName());

        // Street and city are joined by a comma and space: street A and city B give "A, B".
        String place = venue.getStreet() + ", " + venue.getCity();
        holder.setPlaceAndDistance(place, venue.getDistanceKm(location));
    }

    protected void bindFestivalSearch(FestivalSearchViewHolder holder, FestivalDetail festival) {
        holder.setFestival(festival);

        holder.setName(festival.getName());
        holder.loadLogoImage(festival.getLogoImage());
        holder.setCity(festival.getCity());

        // Festival start and end dates are converted with DateUtils.convertDate before being
        // passed to the holder.
        holder.setDates(DateUtils.convertDate(festival.getStartDate()), DateUtils.convertDate(festival.getEndDate()));
    }

    protected void bindArtist(ArtistBasicViewHolder holder, Artist artist) {
        holder.setArtist(artist);
        holder.setArtistName(artist.getName());
        holder.loadArtistImage(artist.getImageUrl());
    }

    protected void bindPromoterSearch(PromoterSearchViewHolder holder, Promoter promoter) {
        holder.setPromoter(promoter);
        holder.setName(promoter.getName());
        holder.loadLogoImage(promoter.getLogoImagePath());
    }

    protected void bindEventSearch(EventSearchViewHolder holder, VenueEvent event) {
        // Uses the same stored location as venues for the distance. Unlike festivals, event dates
        // reach the holder as returned, without DateUtils.convertDate.
        Location location = DordanexApplication.getNearbyFilter().getLastLocation();
        holder.setEvent(event);
        holder.setName(event.getName());
        holder.loadHeaderImage(event.getHeaderImagePath());
        holder.setPlaceAndDistance(event.getVenueName(), event.getDistance(location));
        holder.setDates(event.getStartDateTime(), event.getEndDateTime());
    }

    /**
     * Takes a section kind, not a displayed position, so callers map positions through
     * sectionTypes first. Returns false for any number outside 0 to 4.
     */
    protected boolean isSectionEmpty(int section) {
        return (3 == section && venues.isEmpty())
                || (2 == section && artists.isEmpty())
                || (1 == section && festivals.isEmpty())
                || (4 == section && promoters.isEmpty())
                || (0 == section && events.isEmpty());
    }
}
