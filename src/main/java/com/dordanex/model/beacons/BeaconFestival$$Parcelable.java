/*
 * Parcels a BeaconFestival, which is a Beacon plus a list of FestivalPeriodCampaign objects, so it
 * can cross Android component boundaries. writeToParcel writes a null flag, then writeFestival
 * writes the campaign list followed by the four Beacon fields. The list is a count followed by a
 * flag and, through writeCampaign, the fields of each campaign. The Parcel constructor rebuilds
 * the object through readFestival and readCampaign, which read the same positions in the same
 * order. Campaign fields go through FestivalFieldAccessor, ScheduledFieldAccessor and
 * CampaignAccessors.
 */
package com.dordanex.model.beacons;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.campaigns.CampaignAccessors;
import com.dordanex.model.campaigns.FestivalFieldAccessor;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.ScheduledFieldAccessor;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class BeaconFestival$$Parcelable
    implements Parcelable, ParcelWrapper
{

    public static final FestivalParcelCreator CREATOR = new FestivalParcelCreator();
    private BeaconFestival festival;

    @Override
    public Object getParcel()
    {
        return getFestival();
    }

    public BeaconFestival$$Parcelable(Parcel parcel)
    {
        BeaconFestival value = null;
        // Only -1 means no festival; writeToParcel writes 1 otherwise.
        if (parcel.readInt() == -1)
        {
            value = null;
        } else
        {
            value = readFestival(parcel);
        }
        festival = value;
    }

    public BeaconFestival$$Parcelable(BeaconFestival beaconfestival)
    {
        festival = beaconfestival;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if (festival == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeFestival(festival, parcel, i);
        }
    }

    public BeaconFestival getFestival()
    {
        return festival;
    }

    /**
     * Reads the list size, with -1 meaning a null list, then a flag and fields for each element,
     * then uuid, major, minor and zoneName. For example, a stream starting 1, 1, <campaign fields>
     * gives a one-element list, while a stream starting -1 leaves campaigns null and goes straight
     * to uuid.
     */
    private BeaconFestival readFestival(Parcel parcel)
    {
        BeaconFestival beaconfestival = new BeaconFestival();
        int i = parcel.readInt();
        ArrayList arraylist = null;
        // A size of 0 gives an empty list, not null; only a negative size leaves the list null.
        if (i >= 0)
        {
            arraylist = new ArrayList();
            for (int j = 0; j < i; j++)
            {
                FestivalPeriodCampaign festivalperiodcampaign;
                // A -1 flag adds a null entry, so list positions are kept as written.
                if (parcel.readInt() == -1)
                {
                    festivalperiodcampaign = null;
                } else
                {
                    festivalperiodcampaign = readCampaign(parcel);
                }
                arraylist.add(festivalperiodcampaign);
            }

        }
        // The beacon fields come after the list because writeFestival writes them last.
        beaconfestival.campaigns = arraylist;
        beaconfestival.uuid = parcel.readString();
        beaconfestival.major = parcel.readInt();
        beaconfestival.minor = parcel.readInt();
        beaconfestival.zoneName = parcel.readString();
        return beaconfestival;
    }

    /**
     * Reads the campaign fields in writeCampaign's order. Each nullable Integer is a flag followed
     * by a value only when the flag is non-negative. Strings are read directly, since Parcel
     * encodes null strings itself.
     */
    private FestivalPeriodCampaign readCampaign(Parcel parcel)
    {
        FestivalPeriodCampaign festivalperiodcampaign = new FestivalPeriodCampaign();
        int i = parcel.readInt();
        Integer displayImage;
        if (i < 0)
        {
            displayImage = null;
        } else
        {
            displayImage = Integer.valueOf(parcel.readInt());
        }
        FestivalFieldAccessor.setDisplayImage(festivalperiodcampaign, displayImage);
        FestivalFieldAccessor.setFestivalEndDate(festivalperiodcampaign, parcel.readString());
        FestivalFieldAccessor.setFestivalName(festivalperiodcampaign, parcel.readString());
        // This festival id belongs to FestivalFieldAccessor. A separate festival id, read further
        // down through CampaignAccessors, has its own flag and position, and the two must not be
        // swapped.
        Integer festivalId;
        if (parcel.readInt() < 0)
        {
            festivalId = null;
        } else
        {
            festivalId = Integer.valueOf(parcel.readInt());
        }
        FestivalFieldAccessor.setFestivalId(festivalperiodcampaign, festivalId);
        FestivalFieldAccessor.setImagePath(festivalperiodcampaign, parcel.readString());
        FestivalFieldAccessor.setFestivalStartDate(festivalperiodcampaign, parcel.readString());
        ScheduledFieldAccessor.setContent(festivalperiodcampaign, parcel.readString());
        Integer consumable;
        if (parcel.readInt() < 0)
        {
            consumable = null;
        } else
        {
            consumable = Integer.valueOf(parcel.readInt());
        }
        ScheduledFieldAccessor.setConsumable(festivalperiodcampaign, consumable);
        ScheduledFieldAccessor.setTriggerAction(festivalperiodcampaign, parcel.readString());
        ScheduledFieldAccessor.setNotificationContent(festivalperiodcampaign, parcel.readString());
        ScheduledFieldAccessor.setEndDate(festivalperiodcampaign, parcel.readString());
        ScheduledFieldAccessor.setStartDate(festivalperiodcampaign, parcel.readString());
        // These two ints, and the three after the second festival id, carry no null flag and take
        // one int each.
        CampaignAccessors.setViewed(festivalperiodcampaign, parcel.readInt());
        CampaignAccessors.setStatus(festivalperiodcampaign, parcel.readInt());
        // The CampaignAccessors festival id, read independently of the FestivalFieldAccessor one;
        // for example, -1 here gives null even when the earlier one was present.
        Integer campaignFestivalId;
        if (parcel.readInt() < 0)
        {
            campaignFestivalId = null;
        } else
        {
            campaignFestivalId = Integer.valueOf(parcel.readInt());
        }
        CampaignAccessors.setFestivalId(festivalperiodcampaign, campaignFestivalId);
        CampaignAccessors.setPriority(festivalperiodcampaign, parcel.readInt());
        CampaignAccessors.setCampaignId(festivalperiodcampaign, parcel.readInt());
        CampaignAccessors.setCount(festivalperiodcampaign, parcel.readInt());
        return festivalperiodcampaign;
    }

    /**
     * Writes the layout readFestival expects: the list first, then the beacon fields.
     */
    private void writeFestival(BeaconFestival beaconfestival, Parcel parcel, int i)
    {
        if (beaconfestival.campaigns == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The count written must match how many elements the loop emits, since readFestival
            // reads exactly that many.
            parcel.writeInt(beaconfestival.campaigns.size());
            Iterator iterator = beaconfestival.campaigns.iterator();
            // Iterates to the end, writing -1 for a null element or 1 followed by its fields, so
            // readFestival can restore the nulls in place.
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                FestivalPeriodCampaign festivalperiodcampaign = (FestivalPeriodCampaign)iterator.next();
                if (festivalperiodcampaign == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeCampaign(festivalperiodcampaign, parcel, i);
                }
            } while (true);
        }
        parcel.writeString(beaconfestival.uuid);
        parcel.writeInt(beaconfestival.major);
        parcel.writeInt(beaconfestival.minor);
        parcel.writeString(beaconfestival.zoneName);
    }

    /**
     * Mirror of readCampaign. Nullable Integers are written as -1 when null, or as 1 followed by
     * the value, and strings and bare ints are written as they are. Any field change must be made
     * in readCampaign at the same position.
     */
    private void writeCampaign(FestivalPeriodCampaign festivalperiodcampaign, Parcel parcel, int i)
    {
        if (FestivalFieldAccessor.getDisplayImage(festivalperiodcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(FestivalFieldAccessor.getDisplayImage(festivalperiodcampaign).intValue());
        }
        parcel.writeString(FestivalFieldAccessor.getFestivalEndDate(festivalperiodcampaign));
        parcel.writeString(FestivalFieldAccessor.getFestivalName(festivalperiodcampaign));
        if (FestivalFieldAccessor.getFestivalId(festivalperiodcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(FestivalFieldAccessor.getFestivalId(festivalperiodcampaign).intValue());
        }
        parcel.writeString(FestivalFieldAccessor.getImagePath(festivalperiodcampaign));
        parcel.writeString(FestivalFieldAccessor.getFestivalStartDate(festivalperiodcampaign));
        parcel.writeString(ScheduledFieldAccessor.getContent(festivalperiodcampaign));
        if (ScheduledFieldAccessor.getConsumable(festivalperiodcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(ScheduledFieldAccessor.getConsumable(festivalperiodcampaign).intValue());
        }
        parcel.writeString(ScheduledFieldAccessor.getTriggerAction(festivalperiodcampaign));
        parcel.writeString(ScheduledFieldAccessor.getNotificationContent(festivalperiodcampaign));
        parcel.writeString(ScheduledFieldAccessor.getEndDate(festivalperiodcampaign));
        parcel.writeString(ScheduledFieldAccessor.getStartDate(festivalperiodcampaign));
        parcel.writeInt(CampaignAccessors.getViewed(festivalperiodcampaign));
        parcel.writeInt(CampaignAccessors.getStatus(festivalperiodcampaign));
        // The second festival id, taken from CampaignAccessors and written independently of the
        // one at the top.
        if (CampaignAccessors.getFestivalId(festivalperiodcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(CampaignAccessors.getFestivalId(festivalperiodcampaign).intValue());
        }
        parcel.writeInt(CampaignAccessors.getPriority(festivalperiodcampaign));
        parcel.writeInt(CampaignAccessors.getCampaignId(festivalperiodcampaign));
        parcel.writeInt(CampaignAccessors.getCount(festivalperiodcampaign));
    }

    /**
     * Android reaches this through the public static CREATOR field. createFromParcel delegates to
     * the Parcel constructor, and newArray allocates a typed array of the given length.
     */
    private static final class FestivalParcelCreator
        implements Parcelable.Creator
    {

        public BeaconFestival$$Parcelable createFestival(Parcel parcel)
        {
            return new BeaconFestival$$Parcelable(parcel);
        }

        public BeaconFestival$$Parcelable[] newFestivalArray(int i)
        {
            return new BeaconFestival$$Parcelable[i];
        }

        @Override
        public Object[] newArray(int i)
        {
            return newFestivalArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createFestival(parcel);
        }
    }

}
