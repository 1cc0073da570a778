/*
 * Parcel wrapper for SocialUser. It writes a -1 marker for null, or 1 followed by picture,
 * surname, first name, user ID and the public profile flag, and reads them back in that order into
 * a new SocialUser through CREATOR.
 */
package com.dordanex.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

@SuppressWarnings("ALL")
public class SocialUser$$Parcelable implements Parcelable, ParcelWrapper<SocialUser> {
  private SocialUser socialUser;
  public static final Parcelable.Creator<SocialUser$$Parcelable> CREATOR = new Creator<SocialUser$$Parcelable>() {
    @Override
    public SocialUser$$Parcelable createFromParcel(Parcel parcel) {
      return new SocialUser$$Parcelable(parcel);
    }

    @Override
    public SocialUser$$Parcelable[] newArray(int size) {
      return new SocialUser$$Parcelable[size];
    }
  };

  public SocialUser$$Parcelable(Parcel parcel) {
    socialUser = parcel.readInt() == -1 ?
        null : readSocialUser(parcel);
  }

  public SocialUser$$Parcelable(SocialUser socialUser) {
    this.socialUser = socialUser;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (socialUser == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeSocialUser(socialUser, parcel, flags);
    }
  }

  /**
   * Copies fields directly, so null names and picture stay null here. Only SocialUser.getFullName
   * and getPicture swap in empty strings, and only when they are called.
   */
  private SocialUser readSocialUser(Parcel parcel) {
    SocialUser socialUser = new SocialUser();
    socialUser.picture = parcel.readString();
    socialUser.lastName = parcel.readString();
    socialUser.firstName = parcel.readString();
    socialUser.userId = parcel.readInt();
    socialUser.publicProfile = parcel.readInt();
    return socialUser;
  }

  private void writeSocialUser(SocialUser socialUser, Parcel parcel, int flags) {
    parcel.writeString(socialUser.picture);
    parcel.writeString(socialUser.lastName);
    parcel.writeString(socialUser.firstName);
    parcel.writeInt(socialUser.userId);
    // publicProfile travels as the raw int, so a value such as 2 survives the round trip. It still
    // reads as public, since isPublicProfile only tests for non-zero.
    parcel.writeInt(socialUser.publicProfile);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SocialUser getParcel() {
    return socialUser;
  }
}
