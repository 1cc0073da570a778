/*
 * Parcels a BeaconEvent, which is a Beacon plus a list of EventCampaign objects, so it can cross
 * Android component boundaries. writeToParcel writes a null flag, then writeEvent writes the
 * campaign list followed by the four Beacon fields. For the list it writes a count, then a flag
 * for each campaign and, through writeCampaign, that campaign's fields. The Parcel constructor
 * mirrors this through readEvent and readCampaign, so every read must match its write in position
 * and type. Campaign fields are read and set only through the accessor classes of the campaigns
 * package.
 */
package com.dordanex.model.beacons;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.campaigns.CampaignAccessors;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.EventCampaignAccessors;
import com.dordanex.model.campaigns.ScheduledFieldAccessor;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class BeaconEvent$$Parcelable
    implements Parcelable, ParcelWrapper
{

    public static final EventParcelCreator CREATOR = new EventParcelCreator();
    private BeaconEvent event;

    @Override
    public Object getParcel()
    {
        return getEvent();
    }

    public BeaconEvent$$Parcelable(Parcel parcel)
    {
        BeaconEvent value = null;
        if (parcel.readInt() == -1)
        {
            value = null;
        } else
        {
            value = readEvent(parcel);
        }
        event = value;
    }

    public BeaconEvent$$Parcelable(BeaconEvent beaconevent)
    {
        event = beaconevent;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if (event == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeEvent(event, parcel, i);
        }
    }

    public BeaconEvent getEvent()
    {
        return event;
    }

    /**
     * Reads the list size, with -1 meaning a null list, then a flag and campaign fields for each
     * element, then uuid, major, minor and zoneName. For example, a list of two campaigns whose
     * second entry is null arrives as 2, 1, <campaign fields>, -1, then the beacon fields. That
     * input gives a two-element list whose second entry is null.
     */
    private BeaconEvent readEvent(Parcel parcel)
    {
        BeaconEvent beaconevent = new BeaconEvent();
        int i = parcel.readInt();
        ArrayList arraylist = null;
        // A size of 0 gives an empty list, which is distinct from the null list that any negative
        // size gives.
        if (i >= 0)
        {
            arraylist = new ArrayList();
            for (int j = 0; j < i; j++)
            {
                EventCampaign eventcampaign;
                // Only -1 marks a null element; writeEvent writes 1 for a present one.
                if (parcel.readInt() == -1)
                {
                    eventcampaign = null;
                } else
                {
                    eventcampaign = readCampaign(parcel);
                }
                arraylist.add(eventcampaign);
            }

        }
        // The beacon fields are read after the list because writeEvent writes them last.
        beaconevent.campaigns = arraylist;
        beaconevent.uuid = parcel.readString();
        beaconevent.major = parcel.readInt();
        beaconevent.minor = parcel.readInt();
        beaconevent.zoneName = parcel.readString();
        return beaconevent;
    }

    /**
     * Reads campaign fields in the exact order writeCampaign writes them. Each nullable Integer
     * takes a flag first, where any negative value means null, and a second int only when the flag
     * is non-negative. For example, 1, 42 gives eventId 42, while -1 gives null and nothing more
     * is read. Strings are read directly, because Parcel encodes null strings itself.
     */
    private EventCampaign readCampaign(Parcel parcel)
    {
        EventCampaign eventcampaign = new EventCampaign();
        int i = parcel.readInt();
        Integer eventId;
        if (i < 0)
        {
            eventId = null;
        } else
        {
            eventId = Integer.valueOf(parcel.readInt());
        }
        EventCampaignAccessors.setEventId(eventcampaign, eventId);
        Integer displayImage;
        if (parcel.readInt() < 0)
        {
            displayImage = null;
        } else
        {
            displayImage = Integer.valueOf(parcel.readInt());
        }
        EventCampaignAccessors.setDisplayImage(eventcampaign, displayImage);
        EventCampaignAccessors.setEventEndDate(eventcampaign, parcel.readString());
        EventCampaignAccessors.setEventStartDate(eventcampaign, parcel.readString());
        EventCampaignAccessors.setImagePath(eventcampaign, parcel.readString());
        EventCampaignAccessors.setEventName(eventcampaign, parcel.readString());
        ScheduledFieldAccessor.setContent(eventcampaign, parcel.readString());
        Integer consumable;
        if (parcel.readInt() < 0)
        {
            consumable = null;
        } else
        {
            consumable = Integer.valueOf(parcel.readInt());
        }
        ScheduledFieldAccessor.setConsumable(eventcampaign, consumable);
        ScheduledFieldAccessor.setTriggerAction(eventcampaign, parcel.readString());
        ScheduledFieldAccessor.setNotificationContent(eventcampaign, parcel.readString());
        ScheduledFieldAccessor.setEndDate(eventcampaign, parcel.readString());
        ScheduledFieldAccessor.setStartDate(eventcampaign, parcel.readString());
        // These ints, and priority, campaignId and count below, carry no null flag, so each takes
        // exactly one int in the stream.
        CampaignAccessors.setViewed(eventcampaign, parcel.readInt());
        CampaignAccessors.setStatus(eventcampaign, parcel.readInt());
        Integer festivalId;
        if (parcel.readInt() < 0)
        {
            festivalId = null;
        } else
        {
            festivalId = Integer.valueOf(parcel.readInt());
        }
        CampaignAccessors.setFestivalId(eventcampaign, festivalId);
        CampaignAccessors.setPriority(eventcampaign, parcel.readInt());
        CampaignAccessors.setCampaignId(eventcampaign, parcel.readInt());
        CampaignAccessors.setCount(eventcampaign, parcel.readInt());
        return eventcampaign;
    }

    /**
     * Writes the layout readEvent expects, with the campaign list before the beacon fields.
     */
    private void writeEvent(BeaconEvent beaconevent, Parcel parcel, int i)
    {
        if (beaconevent.campaigns == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The count must equal the number of elements the loop visits, since readEvent reads
            // exactly that many entries.
            parcel.writeInt(beaconevent.campaigns.size());
            Iterator iterator = beaconevent.campaigns.iterator();
            // Runs until the iterator is exhausted. Each element gets -1 when null, or 1 followed
            // by its fields, and that flag is what lets readEvent put the nulls back in place.
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                EventCampaign eventcampaign = (EventCampaign)iterator.next();
                if (eventcampaign == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeCampaign(eventcampaign, parcel, i);
                }
            } while (true);
        }
        parcel.writeString(beaconevent.uuid);
        parcel.writeInt(beaconevent.major);
        parcel.writeInt(beaconevent.minor);
        parcel.writeString(beaconevent.zoneName);
    }

    /**
     * Mirrors readCampaign. Each nullable Integer is written as -1 when null, or as 1 followed by
     * its value, while strings and plain ints are written as they are. Adding, removing or
     * reordering a field here needs the same change in readCampaign.
     */
    private void writeCampaign(EventCampaign eventcampaign, Parcel parcel, int i)
    {
        if (EventCampaignAccessors.getEventId(eventcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(EventCampaignAccessors.getEventId(eventcampaign).intValue());
        }
        if (EventCampaignAccessors.getDisplayImage(eventcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(EventCampaignAccessors.getDisplayImage(eventcampaign).intValue());
        }
        parcel.writeString(EventCampaignAccessors.getEventEndDate(eventcampaign));
        parcel.writeString(EventCampaignAccessors.getEventStartDate(eventcampaign));
        parcel.writeString(EventCampaignAccessors.getImagePath(eventcampaign));
        parcel.writeString(EventCampaignAccessors.getEventName(eventcampaign));
        parcel.writeString(ScheduledFieldAccessor.getContent(eventcampaign));
        if (ScheduledFieldAccessor.getConsumable(eventcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(ScheduledFieldAccessor.getConsumable(eventcampaign).intValue());
        }
        parcel.writeString(ScheduledFieldAccessor.getTriggerAction(eventcampaign));
        parcel.writeString(ScheduledFieldAccessor.getNotificationContent(eventcampaign));
        parcel.writeString(ScheduledFieldAccessor.getEndDate(eventcampaign));
        parcel.writeString(ScheduledFieldAccessor.getStartDate(eventcampaign));
        parcel.writeInt(CampaignAccessors.getViewed(eventcampaign));
        parcel.writeInt(CampaignAccessors.getStatus(eventcampaign));
        if (CampaignAccessors.getFestivalId(eventcampaign) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(CampaignAccessors.getFestivalId(eventcampaign).intValue());
        }
        parcel.writeInt(CampaignAccessors.getPriority(eventcampaign));
        parcel.writeInt(CampaignAccessors.getCampaignId(eventcampaign));
        parcel.writeInt(CampaignAccessors.getCount(eventcampaign));
    }

    /**
     * Android obtains this through the public static CREATOR field. createFromParcel builds a
     * wrapper by reading from the Parcel, and newArray allocates a typed array of the requested
     * length.
     */
    private static final class EventParcelCreator
        implements Parcelable.Creator
    {

        public BeaconEvent$$Parcelable createEvent(Parcel parcel)
        {
            return new BeaconEvent$$Parcelable(parcel);
        }

        public BeaconEvent$$Parcelable[] newEventArray(int i)
        {
            return new BeaconEvent$$Parcelable[i];
        }

        @Override
        public Object[] newArray(int i)
        {
            return newEventArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createEvent(parcel);
        }
    }

}
