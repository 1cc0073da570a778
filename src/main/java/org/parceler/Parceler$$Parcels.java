/*
 * Maps model classes to factories that wrap an instance of each class in its matching $$Parcelable
 * type. The constructor fills the map once with 39 entries, each pairing a distinct class key with
 * a converter that has no fields. Every converter is a private static nested class, so it can only
 * be reached through the map. A factory taken from the map turns an item into a new wrapper on
 * every call. The Festival key is the only entry whose wrapper, BasicFestival$$Parcelable, does
 * not share the key's name.
 */
package org.parceler;

import com.dordanex.model.Artist$$Parcelable;
import com.dordanex.model.Artist;
import com.dordanex.model.Artist2$$Parcelable;
import com.dordanex.model.Artist2;
import com.dordanex.model.Event$$Parcelable;
import com.dordanex.model.Event;
import com.dordanex.model.VenueEvent$$Parcelable;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.Promoter$$Parcelable;
import com.dordanex.model.Promoter;
import com.dordanex.model.UserProfile$$Parcelable;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue$$Parcelable;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueSchedule$$Parcelable;
import com.dordanex.model.VenueSchedule;
import com.dordanex.model.artists.ArtistEvent$$Parcelable;
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.model.artists.ArtistMusicGenre$$Parcelable;
import com.dordanex.model.artists.ArtistMusicGenre;
import com.dordanex.model.beacons.Beacon$$Parcelable;
import com.dordanex.model.beacons.Beacon;
import com.dordanex.model.beacons.BeaconEvent$$Parcelable;
import com.dordanex.model.beacons.BeaconEvent;
import com.dordanex.model.beacons.BeaconFestival$$Parcelable;
import com.dordanex.model.beacons.BeaconFestival;
import com.dordanex.model.campaigns.EventCampaign$$Parcelable;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.EventCampaign2$$Parcelable;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalPeriodCampaign$$Parcelable;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.FestivalScheduleCampaign$$Parcelable;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.model.festivals.FestivalSummary$$Parcelable;
import com.dordanex.model.festivals.FestivalSummary;
import com.dordanex.model.festivals.BasicFestival$$Parcelable;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.festivals.FestivalDetail$$Parcelable;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Place$$Parcelable;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.Festival2$$Parcelable;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.memberCard.Advantage$$Parcelable;
import com.dordanex.model.memberCard.Advantage;
import com.dordanex.model.memberCard.MemberCard$$Parcelable;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.memberCard.PublicMemberCard$$Parcelable;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.model.promotions.Promotion$$Parcelable;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.model.promotions.UserPromotion$$Parcelable;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.TicketTypeSummary$$Parcelable;
import com.dordanex.model.ticketing.TicketTypeSummary;
import com.dordanex.model.ticketing.PaymentMethod$$Parcelable;
import com.dordanex.model.ticketing.PaymentMethod;
import com.dordanex.model.ticketing.Sale$$Parcelable;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.TicketCode$$Parcelable;
import com.dordanex.model.ticketing.TicketCode;
import com.dordanex.model.ticketing.TicketType$$Parcelable;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.model.whereToGo.WhereToGoResponse$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoResponse;
import com.dordanex.rest.model.AttendingEventId$$Parcelable;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.FollowedVenueId$$Parcelable;
import com.dordanex.rest.model.FollowedVenueId;
import com.dordanex.rest.model.FollowingArtistId$$Parcelable;
import com.dordanex.rest.model.FollowingArtistId;
import com.dordanex.rest.model.FollowingPromoterId$$Parcelable;
import com.dordanex.rest.model.FollowingPromoterId;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Repository so the whole class-to-factory table is exposed through a single get()
 * call; the instance holds no state apart from the converters map.
 */
