/*
 * Converts a FestivalScheduleCampaign to and from an Android Parcel. writeToParcel writes a marker
 * int (-1 for a null campaign, 1 otherwise) and then the fields from writeRecommendation. The
 * Parcel constructor, reached through CREATOR.createFromParcel, reads that marker and calls
 * readRecommendation, which must take the same values in the same order. getParcel and
 * getRecommendation both return the wrapped campaign, which may be null.
 */
package com.dordanex.model.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcel wrapper for a FestivalScheduleCampaign. Only festivalId is nullable; every other numeric
 * field is one bare int. Reads and writes must stay in the same order.
 */
public class FestivalScheduleCampaign$$Parcelable implements Parcelable, ParcelWrapper {

  /**
   * The wrapped campaign. Null is allowed and comes back as null after a round trip.
   */
  private FestivalScheduleCampaign recommendation;

  public Object getParcel() {
    return this.getRecommendation();
  }

  public static final FestivalScheduleCampaign$$Parcelable.FestivalRecommendationCreator CREATOR = new FestivalScheduleCampaign$$Parcelable.FestivalRecommendationCreator();

  public FestivalScheduleCampaign$$Parcelable(FestivalScheduleCampaign recommendation) {
    this.recommendation = recommendation;
  }

  public FestivalScheduleCampaign$$Parcelable(Parcel parcel) {
    // Only exactly -1 counts as null here. writeToParcel emits only -1 or 1, so any other leading
    // value is treated as a present campaign.
    this.recommendation = parcel.readInt() == -1?null:this.readRecommendation(parcel);
  }

  public void writeToParcel(Parcel parcel, int flags) {
    if(this.recommendation == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      // flags is passed down, but writeRecommendation does not use it.
      this.writeRecommendation(this.recommendation, parcel, flags);
    }

  }

  private FestivalScheduleCampaign readRecommendation(Parcel parcel) {
    FestivalScheduleCampaign campaign = new FestivalScheduleCampaign();
    // displayImage and festivalId4 are plain ints in this campaign type, unlike the nullable
    // Integers in the geofence wrappers.
    campaign.displayImage = parcel.readInt();
    campaign.festivalHeaderImagePath = parcel.readString();
    campaign.festivalStartDate = parcel.readString();
    campaign.festivalName = parcel.readString();
    campaign.festivalId4 = parcel.readInt();
    campaign.notificationContent = parcel.readString();
    campaign.festivalEndDate = parcel.readString();
    campaign.viewed = parcel.readInt();
    campaign.status = parcel.readInt();
    // A negative marker means null. Otherwise the id follows as a second int.
    campaign.festivalId = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.priority = parcel.readInt();
    campaign.campaignId = parcel.readInt();
    campaign.count = parcel.readInt();
    return campaign;
  }

  private void writeRecommendation(FestivalScheduleCampaign campaign, Parcel parcel, int flags) {
    parcel.writeInt(campaign.displayImage);
    parcel.writeString(campaign.festivalHeaderImagePath);
    parcel.writeString(campaign.festivalStartDate);
    parcel.writeString(campaign.festivalName);
    parcel.writeInt(campaign.festivalId4);
    parcel.writeString(campaign.notificationContent);
    parcel.writeString(campaign.festivalEndDate);
    parcel.writeInt(campaign.viewed);
    parcel.writeInt(campaign.status);
    // For example, festivalId 12 is written as 1, 12 and a null festivalId as -1 alone, so
    // readRecommendation consumes two ints or one.
    if(campaign.festivalId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(campaign.festivalId.intValue());
    }

    // These three come last on both sides, so a field inserted earlier on only one side shifts all
    // three reads.
    parcel.writeInt(campaign.priority);
    parcel.writeInt(campaign.campaignId);
    parcel.writeInt(campaign.count);
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  public int describeContents() {
    return 0;
  }

  public FestivalScheduleCampaign getRecommendation() {
    return this.recommendation;
  }

  private static final class FestivalRecommendationCreator implements Creator {
    private FestivalRecommendationCreator() {
    }

    public FestivalScheduleCampaign$$Parcelable createFromParcel(Parcel parcel) {
      return new FestivalScheduleCampaign$$Parcelable(parcel);
    }

    /**
     * Only allocates the array, so every element starts as null.
     */
    public FestivalScheduleCampaign$$Parcelable[] newArray(int size) {
      return new FestivalScheduleCampaign$$Parcelable[size];
    }
  }
}
