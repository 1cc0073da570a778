/*
 * Turns a deep link's JSON into nullable fields and reports which kind of target the link points
 * to. Call parseJson first. A link counts as a given kind only when its source string matches that
 * kind and the matching id is set. The int getters unbox their Integer fields, so calling one
 * while its field is null throws NullPointerException; check the matching is or has method first.
 */
package com.dordanex.rest.model.deeplinks;

import com.crashlytics.android.Crashlytics;
import com.dordanex.utils.SafeJson;

import org.json.JSONException;

/**
 * Parsed parameters from a deep link.
 */
public class DeepLinkParams
{


    protected String source = null;
    protected Integer businessId = null;
    protected Integer promoterId = null;
    protected Integer venueId = null;
    protected Integer festivalId = null;
    protected Integer publicRelationsId = null;
    protected Integer eventId = null;
    protected Integer eventTicketId = null;
    protected Integer memberCardId = null;
    protected String deepLinkId = null;
    protected String campaignId = null;

    public void parseJson(String json)
    {
        SafeJson safeJson;
        // If building SafeJson or reading source throws JSONException, the exception is logged and
        // the method returns before any id is read, so every id field keeps its earlier value.
        try {
            safeJson = new SafeJson(json);
            source = safeJson.getString("source");
        } catch(JSONException e){
            Crashlytics.logException(e);
            return;
        }


        // The ids are read only after source was read, each through an optional getter.
        businessId = safeJson.getOptionalInt("id_business");
        promoterId = safeJson.getOptionalInt("id_promoter");
        venueId = safeJson.getOptionalInt("id_venue");
        festivalId = safeJson.getOptionalInt("id_festival");
        publicRelationsId = safeJson.getOptionalInt("id_public_relations");
        eventId = safeJson.getOptionalInt("id_event");
        eventTicketId = safeJson.getOptionalInt("id_event_ticket");
        memberCardId = safeJson.getOptionalInt("id_member_card");
        deepLinkId = safeJson.getOptionalString("id_deep_link");
        campaignId = safeJson.getOptionalString("id_campaign");

    }

    public boolean isPromoter()
    {
        return "promoter".equals(source) && promoterId!=null;
    }

    public boolean isVenue()
    {
        return "venue".equals(source) && venueId!=null;
    }

    public boolean isFestival()
    {
        return "festival".equals(source) && festivalId!=null;
    }

    public boolean isPublicRelations()
    {
        return "public_relations".equals(source) && publicRelationsId!=null;
    }

    public boolean isMemberCard()
    {
        // Unlike the other kinds, a member card link also needs the deep link id, which is read as
        // a string.
        return "member_card".equals(source) && memberCardId!=null && deepLinkId!=null;
    }

    public boolean hasEventId()
    {
        return eventId!=null;
    }

    public boolean hasEventTicketId()
    {
        return eventTicketId!=null;
    }

    /**
     * Precondition: isPromoter is true; otherwise a null promoterId makes the unboxing throw.
     */
    public int getPromoterId()
    {
        return promoterId;
    }

    public int getVenueId()
    {
        return venueId;
    }

    public int getFestivalId()
    {
        return festivalId;
    }

    public int getPublicRelationsId()
    {
        return publicRelationsId;
    }

    /**
     * Guard this call with hasEventId, since a null eventId throws when it is unboxed to int.
     */
    public int getEventId()
    {
        return eventId;
    }

    public int getEventTicketId()
    {
        return eventTicketId;
    }

    public int getMemberCardId()
    {
        return memberCardId;
    }

    public String getDeepLinkId()
    {
        return deepLinkId;
    }
}