public class Parceler$$Parcels implements Repository<Parcels.ParcelableFactory> {
  /**
   * Written only in the constructor; because each key appears once, no put replaces an earlier
   * one, and HashMap iteration order has nothing to do with the registration order below.
   */
  private final Map<Class, Parcels.ParcelableFactory> converters = new HashMap<Class, Parcels.ParcelableFactory>();
  /**
   * Builds one converter per model class up front; since the converters carry no fields, one
   * shared instance per key serves every conversion.
   */
  public Parceler$$Parcels() {
    // The order of these puts does not affect lookups because all 39 keys differ. A second put
    // with a key already present would replace the earlier factory without any error.
    converters.put(Sale.class, new SaleConverter());
    converters.put(ArtistEvent.class, new ArtistEventConverter());
    converters.put(UserProfile.class, new UserProfileConverter());
    converters.put(Venue.class, new VenueConverter());
    converters.put(VenueSchedule.class, new VenueScheduleConverter());
    converters.put(EventCampaign.class, new EventCampaignConverter());
    converters.put(FollowedVenueId.class, new FollowedVenueIdConverter());
    converters.put(SocialUser.class, new SocialUserConverter());
    // Festival and FestivalDetail (further down) have separate entries, because a lookup never
    // falls back from one class key to another.
    converters.put(Festival.class, new BasicFestivalConverter());
    converters.put(EventCampaign2.class, new EventCampaign2Converter());
    converters.put(BeaconFestival.class, new BeaconFestivalConverter());
    converters.put(FollowingArtistId.class, new FollowingArtistIdConverter());
    converters.put(PublicMemberCard.class, new PublicMemberCardConverter());
    converters.put(FestivalScheduleCampaign.class, new FestivalScheduleCampaignConverter());
    converters.put(ArtistMusicGenre.class, new ArtistMusicGenreConverter());
    // VenueEvent has its own entry apart from Event; exact-class keys mean neither covers the
    // other.
    converters.put(VenueEvent.class, new VenueEventConverter());
    converters.put(UserPromotion.class, new UserPromotionConverter());
    converters.put(BeaconEvent.class, new BeaconEventConverter());
    converters.put(Promoter.class, new PromoterConverter());
    converters.put(MemberCard.class, new MemberCardConverter());
    // TicketType and TicketTypeSummary are registered independently for the same reason.
    converters.put(TicketType.class, new TicketTypeConverter());
    converters.put(Place.class, new PlaceConverter());
    converters.put(Promotion.class, new PromotionConverter());
    converters.put(Advantage.class, new AdvantageConverter());
    converters.put(FestivalPeriodCampaign.class, new FestivalPeriodCampaignConverter());
    converters.put(AttendingEventId.class, new AttendingEventIdConverter());
    converters.put(PaymentMethod.class, new PaymentMethodConverter());
    converters.put(FestivalDetail.class, new FestivalDetailConverter());
    converters.put(Festival2.class, new Festival2Converter());
    converters.put(Artist.class, new ArtistConverter());
    // Event.class is registered near the end but is found as readily as any other key; VenueEvent,
    // BeaconEvent and ArtistEvent each keep their own converter.
    converters.put(Event.class, new EventConverter());
    converters.put(Beacon.class, new BeaconConverter());
    converters.put(FestivalSummary.class, new FestivalSummaryConverter());
    converters.put(TicketTypeSummary.class, new TicketTypeSummaryConverter());
    converters.put(FollowingPromoterId.class, new FollowingPromoterIdConverter());
    converters.put(WhereToGoMusicGenre.class, new WhereToGoMusicGenreConverter());
    // Artist2 is registered apart from Artist; only the exact class finds this converter.
    converters.put(Artist2.class, new Artist2Converter());
    converters.put(WhereToGoResponse.class, new WhereToGoResponseConverter());
    converters.put(TicketCode.class, new TicketCodeConverter());
  }
  
  /**
   * Returns the live map, not a copy or an unmodifiable view, so entries a caller adds or removes
   * change what every later caller sees.
   */
  @Override
  public Map<Class, Parcels.ParcelableFactory> get() {
    return converters;
  }
  
