/*
 * Holds one event as read from JSON by Gson and derives display values from its raw string fields.
 * Prices stay strings until formatPrice, isFreeEntry or getBestPriceAmount interpret them. Date
 * strings are parsed again on each call with the pattern yyyy-MM-dd k:m:s. Guest-list state
 * depends on both the enabled flag and the current time, so price labels can change between calls.
 * Attendance counts and lists are merged with the logged user's local attendance state before they
 * are returned. EventDeserializer parses the promoter on its own so that a non-object promoter
 * value cannot break the event parse.
 */
package com.dordanex.model;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.dordanex.DordanexApplication;
import com.dordanex.R;
import com.dordanex.media.DateFormatter;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Event {
    @SerializedName("id_event")
    protected int eventId;

    @SerializedName("id_venue")
    protected int venueId;

    @SerializedName("name")
    protected String name;

    @SerializedName("venue_name")
    protected String venueName;

    @SerializedName("description")
    protected String description;

    @SerializedName("ticket_price")
    protected String ticketPrice;

    @SerializedName("best_price")
    protected String bestPrice;

    @SerializedName("start_date")
    protected String startDate;

    @SerializedName("end_date")
    protected String endDate;

    @SerializedName("header_image_path")
    protected String headerImagePath;

    @SerializedName("published")
    protected String published;

    @SerializedName("musics")
    protected ArrayList<WhereToGoMusicGenre> musics;

    @SerializedName("line_up")
    protected ArrayList<Artist> lineUp;

    @SerializedName("external_ticket_link")
    protected String externalTicketLink;

    /**
     * Only the value 1 enables the guest list; isGuestListOpen treats any other number as
     * disabled.
     */
    @SerializedName("is_guest_list_enabled")
    protected int guestListEnabled;

    @SerializedName("guest_list_price")
    protected String guestListPrice;

    @SerializedName("guest_list_limit_date")
    protected String guestListLimitDate;

    @SerializedName("guest_list_description")
    protected String guestListDescription;

    /**
     * Server-side count; getAdjustedWillAttendCount raises it to the list size and then applies
     * the logged user's pending change.
     */
    @SerializedName("will_attend_count")
    protected int willAttendCount;

    /**
     * Server list, which can be shorter than willAttendCount; getAttendingUsers returns an
     * adjusted copy and leaves this list unchanged.
     */
    @SerializedName("attending_users_list")
    protected ArrayList<SocialUser> attendingUsers;

    /**
     * Has no SerializedName; EventDeserializer strips the promoter key before its reflective parse
     * and fills this field afterwards through setPromoter.
     */
    protected Promoter promoter;

    public int getEventId() {
        return eventId;
    }

    public int getVenueId() {
        return venueId;
    }

    public String getName() {
        return name;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getDescription() {
        return description;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getBestPrice() {
        return bestPrice;
    }

    /**
     * Double.parseDouble throws NullPointerException for a null bestPrice and
     * NumberFormatException for a non-numeric one, so callers must check the string first.
     */
    public double getBestPriceAmount() {
        return Double.parseDouble(bestPrice);
    }

    /**
     * Picks one label in priority order: free entry when ticketPrice is empty, then the guest-list
     * label while the guest list is open, and only then the formatted ticket price. In that last
     * case hideFree only chooses which string resource frames the price.
     */
    public String formatPrice(Context context, boolean hideFree) {
        DateFormatter dateFormatter = new DateFormatter();

        if(dateFormatter.isEmpty(ticketPrice)) {
            return context.getString(R.string.event_free_entry);
        } else if(isGuestListOpen()) {
            if(dateFormatter.isEmpty(guestListPrice)) {
                return context.getString(R.string.event_free_guest_list);
            } else {
                // The guest-list price string is inserted as is, without the number formatting
                // applied to ticket prices.
                return context.getString(R.string.event_paid_guest_list, guestListPrice);
            }
        } else {
            // ticketPrice is non-empty here but must still be numeric, or parseDouble throws
            // NumberFormatException.
            double priceAmount = Double.parseDouble(ticketPrice);
            NumberFormat formatter = DecimalFormat.getInstance();
            formatter.setMinimumFractionDigits(0);
            formatter.setMaximumFractionDigits(0);

            // Show cents only when the price is not a whole number
            if(0 != priceAmount % 1.0) {
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
            }

            if(hideFree)
                return context.getString(R.string.event_footer_ticket, formatter.format(priceAmount));
            else
                return context.getString(R.string.venue_ticket, formatter.format(priceAmount));
        }
    }

    /**
     * Mirrors the first two branches of formatPrice: true when there is no ticket price, or when
     * the guest list is open and has no price of its own.
     */
    public boolean isFreeEntry() {
        DateFormatter dateFormatter = new DateFormatter();
        return (dateFormatter.isEmpty(ticketPrice)) ||
               (isGuestListOpen() && dateFormatter.isEmpty(guestListPrice));
    }

    public boolean isFreeGuestList() {
        DateFormatter dateFormatter = new DateFormatter();
        return (isGuestListOpen() && dateFormatter.isEmpty(guestListPrice));
    }

    public String getStartDate2() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * The value returned by parse is discarded; the parsed time is read back from the formatter's
     * calendar, which parse sets. An unparseable string is logged and replaced by the current
     * time.
     */
    public Date getStartDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd k:m:s");

        try {
            formatter.parse(startDate);
        } catch (ParseException e) {
            Crashlytics.logException(e);

            return new Date();
        }

        Calendar calendar = formatter.getCalendar();

        return calendar.getTime();
    }

    /**
     * Same parsing and current-time fallback as getStartDateTime, applied to endDate.
     */
    public Date getEndDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd k:m:s");

        try {
            formatter.parse(endDate);
        } catch (ParseException e) {
            Crashlytics.logException(e);
            return new Date();
        }

        Calendar calendar = formatter.getCalendar();

        return calendar.getTime();
    }

    public String getHeaderImagePath() {
        return headerImagePath;
    }

    public String getPublished() {
        return published;
    }

    public ArrayList<WhereToGoMusicGenre> getMusics() {
        return musics;
    }

    public ArrayList<Integer> getMusicIds() {
        ArrayList<Integer> musicIds = new ArrayList<Integer>();

        for(WhereToGoMusicGenre music : musics)
            musicIds.add(music.getId());

        return musicIds;
    }

    public ArrayList<Artist> getLineUp() {
        return lineUp;
    }

    public String getExternalTicketLink() {
        return externalTicketLink;
    }

    public int getGuestListEnabled() {
        return guestListEnabled;
    }

    public boolean hasExternalTicketLink() {
        return externalTicketLink != null && !externalTicketLink.isEmpty();
    }

    /**
     * When the limit date cannot be parsed, the fallback is the current time read just after now,
     * so the comparison is false unless the clock ticked in between.
     */
    public boolean isGuestListOpen() {
        if(1 != guestListEnabled)
            return false;

        return Calendar.getInstance().getTime().before(getGuestListLimitDateTime());
    }

    public String getGuestListLimitDate() {
        return guestListLimitDate;
    }

    public Date getGuestListLimitDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd k:m:s");

        try {
            formatter.parse(guestListLimitDate);
        } catch (ParseException e) {
            Crashlytics.logException(e);
            return new Date();
        }

        Calendar calendar = formatter.getCalendar();

        return calendar.getTime();
    }

    public String getGuestListDescription() {
        if(null == guestListDescription)
            return "";
        else
            return guestListDescription;
    }

    /**
     * Returns "0" in place of null; formatPrice and isFreeEntry read the raw field and still see
     * null.
     */
    public String getGuestListPrice() {
        if(null == guestListPrice)
            return "0";
        else
            return guestListPrice;
    }

    // The user marked attendance locally but the server list does not include them yet
    protected boolean isPendingAttendance() {
        try {
            return DordanexApplication.getLoggedUser().isAttendingEvent(eventId) &&
                    !DordanexApplication.getLoggedUser().toSocialUser().containsUser(attendingUsers);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    // The user cancelled attendance locally but the server list still includes them
    protected boolean isPendingCancellation() {
        try {
            return !DordanexApplication.getLoggedUser().isAttendingEvent(eventId) &&
                    DordanexApplication.getLoggedUser().toSocialUser().containsUser(attendingUsers);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * Takes the larger of willAttendCount and the list size, then adds one for a pending
     * attendance or subtracts one for a pending cancellation. Example: count 10 with 3 listed
     * users and a local attendance missing from the list gives 11; count 2 with 4 listed users,
     * one of whom cancelled locally, gives 3.
     */
    public int getAdjustedWillAttendCount() {
        int adjustedCount = willAttendCount;

        if(attendingUsers.size() > willAttendCount)
            adjustedCount = attendingUsers.size();

        if(isPendingAttendance())
            adjustedCount++;
        else if(isPendingCancellation())
            adjustedCount--;

        return adjustedCount;
    }

    public void setWillAttendCount(int willAttendCount) {
        this.willAttendCount = willAttendCount;
    }

    /**
     * Copies the server list so the stored field stays unchanged, then appends the logged user for
     * a pending attendance or replaces the copy with removeUser's result for a pending
     * cancellation. A NullPointerException from the logged-user chain is logged and the plain copy
     * is returned.
     */
    public ArrayList<SocialUser> getAttendingUsers() {
        ArrayList<SocialUser> attendingUsers = new ArrayList<SocialUser>(this.attendingUsers);

        try {
            SocialUser socialUser = DordanexApplication.getLoggedUser().toSocialUser();

            if(isPendingAttendance())
                attendingUsers.add(socialUser);
            else if(isPendingCancellation())
                attendingUsers = socialUser.removeUser(attendingUsers);
        } catch(NullPointerException e) {
            Crashlytics.logException(e);
        }

        return attendingUsers;
    }

    public Promoter getPromoter() {
        return promoter;
    }

    public void setPromoter(Promoter promoter) {
        this.promoter = promoter;
    }

    public static class EventDeserializer implements JsonDeserializer<Event> {
        @Override
        public Event deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseEvent(jsonElement, type, context);
        }

        public Event parseEvent(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            // Works on a deep copy so removing the key leaves the caller's JSON tree intact.
            // Without the removal, the reflective parse would map promoter onto the field and fail
            // on values such as strings or booleans.
            JsonObject eventObject = jsonElement.getAsJsonObject().deepCopy();
            eventObject.remove("promoter");
            // A fresh default Gson parses the event, so adapters registered on the calling Gson do
            // not apply to its nested fields.
            Event event = new Gson().fromJson(eventObject, Event.class);

            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonElement jsonPromoter;

            // Only an object promoter value is parsed. An absent value or any other value leaves
            // promoter null.
            if(jsonObject.has("promoter") &&
                    null != (jsonPromoter = jsonObject.get("promoter")) &&
                    jsonPromoter.isJsonObject()) {
                event.setPromoter(new Gson().fromJson(jsonPromoter.getAsJsonObject(), Promoter.class));
            } else {
                event.setPromoter(null);
            }

            return event;
        }
    }
}
