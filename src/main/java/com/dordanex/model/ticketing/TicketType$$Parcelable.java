/*
 * Carries a TicketType through an Android Parcel, as a Parcelable that is also a Parceler
 * ParcelWrapper. writeToParcel writes a presence flag first, -1 for a null ticket and 1 otherwise,
 * and then writeTicket writes each field in turn. The Parcel constructor reads the flag and,
 * unless it is -1, calls readTicket to rebuild a TicketType from the same sequence. A parcel
 * stores no field names, so the read order must match the write order exactly; changing one method
 * without the other shifts every later value. The nested ParcelCreator serves as CREATOR.
 */
package com.dordanex.model.ticketing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TicketType$$Parcelable
    implements Parcelable, ParcelWrapper
{

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    private TicketType ticket;

    @Override
    public Object getParcel()
    {
        // Meets the ParcelWrapper contract by returning the wrapped ticket, which may be null.
        return getTicket();
    }

    public TicketType$$Parcelable(Parcel parcel)
    {
        TicketType ticketype = null;
        // A flag of -1 means the writer had a null ticket, so nothing more is read and ticket
        // stays null.
        if(parcel.readInt() != -1)
            ticketype = readTicket(parcel);
        ticket = ticketype;
    }

    public TicketType$$Parcelable(TicketType ticket1)
    {
        ticket = ticket1;
    }

    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    private TicketType readTicket(Parcel parcel)
    {
        // Fields are assigned directly because this class is in TicketType's package, where its
        // protected fields are visible.
        TicketType ticket1 = new TicketType();
        ticket1.eventId = parcel.readInt();
        ticket1.managementFee = parcel.readString();
        ticket1.ticketTypeId = parcel.readInt();
        ticket1.name = parcel.readString();
        Integer integer;
        Integer integer1;
        // Nullable Integer: a negative marker (writeTicket writes -1) means null and no value
        // follows; otherwise the next int is the value. Leaving out the marker read would shift
        // every later field by one int.
        if(parcel.readInt() < 0)
            integer = null;
        else
            integer = Integer.valueOf(parcel.readInt());
        ticket1.promoterId = integer;
        ticket1.shortDescription = parcel.readString();
        ticket1.finalPrice = parcel.readString();
        ticket1.description = parcel.readString();
        ticket1.sellEndDate = parcel.readString();
        if(parcel.readInt() < 0)
            integer1 = null;
        else
            integer1 = Integer.valueOf(parcel.readInt());
        ticket1.memberCardId = integer1;
        ticket1.originalPrice = parcel.readString();
        ticket1.ticketsSales = parcel.readInt();
        ticket1.privateFlag = parcel.readInt();
        ticket1.conditions = parcel.readString();
        ticket1.guestList = parcel.readInt();
        ticket1.sellStartDate = parcel.readString();
        Integer integer2;
        if(parcel.readInt() < 0)
            integer2 = null;
        else
            integer2 = Integer.valueOf(parcel.readInt());
        ticket1.venueId = integer2;
        ticket1.maxTicketsPerUser = parcel.readInt();
        ticket1.ticketsNumber = parcel.readInt();
        return ticket1;
    }

    public void writeToParcel(Parcel parcel, int paramInt)
    {
        if(ticket == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeTicket(ticket, parcel, paramInt);
        }
    }

    private void writeTicket(TicketType ticketype, Parcel parcel, int paramInt)
    {
        parcel.writeInt(ticketype.eventId);
        parcel.writeString(ticketype.managementFee);
        parcel.writeInt(ticketype.ticketTypeId);
        parcel.writeString(ticketype.name);
        // Each nullable Integer is written as a marker and then, only when present, its value,
        // which matches the two reads in readTicket.
        if(ticketype.promoterId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(ticketype.promoterId.intValue());
        }
        parcel.writeString(ticketype.shortDescription);
        parcel.writeString(ticketype.finalPrice);
        parcel.writeString(ticketype.description);
        parcel.writeString(ticketype.sellEndDate);
        if(ticketype.memberCardId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(ticketype.memberCardId.intValue());
        }
        parcel.writeString(ticketype.originalPrice);
        parcel.writeInt(ticketype.ticketsSales);
        parcel.writeInt(ticketype.privateFlag);
        parcel.writeString(ticketype.conditions);
        parcel.writeInt(ticketype.guestList);
        parcel.writeString(ticketype.sellStartDate);
        if(ticketype.venueId == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(ticketype.venueId.intValue());
        }
        parcel.writeInt(ticketype.maxTicketsPerUser);
        parcel.writeInt(ticketype.ticketsNumber);
    }

    public TicketType getTicket()
    {
        return this.ticket;
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    private static final class ParcelCreator
        implements android.os.Parcelable.Creator
    {
        /**
         * create and createArray return the typed wrapper; createFromParcel and newArray are the
         * raw Parcelable.Creator methods and only delegate to them.
         */
        public TicketType$$Parcelable create(Parcel parcel)
        {
            return new TicketType$$Parcelable(parcel);
        }

        public TicketType$$Parcelable[] createArray(int i)
        {
            return new TicketType$$Parcelable[i];
        }

        public Object createFromParcel(Parcel parcel)
        {
            return create(parcel);
        }

        public Object[] newArray(int i)
        {
            return createArray(i);
        }

        private ParcelCreator()
        {
        }
    }
}