  /**
   * Passes the Sale straight into a new Sale$$Parcelable; each call allocates a fresh wrapper,
   * even when the same Sale is converted twice.
   */
  private static final class SaleConverter implements Parcels.ParcelableFactory<Sale> {
    @Override
    public Sale$$Parcelable buildParcelable(Sale item) {
      return new Sale$$Parcelable(item);
    }
  }
  
  /**
   * buildParcelable declares ArtistEvent$$Parcelable as its return type, so a direct caller gets
   * the concrete wrapper without a cast.
   */
  private static final class ArtistEventConverter implements Parcels.ParcelableFactory<ArtistEvent> {
    @Override
    public ArtistEvent$$Parcelable buildParcelable(ArtistEvent item) {
      return new ArtistEvent$$Parcelable(item);
    }
  }
  
  /**
   * Does no check on the item: whatever UserProfile reference arrives, including null, is handed
   * unchanged to the wrapper constructor.
   */
  private static final class UserProfileConverter implements Parcels.ParcelableFactory<UserProfile> {
    @Override
    public UserProfile$$Parcelable buildParcelable(UserProfile item) {
      return new UserProfile$$Parcelable(item);
    }
  }
  
  /**
   * Holds no fields, so the single instance made in the constructor is reused for every Venue
   * conversion.
   */
  private static final class VenueConverter implements Parcels.ParcelableFactory<Venue> {
    @Override
    public Venue$$Parcelable buildParcelable(Venue item) {
      return new Venue$$Parcelable(item);
    }
  }
  
  /**
   * Reached through the VenueSchedule.class key; the generic parameter limits buildParcelable to
   * VenueSchedule items at compile time.
   */
  private static final class VenueScheduleConverter implements Parcels.ParcelableFactory<VenueSchedule> {
    @Override
    public VenueSchedule$$Parcelable buildParcelable(VenueSchedule item) {
      return new VenueSchedule$$Parcelable(item);
    }
  }
  
  /**
   * Used for EventCampaign only; EventCampaign2 has its own key and converter further down, so the
   * two wrapper types never mix.
   */
  private static final class EventCampaignConverter implements Parcels.ParcelableFactory<EventCampaign> {
    @Override
    public EventCampaign$$Parcelable buildParcelable(EventCampaign item) {
      return new EventCampaign$$Parcelable(item);
    }
  }
  
  /**
   * Wraps a FollowedVenueId; the sibling id types AttendingEventId, FollowingArtistId and
   * FollowingPromoterId each get a converter of their own.
   */
  private static final class FollowedVenueIdConverter implements Parcels.ParcelableFactory<FollowedVenueId> {
    @Override
    public FollowedVenueId$$Parcelable buildParcelable(FollowedVenueId item) {
      return new FollowedVenueId$$Parcelable(item);
    }
  }
  
  /**
   * Each call constructs exactly one SocialUser$$Parcelable and returns it, with no other work
   * done here.
   */
  private static final class SocialUserConverter implements Parcels.ParcelableFactory<SocialUser> {
    @Override
    public SocialUser$$Parcelable buildParcelable(SocialUser item) {
      return new SocialUser$$Parcelable(item);
    }
  }
  
  /**
   * The BasicFestival name appears only on this converter and its wrapper; the generic parameter,
   * the map key and the accepted item type are all Festival.
   */
  private static final class BasicFestivalConverter implements Parcels.ParcelableFactory<Festival> {
    @Override
    public BasicFestival$$Parcelable buildParcelable(Festival item) {
      return new BasicFestival$$Parcelable(item);
    }
  }
  
  /**
   * Counterpart to EventCampaignConverter for EventCampaign2 items, returning
   * EventCampaign2$$Parcelable instead of the EventCampaign wrapper.
   */
  private static final class EventCampaign2Converter implements Parcels.ParcelableFactory<EventCampaign2> {
    @Override
    public EventCampaign2$$Parcelable buildParcelable(EventCampaign2 item) {
      return new EventCampaign2$$Parcelable(item);
    }
  }
  
