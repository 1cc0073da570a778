/*
 * Groups the user's event tickets, promotions and festival tickets under one section per agenda
 * item, ordered by start date. The constructor indexes the three lists into two levels of maps:
 * for each event or festival id, the distinct ticket-type or promotion ids in first-seen order,
 * and for each such id, all its records. The section, row and bind methods then read only these
 * maps. Event sections list their promotions first and then their ticket types; festival sections
 * list festival ticket types. Each row shows one id with all its grouped records, so several
 * tickets of one type share one row.
 */
package com.dordanex.ui.adapters.ticketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.dordanex.R;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.ui.adapters.AgendaAdapter;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsEventHeaderViewHolder;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsFestivalTicketViewHolder;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsPromotionViewHolder;
import com.dordanex.ui.viewHolder.ticketing.UserTicketsTicketViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class UserTicketsAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected ArrayList<AgendaAdapter.AgendaItem> items = new ArrayList<>();

    /**
     * For each event id, its distinct ticket-type ids in first-seen order; an index into this list
     * is a row offset counted after the event's promotions.
     */
    protected Map<Integer, ArrayList<Integer>> ticketIdsByEvent = new HashMap<>();
    /**
     * Its size splits an event section into promotion rows and ticket rows.
     */
    protected Map<Integer, ArrayList<Integer>> promotionIdsByEvent = new HashMap<>();
    /**
     * Keyed by festival id.
     */
    protected Map<Integer, ArrayList<Integer>> festivalTicketIdsByEvent = new HashMap<>();

    /**
     * Keyed by ticket-type id alone, so every ticket with that id is gathered into one list,
     * whatever its event.
     */
    protected Map<Integer, ArrayList<EventTicket>> ticketsById = new HashMap<>();
    protected Map<Integer, ArrayList<UserPromotion>> promotionsById = new HashMap<>();
    protected Map<Integer, ArrayList<FestivalTicket>> festivalTicketsById = new HashMap<>();

    public UserTicketsAdapter(Context context, ArrayList<AgendaAdapter.AgendaItem> items, ArrayList<EventTicket> tickets, ArrayList<UserPromotion> promotions, ArrayList<FestivalTicket> festivalTickets) {
        this.context = context;
        this.items = items;

        // Every event or festival in items needs at least one record here, since the count and row
        // methods look up its map entry with no null check.
        indexItems(tickets, promotions, festivalTickets);
        sortItems();
    }

    /**
     * For each record, this makes sure its event's id list and the record list for its id exist,
     * adds the id to the event's list only once, and appends the record. Two tickets of type 7 for
     * event 5 give ticketIdsByEvent {5: [7]} and ticketsById {7: [both tickets]}.
     */
    protected void indexItems(ArrayList<EventTicket> tickets, ArrayList<UserPromotion> promotions, ArrayList<FestivalTicket> festivalTickets) {
        for (EventTicket ticket : tickets) {
            // Creates both the ticket and promotion lists for the event, so an event that has only
            // tickets still gets an empty promotion list for the row split.
            ensureTicketLists(ticket.getEventId());

            if (!this.ticketsById.containsKey(ticket.getTicketTypeId())) {
                this.ticketsById.put(ticket.getTicketTypeId(), new ArrayList<EventTicket>());
            }

            // The contains check keeps each type id to one row per event; the search is linear
            // over that event's ids.
            if (!this.ticketIdsByEvent.get(ticket.getEventId()).contains(ticket.getTicketTypeId())) {
                this.ticketIdsByEvent.get(ticket.getEventId()).add(ticket.getTicketTypeId());
            }

            this.ticketsById.get(ticket.getTicketTypeId()).add(ticket);

        }

        for (UserPromotion promotion : promotions) {
            ensureTicketLists(promotion.getEventId());

            if (!this.promotionsById.containsKey(promotion.getPromotionId())) {
                this.promotionsById.put(promotion.getPromotionId(), new ArrayList<UserPromotion>());
            }

            if (!this.promotionIdsByEvent.get(promotion.getEventId()).contains(promotion.getPromotionId())) {
                this.promotionIdsByEvent.get(promotion.getEventId()).add(promotion.getPromotionId());
            }

            this.promotionsById.get(promotion.getPromotionId()).add(promotion);
        }

        for (FestivalTicket festivalTicket : festivalTickets) {
            ensureFestivalLists(festivalTicket.getFestivalId());

            if (!this.festivalTicketsById.containsKey(festivalTicket.getTicketTypeId())) {
                this.festivalTicketsById.put(festivalTicket.getTicketTypeId(), new ArrayList<FestivalTicket>());
            }

            if (!this.festivalTicketIdsByEvent.get(festivalTicket.getFestivalId()).contains(festivalTicket.getTicketTypeId())) {
                this.festivalTicketIdsByEvent.get(festivalTicket.getFestivalId()).add(festivalTicket.getTicketTypeId());
            }

            this.festivalTicketsById.get(festivalTicket.getTicketTypeId()).add(festivalTicket);
        }
    }

    protected void ensureTicketLists(int eventId) {
        if (!this.ticketIdsByEvent.containsKey(eventId)) {
            this.ticketIdsByEvent.put(eventId, new ArrayList<Integer>());
        }

        if (!this.promotionIdsByEvent.containsKey(eventId)) {
            this.promotionIdsByEvent.put(eventId, new ArrayList<Integer>());
        }
    }

    /**
     * Receives a festival id, from the festival loop.
     */
    protected void ensureFestivalLists(int eventId) {
        if (!this.festivalTicketIdsByEvent.containsKey(eventId)) {
            this.festivalTicketIdsByEvent.put(eventId, new ArrayList<Integer>());
        }
    }

    /**
     * Sorts the caller's list in place by start date, earliest first, with items that have no
     * start date placed last. It does not notify the adapter, so a later call must be followed by
     * a notify.
     */
    public void sortItems() {
        Collections.sort(this.items, new Comparator<AgendaAdapter.AgendaItem>() {
            public int compare(AgendaAdapter.AgendaItem first, AgendaAdapter.AgendaItem second) {
                if (first.getStartDate() == null && second.getStartDate() == null) {
                    return 0;
                }

                if (first.getStartDate() == null) return 1;
                if (second.getStartDate() == null) return -1;

                return first.getStartDate().compareTo(second.getStartDate());
            }
        });
    }

    @Override
    public int getSectionCount() {
        return this.items.size();
    }

    /**
     * An event section's row count is its promotions plus its ticket types, so 2 promotions and 3
     * types give 5. Any item that is not an event is cast to a festival.
     */
    @Override
    public int getItemCount(int i) {
        if (items.get(i).isEvent()) {
            int eventId = ((VenueEvent) items.get(i)).getEventId();

            return this.ticketIdsByEvent.get(eventId).size() + promotionIdsByEvent.get(eventId).size();
        }

        int eventId = ((FestivalDetail) items.get(i)).getFestivalId();

        return this.festivalTicketIdsByEvent.get(eventId).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -2 builds the header holder; 2 and 3 match getItemViewType, and 1 falls through to
        // default. All row kinds share one layout and differ only in holder class.
        switch (viewType) {
            case -2:
                return new UserTicketsEventHeaderViewHolder(inflateRow(parent, R.layout.user_tickets_header_view), this.context);
            case 3:
                return new UserTicketsFestivalTicketViewHolder(inflateRow(parent, R.layout.user_tickets_row_view), this.context);
            case 2:
                return new UserTicketsPromotionViewHolder(inflateRow(parent, R.layout.user_tickets_row_view), this.context);
            default:
                return new UserTicketsTicketViewHolder(inflateRow(parent, R.layout.user_tickets_row_view), this.context);
        }
    }

    @Override
    public int getItemViewType(int i, int i1, int i2) {
        AgendaAdapter.AgendaItem item = items.get(i);

        if (item.isEvent()) {
            VenueEvent event = (VenueEvent) item;

            if (i1 >= promotionIdsByEvent.get(event.getEventId()).size()) {
                return 1;
            }

            return 2;
        }

        return 3;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserTicketsEventHeaderViewHolder vh = (UserTicketsEventHeaderViewHolder)viewHolder;
        AgendaAdapter.AgendaItem item = items.get(i);

        // Festivals are recognised here by isFeatured; an item that is neither an event nor
        // featured gets nothing set.
        if (item.isEvent()) {
            VenueEvent event = (VenueEvent) item;

            vh.setEventImage(event.getHeaderImagePath());
            vh.setEventName(event.getName());
            vh.setVenueName(event.getVenueName());
            vh.setEventDates(event.getStartDate(), event.getEndDateTime());

        } else if (item.isFeatured()) {
            FestivalDetail festival = (FestivalDetail) item;

            vh.setEventImage(festival.getLogoImage());
            vh.setEventName(festival.getName());
            // The city fills the venue slot, and the date range arrives as preformatted text
            // instead of the two dates.
            vh.setVenueName(festival.getCity());
            vh.setEventDateText(festival.formatDateRange(this.context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, int i1, int i2) {
        AgendaAdapter.AgendaItem item = items.get(i);

        if (item.isEvent()) {
            VenueEvent event = (VenueEvent) item;

            int promotionSize = promotionIdsByEvent.get(event.getEventId()).size();

            // The casts must agree with getItemViewType, since the holder was created for that
            // type. Ticket rows come after the promotions, so the promotion count is subtracted:
            // with 2 promotions, row 4 binds the ticket type at index 2.
            if (i1 >= promotionSize) {
                bindTicketRow((UserTicketsTicketViewHolder) viewHolder, event, i1 - promotionSize);
            } else {
                bindPromotionRow((UserTicketsPromotionViewHolder) viewHolder, event, i1);
            }

        } else if (item.isFeatured()) {
            FestivalDetail festival = (FestivalDetail) item;

            bindFestivalTicketRow((UserTicketsFestivalTicketViewHolder) viewHolder, festival, i1);
        }
    }

    /**
     * Resolves the row offset to a ticket-type id and binds it with every ticket grouped under
     * that id.
     */
    protected void bindTicketRow(UserTicketsTicketViewHolder viewHolder, VenueEvent event, int position) {
        int ticketId = this.ticketIdsByEvent.get(event.getEventId()).get(position);
        ArrayList<EventTicket> tickets = this.ticketsById.get(ticketId);

        viewHolder.bind(event.getEventId(), ticketId, tickets);
    }

    protected void bindPromotionRow(UserTicketsPromotionViewHolder viewHolder, VenueEvent event, int position) {
        int promotionId = this.promotionIdsByEvent.get(event.getEventId()).get(position);
        ArrayList<UserPromotion> promotions = this.promotionsById.get(promotionId);

        viewHolder.bind(event.getEventId(), promotionId, promotions);
    }

    /**
     * Same lookup as bindTicketRow, through the festival maps.
     */
    protected void bindFestivalTicketRow(UserTicketsFestivalTicketViewHolder viewHolder, FestivalDetail festival, int position) {
        int ticketId = this.festivalTicketIdsByEvent.get(festival.getFestivalId()).get(position);
        ArrayList<FestivalTicket> tickets = this.festivalTicketsById.get(ticketId);

        viewHolder.bind(festival.getFestivalId(), ticketId, tickets);
    }

    protected View inflateRow(ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }
}
