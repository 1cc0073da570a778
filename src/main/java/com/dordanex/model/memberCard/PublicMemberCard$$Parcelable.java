/*
 * Wraps a PublicMemberCard for passing through an Android Parcel. writeToParcel emits a presence
 * flag, then the advantages list, two strings, the events list and the remaining fields in a fixed
 * order, and readPublicMemberCard consumes them in that same order. Each list is written as its
 * size, or -1 when the list is null, and each element gets its own flag, so both null lists and
 * null entries survive the round trip. This layout matches MemberCard$$Parcelable's minus the
 * leading idMembership.
 */
package com.dordanex.model.memberCard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PublicMemberCard$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<PublicMemberCard> {

  private PublicMemberCard publicMemberCard;

  public PublicMemberCard$$Parcelable(PublicMemberCard publicMemberCard) {
    this.publicMemberCard = publicMemberCard;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // -1 marks a null object or list
    if (publicMemberCard == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writePublicMemberCard(publicMemberCard, parcel, flags);
    }
  }

  /**
   * Fields are written in a fixed order that readPublicMemberCard must follow exactly, since a
   * Parcel carries no field names.
   */
  private void writePublicMemberCard(PublicMemberCard publicMemberCard, android.os.Parcel parcel, int flags) {
    // Example: a null list writes only -1, an empty list writes only 0, and [A] writes 1, then 1
    // and A's three fields.
    if (publicMemberCard.advantages == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(publicMemberCard.advantages.size());
      for (Advantage advantage : publicMemberCard.advantages) {
        if (advantage == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeAdvantage(advantage, parcel, flags);
        }
      }
    }
    parcel.writeString(publicMemberCard.cardTextColor);
    parcel.writeString(publicMemberCard.facebookUrl);
    if (publicMemberCard.events == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(publicMemberCard.events.size());
      // Each id is written as 1 followed by its value, or as -1 alone for null.
      for (Integer integer : publicMemberCard.events) {
        if (integer == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          parcel.writeInt(integer);
        }
      }
    }
    parcel.writeString(publicMemberCard.twitterUrl);
    parcel.writeInt(publicMemberCard.idMemberCard);
    parcel.writeString(publicMemberCard.name);
    parcel.writeString(publicMemberCard.cardImagePath);
    parcel.writeInt(publicMemberCard.idBusiness);
    parcel.writeString(publicMemberCard.description);
    parcel.writeString(publicMemberCard.logoImagePath);
    parcel.writeString(publicMemberCard.instagramUrl);
  }

  /**
   * Same three fields in the same order as Advantage$$Parcelable.writeAdvantage and readAdvantage
   * below.
   */
  private void writeAdvantage(Advantage advantage, android.os.Parcel parcel, int flags) {
    parcel.writeString(advantage.description);
    parcel.writeString(advantage.name);
    parcel.writeInt(advantage.idAdvantage);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public PublicMemberCard getPublicMemberCard() {
    return publicMemberCard;
  }

  /**
   * Android rebuilds the wrapper through this public static field named CREATOR.
   */
  public static final PublicMemberCardParcelableCreator CREATOR = new PublicMemberCardParcelableCreator();

  private static final class PublicMemberCardParcelableCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
      return buildFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
      return buildArray(i);
    }

    public PublicMemberCard$$Parcelable buildFromParcel(Parcel parcel) {
      return new PublicMemberCard$$Parcelable(parcel);
    }

    public PublicMemberCard$$Parcelable[] buildArray(int i) {
      return new PublicMemberCard$$Parcelable[i];
    }
  }

  public PublicMemberCard$$Parcelable(android.os.Parcel parcel) {
    // A leading -1 means the card was null, and nothing further is read.
    publicMemberCard = parcel.readInt() == -1 ? null : readPublicMemberCard(parcel);
  }

  private PublicMemberCard readPublicMemberCard(android.os.Parcel parcel) {
    PublicMemberCard publicMemberCard = new PublicMemberCard();
    int advantages_size = parcel.readInt();
    ArrayList<Advantage> advantages;
    // A negative size restores null; 0 restores an empty list.
    if (advantages_size < 0) {
      advantages = null;
    } else {
      advantages = new ArrayList<Advantage>();
      for (int _i = 0; _i < advantages_size; _i++) {
        Advantage advantages_item;
        // A -1 flag gives a null entry; otherwise the three advantage fields follow in the parcel.
        advantages_item = parcel.readInt() == -1 ? null : readAdvantage(parcel);
        advantages.add(advantages_item);
      }
    }
    publicMemberCard.advantages = advantages;
    publicMemberCard.cardTextColor = parcel.readString();
    publicMemberCard.facebookUrl = parcel.readString();
    int events_size = parcel.readInt();
    ArrayList<Integer> events;
    if (events_size < 0) {
      events = null;
    } else {
      events = new ArrayList<Integer>();
      for (int _i = 0; _i < events_size; _i++) {
        Integer events_item;
        // The first readInt is the flag, and only a non-negative flag leads to a second read for
        // the value. Example: [5, null] was written as 2, 1, 5, -1 and reads back as 5 and then
        // null.
        events_item = parcel.readInt() < 0 ? null : parcel.readInt();
        events.add(events_item);
      }
    }
    publicMemberCard.events = events;
    // The remaining reads follow the write order from twitterUrl through instagramUrl.
    publicMemberCard.twitterUrl = parcel.readString();
    publicMemberCard.idMemberCard = parcel.readInt();
    publicMemberCard.name = parcel.readString();
    publicMemberCard.cardImagePath = parcel.readString();
    publicMemberCard.idBusiness = parcel.readInt();
    publicMemberCard.description = parcel.readString();
    publicMemberCard.logoImagePath = parcel.readString();
    publicMemberCard.instagramUrl = parcel.readString();
    return publicMemberCard;
  }

  private Advantage readAdvantage(android.os.Parcel parcel) {
    Advantage advantage = new Advantage();
    advantage.description = parcel.readString();
    advantage.name = parcel.readString();
    advantage.idAdvantage = parcel.readInt();
    return advantage;
  }

  @Override
  public PublicMemberCard getParcel() {
    return getPublicMemberCard();
  }
}