  /**
   * One of three beacon converters, alongside BeaconConverter and BeaconEventConverter, each tied
   * to its own class key.
   */
  private static final class BeaconFestivalConverter implements Parcels.ParcelableFactory<BeaconFestival> {
    @Override
    public BeaconFestival$$Parcelable buildParcelable(BeaconFestival item) {
      return new BeaconFestival$$Parcelable(item);
    }
  }
  
  /**
   * The converter does not inspect the FollowingArtistId; it passes the reference on to the
   * wrapper exactly as it was received.
   */
  private static final class FollowingArtistIdConverter implements Parcels.ParcelableFactory<FollowingArtistId> {
    @Override
    public FollowingArtistId$$Parcelable buildParcelable(FollowingArtistId item) {
      return new FollowingArtistId$$Parcelable(item);
    }
  }
  
  /**
   * Kept apart from MemberCardConverter, so a PublicMemberCard is wrapped as
   * PublicMemberCard$$Parcelable and not as the MemberCard wrapper.
   */
  private static final class PublicMemberCardConverter implements Parcels.ParcelableFactory<PublicMemberCard> {
    @Override
    public PublicMemberCard$$Parcelable buildParcelable(PublicMemberCard item) {
      return new PublicMemberCard$$Parcelable(item);
    }
  }
  
  /**
   * Paired with FestivalScheduleCampaign.class in the constructor; FestivalPeriodCampaign items go
   * through their own converter further down.
   */
  private static final class FestivalScheduleCampaignConverter implements Parcels.ParcelableFactory<FestivalScheduleCampaign> {
    @Override
    public FestivalScheduleCampaign$$Parcelable buildParcelable(FestivalScheduleCampaign item) {
      return new FestivalScheduleCampaign$$Parcelable(item);
    }
  }
  
  /**
   * Handles ArtistMusicGenre only; the other genre type, WhereToGoMusicGenre, has its own
   * converter and wrapper.
   */
  private static final class ArtistMusicGenreConverter implements Parcels.ParcelableFactory<ArtistMusicGenre> {
    @Override
    public ArtistMusicGenre$$Parcelable buildParcelable(ArtistMusicGenre item) {
      return new ArtistMusicGenre$$Parcelable(item);
    }
  }
  
  /**
   * The generic parameter restricts buildParcelable to VenueEvent items, so a plain Event cannot
   * be passed in directly.
   */
  private static final class VenueEventConverter implements Parcels.ParcelableFactory<VenueEvent> {
    @Override
    public VenueEvent$$Parcelable buildParcelable(VenueEvent item) {
      return new VenueEvent$$Parcelable(item);
    }
  }
  
  /**
   * Handles UserPromotion; plain Promotion items are wrapped by PromotionConverter, which builds
   * Promotion$$Parcelable.
   */
  private static final class UserPromotionConverter implements Parcels.ParcelableFactory<UserPromotion> {
    @Override
    public UserPromotion$$Parcelable buildParcelable(UserPromotion item) {
      return new UserPromotion$$Parcelable(item);
    }
  }
  
  /**
   * Makes a single constructor call, so any exception thrown by BeaconEvent$$Parcelable reaches
   * the caller unchanged.
   */
  private static final class BeaconEventConverter implements Parcels.ParcelableFactory<BeaconEvent> {
    @Override
    public BeaconEvent$$Parcelable buildParcelable(BeaconEvent item) {
      return new BeaconEvent$$Parcelable(item);
    }
  }
  
  /**
   * Returns a new Promoter$$Parcelable holding the given Promoter; the converter keeps no
   * reference to the item afterwards.
   */
  private static final class PromoterConverter implements Parcels.ParcelableFactory<Promoter> {
    @Override
    public Promoter$$Parcelable buildParcelable(Promoter item) {
      return new Promoter$$Parcelable(item);
    }
  }
  
