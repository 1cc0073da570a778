/*
 * Carries a FestivalPeriodCampaign through an Android Parcel. It implements Parceler's
 * ParcelWrapper, so getParcel hands back the wrapped campaign. writeToParcel emits a presence
 * marker followed by writeExperience's field sequence, and the Parcel constructor, reached through
 * CREATOR, reverses this with readExperience. A Parcel holds only values in sequence, so
 * readExperience must consume fields in exactly the order and types that writeExperience produced.
 */
package com.dordanex.model.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FestivalPeriodCampaign$$Parcelable implements Parcelable, ParcelWrapper {

  /**
   * The wrapped campaign. It may be null, in which case it travels as a lone -1.
   */
  private FestivalPeriodCampaign experience;

  public Object getParcel() {
    return this.getExperience();
  }

  /**
   * Android locates this field by name to rebuild wrappers, so it must stay public, static and
   * named CREATOR.
   */
  public static final FestivalPeriodCampaign$$Parcelable.FestivalExperienceCreator CREATOR = new FestivalPeriodCampaign$$Parcelable.FestivalExperienceCreator();

  public FestivalPeriodCampaign$$Parcelable(FestivalPeriodCampaign experience) {
    this.experience = experience;
  }

  public FestivalPeriodCampaign$$Parcelable(Parcel parcel) {
    // A -1 gives null. The 1 that writeToParcel writes for a present campaign leads into
    // readExperience.
    this.experience = parcel.readInt() == -1?null:this.readExperience(parcel);
  }

  public void writeToParcel(Parcel parcel, int flags) {
    if(this.experience == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      this.writeExperience(this.experience, parcel, flags);
    }

  }

  private FestivalPeriodCampaign readExperience(Parcel parcel) {
    FestivalPeriodCampaign campaign = new FestivalPeriodCampaign();
    // Each nullable Integer takes two reads: a marker, then the value only when the marker is not
    // negative. For displayImage 5 the writer emits 1, 5 and this yields 5. For null it emits only
    // -1, so the second read is skipped and the next read lands on festivalEndDate.
    campaign.displayImage = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.festivalEndDate = parcel.readString();
    campaign.festivalName = parcel.readString();
    campaign.festivalId3 = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.imagePath = parcel.readString();
    campaign.festivalStartDate = parcel.readString();
    campaign.content = parcel.readString();
    campaign.consumable = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.triggerAction = parcel.readString();
    campaign.notificationContent = parcel.readString();
    campaign.endDate = parcel.readString();
    campaign.startDate = parcel.readString();
    // Primitive int fields carry no marker and take exactly one read each.
    campaign.viewed = parcel.readInt();
    campaign.status = parcel.readInt();
    campaign.festivalId = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.priority = parcel.readInt();
    campaign.campaignId = parcel.readInt();
    campaign.count = parcel.readInt();
    return campaign;
  }

  /**
   * Writes every field in the order readExperience reads them. Adding, removing or reordering a
   * field here needs the same change there, or every later read shifts.
   */
  private void writeExperience(FestivalPeriodCampaign campaign, Parcel parcel, int flags) {
    // A null Integer becomes a single -1. Otherwise a 1 is written before the value.
    if(campaign.displayImage == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(campaign.displayImage.intValue());
    }

    parcel.writeString(campaign.festivalEndDate);
    parcel.writeString(campaign.festivalName);
    if(campaign.festivalId3 == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(campaign.festivalId3.intValue());
    }

    parcel.writeString(campaign.imagePath);
    parcel.writeString(campaign.festivalStartDate);
    parcel.writeString(campaign.content);
    if(campaign.consumable == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(campaign.consumable.intValue());
    }

    parcel.writeString(campaign.triggerAction);
    parcel.writeString(campaign.notificationContent);
    parcel.writeString(campaign.endDate);
    parcel.writeString(campaign.startDate);
    parcel.writeInt(campaign.viewed);
    parcel.writeInt(campaign.status);
    if(campaign.festivalId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(campaign.festivalId.intValue());
    }

    parcel.writeInt(campaign.priority);
    parcel.writeInt(campaign.campaignId);
    parcel.writeInt(campaign.count);
  }

  public int describeContents() {
    return 0;
  }

  public FestivalPeriodCampaign getExperience() {
    return this.experience;
  }

  /**
   * Builds wrappers from a Parcel for the platform, and typed wrapper arrays through newArray.
   */
  private static final class FestivalExperienceCreator implements Creator {
    private FestivalExperienceCreator() {
    }

    public FestivalPeriodCampaign$$Parcelable createFromParcel(Parcel parcel) {
      return new FestivalPeriodCampaign$$Parcelable(parcel);
    }

    public FestivalPeriodCampaign$$Parcelable[] newArray(int size) {
      return new FestivalPeriodCampaign$$Parcelable[size];
    }
  }
}
