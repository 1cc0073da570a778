/*
 * Turns a UserProfile, and every nested object it holds, into flat values in an Android Parcel and
 * builds it back from them, acting as a Parceler ParcelWrapper that Android can also handle as a
 * Parcelable. writeToParcel writes a presence marker, then writeUser walks the profile field by
 * field and hands each nested element to a matching private write method. On the way back, CREATOR
 * calls the Parcel constructor, which reads the marker, and readUser calls the matching read
 * methods. Each list or map is preceded by its size, or -1 for null, and each element by 1, or -1
 * for null. The read methods take values in exactly the order the write methods put them, so a
 * field added, removed or moved on one side must change the same way on the other.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalAccessor;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.FestivalDetailAccessor;
import com.dordanex.model.festivals.FestivalFields;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.PlaceAccessor;
import com.dordanex.model.memberCard.Advantage;
import com.dordanex.model.memberCard.AdvantageFields;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.memberCard.MemberCardFields;
import com.dordanex.model.memberCard.PublicMemberCardFields;
import com.dordanex.model.promotions.PromotionAccessors;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.promotions.UserPromotionAccessors;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;
import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.rest.model.FollowingArtistId;
import com.dordanex.rest.model.ArtistIdAccessor;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.AttendingEventIdAccessor;
import com.dordanex.rest.model.FollowingPromoterId;
import com.dordanex.rest.model.PromoterIdAccessor;
import com.dordanex.rest.model.FollowedVenueId;
import com.dordanex.rest.model.VenueIdAccessor;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The raw ArrayList, HashMap, Iterator and Map.Entry types used with casts throughout would raise
 * unchecked-operation warnings; this annotation silences them for the whole class.
 */
