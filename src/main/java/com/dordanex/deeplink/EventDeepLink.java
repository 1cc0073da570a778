/*
 * Holds the event reached through a deep link, with optional public relations and ticket type ids.
 * Each getter throws RuntimeException unless its matching check is true, so callers test first.
 */
package com.dordanex.deeplink;

public class EventDeepLink {
    protected Integer eventId = null;
    protected boolean eventDeepLinked = false;
    protected Integer publicRelationsId = null;
    protected Integer ticketTypeId = null;

    public void setEventId(int eventId) {
        this.eventId = eventId;
        this.eventDeepLinked = true;
    }

    public void setPublicRelationsId(int publicRelationsId) {
        this.publicRelationsId = publicRelationsId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    /**
     * False after clearEventDeepLink even though eventId is kept.
     */
    public boolean isEventDeepLinked() {
        return eventDeepLinked && eventId != null;
    }

    /**
     * Ignores the deep-linked flag. Example: after setEventId(7), setPublicRelationsId(3) and
     * clearEventDeepLink(), isPublicRelationsSet(7) is still true and isPublicRelationsSet(8) is
     * false.
     */
    public boolean isPublicRelationsSet(int eventId) {
        return this.eventId != null && eventId == this.eventId && publicRelationsId != null;
    }

    public boolean isTicketTypeSet() {
        return ticketTypeId != null;
    }

    public int getEventId() {
        if (!isEventDeepLinked()) {
            throw new RuntimeException("Do not call this method if isEventDeepLinked() returns false.");
        }

        return eventId;
    }

    public int getPublicRelationsId() {
        if (publicRelationsId == null) {
            throw new RuntimeException("Do not call this method if isPublicRelationsSet() returns false.");
        }

        return publicRelationsId;
    }

    public int getTicketTypeId() {
        if (ticketTypeId == null) {
            throw new RuntimeException("Do not call this method if isTicketTypeSet() returns false.");
        }

        return ticketTypeId;
    }

    /**
     * eventId and publicRelationsId stay; ticketTypeId is cleared only by clearTicketType.
     */
    public void clearEventDeepLink() {
        this.eventDeepLinked = false;
    }

    public void clearTicketType() {
        this.ticketTypeId = null;
    }
}
