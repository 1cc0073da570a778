/*
 * Wraps one Advantage so it can travel through an Android Parcel. writeToParcel writes a presence
 * flag followed by description, name and idAdvantage, and the parcel constructor reads them back
 * in that same order. CREATOR is the hook Android calls to rebuild the wrapper, which getParcel
 * then unwraps.
 */
package com.dordanex.model.memberCard;

import android.os.Parcel;
import android.os.Parcelable;

public class Advantage$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<Advantage> {

  private Advantage advantage;

  public Advantage$$Parcelable(Advantage advantage) {
    this.advantage = advantage;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // -1 marks a null object
    if (advantage == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeAdvantage(advantage, parcel, flags);
    }
  }

  /**
   * A Parcel stores no field names, so this order must match readAdvantage exactly; swapping two
   * lines would shift every later value.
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

  public Advantage getAdvantage() {
    return advantage;
  }

  /**
   * Android finds the creator through this public static field named CREATOR.
   */
  public static final AdvantageParcelableCreator CREATOR = new AdvantageParcelableCreator();

  private static final class AdvantageParcelableCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
      return buildFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
      return buildArray(i);
    }

    public Advantage$$Parcelable buildFromParcel(Parcel parcel) {
      return new Advantage$$Parcelable(parcel);
    }

    public Advantage$$Parcelable[] buildArray(int i) {
      return new Advantage$$Parcelable[i];
    }
  }

  public Advantage$$Parcelable(android.os.Parcel parcel) {
    // Only -1 means null. Any other leading int is treated as present, and an Advantage is read
    // after it.
    advantage = parcel.readInt() == -1 ? null : readAdvantage(parcel);
  }

  private Advantage readAdvantage(android.os.Parcel parcel) {
    Advantage advantage = new Advantage();
    advantage.description = parcel.readString();
    advantage.name = parcel.readString();
    advantage.idAdvantage = parcel.readInt();
    return advantage;
  }

  @Override
  public Advantage getParcel() {
    return getAdvantage();
  }
}
