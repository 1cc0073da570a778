/*
 * Wraps a Promotion so Android can pass it through a Parcel. writeToParcel writes a presence
 * marker and then the seven fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order into a new Promotion. getParcel hands the wrapped
 * object back after the round trip.
 */
package com.dordanex.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("ALL")
public class Promotion$$Parcelable implements Parcelable, ParcelWrapper<Promotion> {
  private Promotion promotion;
  public static final Parcelable.Creator<Promotion$$Parcelable> CREATOR = new Creator<Promotion$$Parcelable>() {
    @Override
    public Promotion$$Parcelable createFromParcel(Parcel parcel) {
      return new Promotion$$Parcelable(parcel);
    }

    @Override
    public Promotion$$Parcelable[] newArray(int size) {
      return new Promotion$$Parcelable[size];
    }
  };

  public Promotion$$Parcelable(Parcel parcel) {
    // Only -1 means null. writeToParcel writes 1 for a present object, but any other value is also
    // read as present.
    promotion = parcel.readInt() == -1 ?
        null : readPromotion(parcel);
  }

  public Promotion$$Parcelable(Promotion promotion) {
    this.promotion = promotion;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (promotion == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePromotion(promotion, parcel, flags);
    }
  }

  /**
   * Field order here must match writePromotion exactly, since a Parcel carries no field names.
   * Swapping two string reads would silently swap those values.
   */
  private Promotion readPromotion(Parcel parcel) {
    Promotion promotion = new Promotion();
    promotion.promotionId = parcel.readInt();
    promotion.eventId = parcel.readInt();
    promotion.description = parcel.readString();
    promotion.acquireEndDate = parcel.readString();
    promotion.memberCardId = parcel.readInt();
    promotion.name = parcel.readString();
    promotion.conditions = parcel.readString();
    return promotion;
  }

  private void writePromotion(Promotion promotion, Parcel parcel, int flags) {
    parcel.writeInt(promotion.promotionId);
    parcel.writeInt(promotion.eventId);
    parcel.writeString(promotion.description);
    parcel.writeString(promotion.acquireEndDate);
    parcel.writeInt(promotion.memberCardId);
    parcel.writeString(promotion.name);
    parcel.writeString(promotion.conditions);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Promotion getParcel() {
    return promotion;
  }
}
