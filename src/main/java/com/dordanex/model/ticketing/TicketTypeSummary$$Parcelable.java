/*
 * Moves one TicketTypeSummary across an Android Parcel and back. writeToParcel writes a presence
 * int and, for a non-null object, calls writeFestivalTicketType. CREATOR builds the wrapper
 * through the Parcel constructor, which calls readFestivalTicketType to fill a new instance. The
 * two private methods share no state, only the field order.
 */
package com.dordanex.model.ticketing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("ALL")
public class TicketTypeSummary$$Parcelable implements Parcelable, ParcelWrapper<TicketTypeSummary> {
  /**
   * The wrapped summary, null when built with null or read from a -1 marker. getParcel hands back
   * this same reference.
   */
  private TicketTypeSummary festivalTicketType;
  /**
   * Android finds this static CREATOR when unmarshalling. Its newArray returns an array of nulls
   * of the requested size.
   */
  public static final Parcelable.Creator<TicketTypeSummary$$Parcelable> CREATOR = new Creator<TicketTypeSummary$$Parcelable>() {
    @Override
    public TicketTypeSummary$$Parcelable createFromParcel(Parcel parcel) {
      return new TicketTypeSummary$$Parcelable(parcel);
    }

    @Override
    public TicketTypeSummary$$Parcelable[] newArray(int size) {
      return new TicketTypeSummary$$Parcelable[size];
    }
  };

  public TicketTypeSummary$$Parcelable(Parcel parcel) {
    // -1 means no object. Any other value means sixteen field values follow.
    festivalTicketType = parcel.readInt() == -1 ?
        null : readFestivalTicketType(parcel);
  }

  public TicketTypeSummary$$Parcelable(TicketTypeSummary festivalTicketType) {
    this.festivalTicketType = festivalTicketType;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (festivalTicketType == null) {
      // Only this one int is written for null, so the reader consumes exactly one int in that
      // case.
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeFestivalTicketType(festivalTicketType, parcel, flags);
    }
  }

  /**
   * Read order must match writeFestivalTicketType field for field. Prices and the management fee
   * travel as strings exactly as stored. isPrivate and isGuestList travel as ints, not booleans.
   */
  private TicketTypeSummary readFestivalTicketType(Parcel parcel) {
    TicketTypeSummary festivalTicketType = new TicketTypeSummary();
    festivalTicketType.managementFee = parcel.readString();
    // Strings and ints alternate here. Moving one read a single place, such as reading
    // ticketTypeId before managementFee, would make every later value come from the wrong slot.
    festivalTicketType.ticketTypeId = parcel.readInt();
    festivalTicketType.name = parcel.readString();
    festivalTicketType.festivalId = parcel.readInt();
    festivalTicketType.shortDescription = parcel.readString();
    festivalTicketType.finalPrice = parcel.readString();
    festivalTicketType.description = parcel.readString();
    festivalTicketType.sellEndDate = parcel.readString();
    festivalTicketType.originalPrice = parcel.readString();
    festivalTicketType.ticketsSales = parcel.readInt();
    festivalTicketType.isPrivate = parcel.readInt();
    festivalTicketType.conditions = parcel.readString();
    festivalTicketType.isGuestList = parcel.readInt();
    festivalTicketType.sellStartDate = parcel.readString();
    // maxTicketsPerUser and ticketsNumber are the last two ints, and the reader returns the new
    // summary right after them.
    festivalTicketType.maxTicketsPerUser = parcel.readInt();
    festivalTicketType.ticketsNumber = parcel.readInt();
    return festivalTicketType;
  }

  private void writeFestivalTicketType(TicketTypeSummary festivalTicketType, Parcel parcel, int flags) {
    // A new TicketTypeSummary field must be inserted at the same position here and in
    // readFestivalTicketType.
    parcel.writeString(festivalTicketType.managementFee);
    parcel.writeInt(festivalTicketType.ticketTypeId);
    parcel.writeString(festivalTicketType.name);
    parcel.writeInt(festivalTicketType.festivalId);
    parcel.writeString(festivalTicketType.shortDescription);
    parcel.writeString(festivalTicketType.finalPrice);
    parcel.writeString(festivalTicketType.description);
    parcel.writeString(festivalTicketType.sellEndDate);
    parcel.writeString(festivalTicketType.originalPrice);
    parcel.writeInt(festivalTicketType.ticketsSales);
    parcel.writeInt(festivalTicketType.isPrivate);
    parcel.writeString(festivalTicketType.conditions);
    parcel.writeInt(festivalTicketType.isGuestList);
    parcel.writeString(festivalTicketType.sellStartDate);
    parcel.writeInt(festivalTicketType.maxTicketsPerUser);
    parcel.writeInt(festivalTicketType.ticketsNumber);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so this returns 0.
    return 0;
  }

  @Override
  public TicketTypeSummary getParcel() {
    return festivalTicketType;
  }
}
