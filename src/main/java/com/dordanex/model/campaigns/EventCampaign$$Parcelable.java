/*
 * Lets an EventCampaign travel through an Android Parcel, as a Parcelable that also hands back the
 * wrapped object through Parceler's ParcelWrapper. writeToParcel writes a presence marker and
 * then, via writeExperience, every field in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads the marker and rebuilds the object with readExperience in that same order, so the
 * two field sequences must always be changed together.
 */
package com.dordanex.model.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class EventCampaign$$Parcelable implements Parcelable, ParcelWrapper {

  /**
   * The wrapped campaign; it may be null, which goes into the parcel as a lone -1 marker with no
   * fields after it.
   */
  private EventCampaign experience;

  public Object getParcel() {
    return this.getExperience();
  }

  public static final EventCampaign$$Parcelable.ExperienceCreator CREATOR = new EventCampaign$$Parcelable.ExperienceCreator();

  public EventCampaign$$Parcelable(EventCampaign experience) {
    this.experience = experience;
  }

  public EventCampaign$$Parcelable(Parcel parcel) {
    // Only -1 means absent, since writeToParcel emits either -1 or 1 before anything else.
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

  private EventCampaign readExperience(Parcel parcel) {
    EventCampaign campaign = new EventCampaign();
    // Nullable Integer fields take a marker and then the value. The condition reads the marker
    // first, and the value is read only when the marker is not negative. For eventId 7 the writer
    // emits 1, 7; for null it emits only -1, so no second int is consumed.
    campaign.eventId = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.displayImage = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.eventEndDate = parcel.readString();
    campaign.eventStartDate = parcel.readString();
    campaign.imagePath = parcel.readString();
    campaign.eventName = parcel.readString();
    campaign.content = parcel.readString();
    campaign.consumable = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.triggerAction = parcel.readString();
    campaign.notificationContent = parcel.readString();
    campaign.endDate = parcel.readString();
    campaign.startDate = parcel.readString();
    // Primitive ints carry no marker and are read straight off the parcel.
    campaign.viewed = parcel.readInt();
    campaign.status = parcel.readInt();
    campaign.festivalId = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.priority = parcel.readInt();
    campaign.campaignId = parcel.readInt();
    campaign.count = parcel.readInt();
    return campaign;
  }

  private void writeExperience(EventCampaign campaign, Parcel parcel, int flags) {
    // Each nullable Integer writes -1 alone, or 1 followed by its value, matching the marker
    // checks in readExperience.
    if(campaign.eventId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(campaign.eventId.intValue());
    }

    if(campaign.displayImage == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(campaign.displayImage.intValue());
    }

    parcel.writeString(campaign.eventEndDate);
    parcel.writeString(campaign.eventStartDate);
    parcel.writeString(campaign.imagePath);
    parcel.writeString(campaign.eventName);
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

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  public int describeContents() {
    return 0;
  }

  public EventCampaign getExperience() {
    return this.experience;
  }

  /**
   * The Android runtime uses this through CREATOR to rebuild wrappers from a Parcel and to
   * allocate arrays of them.
   */
  private static final class ExperienceCreator implements Creator {
    private ExperienceCreator() {
    }

    public EventCampaign$$Parcelable createFromParcel(Parcel parcel) {
      return new EventCampaign$$Parcelable(parcel);
    }

    public EventCampaign$$Parcelable[] newArray(int size) {
      return new EventCampaign$$Parcelable[size];
    }
  }
}
