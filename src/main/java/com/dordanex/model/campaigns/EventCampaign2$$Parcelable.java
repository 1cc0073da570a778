/*
 * Lets an EventCampaign2 travel through an Android Parcel and hands it back through Parceler's
 * ParcelWrapper. writeRecommendation flattens the campaign, including a list of
 * WhereToGoMusicGenre items and a list of Integer ids, and readRecommendation rebuilds it. Both
 * walk the fields in one fixed order, so any field that is added or moved must be changed in both.
 * Genre items go through writeWhereToGoItem and readWhereToGoItem, which get and set fields
 * through the WhereToGoAccessors and NamedItemAccessor helpers rather than directly. The CREATOR
 * instance lets the Android runtime call the Parcel constructor.
 */
package com.dordanex.model.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class EventCampaign2$$Parcelable implements Parcelable, ParcelWrapper {

  private EventCampaign2 recommendation;

  public Object getParcel() {
    return this.getRecommendation();
  }

  public static final EventCampaign2$$Parcelable.RecommendationCreator CREATOR = new EventCampaign2$$Parcelable.RecommendationCreator();

  public EventCampaign2$$Parcelable(EventCampaign2 recommendation) {
    this.recommendation = recommendation;
  }

  public EventCampaign2$$Parcelable(Parcel parcel) {
    // A leading -1 means the whole campaign was null; any other marker is followed by the fields.
    this.recommendation = parcel.readInt() == -1?null:this.readRecommendation(parcel);
  }

  public void writeToParcel(Parcel parcel, int flags) {
    if(this.recommendation == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      this.writeRecommendation(this.recommendation, parcel, flags);
    }

  }

  private EventCampaign2 readRecommendation(Parcel parcel) {
    EventCampaign2 campaign = new EventCampaign2();
    campaign.eventId = parcel.readInt();
    campaign.displayImage = parcel.readInt();
    campaign.matchCount = parcel.readInt();
    // One loop counter is shared by both list loops below.
    int index;
    // A list is stored as its size, or as -1 when the list is null. An empty list writes 0 and
    // comes back as an empty ArrayList, not as null.
    int musicsSize = parcel.readInt();
    if(musicsSize < 0) {
      campaign.targetMusics = null;
    } else {
      ArrayList musics = new ArrayList();

      for(index = 0; index < musicsSize; ++index) {
        // Each element has its own marker: -1 stands for a null element, and anything else is
        // followed by the item's fields. For [genre, null] the writer emits 2, 1, the genre
        // fields, -1.
        musics.add(parcel.readInt() == -1?null:this.readWhereToGoItem(parcel));
      }

      campaign.targetMusics = musics;
    }

    int musicIdsSize = parcel.readInt();
    if(musicIdsSize < 0) {
      campaign.musicIds = null;
    } else {
      ArrayList musicIds = new ArrayList();

      for(index = 0; index < musicIdsSize; ++index) {
        // For ids [5, null] the stream holds 2, 1, 5, -1; a value is read only after a
        // non-negative marker.
        musicIds.add(parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt()));
      }

      campaign.musicIds = musicIds;
    }

    campaign.notificationContent = parcel.readString();
    campaign.eventEndDate = parcel.readString();
    campaign.eventHeaderImagePath = parcel.readString();
    campaign.venueName = parcel.readString();
    campaign.eventName = parcel.readString();
    campaign.venueId = parcel.readInt();
    campaign.eventStartDate = parcel.readString();
    campaign.viewed = parcel.readInt();
    campaign.status = parcel.readInt();
    // festivalId is the only nullable scalar among these fields, so it alone carries a marker; the
    // other ints are read bare.
    campaign.festivalId = parcel.readInt() < 0?null:Integer.valueOf(parcel.readInt());
    campaign.priority = parcel.readInt();
    campaign.campaignId = parcel.readInt();
    campaign.count = parcel.readInt();
    return campaign;
  }

  /**
   * Reads seven values in the exact order writeWhereToGoItem writes them. The two name values come
   * from separate accessors and occupy separate slots in the stream.
   */
  private WhereToGoMusicGenre readWhereToGoItem(Parcel parcel) {
    WhereToGoMusicGenre item = new WhereToGoMusicGenre();
    WhereToGoAccessors.setName(item, parcel.readString());
    WhereToGoAccessors.setDistance(item, parcel.readInt());
    WhereToGoAccessors.setAddress(item, parcel.readString());
    com.dordanex.model.NamedItemAccessor.setName(item, parcel.readString());
    com.dordanex.model.NamedItemAccessor.setId(item, parcel.readInt());
    com.dordanex.model.NamedItemAccessor.setImageUrl(item, parcel.readString());
    // selected travels as 1 or 0; any value other than 1 reads back as false.
    com.dordanex.model.NamedItemAccessor.setSelected(item, parcel.readInt() == 1);
    return item;
  }

  private void writeRecommendation(EventCampaign2 campaign, Parcel parcel, int flags) {
    parcel.writeInt(campaign.eventId);
    parcel.writeInt(campaign.displayImage);
    parcel.writeInt(campaign.matchCount);
    if(campaign.targetMusics == null) {
      parcel.writeInt(-1);
    } else {
      // The size written here must equal the number of element entries that follow, because the
      // reader loops exactly that many times.
      parcel.writeInt(campaign.targetMusics.size());
      Iterator iterator = campaign.targetMusics.iterator();

      while(iterator.hasNext()) {
        WhereToGoMusicGenre item = (WhereToGoMusicGenre)iterator.next();
        if(item == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          this.writeWhereToGoItem(item, parcel, flags);
        }
      }
    }

    if(campaign.musicIds == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(campaign.musicIds.size());
      Iterator idIterator = campaign.musicIds.iterator();

      while(idIterator.hasNext()) {
        Integer musicId = (Integer)idIterator.next();
        if(musicId == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(1);
          parcel.writeInt(musicId.intValue());
        }
      }
    }

    parcel.writeString(campaign.notificationContent);
    parcel.writeString(campaign.eventEndDate);
    parcel.writeString(campaign.eventHeaderImagePath);
    parcel.writeString(campaign.venueName);
    parcel.writeString(campaign.eventName);
    parcel.writeInt(campaign.venueId);
    parcel.writeString(campaign.eventStartDate);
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

  private void writeWhereToGoItem(WhereToGoMusicGenre item, Parcel parcel, int flags) {
    parcel.writeString(WhereToGoAccessors.getName(item));
    parcel.writeInt(WhereToGoAccessors.getDistance(item));
    parcel.writeString(WhereToGoAccessors.getAddress(item));
    parcel.writeString(com.dordanex.model.NamedItemAccessor.getName(item));
    parcel.writeInt(com.dordanex.model.NamedItemAccessor.getId(item));
    parcel.writeString(com.dordanex.model.NamedItemAccessor.getImageUrl(item));
    parcel.writeInt(com.dordanex.model.NamedItemAccessor.isSelected(item)?1:0);
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  public int describeContents() {
    return 0;
  }

  public EventCampaign2 getRecommendation() {
    return this.recommendation;
  }

  /**
   * Only the outer class can instantiate this factory, and it does so once, for CREATOR.
   */
  private static final class RecommendationCreator implements Creator {
    private RecommendationCreator() {
    }

    public EventCampaign2$$Parcelable createFromParcel(Parcel parcel) {
      return new EventCampaign2$$Parcelable(parcel);
    }

    public EventCampaign2$$Parcelable[] newArray(int size) {
      return new EventCampaign2$$Parcelable[size];
    }
  }
}
