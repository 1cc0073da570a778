/*
 * Shows nearby events in two sections, recommended and others, through a sectioned RecyclerView
 * adapter. reload splits the events list, and an event counts as recommended when the logged-in
 * user follows an artist in its lineup or one of its music styles. The recommended section shows a
 * placeholder row when it has no events, and the other section always ends with a footer row.
 * Recommended rows list the followed artists and styles that matched, while other rows list the
 * event's music styles.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.managers.NearbyFilter;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.Artist;
import com.dordanex.model.UserProfile;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.viewHolder.event.EventViewHolder;
import com.dordanex.ui.viewHolder.nearby.NearbyEmptyRecommendedViewHolder;
import com.dordanex.ui.viewHolder.nearby.NearbyViewHolder;
import com.dordanex.ui.viewHolder.show.ShowHeaderViewHolder;

import java.util.ArrayList;

public class NearbyAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    protected static final int[] sectionTitles = {R.string.nearby_section_recommended, R.string.nearby_section_others};

    /**
     * Source list, kept by reference. After it changes, reload must run and the adapter must be
     * notified, because the two section lists are rebuilt only there.
     */
    protected ArrayList<VenueEvent> events;
    protected ArrayList<VenueEvent> recommendedEvents = new ArrayList<>();
    protected ArrayList<VenueEvent> otherEvents = new ArrayList<>();

    protected Context context;
    protected Fragment fragment;
    protected Location location;

    public NearbyAdapter(Context context, Fragment fragment, ArrayList<VenueEvent> events, Location location) {
        this.context = context;
        this.fragment = fragment;
        this.location = location;
        this.events = events;

        reload();
        notifyDataSetChanged();
    }

    public void reload() {
        // Clearing first keeps repeated reloads from duplicating events. This method does not
        // notify the view.
        recommendedEvents.clear();
        otherEvents.clear();

        for (VenueEvent event : events) {
            categorize(event);
        }
    }

    protected void categorize(VenueEvent venueEvent) {

        if (isRecommended(venueEvent)) {
            recommendedEvents.add(venueEvent);

        } else {
            otherEvents.add(venueEvent);
        }
    }

    @Override
    public int getSectionCount() {
        // An empty events list hides both sections, including the placeholder and the footer.
        return events.isEmpty() ? 0 : sectionTitles.length;
    }

    @Override
    public int getItemCount(int section) {
        if (0 == section) {
            // An empty recommended section still takes one row for the placeholder. Section 1 adds
            // one row after its events for the footer, so 3 other events give 4 rows.
            return isSectionEmpty(section) ? 1 : recommendedEvents.size();
        }

        if (1 == section) {
            return otherEvents.size() + 1;
        }

        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ((ShowHeaderViewHolder) holder).setTitle(this.context.getString(sectionTitles[section]));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int row, int rowType) {
        // Section 0 reads recommended events and every other section reads the rest. Placeholder
        // and footer holders are not EventViewHolders, so their rows never index into the list.
        ArrayList<VenueEvent> events = otherEvents;

        if (0 == section) {
            events = recommendedEvents;
        }

        if (holder instanceof EventViewHolder) {
            bindEvent((EventViewHolder) holder, events.get(row));
        }
    }

    @Override
    public int getItemViewType(int section, int row, int rowType) {
        if (0 == section) {
            // 666 marks the empty-recommended placeholder. In section 1, the last row, at index
            // otherEvents.size(), gets type 1 for the footer.
            return isSectionEmpty(section) ? 666 : 0;
        }
        else {
            return otherEvents.size() <= row ? 1 : 0;
        }
    }

    /**
     * -2 builds the header holder that onBindHeaderViewHolder casts to. Every type not listed,
     * including 1, gets the footer holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int rowType) {
        if (0 == rowType) {
            return new EventViewHolder(inflateView(parent, R.layout.event_list_item), context, "nearby");
        } else if (-2 == rowType) {
            return new ShowHeaderViewHolder(inflateView(parent, R.layout.nearby_section_header));
        } else if (666 == rowType) {
            return new NearbyEmptyRecommendedViewHolder(inflateView(parent, R.layout.nearby_recommended_empty_view), this.context);
        }

        return new NearbyViewHolder(inflateView(parent, R.layout.nearby_footer), this.context);
    }

    protected View inflateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    protected void bindEvent(EventViewHolder holder, VenueEvent item) {
        NearbyFilter filter = DordanexApplication.getNearbyFilter();

        holder.setEvent(item);
        holder.loadEventImageInFragment(item.getHeaderImagePath(), this.fragment);
        holder.setEventName(item.getName());
        // Distance is measured from the nearby filter's last location.
        holder.setVenueInfoWithDistance(item.getVenueName(), item.getDistance(filter.getLastLocation()));
        holder.setEventTimes(item.getStartDate(), item.getEndDateTime());
        UserProfile user = DordanexApplication.getLoggedUser();
        // The member-card marker shows only for a logged-in user who holds a card for this event.
        holder.setMemberCardVisible(null != user && user.hasMemberCardForEvent(item.getEventId()));

        bindEventDetails(holder, item);
    }

    protected void bindEventDetails(EventViewHolder holder, VenueEvent event) {
        UserProfile user = DordanexApplication.getLoggedUser();

        // Recommendation is re-evaluated at bind time. buildFriendsText dereferences the user,
        // which isRecommended has already checked for null.
        if (isRecommended(event)) {
            holder.setBasedOn(buildFriendsText(user, event));
        } else {
            holder.setMusicStyles(event.getMusics());
        }
    }

    protected String buildFriendsText(UserProfile user, VenueEvent event) {
        // Collects at most two followed artists in lineup order, then at most two followed music
        // styles, and joins them with commas. If the lineup has followed artists A, B and C and
        // one followed style X matches, the text is "A, B, X".
        int musicToShow = 2;
        int artistsToShow = 2;
        ArrayList<String> result = new ArrayList<>();

        for (Artist artist : event.getLineUp()) {

            if (artistsToShow > 0 && user.getFollowedArtistIds().contains(artist.getArtistId())) {
                artistsToShow--;
                result.add(artist.getName());
            }
        }

        for (WhereToGoMusicGenre music : event.getMusics()) {
            if (musicToShow > 0 && user.getMusicStyleIds().contains(music.getId())) {
                musicToShow--;

                result.add(music.getName());
            }
        }

        if (result.isEmpty()) {
            return "";
        }

        return new DateFormatter().join(", ", result);
    }

    protected boolean isRecommended(VenueEvent item) {
        UserProfile user = DordanexApplication.getLoggedUser();

        // Without a logged-in user nothing is recommended, and the missing user is logged to
        // Crashlytics.
        if (null == user) {
            Crashlytics.logException(new Exception("Logged user is null."));
            return false;
        }

        // Returns on the first followed artist or music style found, checking artists before
        // styles.
        for (Artist artist : item.getLineUp()) {
            if (user.getFollowedArtistIds().contains(artist.getArtistId())) {
                return true;
            }
        }

        for (WhereToGoMusicGenre music : item.getMusics()) {
            if (user.getMusicStyleIds().contains(music.getId())) {
                return true;
            }

        }

        return false;
    }

    protected boolean isSectionEmpty(int section) {
        // Any section index other than 0 or 1 counts as not empty.
        return (section == 0 && recommendedEvents.isEmpty()) || (1 == section && otherEvents.isEmpty());
    }
}