  /**
   * Counterpart of PublicMemberCardConverter for MemberCard items, producing
   * MemberCard$$Parcelable.
   */
  private static final class MemberCardConverter implements Parcels.ParcelableFactory<MemberCard> {
    @Override
    public MemberCard$$Parcelable buildParcelable(MemberCard item) {
      return new MemberCard$$Parcelable(item);
    }
  }
  
  /**
   * The TicketType generic parameter fixes the accepted item type, so a direct call with any other
   * type fails to compile.
   */
  private static final class TicketTypeConverter implements Parcels.ParcelableFactory<TicketType> {
    @Override
    public TicketType$$Parcelable buildParcelable(TicketType item) {
      return new TicketType$$Parcelable(item);
    }
  }
  
  /**
   * Wraps a Place in Place$$Parcelable; no other converter accepts Place.
   */
  private static final class PlaceConverter implements Parcels.ParcelableFactory<Place> {
    @Override
    public Place$$Parcelable buildParcelable(Place item) {
      return new Place$$Parcelable(item);
    }
  }
  
  /**
   * Produces Promotion$$Parcelable and, like UserPromotionConverter, keeps no state between calls.
   */
  private static final class PromotionConverter implements Parcels.ParcelableFactory<Promotion> {
    @Override
    public Promotion$$Parcelable buildParcelable(Promotion item) {
      return new Promotion$$Parcelable(item);
    }
  }
  
  /**
   * The result comes from a new expression, so this converter never returns null; each call yields
   * a fresh Advantage$$Parcelable.
   */
  private static final class AdvantageConverter implements Parcels.ParcelableFactory<Advantage> {
    @Override
    public Advantage$$Parcelable buildParcelable(Advantage item) {
      return new Advantage$$Parcelable(item);
    }
  }
  
  /**
   * Serves FestivalPeriodCampaign, the third festival-related campaign type next to
   * FestivalScheduleCampaign and the two event campaigns.
   */
  private static final class FestivalPeriodCampaignConverter implements Parcels.ParcelableFactory<FestivalPeriodCampaign> {
    @Override
    public FestivalPeriodCampaign$$Parcelable buildParcelable(FestivalPeriodCampaign item) {
      return new FestivalPeriodCampaign$$Parcelable(item);
    }
  }
  
  /**
   * Wraps an AttendingEventId in AttendingEventId$$Parcelable, keyed by AttendingEventId.class.
   */
  private static final class AttendingEventIdConverter implements Parcels.ParcelableFactory<AttendingEventId> {
    @Override
    public AttendingEventId$$Parcelable buildParcelable(AttendingEventId item) {
      return new AttendingEventId$$Parcelable(item);
    }
  }
  
  /**
   * Converts a PaymentMethod; a shared instance of this converter handles every PaymentMethod
   * passed through the map.
   */
  private static final class PaymentMethodConverter implements Parcels.ParcelableFactory<PaymentMethod> {
    @Override
    public PaymentMethod$$Parcelable buildParcelable(PaymentMethod item) {
      return new PaymentMethod$$Parcelable(item);
    }
  }
  
  /**
   * Produces FestivalDetail$$Parcelable, a wrapper type separate from the
   * BasicFestival$$Parcelable produced for Festival.
   */
  private static final class FestivalDetailConverter implements Parcels.ParcelableFactory<FestivalDetail> {
    @Override
    public FestivalDetail$$Parcelable buildParcelable(FestivalDetail item) {
      return new FestivalDetail$$Parcelable(item);
    }
  }
  
  /**
   * Festival2 is its own key, distinct from Festival, so it gets Festival2$$Parcelable rather than
   * BasicFestival$$Parcelable.
   */
  private static final class Festival2Converter implements Parcels.ParcelableFactory<Festival2> {
    @Override
    public Festival2$$Parcelable buildParcelable(Festival2 item) {
      return new Festival2$$Parcelable(item);
    }
  }
  
