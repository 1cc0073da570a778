/*
 * Parcel wrapper for UserPromotion, built like the Promotion wrapper: a -1 or 1 presence marker,
 * then every field in one fixed order, read back through CREATOR into a new UserPromotion. It
 * carries the two fields UserPromotion adds as well as the seven inherited from Promotion, so it
 * does not reuse Promotion$$Parcelable's layout.
 */
package com.dordanex.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("ALL")
public class UserPromotion$$Parcelable implements Parcelable, ParcelWrapper<UserPromotion> {
  private UserPromotion userPromotion;
  public static final Parcelable.Creator<UserPromotion$$Parcelable> CREATOR = new Creator<UserPromotion$$Parcelable>() {
    @Override
    public UserPromotion$$Parcelable createFromParcel(Parcel parcel) {
      return new UserPromotion$$Parcelable(parcel);
    }

    @Override
    public UserPromotion$$Parcelable[] newArray(int size) {
      return new UserPromotion$$Parcelable[size];
    }
  };

  public UserPromotion$$Parcelable(Parcel parcel) {
    // Any value other than -1 is taken as present, so a marker read out of step would turn the
    // data that follows into fields.
    userPromotion = parcel.readInt() == -1 ?
        null : readUserPromotion(parcel);
  }

  public UserPromotion$$Parcelable(UserPromotion userPromotion) {
    this.userPromotion = userPromotion;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (userPromotion == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeUserPromotion(userPromotion, parcel, flags);
    }
  }

  /**
   * The two added strings come first, then the inherited fields in the same order as Promotion's
   * wrapper. writeUserPromotion writes them in exactly this sequence, so the two methods must
   * change together.
   */
  private UserPromotion readUserPromotion(Parcel parcel) {
    UserPromotion userPromotion = new UserPromotion();
    userPromotion.textCode = parcel.readString();
    userPromotion.code = parcel.readString();
    userPromotion.promotionId = parcel.readInt();
    userPromotion.eventId = parcel.readInt();
    userPromotion.description = parcel.readString();
    userPromotion.acquireEndDate = parcel.readString();
    userPromotion.memberCardId = parcel.readInt();
    userPromotion.name = parcel.readString();
    userPromotion.conditions = parcel.readString();
    return userPromotion;
  }

  private void writeUserPromotion(UserPromotion userPromotion, Parcel parcel, int flags) {
    parcel.writeString(userPromotion.textCode);
    parcel.writeString(userPromotion.code);
    parcel.writeInt(userPromotion.promotionId);
    parcel.writeInt(userPromotion.eventId);
    parcel.writeString(userPromotion.description);
    parcel.writeString(userPromotion.acquireEndDate);
    parcel.writeInt(userPromotion.memberCardId);
    parcel.writeString(userPromotion.name);
    parcel.writeString(userPromotion.conditions);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public UserPromotion getParcel() {
    return userPromotion;
  }
}