@SuppressWarnings("unchecked")
public class UserProfile$$Parcelable
    implements Parcelable, ParcelWrapper<UserProfile>
{

    /**
     * The wrapped profile. Either constructor sets it and getParcel returns it. It may be null,
     * and then writeToParcel writes only the -1 marker and the Parcel constructor restores null.
     */
    private UserProfile user;

    /**
     * Wraps an existing profile for writing; the constructor only stores the reference, and
     * nothing reaches a parcel until writeToParcel runs.
     */
    public UserProfile$$Parcelable(UserProfile user)
    {
        this.user = user;
    }

    /**
     * Writes a one-int marker ahead of the profile: -1 alone for a null profile, or 1 followed by
     * everything writeUser writes. The Parcel constructor reads this marker first, so a null
     * wrapper comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        if(user == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeUser(user, parcel, i);
        }
    }

    /**
     * Writes the profile in a fixed order that readUser follows exactly. Scalars and strings go in
     * directly. Each list becomes its size, or -1 when the list is null, and then for each element
     * either a 1 followed by the element's data or a single -1 for a null element. For example,
     * followedPromoterIds holding [7, null] becomes 2, 1, 7, -1; an empty list is just 0 and a
     * null list just -1.
     */
    private void writeUser(UserProfile userprofile, Parcel parcel, int i)
    {
        parcel.writeInt(userprofile.isPublicProfile);
        if(userprofile.followedPromoterIds == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.followedPromoterIds.size());
            // The loop ends only when the iterator runs out. The size written just above tells
            // readUser how many markers to read, so the number of elements iterated must equal
            // that size or every later value is read from the wrong place.
            java.util.Iterator iterator = userprofile.followedPromoterIds.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Integer integer = (Integer)iterator.next();
                if(integer == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer.intValue());
                }
            } while(true);
        }
        // A non-null promotion is written in place by writePromotion right after its 1 marker, so
        // each promotion takes nine values in the stream.
        if(userprofile.promotions == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.promotions.size());
            java.util.Iterator iterator1 = userprofile.promotions.iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                UserPromotion userpromotion = (UserPromotion)iterator1.next();
                if(userpromotion == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writePromotion(userpromotion, parcel, i);
                }
            } while(true);
        }
        // writeString also carries a null string, so string fields need no separate presence
        // marker, unlike lists and nested objects.
        parcel.writeString(userprofile.gender);
        parcel.writeString(userprofile.surname);
        if(userprofile.followedVenueIds == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.followedVenueIds.size());
            java.util.Iterator iterator2 = userprofile.followedVenueIds.iterator();
            do
            {
                if(!iterator2.hasNext())
                    break;
                Integer integer1 = (Integer)iterator2.next();
                if(integer1 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer1.intValue());
                }
            } while(true);
        }
        // birthdate sits between two lists; readUser reads it at the same point, and moving it on
        // one side only would shift every later value.
        parcel.writeString(userprofile.birthdate);
        if(userprofile.privateTicketTypes == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.privateTicketTypes.size());
            java.util.Iterator iterator3 = userprofile.privateTicketTypes.iterator();
            do
            {
                if(!iterator3.hasNext())
                    break;
                Integer integer2 = (Integer)iterator3.next();
                if(integer2 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer2.intValue());
                }
            } while(true);
        }
        // Each non-null FollowingPromoterId becomes a 1 marker followed by a single int from
        // writePromoterId.
        if(userprofile.followedPromoters == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.followedPromoters.size());
            java.util.Iterator iterator4 = userprofile.followedPromoters.iterator();
            do
            {
                if(!iterator4.hasNext())
                    break;
                FollowingPromoterId promoterid = (FollowingPromoterId)iterator4.next();
                if(promoterid == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writePromoterId(promoterid, parcel, i);
                }
            } while(true);
        }
        // followedFestivals carries the deepest structure in the profile: each FestivalDetail
        // expands through writeFestival into show lists, user lists, a three-level map and stages.
        if(userprofile.followedFestivals == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.followedFestivals.size());
            java.util.Iterator iterator5 = userprofile.followedFestivals.iterator();
            do
            {
                if(!iterator5.hasNext())
                    break;
                FestivalDetail festivaldetail = (FestivalDetail)iterator5.next();
                if(festivaldetail == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeFestival(festivaldetail, parcel, i);
                }
            } while(true);
        }
        if(userprofile.attendingEventIds == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.attendingEventIds.size());
            java.util.Iterator iterator6 = userprofile.attendingEventIds.iterator();
            do
            {
                if(!iterator6.hasNext())
                    break;
                Integer integer3 = (Integer)iterator6.next();
                if(integer3 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer3.intValue());
                }
            } while(true);
        }
        // loginType and acceptsRecommendations are written as plain ints, with no marker, so
        // readUser gets back exactly the stored numbers.
        parcel.writeInt(userprofile.loginType);
        parcel.writeInt(userprofile.acceptsRecommendations);
        parcel.writeString(userprofile.mail);
        if(userprofile.followedArtists == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.followedArtists.size());
            java.util.Iterator iterator7 = userprofile.followedArtists.iterator();
            do
            {
                if(!iterator7.hasNext())
                    break;
                FollowingArtistId artistid = (FollowingArtistId)iterator7.next();
                if(artistid == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeArtistId(artistid, parcel, i);
                }
            } while(true);
        }
        if(userprofile.followedVenues == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.followedVenues.size());
            java.util.Iterator iterator8 = userprofile.followedVenues.iterator();
            do
            {
                if(!iterator8.hasNext())
                    break;
                FollowedVenueId venueid = (FollowedVenueId)iterator8.next();
                if(venueid == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeVenueId(venueid, parcel, i);
                }
            } while(true);
        }
        // attendingShows holds Festival2 entries, which writeFestivalEvent expands in the same
        // layout that the festival line-ups and the shows map use.
        if(userprofile.attendingShows == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.attendingShows.size());
            java.util.Iterator iterator9 = userprofile.attendingShows.iterator();
            do
            {
                if(!iterator9.hasNext())
                    break;
                Festival2 festival2 = (Festival2)iterator9.next();
                if(festival2 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeFestivalEvent(festival2, parcel, i);
                }
            } while(true);
        }
        // guestLists and attendingEvents both hold AttendingEventId elements and both go through
        // writeAttendingEventId, so each element is a marker plus one event id int.
        if(userprofile.guestLists == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.guestLists.size());
            java.util.Iterator iterator10 = userprofile.guestLists.iterator();
            do
            {
                if(!iterator10.hasNext())
                    break;
                AttendingEventId attendingeventid = (AttendingEventId)iterator10.next();
                if(attendingeventid == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeAttendingEventId(attendingeventid, parcel, i);
                }
            } while(true);
        }
        // followedArtistIds, guestListIds and the other Integer lists use the marker-then-value
        // form; a null Integer costs one value and a present one costs two.
        if(userprofile.followedArtistIds == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.followedArtistIds.size());
            java.util.Iterator iterator11 = userprofile.followedArtistIds.iterator();
            do
            {
                if(!iterator11.hasNext())
                    break;
                Integer integer4 = (Integer)iterator11.next();
                if(integer4 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer4.intValue());
                }
            } while(true);
        }
        if(userprofile.guestListIds == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.guestListIds.size());
            java.util.Iterator iterator12 = userprofile.guestListIds.iterator();
            do
            {
                if(!iterator12.hasNext())
                    break;
                Integer integer5 = (Integer)iterator12.next();
                if(integer5 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer5.intValue());
                }
            } while(true);
        }
        // Each non-null MemberCard expands through writeMemberCard into its own ids, its
        // advantages list, its event id list and its text fields.
        if(userprofile.memberCards == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.memberCards.size());
            java.util.Iterator iterator13 = userprofile.memberCards.iterator();
            do
            {
                if(!iterator13.hasNext())
                    break;
                MemberCard membercard = (MemberCard)iterator13.next();
                if(membercard == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeMemberCard(membercard, parcel, i);
                }
            } while(true);
        }
        parcel.writeString(userprofile.name);
        parcel.writeInt(userprofile.id);
        // festivalTickets and tickets go through Java serialization instead of the per-field
        // scheme. readUser casts what readSerializable returns to ArrayList, so both fields must
        // hold ArrayLists whose elements can be serialized.
        parcel.writeSerializable(userprofile.festivalTickets);
        if(userprofile.attendingEvents == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.attendingEvents.size());
            java.util.Iterator iterator14 = userprofile.attendingEvents.iterator();
            do
            {
                if(!iterator14.hasNext())
                    break;
                AttendingEventId attendingeventid1 = (AttendingEventId)iterator14.next();
                if(attendingeventid1 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeAttendingEventId(attendingeventid1, parcel, i);
                }
            } while(true);
        }
        parcel.writeString(userprofile.picture);
        parcel.writeSerializable(userprofile.tickets);
        if(userprofile.musicStyleIds == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(userprofile.musicStyleIds.size());
            java.util.Iterator iterator15 = userprofile.musicStyleIds.iterator();
            do
            {
                if(!iterator15.hasNext())
                    break;
                Integer integer6 = (Integer)iterator15.next();
                if(integer6 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer6.intValue());
                }
            } while(true);
        }
    }

    /**
     * Writes a UserPromotion as nine values: the text code and code through
     * UserPromotionAccessors, then seven promotion fields through PromotionAccessors.
     * readPromotion sets them back in the same order.
     */
    private void writePromotion(UserPromotion userpromotion, Parcel parcel, int i)
    {
        parcel.writeString(UserPromotionAccessors.getTextCode(userpromotion));
        parcel.writeString(UserPromotionAccessors.getCode(userpromotion));
        parcel.writeInt(PromotionAccessors.getPromotionId(userpromotion));
        parcel.writeInt(PromotionAccessors.getEventId(userpromotion));
        parcel.writeString(PromotionAccessors.getDescription(userpromotion));
        parcel.writeString(PromotionAccessors.getAcquireEndDate(userpromotion));
        parcel.writeInt(PromotionAccessors.getMemberCardId(userpromotion));
        parcel.writeString(PromotionAccessors.getName(userpromotion));
        parcel.writeString(PromotionAccessors.getConditions(userpromotion));
    }

    /**
     * A FollowingPromoterId is stored as one int, the promoter id; readPromoterId reads it into a
     * new instance.
     */
    private void writePromoterId(FollowingPromoterId promoterid, Parcel parcel, int i)
    {
        parcel.writeInt(PromoterIdAccessor.getPromoterId(promoterid));
    }

    /**
     * Writes a FestivalDetail: its line-up of Festival2 shows, the attend count, the attending
     * users, a three-level shows map, then the festival fields reached through FestivalAccessor,
     * its Place stages, the coordinates and the ticket link. readFestival reads them back in this
     * order.
     */
    private void writeFestival(FestivalDetail festivaldetail, Parcel parcel, int i)
    {
        if(FestivalDetailAccessor.getLineUp(festivaldetail) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The accessor is called once for the null test, once for the size and once for the
            // iterator, so it must return the same list each time for the count to match the
            // elements that follow.
            parcel.writeInt(FestivalDetailAccessor.getLineUp(festivaldetail).size());
            java.util.Iterator iterator = FestivalDetailAccessor.getLineUp(festivaldetail).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Festival2 festival2 = (Festival2)iterator.next();
                if(festival2 == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeFestivalEvent(festival2, parcel, i);
                }
            } while(true);
        }
        parcel.writeInt(FestivalDetailAccessor.getWillAttendCount(festivaldetail));
        if(FestivalDetailAccessor.getWillAttendUsers(festivaldetail) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(FestivalDetailAccessor.getWillAttendUsers(festivaldetail).size());
            java.util.Iterator iterator1 = FestivalDetailAccessor.getWillAttendUsers(festivaldetail).iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                SocialUser socialuser = (SocialUser)iterator1.next();
                if(socialuser == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            } while(true);
        }
        // The shows map has three levels: String to map, String to map, String to list of
        // Festival2. Each map is written as its entry count, or -1 if null, then for each entry
        // the key string followed by the value, encoded the same way one level down. The inner
        // lists use the usual 1 and -1 element markers. For example {"a": {"b": {"c": [show]}}}
        // becomes 1, "a", 1, "b", 1, "c", 1, 1, then the show's values.
        if(FestivalDetailAccessor.getShows(festivaldetail) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(FestivalDetailAccessor.getShows(festivaldetail).size());
            java.util.Set set = FestivalDetailAccessor.getShows(festivaldetail).entrySet();
            java.util.Iterator iterator2 = set.iterator();
// The label lets the middle loop, once its entries run out, go straight on to the next outer
// entry.
label0:
            do
            {
                if(!iterator2.hasNext())
                    break;
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator2.next();
                // Keys are cast to String and written with writeString, so every key at every
                // level must be a String.
                parcel.writeString((String)entry.getKey());
                if(entry.getValue() == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(((Map)entry.getValue()).size());
                    java.util.Set set1 = ((Map)entry.getValue()).entrySet();
                    java.util.Iterator iterator3 = set1.iterator();
                    do
                    {
                        // Running out of middle-level entries continues the outer loop; this is
                        // the only way out of the middle do-while.
                        if(!iterator3.hasNext())
                            continue label0;
                        java.util.Map.Entry entry1 = (java.util.Map.Entry)iterator3.next();
                        parcel.writeString((String)entry1.getKey());
                        if(entry1.getValue() == null)
                        {
                            parcel.writeInt(-1);
                        } else
                        {
                            parcel.writeInt(((Map)entry1.getValue()).size());
                            java.util.Set set2 = ((Map)entry1.getValue()).entrySet();
                            java.util.Iterator iterator4 = set2.iterator();
                            // The innermost level is a plain while loop; when it ends, control
                            // goes back to the middle loop's next entry.
                            while(iterator4.hasNext()) 
                            {
                                java.util.Map.Entry entry2 = (java.util.Map.Entry)iterator4.next();
                                parcel.writeString((String)entry2.getKey());
                                if(entry2.getValue() == null)
                                {
                                    parcel.writeInt(-1);
                                } else
                                {
                                    // Innermost values are cast to ArrayList, so the lists at the
                                    // bottom of the map must be ArrayList instances; readFestival
                                    // rebuilds them as ArrayLists.
                                    parcel.writeInt(((ArrayList) entry2.getValue()).size());
                                    java.util.Iterator iterator5 = ((ArrayList)entry2.getValue()).iterator();
                                    do
                                    {
                                        if(!iterator5.hasNext())
                                            break;
                                        Festival2 festival21 = (Festival2)iterator5.next();
                                        if(festival21 == null)
                                            parcel.writeInt(-1);
                                        else
                                        {
                                            parcel.writeInt(1);
                                            writeFestivalEvent(festival21, parcel, i);
                                        }
                                    } while(true);
                                }
                            }
                        }
                    } while(true);
                }
            } while(true);
        }
        // The festival fields follow the detail-specific data. readFestival restores them through
        // the matching FestivalAccessor setters, in the same sequence.
        parcel.writeString(FestivalAccessor.getMapImage(festivaldetail));
        parcel.writeString(FestivalAccessor.getDescription(festivaldetail));
        parcel.writeString(FestivalAccessor.getName(festivaldetail));
        parcel.writeString(FestivalAccessor.getCity(festivaldetail));
        parcel.writeString(FestivalAccessor.getLogoImage(festivaldetail));
        parcel.writeInt(FestivalAccessor.getFestivalId(festivaldetail));
        parcel.writeString(FestivalAccessor.getHeaderImage(festivaldetail));
        if(FestivalAccessor.getPlaces(festivaldetail) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(FestivalAccessor.getPlaces(festivaldetail).size());
            java.util.Iterator iterator6 = FestivalAccessor.getPlaces(festivaldetail).iterator();
            do
            {
                if(!iterator6.hasNext())
                    break;
                Place place = (Place)iterator6.next();
                if(place == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeFestivalStage(place, parcel, i);
                }
            } while(true);
        }
        // Longitude is written before latitude, here and in every other write method that stores
        // coordinates; the read methods keep that order, so swapping one side would swap the
        // values.
        parcel.writeDouble(FestivalAccessor.getLongitude(festivaldetail));
        parcel.writeDouble(FestivalAccessor.getLatitude(festivaldetail));
        parcel.writeString(FestivalAccessor.getTicketLink(festivaldetail));
    }

    /**
     * Writes one Festival2 show: place name and ids, music genres through writeWhereToGo, schedule
     * and text fields, the line-up through writeVenue, attending users through writeSocialLink,
     * then local and location fields. writeFestival, the shows map and attendingShows all call it,
     * so a change here changes the layout everywhere it is used, and readFestivalEvent must change
     * with it.
     */
    private void writeFestivalEvent(Festival2 festival2, Parcel parcel, int i)
    {
        parcel.writeString(FestivalFields.getPlaceName(festival2));
        parcel.writeInt(FestivalFields.getIdShow(festival2));
        parcel.writeInt(FestivalFields.getIdStage(festival2));
        if(FestivalFields.getMusics(festival2) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(FestivalFields.getMusics(festival2).size());
            java.util.Iterator iterator = FestivalFields.getMusics(festival2).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                WhereToGoMusicGenre wheretogomusicgenre = (WhereToGoMusicGenre)iterator.next();
                if(wheretogomusicgenre == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeWhereToGo(wheretogomusicgenre, parcel, i);
                }
            } while(true);
        }
        parcel.writeString(FestivalFields.getStartDate(festival2));
        parcel.writeInt(FestivalFields.getWillAttendCount(festival2));
        parcel.writeString(FestivalFields.getDescription(festival2));
        parcel.writeString(FestivalFields.getName(festival2));
        parcel.writeString(FestivalFields.getHeaderImagePath(festival2));
        parcel.writeString(FestivalFields.getUrl(festival2));
        // The line-up of a single show holds Artist entries, unlike the FestivalDetail line-up,
        // which holds Festival2 shows.
        if(FestivalFields.getLineUp(festival2) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(FestivalFields.getLineUp(festival2).size());
            java.util.Iterator iterator1 = FestivalFields.getLineUp(festival2).iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                Artist artist = (Artist)iterator1.next();
                if(artist == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeVenue(artist, parcel, i);
                }
            } while(true);
        }
        if(FestivalFields.getWillAttendUsersList(festival2) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(FestivalFields.getWillAttendUsersList(festival2).size());
            java.util.Iterator iterator2 = FestivalFields.getWillAttendUsersList(festival2).iterator();
            do
            {
                if(!iterator2.hasNext())
                    break;
                SocialUser socialuser = (SocialUser)iterator2.next();
                if(socialuser == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            } while(true);
        }
        // The local id, the coordinates, the tag, the place id, the end date and the stage name
        // close the show, in the order readFestivalEvent reads them.
        parcel.writeInt(FestivalFields.getLocalId(festival2));
        parcel.writeDouble(FestivalFields.getLongitude(festival2));
        parcel.writeString(FestivalFields.getLocalTag(festival2));
        parcel.writeDouble(FestivalFields.getLatitude(festival2));
        parcel.writeInt(FestivalFields.getIdPlace(festival2));
        parcel.writeString(FestivalFields.getEndDate(festival2));
        parcel.writeString(FestivalFields.getStageName(festival2));
    }

    /**
     * Writes seven slots: name, distance and address through WhereToGoAccessors, then the name,
     * id and imageUrl fields directly, then the selected flag. readWhereToGo assigns them in
     * the same order, so the direct field values are applied last.
     */
    private void writeWhereToGo(WhereToGoMusicGenre wheretogomusicgenre, Parcel parcel, int i)
    {
        parcel.writeString(WhereToGoAccessors.getName(wheretogomusicgenre));
        parcel.writeInt(WhereToGoAccessors.getDistance(wheretogomusicgenre));
        parcel.writeString(WhereToGoAccessors.getAddress(wheretogomusicgenre));
        parcel.writeString(wheretogomusicgenre.name);
        parcel.writeInt(wheretogomusicgenre.id);
        parcel.writeString(wheretogomusicgenre.imageUrl);
        // The boolean is stored as an int, 1 for true and 0 for false; readWhereToGo treats only
        // exactly 1 as true.
        int j;
        if(wheretogomusicgenre.selected)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
    }

    /**
     * Writes an Artist: its followers through writeSocialLink, the id, name and two track URLs,
     * its tracks as WhereToGoMusicGenre entries through writeWhereToGo, then follower count, image
     * URL and data source. readVenue reads them back in this order.
     */
    private void writeVenue(Artist artist, Parcel parcel, int i)
    {
        if(artist.followingUsers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(artist.followingUsers.size());
            java.util.Iterator iterator = artist.followingUsers.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                SocialUser socialuser = (SocialUser)iterator.next();
                if(socialuser == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeSocialLink(socialuser, parcel, i);
                }
            } while(true);
        }
        parcel.writeInt(artist.artistId);
        parcel.writeString(artist.name);
        parcel.writeString(artist.fullTrackUrl);
        parcel.writeString(artist.clipPreviewUrl);
        if(artist.tracks == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(artist.tracks.size());
            java.util.Iterator iterator1 = artist.tracks.iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                WhereToGoMusicGenre wheretogomusicgenre = (WhereToGoMusicGenre)iterator1.next();
                if(wheretogomusicgenre == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeWhereToGo(wheretogomusicgenre, parcel, i);
                }
            } while(true);
        }
        parcel.writeInt(artist.followersCount);
        parcel.writeString(artist.imageUrl);
        parcel.writeString(artist.dataSource);
    }

    /**
     * Writes a SocialUser as five values: picture, last name and first name as strings, then user
     * id and public-profile value as ints.
     */
    private void writeSocialLink(SocialUser socialuser, Parcel parcel, int i)
    {
        parcel.writeString(SocialUserAccessors.getPicture(socialuser));
        parcel.writeString(SocialUserAccessors.getLastName(socialuser));
        parcel.writeString(SocialUserAccessors.getFirstName(socialuser));
        parcel.writeInt(SocialUserAccessors.getUserId(socialuser));
        parcel.writeInt(SocialUserAccessors.getPublicProfile(socialuser));
    }

    /**
     * Writes a Place as fourteen values. The strings are split up by longitude after the street
     * and latitude after the address, and the four ints come last with the state string between
     * them; readFestivalStage follows this exact order.
     */
    private void writeFestivalStage(Place place, Parcel parcel, int i)
    {
        parcel.writeString(PlaceAccessor.getDescription(place));
        parcel.writeString(PlaceAccessor.getName(place));
        parcel.writeString(PlaceAccessor.getUrl(place));
        parcel.writeString(PlaceAccessor.getCity(place));
        parcel.writeString(PlaceAccessor.getStreet(place));
        parcel.writeDouble(PlaceAccessor.getLongitude(place));
        parcel.writeString(PlaceAccessor.getZipCode(place));
        parcel.writeString(PlaceAccessor.getCountry(place));
        parcel.writeString(PlaceAccessor.getAddress(place));
        parcel.writeDouble(PlaceAccessor.getLatitude(place));
        parcel.writeInt(PlaceAccessor.getPlaceId(place));
        parcel.writeInt(PlaceAccessor.getCountryId(place));
        parcel.writeString(PlaceAccessor.getState(place));
        parcel.writeInt(PlaceAccessor.getStateId(place));
    }

    /**
     * A FollowingArtistId is one int, the artist id.
     */
    private void writeArtistId(FollowingArtistId artistid, Parcel parcel, int i)
    {
        parcel.writeInt(ArtistIdAccessor.getArtistId(artistid));
    }

    /**
     * A FollowedVenueId is one int, the venue id.
     */
    private void writeVenueId(FollowedVenueId venueid, Parcel parcel, int i)
    {
        parcel.writeInt(VenueIdAccessor.getVenueId(venueid));
    }

    /**
     * An AttendingEventId is one int, the event id; both guestLists and attendingEvents use this
     * form.
     */
    private void writeAttendingEventId(AttendingEventId attendingeventid, Parcel parcel, int i)
    {
        parcel.writeInt(AttendingEventIdAccessor.getEventId(attendingeventid));
    }

    /**
     * Writes a MemberCard: the membership id through MemberCardFields first, then the fields
     * reached through PublicMemberCardFields, including an Advantage list and an Integer list of
     * event ids, each with the usual size and element markers.
     */
    private void writeMemberCard(MemberCard membercard, Parcel parcel, int i)
    {
        parcel.writeInt(MemberCardFields.getIdMembership(membercard));
        if(PublicMemberCardFields.getAdvantages(membercard) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PublicMemberCardFields.getAdvantages(membercard).size());
            java.util.Iterator iterator = PublicMemberCardFields.getAdvantages(membercard).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Advantage advantage = (Advantage)iterator.next();
                if(advantage == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    writeMemberCardItem(advantage, parcel, i);
                }
            } while(true);
        }
        parcel.writeString(PublicMemberCardFields.getCardTextColor(membercard));
        parcel.writeString(PublicMemberCardFields.getFacebookUrl(membercard));
        // Event ids use the same marker-then-value form as the Integer lists of the profile.
        if(PublicMemberCardFields.getEvents(membercard) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(PublicMemberCardFields.getEvents(membercard).size());
            java.util.Iterator iterator1 = PublicMemberCardFields.getEvents(membercard).iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                Integer integer = (Integer)iterator1.next();
                if(integer == null)
                    parcel.writeInt(-1);
                else
                {
                    parcel.writeInt(1);
                    parcel.writeInt(integer.intValue());
                }
            } while(true);
        }
        parcel.writeString(PublicMemberCardFields.getTwitterUrl(membercard));
        parcel.writeInt(PublicMemberCardFields.getIdMemberCard(membercard));
        parcel.writeString(PublicMemberCardFields.getName(membercard));
        parcel.writeString(PublicMemberCardFields.getCardImagePath(membercard));
        parcel.writeInt(PublicMemberCardFields.getIdBusiness(membercard));
        parcel.writeString(PublicMemberCardFields.getDescription(membercard));
        parcel.writeString(PublicMemberCardFields.getLogoImagePath(membercard));
        parcel.writeString(PublicMemberCardFields.getInstagramUrl(membercard));
    }

    /**
     * Writes an Advantage as three values: description, name and advantage id.
     */
    private void writeMemberCardItem(Advantage advantage, Parcel parcel, int i)
    {
        parcel.writeString(AdvantageFields.getDescription(advantage));
        parcel.writeString(AdvantageFields.getName(advantage));
        parcel.writeInt(AdvantageFields.getIdAdvantage(advantage));
    }

    /**
     * Returning 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the wrapped profile: the one passed in, the one rebuilt from a parcel, or null when
     * the marker was -1.
     */
    @Override
    public UserProfile getParcel()
    {
        return user;
    }


    /**
     * Android looks up a public static CREATOR field on a Parcelable class to rebuild instances
     * from a parcel.
     */
    public static final UserCreator CREATOR = new UserCreator();

    /**
     * Builds wrappers from parcels and sizes arrays of them for the framework.
     */
    private static final class UserCreator implements Parcelable.Creator<UserProfile$$Parcelable>
    {
        @Override
        public UserProfile$$Parcelable createFromParcel(Parcel parcel)
        {
            // Delegates to the Parcel constructor, which reads the marker and, if present, the
            // whole profile.
            return new UserProfile$$Parcelable(parcel);
        }

        @Override
        public UserProfile$$Parcelable[] newArray(int i)
        {
            // Returns an array of the requested length whose slots are all null.
            return new UserProfile$$Parcelable[i];
        }
    }

    /**
     * Rebuilds a wrapper from a parcel whose read position is at the marker that writeToParcel
     * wrote.
     */
    public UserProfile$$Parcelable(Parcel parcel)
    {
        // A leading -1 marks a null value; list counts below use -1 the same way.
        user = parcel.readInt() == -1 ? null : readUser(parcel);
    }

    /**
     * Builds a new UserProfile with its no-argument constructor and assigns each field straight
     * from the parcel, in writeUser's order. Lists come back as new ArrayLists, or null when their
     * size value is negative.
     */
    private UserProfile readUser(Parcel parcel)
    {
        UserProfile userprofile = new UserProfile();
        userprofile.isPublicProfile = parcel.readInt();
        int size = parcel.readInt();
        ArrayList arraylist;
        // Any negative size means a null list, though writeUser only ever writes -1 for that case.
        if(size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            // Each pass reads one marker, and reads the value only when the marker is not
            // negative, so a null element takes one value just as writeUser wrote it. For example
            // 2, 1, 7, -1 gives [7, null].
            for(int j = 0; j < size; j++)
                arraylist.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        userprofile.followedPromoterIds = arraylist;
        size = parcel.readInt();
        ArrayList arraylist1;
        if(size < 0)
        {
            arraylist1 = null;
        } else
        {
            arraylist1 = new ArrayList();
            // Object lists test the marker with == -1 while Integer lists use < 0; since the
            // writers only write 1 or -1, both tests give the same result.
            for(int j = 0; j < size; j++)
                arraylist1.add(parcel.readInt() == -1 ? null : readPromotion(parcel));
        }
        userprofile.promotions = arraylist1;
        userprofile.gender = parcel.readString();
        userprofile.surname = parcel.readString();
        size = parcel.readInt();
        ArrayList arraylist2;
        if(size < 0)
        {
            arraylist2 = null;
        } else
        {
            arraylist2 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist2.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        userprofile.followedVenueIds = arraylist2;
        userprofile.birthdate = parcel.readString();
        size = parcel.readInt();
        ArrayList arraylist3;
        if(size < 0)
        {
            arraylist3 = null;
        } else
        {
            arraylist3 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist3.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        userprofile.privateTicketTypes = arraylist3;
        size = parcel.readInt();
        ArrayList arraylist4;
        if(size < 0)
        {
            arraylist4 = null;
        } else
        {
            arraylist4 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist4.add(parcel.readInt() == -1 ? null : readPromoterId(parcel));
        }
        userprofile.followedPromoters = arraylist4;
        size = parcel.readInt();
        ArrayList arraylist5;
        if(size < 0)
        {
            arraylist5 = null;
        } else
        {
            arraylist5 = new ArrayList();
            // Each non-null festival is rebuilt by readFestival, which reads its entire nested
            // structure before the next marker is read.
            for(int j = 0; j < size; j++)
                arraylist5.add(parcel.readInt() == -1 ? null : readFestival(parcel));
        }
        userprofile.followedFestivals = arraylist5;
        size = parcel.readInt();
        ArrayList arraylist6;
        if(size < 0)
        {
            arraylist6 = null;
        } else
        {
            arraylist6 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist6.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        userprofile.attendingEventIds = arraylist6;
        userprofile.loginType = parcel.readInt();
        userprofile.acceptsRecommendations = parcel.readInt();
        userprofile.mail = parcel.readString();
        size = parcel.readInt();
        ArrayList arraylist7;
        if(size < 0)
        {
            arraylist7 = null;
        } else
        {
            arraylist7 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist7.add(parcel.readInt() == -1 ? null : readArtistId(parcel));
        }
        userprofile.followedArtists = arraylist7;
        size = parcel.readInt();
        ArrayList arraylist8;
        if(size < 0)
        {
            arraylist8 = null;
        } else
        {
            arraylist8 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist8.add(parcel.readInt() == -1 ? null : readVenueId(parcel));
        }
        userprofile.followedVenues = arraylist8;
        size = parcel.readInt();
        ArrayList arraylist9;
        if(size < 0)
        {
            arraylist9 = null;
        } else
        {
            arraylist9 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist9.add(parcel.readInt() == -1 ? null : readFestivalEvent(parcel));
        }
        userprofile.attendingShows = arraylist9;
        size = parcel.readInt();
        ArrayList arraylist10;
        if(size < 0)
        {
            arraylist10 = null;
        } else
        {
            arraylist10 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist10.add(parcel.readInt() == -1 ? null : readAttendingEventId(parcel));
        }
        userprofile.guestLists = arraylist10;
        size = parcel.readInt();
        ArrayList arraylist11;
        if(size < 0)
        {
            arraylist11 = null;
        } else
        {
            arraylist11 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist11.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        userprofile.followedArtistIds = arraylist11;
        size = parcel.readInt();
        ArrayList arraylist12;
        if(size < 0)
        {
            arraylist12 = null;
        } else
        {
            arraylist12 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist12.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        userprofile.guestListIds = arraylist12;
        size = parcel.readInt();
        ArrayList arraylist13;
        if(size < 0)
        {
            arraylist13 = null;
        } else
        {
            arraylist13 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist13.add(parcel.readInt() == -1 ? null : readMemberCard(parcel));
        }
        userprofile.memberCards = arraylist13;
        userprofile.name = parcel.readString();
        userprofile.id = parcel.readInt();
        // The result of readSerializable is cast to ArrayList; a value of another type would fail
        // here with a ClassCastException.
        userprofile.festivalTickets = (ArrayList)parcel.readSerializable();
        size = parcel.readInt();
        ArrayList arraylist14;
        if(size < 0)
        {
            arraylist14 = null;
        } else
        {
            arraylist14 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist14.add(parcel.readInt() == -1 ? null : readAttendingEventId(parcel));
        }
        userprofile.attendingEvents = arraylist14;
        userprofile.picture = parcel.readString();
        userprofile.tickets = (ArrayList)parcel.readSerializable();
        size = parcel.readInt();
        ArrayList arraylist15;
        if(size < 0)
        {
            arraylist15 = null;
        } else
        {
            arraylist15 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist15.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        userprofile.musicStyleIds = arraylist15;
        return userprofile;
    }

    /**
     * Creates an empty UserPromotion and fills its nine fields through the same accessor classes
     * writePromotion used, in the same order.
     */
    private UserPromotion readPromotion(Parcel parcel)
    {
        UserPromotion userpromotion = new UserPromotion();
        UserPromotionAccessors.setTextCode(userpromotion, parcel.readString());
        UserPromotionAccessors.setCode(userpromotion, parcel.readString());
        PromotionAccessors.setPromotionId(userpromotion, parcel.readInt());
        PromotionAccessors.setEventId(userpromotion, parcel.readInt());
        PromotionAccessors.setDescription(userpromotion, parcel.readString());
        PromotionAccessors.setAcquireEndDate(userpromotion, parcel.readString());
        PromotionAccessors.setMemberCardId(userpromotion, parcel.readInt());
        PromotionAccessors.setName(userpromotion, parcel.readString());
        PromotionAccessors.setConditions(userpromotion, parcel.readString());
        return userpromotion;
    }

    /**
     * Reads the single promoter id int into a new FollowingPromoterId.
     */
    private FollowingPromoterId readPromoterId(Parcel parcel)
    {
        FollowingPromoterId promoterid = new FollowingPromoterId();
        PromoterIdAccessor.setPromoterId(promoterid, parcel.readInt());
        return promoterid;
    }

    /**
     * Mirrors writeFestival: line-up, attend count, attending users, the shows map, the festival
     * fields, places, coordinates and ticket link, each read from the parcel in that order.
     */
    private FestivalDetail readFestival(Parcel parcel)
    {
        FestivalDetail festivaldetail = new FestivalDetail();
        int size = parcel.readInt();
        ArrayList arraylist;
        if(size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist.add(parcel.readInt() == -1 ? null : readFestivalEvent(parcel));
        }
        FestivalDetailAccessor.setLineUp(festivaldetail, arraylist);
        FestivalDetailAccessor.setWillAttendCount(festivaldetail, parcel.readInt());
        size = parcel.readInt();
        ArrayList arraylist1;
        if(size < 0)
        {
            arraylist1 = null;
        } else
        {
            arraylist1 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist1.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        FestivalDetailAccessor.setWillAttendUsers(festivaldetail, arraylist1);
        // The shows map is read in the same three levels it was written: for each entry a key
        // string, then a size that is either negative for null or a count of entries one level
        // down.
        size = parcel.readInt();
        HashMap hashmap;
        if(size < 0)
        {
            hashmap = null;
        } else
        {
            // Maps come back as HashMaps, so keys and values match what was written, but a later
            // write may list the entries in a different order than the original map did.
            hashmap = new HashMap();
            for(int j = 0; j < size; j++)
            {
                String s = parcel.readString();
                int size1 = parcel.readInt();
                HashMap hashmap1;
                if(size1 < 0)
                {
                    hashmap1 = null;
                } else
                {
                    hashmap1 = new HashMap();
                    for(int k = 0; k < size1; k++)
                    {
                        String s1 = parcel.readString();
                        int size2 = parcel.readInt();
                        HashMap hashmap2;
                        if(size2 < 0)
                        {
                            hashmap2 = null;
                        } else
                        {
                            hashmap2 = new HashMap();
                            for(int l = 0; l < size2; l++)
                            {
                                String s2 = parcel.readString();
                                int size3 = parcel.readInt();
                                ArrayList arraylist2;
                                if(size3 < 0)
                                {
                                    arraylist2 = null;
                                } else
                                {
                                    arraylist2 = new ArrayList();
                                    for(int m = 0; m < size3; m++)
                                        arraylist2.add(parcel.readInt() == -1 ? null : readFestivalEvent(parcel));
                                }
                                // Each key read here comes from a written map, so keys do not
                                // repeat; a repeated key would overwrite the earlier value.
                                hashmap2.put(s2, arraylist2);
                            }
                        }
                        hashmap1.put(s1, hashmap2);
                    }
                }
                hashmap.put(s, hashmap1);
            }
        }
        FestivalDetailAccessor.setShows(festivaldetail, hashmap);
        FestivalAccessor.setMapImage(festivaldetail, parcel.readString());
        FestivalAccessor.setDescription(festivaldetail, parcel.readString());
        FestivalAccessor.setName(festivaldetail, parcel.readString());
        FestivalAccessor.setCity(festivaldetail, parcel.readString());
        FestivalAccessor.setLogoImage(festivaldetail, parcel.readString());
        FestivalAccessor.setFestivalId(festivaldetail, parcel.readInt());
        FestivalAccessor.setHeaderImage(festivaldetail, parcel.readString());
        // Places follow the ticket-free festival fields and come before the coordinates, matching
        // writeFestival.
        size = parcel.readInt();
        ArrayList arraylist3;
        if(size < 0)
        {
            arraylist3 = null;
        } else
        {
            arraylist3 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist3.add(parcel.readInt() == -1 ? null : readFestivalStage(parcel));
        }
        FestivalAccessor.setPlaces(festivaldetail, arraylist3);
        // Longitude is read before latitude, as writeFestival wrote them.
        FestivalAccessor.setLongitude(festivaldetail, parcel.readDouble());
        FestivalAccessor.setLatitude(festivaldetail, parcel.readDouble());
        FestivalAccessor.setTicketLink(festivaldetail, parcel.readString());
        return festivaldetail;
    }

    /**
     * Mirrors writeFestivalEvent: ids, music genres, schedule and text, the Artist line-up,
     * attending users, then location fields.
     */
    private Festival2 readFestivalEvent(Parcel parcel)
    {
        Festival2 festival2 = new Festival2();
        FestivalFields.setPlaceName(festival2, parcel.readString());
        FestivalFields.setIdShow(festival2, parcel.readInt());
        FestivalFields.setIdStage(festival2, parcel.readInt());
        int size = parcel.readInt();
        ArrayList arraylist;
        if(size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist.add(parcel.readInt() == -1 ? null : readWhereToGo(parcel));
        }
        FestivalFields.setMusics(festival2, arraylist);
        FestivalFields.setStartDate(festival2, parcel.readString());
        FestivalFields.setWillAttendCount(festival2, parcel.readInt());
        FestivalFields.setDescription(festival2, parcel.readString());
        FestivalFields.setName(festival2, parcel.readString());
        FestivalFields.setHeaderImagePath(festival2, parcel.readString());
        FestivalFields.setUrl(festival2, parcel.readString());
        size = parcel.readInt();
        ArrayList arraylist1;
        if(size < 0)
        {
            arraylist1 = null;
        } else
        {
            arraylist1 = new ArrayList();
            // Each line-up element is rebuilt by readVenue as an Artist.
            for(int j = 0; j < size; j++)
                arraylist1.add(parcel.readInt() == -1 ? null : readVenue(parcel));
        }
        FestivalFields.setLineUp(festival2, arraylist1);
        size = parcel.readInt();
        ArrayList arraylist2;
        if(size < 0)
        {
            arraylist2 = null;
        } else
        {
            arraylist2 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist2.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        FestivalFields.setWillAttendUsersList(festival2, arraylist2);
        FestivalFields.setLocalId(festival2, parcel.readInt());
        FestivalFields.setLongitude(festival2, parcel.readDouble());
        FestivalFields.setLocalTag(festival2, parcel.readString());
        FestivalFields.setLatitude(festival2, parcel.readDouble());
        FestivalFields.setIdPlace(festival2, parcel.readInt());
        FestivalFields.setEndDate(festival2, parcel.readString());
        FestivalFields.setStageName(festival2, parcel.readString());
        return festival2;
    }

    /**
     * Reads the seven values writeWhereToGo writes, in the same order, into a new
     * WhereToGoMusicGenre.
     */
    private WhereToGoMusicGenre readWhereToGo(Parcel parcel)
    {
        WhereToGoMusicGenre wheretogomusicgenre = new WhereToGoMusicGenre();
        WhereToGoAccessors.setName(wheretogomusicgenre, parcel.readString());
        WhereToGoAccessors.setDistance(wheretogomusicgenre, parcel.readInt());
        WhereToGoAccessors.setAddress(wheretogomusicgenre, parcel.readString());
        wheretogomusicgenre.name = parcel.readString();
        wheretogomusicgenre.id = parcel.readInt();
        wheretogomusicgenre.imageUrl = parcel.readString();
        boolean flag;
        // Only a stored 1 becomes true; 0, or any other int, becomes false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        wheretogomusicgenre.selected = flag;
        return wheretogomusicgenre;
    }

    /**
     * Mirrors writeVenue: followers, id, name, two URLs, tracks, follower count, image URL and
     * data source.
     */
    private Artist readVenue(Parcel parcel)
    {
        Artist artist = new Artist();
        int size = parcel.readInt();
        ArrayList arraylist;
        if(size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist.add(parcel.readInt() == -1 ? null : readSocialLink(parcel));
        }
        artist.followingUsers = arraylist;
        artist.artistId = parcel.readInt();
        artist.name = parcel.readString();
        artist.fullTrackUrl = parcel.readString();
        artist.clipPreviewUrl = parcel.readString();
        size = parcel.readInt();
        ArrayList arraylist1;
        if(size < 0)
        {
            arraylist1 = null;
        } else
        {
            arraylist1 = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist1.add(parcel.readInt() == -1 ? null : readWhereToGo(parcel));
        }
        artist.tracks = arraylist1;
        artist.followersCount = parcel.readInt();
        artist.imageUrl = parcel.readString();
        artist.dataSource = parcel.readString();
        return artist;
    }

    /**
     * Reads the five SocialUser values into a new instance through SocialUserAccessors.
     */
    private SocialUser readSocialLink(Parcel parcel)
    {
        SocialUser socialuser = new SocialUser();
        SocialUserAccessors.setPicture(socialuser, parcel.readString());
        SocialUserAccessors.setLastName(socialuser, parcel.readString());
        SocialUserAccessors.setFirstName(socialuser, parcel.readString());
        SocialUserAccessors.setUserId(socialuser, parcel.readInt());
        SocialUserAccessors.setPublicProfile(socialuser, parcel.readInt());
        return socialuser;
    }

    /**
     * Reads the fourteen Place values in writeFestivalStage's order, including the two doubles in
     * the middle.
     */
    private Place readFestivalStage(Parcel parcel)
    {
        Place place = new Place();
        PlaceAccessor.setDescription(place, parcel.readString());
        PlaceAccessor.setName(place, parcel.readString());
        PlaceAccessor.setUrl(place, parcel.readString());
        PlaceAccessor.setCity(place, parcel.readString());
        PlaceAccessor.setStreet(place, parcel.readString());
        PlaceAccessor.setLongitude(place, parcel.readDouble());
        PlaceAccessor.setZipCode(place, parcel.readString());
        PlaceAccessor.setCountry(place, parcel.readString());
        PlaceAccessor.setAddress(place, parcel.readString());
        PlaceAccessor.setLatitude(place, parcel.readDouble());
        PlaceAccessor.setPlaceId(place, parcel.readInt());
        PlaceAccessor.setCountryId(place, parcel.readInt());
        PlaceAccessor.setState(place, parcel.readString());
        PlaceAccessor.setStateId(place, parcel.readInt());
        return place;
    }

    /**
     * Reads the single artist id int.
     */
    private FollowingArtistId readArtistId(Parcel parcel)
    {
        FollowingArtistId artistid = new FollowingArtistId();
        ArtistIdAccessor.setArtistId(artistid, parcel.readInt());
        return artistid;
    }

    /**
     * Reads the single venue id int.
     */
    private FollowedVenueId readVenueId(Parcel parcel)
    {
        FollowedVenueId venueid = new FollowedVenueId();
        VenueIdAccessor.setVenueId(venueid, parcel.readInt());
        return venueid;
    }

    /**
     * Reads the single event id int; both guestLists and attendingEvents are rebuilt through here.
     */
    private AttendingEventId readAttendingEventId(Parcel parcel)
    {
        AttendingEventId attendingeventid = new AttendingEventId();
        AttendingEventIdAccessor.setEventId(attendingeventid, parcel.readInt());
        return attendingeventid;
    }

    /**
     * Mirrors writeMemberCard: membership id, the advantages, colour and social URLs, the event
     * ids, then the remaining card fields.
     */
    private MemberCard readMemberCard(Parcel parcel)
    {
        MemberCard membercard = new MemberCard();
        MemberCardFields.setIdMembership(membercard, parcel.readInt());
        int size = parcel.readInt();
        ArrayList arraylist;
        if(size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList();
            for(int j = 0; j < size; j++)
                arraylist.add(parcel.readInt() == -1 ? null : readMemberCardItem(parcel));
        }
        PublicMemberCardFields.setAdvantages(membercard, arraylist);
        PublicMemberCardFields.setCardTextColor(membercard, parcel.readString());
        PublicMemberCardFields.setFacebookUrl(membercard, parcel.readString());
        size = parcel.readInt();
        ArrayList arraylist1;
        if(size < 0)
        {
            arraylist1 = null;
        } else
        {
            arraylist1 = new ArrayList();
            // Event ids use the same marker-then-value reading as the Integer lists of the
            // profile.
            for(int j = 0; j < size; j++)
                arraylist1.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        }
        PublicMemberCardFields.setEvents(membercard, arraylist1);
        PublicMemberCardFields.setTwitterUrl(membercard, parcel.readString());
        PublicMemberCardFields.setIdMemberCard(membercard, parcel.readInt());
        PublicMemberCardFields.setName(membercard, parcel.readString());
        PublicMemberCardFields.setCardImagePath(membercard, parcel.readString());
        PublicMemberCardFields.setIdBusiness(membercard, parcel.readInt());
        PublicMemberCardFields.setDescription(membercard, parcel.readString());
        PublicMemberCardFields.setLogoImagePath(membercard, parcel.readString());
        PublicMemberCardFields.setInstagramUrl(membercard, parcel.readString());
        return membercard;
    }

    /**
     * Reads description, name and advantage id into a new Advantage.
     */
    private Advantage readMemberCardItem(Parcel parcel)
    {
        Advantage advantage = new Advantage();
        AdvantageFields.setDescription(advantage, parcel.readString());
        AdvantageFields.setName(advantage, parcel.readString());
        AdvantageFields.setIdAdvantage(advantage, parcel.readInt());
        return advantage;
    }
}
