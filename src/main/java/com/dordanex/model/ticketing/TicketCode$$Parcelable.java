/*
 * Carries one TicketCode through an Android Parcel and back. writeToParcel writes a presence int
 * and then four fields, and the Parcel constructor, reached through CREATOR, reads them in the
 * same order into a new TicketCode.
 */
package com.dordanex.model.ticketing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("ALL")
public class TicketCode$$Parcelable implements Parcelable, ParcelWrapper<TicketCode> {
  /**
   * Null when the wrapper was built with null or the Parcel held -1. getParcel returns it
   * unchanged.
   */
  private TicketCode ticket;
  public static final Parcelable.Creator<TicketCode$$Parcelable> CREATOR = new Creator<TicketCode$$Parcelable>() {
    @Override
    public TicketCode$$Parcelable createFromParcel(Parcel parcel) {
      return new TicketCode$$Parcelable(parcel);
    }

    @Override
    public TicketCode$$Parcelable[] newArray(int size) {
      return new TicketCode$$Parcelable[size];
    }
  };

  public TicketCode$$Parcelable(Parcel parcel) {
    // Only -1 is taken as null. writeToParcel writes 1 for a present ticket, but any other value
    // also leads into readTicket.
    ticket = parcel.readInt() == -1 ?
        null : readTicket(parcel);
  }

  public TicketCode$$Parcelable(TicketCode ticket) {
    this.ticket = ticket;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (ticket == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeTicket(ticket, parcel, flags);
    }
  }

  /**
   * The order is code type, code, text code, ticket type id. It must match writeTicket and the
   * copy inside Sale$$Parcelable.
   */
  private TicketCode readTicket(Parcel parcel) {
    TicketCode ticket = new TicketCode();
    // The fields are assigned directly, so the read types, int, string, string, int, must match
    // the writes exactly or every later value comes from the wrong slot.
    ticket.codeType = parcel.readInt();
    ticket.code = parcel.readString();
    ticket.textCode = parcel.readString();
    ticket.ticketTypeId = parcel.readInt();
    return ticket;
  }

  private void writeTicket(TicketCode ticket, Parcel parcel, int flags) {
    parcel.writeInt(ticket.codeType);
    parcel.writeString(ticket.code);
    parcel.writeString(ticket.textCode);
    parcel.writeInt(ticket.ticketTypeId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TicketCode getParcel() {
    return ticket;
  }
}