  /**
   * Wraps Artist items; Artist2 items never come here, because they are keyed separately.
   */
  private static final class ArtistConverter implements Parcels.ParcelableFactory<Artist> {
    @Override
    public Artist$$Parcelable buildParcelable(Artist item) {
      return new Artist$$Parcelable(item);
    }
  }
  
  /**
   * Accepts Event by its generic parameter and returns Event$$Parcelable, in the same single-step
   * way as the other converters.
   */
  private static final class EventConverter implements Parcels.ParcelableFactory<Event> {
    @Override
    public Event$$Parcelable buildParcelable(Event item) {
      return new Event$$Parcelable(item);
    }
  }
  
  /**
   * Handles Beacon itself; BeaconEvent and BeaconFestival each have a converter of their own.
   */
  private static final class BeaconConverter implements Parcels.ParcelableFactory<Beacon> {
    @Override
    public Beacon$$Parcelable buildParcelable(Beacon item) {
      return new Beacon$$Parcelable(item);
    }
  }
  
  /**
   * Wraps a FestivalSummary; it is one of five festival-related keys, together with Festival,
   * FestivalDetail, Festival2 and BeaconFestival.
   */
  private static final class FestivalSummaryConverter implements Parcels.ParcelableFactory<FestivalSummary> {
    @Override
    public FestivalSummary$$Parcelable buildParcelable(FestivalSummary item) {
      return new FestivalSummary$$Parcelable(item);
    }
  }
  
  /**
   * Produces TicketTypeSummary$$Parcelable, separate from the TicketType$$Parcelable built by
   * TicketTypeConverter.
   */
  private static final class TicketTypeSummaryConverter implements Parcels.ParcelableFactory<TicketTypeSummary> {
    @Override
    public TicketTypeSummary$$Parcelable buildParcelable(TicketTypeSummary item) {
      return new TicketTypeSummary$$Parcelable(item);
    }
  }
  
  /**
   * Completes the set of four rest.model id converters; like the others, it wraps the id object as
   * received.
   */
  private static final class FollowingPromoterIdConverter implements Parcels.ParcelableFactory<FollowingPromoterId> {
    @Override
    public FollowingPromoterId$$Parcelable buildParcelable(FollowingPromoterId item) {
      return new FollowingPromoterId$$Parcelable(item);
    }
  }
  
  /**
   * Handles WhereToGoMusicGenre, kept separate from ArtistMusicGenreConverter.
   */
  private static final class WhereToGoMusicGenreConverter implements Parcels.ParcelableFactory<WhereToGoMusicGenre> {
    @Override
    public WhereToGoMusicGenre$$Parcelable buildParcelable(WhereToGoMusicGenre item) {
      return new WhereToGoMusicGenre$$Parcelable(item);
    }
  }
  
  /**
   * Returns Artist2$$Parcelable; its generic parameter makes the item type Artist2, not Artist.
   */
  private static final class Artist2Converter implements Parcels.ParcelableFactory<Artist2> {
    @Override
    public Artist2$$Parcelable buildParcelable(Artist2 item) {
      return new Artist2$$Parcelable(item);
    }
  }
  
  /**
   * Wraps a WhereToGoResponse in WhereToGoResponse$$Parcelable; it is registered just before
   * TicketCode in the constructor.
   */
  private static final class WhereToGoResponseConverter implements Parcels.ParcelableFactory<WhereToGoResponse> {
    @Override
    public WhereToGoResponse$$Parcelable buildParcelable(WhereToGoResponse item) {
      return new WhereToGoResponse$$Parcelable(item);
    }
  }
  
  /**
   * Last of the 39 converters; like the rest it is private, so from outside it can only be reached
   * through the map returned by get().
   */
  private static final class TicketCodeConverter implements Parcels.ParcelableFactory<TicketCode> {
    @Override
    public TicketCode$$Parcelable buildParcelable(TicketCode item) {
      return new TicketCode$$Parcelable(item);
    }
  }
}
