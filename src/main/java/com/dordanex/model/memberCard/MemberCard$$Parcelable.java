/*
 * Wraps a MemberCard, including the fields it inherits from PublicMemberCard, for passing through
 * an Android Parcel. The writer emits a presence flag, then idMembership, then the shared fields
 * in the order PublicMemberCard$$Parcelable uses. Each list is written as its size, or -1 for
 * null, followed by a flag per element. The reader must consume exactly the sequence the writer
 * produced, so any field added to either class needs matching write and read steps here.
 */
package com.dordanex.model.memberCard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MemberCard$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<MemberCard> {

  private MemberCard memberCard;

  public MemberCard$$Parcelable(MemberCard memberCard) {
    this.memberCard = memberCard;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // -1 marks a null object or list
    if (memberCard == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeMemberCard(memberCard, parcel, flags);
    }
  }

  private void writeMemberCard(MemberCard memberCard, android.os.Parcel parcel, int flags) {
    // idMembership comes first, ahead of the shared fields. This extra leading int is why this
    // layout and the PublicMemberCard layout cannot read each other's parcels.
    parcel.writeInt(memberCard.idMembership);
    // Example: advantages [A, null] writes 2, then 1 and A's three fields, then -1.
    if (memberCard.advantages == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(memberCard.advantages.size());
      for (Advantage advantage : memberCard.advantages) {
        if (advantage == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          writeAdvantage(advantage, parcel, flags);
        }
      }
    }
    parcel.writeString(memberCard.cardTextColor);
    parcel.writeString(memberCard.facebookUrl);
    if (memberCard.events == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(memberCard.events.size());
      // Each entry is written as 1 followed by its value, or as -1 alone for null, so the reader
      // knows whether a value follows.
      for (Integer integer : memberCard.events) {
        if (integer == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          parcel.writeInt(integer);
        }
      }
    }
    parcel.writeString(memberCard.twitterUrl);
    parcel.writeInt(memberCard.idMemberCard);
    parcel.writeString(memberCard.name);
    parcel.writeString(memberCard.cardImagePath);
    parcel.writeInt(memberCard.idBusiness);
    parcel.writeString(memberCard.description);
    parcel.writeString(memberCard.logoImagePath);
    parcel.writeString(memberCard.instagramUrl);
  }

  /**
   * Same three fields in the same order as Advantage$$Parcelable.writeAdvantage.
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

  public MemberCard getMemberCard() {
    return memberCard;
  }

  /**
   * Android rebuilds the wrapper through this public static field named CREATOR.
   */
  public static final MemberCardParcelableCreator CREATOR = new MemberCardParcelableCreator();

  private static final class MemberCardParcelableCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
      return buildFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
      return buildArray(i);
    }

    public MemberCard$$Parcelable buildFromParcel(Parcel parcel) {
      return new MemberCard$$Parcelable(parcel);
    }

    public MemberCard$$Parcelable[] buildArray(int i) {
      return new MemberCard$$Parcelable[i];
    }
  }

  public MemberCard$$Parcelable(android.os.Parcel parcel) {
    // A leading -1 means a null card, and nothing more is read.
    memberCard = parcel.readInt() == -1 ? null : readMemberCard(parcel);
  }

  private MemberCard readMemberCard(android.os.Parcel parcel) {
    MemberCard memberCard = new MemberCard();
    // Each read below mirrors writeMemberCard step for step.
    memberCard.idMembership = parcel.readInt();
    int advantages_size = parcel.readInt();
    ArrayList<Advantage> advantages;
    // A negative size restores a null list, while 0 gives an empty list, so null and empty stay
    // distinct after the round trip.
    if (advantages_size < 0) {
      advantages = null;
    } else {
      advantages = new ArrayList<Advantage>();
      for (int _i = 0; _i < advantages_size; _i++) {
        Advantage advantages_item;
        // A -1 flag restores a null element; any other flag means three advantage fields follow.
        advantages_item = parcel.readInt() == -1 ? null : readAdvantage(parcel);
        advantages.add(advantages_item);
      }
    }
    memberCard.advantages = advantages;
    memberCard.cardTextColor = parcel.readString();
    memberCard.facebookUrl = parcel.readString();
    int events_size = parcel.readInt();
    ArrayList<Integer> events;
    if (events_size < 0) {
      events = null;
    } else {
      events = new ArrayList<Integer>();
      for (int _i = 0; _i < events_size; _i++) {
        Integer events_item;
        // The first readInt is the flag, and only a non-negative flag triggers a second read for
        // the value. Example: [7, null] was written as 2, 1, 7, -1, which reads back as 7 and then
        // null.
        events_item = parcel.readInt() < 0 ? null : parcel.readInt();
        events.add(events_item);
      }
    }
    memberCard.events = events;
    memberCard.twitterUrl = parcel.readString();
    memberCard.idMemberCard = parcel.readInt();
    memberCard.name = parcel.readString();
    memberCard.cardImagePath = parcel.readString();
    memberCard.idBusiness = parcel.readInt();
    memberCard.description = parcel.readString();
    memberCard.logoImagePath = parcel.readString();
    memberCard.instagramUrl = parcel.readString();
    return memberCard;
  }

  /**
   * Must stay in step with writeAdvantage above.
   */
  private Advantage readAdvantage(android.os.Parcel parcel) {
    Advantage advantage = new Advantage();
    advantage.description = parcel.readString();
    advantage.name = parcel.readString();
    advantage.idAdvantage = parcel.readInt();
    return advantage;
  }

  @Override
  public MemberCard getParcel() {
    return getMemberCard();
  }
}
