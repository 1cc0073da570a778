package com.dordanex.rest.service;

import com.dordanex.model.Artist2;
import com.dordanex.model.Event;
import com.dordanex.model.NamedItem;
import com.dordanex.model.Promoter;
import com.dordanex.model.promotion.Promoted;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.web.WebLink;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.model.UserProfile;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.Authorization;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.rest.annotations.http.DeleteWithBody;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.EventAccessRequest;
import com.dordanex.rest.model.ShowAccessRequest;
import com.dordanex.rest.model.TicketsAndPromotionsResponse;
import com.dordanex.rest.model.TicketsResponse;
import com.dordanex.rest.model.ArtistAccessRequest;
import com.dordanex.rest.model.FestivalAccessRequest;
import com.dordanex.rest.model.PromoterAccessRequest;
import com.dordanex.rest.model.VenueAccessRequest;
import com.dordanex.rest.model.LocationUpdateRequest;
import com.dordanex.rest.model.DeepLinkRequest;
import com.dordanex.rest.model.PromotionRequest;
import com.dordanex.rest.model.PushRegistrationRequest;
import com.dordanex.rest.model.SearchResults;
import com.dordanex.rest.model.AuthenticatedEventModel;
import com.dordanex.rest.model.ticketing.RsvpStatus;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * These are the endpoints exposed by the main API that require authentication.
 */
public interface PrivateDordanexApiService
{
  
    /**
     * Retrieve the provided user profile.
     *
     * @param accessToken the user authentication token
     * @param callback the callback called when the request finishes.
     */
    @GET("/me")
    void getUserProfile(
            @Query("access_token") String accessToken,
            ApiCallback<UserProfile> callback);
    
    /**
     * Retrieve the provided user profile of a remote user.
     *
     * @param userId the user id
     * @param callback the callback called when the request finishes.
     * @param accessToken the user authentication token
     */
    @GET("/users/{user_id}")
    void getRemoteUser(
            @Path("user_id") int userId,
            @Query("access_token") String accessToken,
            ApiCallback<UserProfile> callback);
    
    
    /**
     * Updates the user profile.
     *
     * @param request the request with the provided parameters.
     * @param callback the callback called when the request finishes.
     */
    @PUT("/me")
    void updateUserProfile(@Body AuthenticatedEventModel request,
                                      ApiCallback callback);
    
    
    /**
     * Updates the user profile image.
     *
     * @param accessToken the user token
     * @param image the image to be uploaded
     * @param callback the callback called when the request finishes.
     */
    @Multipart
    @POST("/me/profile-image")
    void updateImageUserProfile(
            @Part("access_token") String accessToken,
            @Part("profile_image") TypedFile image,
            ApiCallback<WebLink> callback);

    /**
     * Update the current user last known location
     *
     * @param request the request with the provided parameters.
     * @param callback the callback called when the request finishes.
     */
    @PUT("/users/location")
    void updateLastKnownPosition(@Body LocationUpdateRequest request,
                                        ApiCallback callback);


    /**
     * Updates the user register id.
     *
     * @param request the request with the provided parameters.
     * @param callback the callback called when the request finishes.
     */
    @PUT("/users/register-id")
    void updateRegisterId(@Body PushRegistrationRequest request,
                                      ApiCallback callback);
    
    
    /**
     * Returns all music categories.
     *
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/music-genres")
    void getMusicGenres(
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<NamedItem>> callback);


    /**
     * Returns the list of nearby events.
     *
     * @param latitude the latitude
     * @param longitude the longitude
     * @param date the date when the query is ran
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/events/nearby")
    void getNearby(@Query("latitude") double latitude,
                       @Query("longitude") double longitude,
                       @Query("date") String date,
                       @Query("access_token") String accessToken,
                       ApiCallback<ArrayList<VenueEvent>> callback);
    
    
    /**
     * Returns the trending events.
     *
     * @param latitude the latitude
     * @param longitude the longitude
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/events/trending")
    void getTrending(@Query("latitude") double latitude,
                         @Query("longitude") double longitude,
                         @Query("access_token") String accessToken,
                         ApiCallback<ArrayList<VenueEvent>> callback);


    /**
     * Returns the festival detail.
     *
     * @param festivalId the festival id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/festivals/{id_festival}")
    void getFestivalInformation(
            @Path("id_festival") int festivalId,
            @Query("access_token") String accessToken,
            ApiCallback<FestivalDetail> callback);
    

    /**
     * Return the list of upcoming festivals.
     *
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/festivals")
    void getUpcomingFestivals(
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<FestivalDetail>> callback);


    /**
     * Returns the festival ticket tiers.
     *
     * @param festivalId the festival id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/festivals/{id_festival}/tickets")
    void getFestivalTickets(
            @Path("id_festival") int festivalId,
            @Query("access_token") String accessToken,
            ApiCallback<TicketsResponse> callback);


    /**
     * Requests a festival sale
     *
     * @param festivalId the festival id
     * @param ticketId the ticket id purchased
     * @param quantity the quantity of tickets to buy
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @POST("/festival-ticketing/sales")
    @FormUrlEncoded
    void getFestivalSale(
            @Field("id_festival") int festivalId,
            @Field("purchased_tickets[0][id_ticket_type]") int ticketId,
            @Field("purchased_tickets[0][quantity]") int quantity,
            @Field("access_token") String accessToken,
            ApiCallback<Sale> callback);


    /**
     * Confirms the festival sale.
     *
     * @param saleId the sale id
     * @param paymentMethodId the payment method id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @POST("/festival-ticketing/sales/{id_sale}")
    @FormUrlEncoded
    void confirmFestivalSalePurchase(
            @Path("id_sale") int saleId,
            @Field("id_payment_method") int paymentMethodId,
            @Field("access_token") String accessToken,
            ApiCallback callback);


    /**
     * Returns the venue information.
     *
     * @param venueId the venue id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/venues/{id_venue}")
    void getVenueInformation(
            @Path("id_venue") int venueId,
            @Query("access_token") String accessToken,
            ApiCallback<Venue> callback);


    /**
     * Returns the venue events.
     *
     * @param venueId the venue id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/venues/{id_venue}/events")
    void getVenueEvents(
            @Path("id_venue") int venueId,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<Event>> callback);


    /**
     * Return all ticket tiers of the provided event id.
     *
     * @param eventId the event id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/events/{id_event}/tickets")
    void getEventTickets(
            @Path("id_event") int eventId,
            @Query("access_token") String accessToken,
            ApiCallback<TicketsAndPromotionsResponse> callback);


    /**
     * Requests a ticket sale
     *
     * @param eventId the event id
     * @param ticketId the ticket id
     * @param quantity the quantity
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @POST("/ticketing/sales")
    @FormUrlEncoded
    void getSale(
            @Field("id_event") int eventId,
            @Field("purchased_tickets[0][id_ticket_type]") int ticketId,
            @Field("purchased_tickets[0][quantity]") int quantity,
            @Field("access_token") String accessToken,
            ApiCallback<Sale> callback);


    /**
     * Authorize a payment method.
     *
     * @param saleId the sale id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @POST("/ticketing/payment-methods")
    @FormUrlEncoded
    void addPaymentMethod(
            @Field("access_token") String accessToken,
            @Field("id_sale") int saleId,
            ApiCallback<Authorization> callback);
    

    /**
     * Confirms the ticket sale
     *
     * @param saleId the sale id
     * @param paymentMethodId the payment method id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @POST("/ticketing/sales/{id_sale}")
    @FormUrlEncoded
    void confirmSalePurchase(
            @Path("id_sale") int saleId,
            @Field("id_payment_method") int paymentMethodId,
            @Field("access_token") String accessToken,
            ApiCallback callback);
    

    /**
     * Returns all user payment methods.
     *
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/ticketing/payment-methods")
    void getPaymentMethods(
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<Object>> callback);


    /**
     * Returns the authorization status of a payment method.
     *
     * @param authorizationId the authorization id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/ticketing/payment-methods/{id_authorization}")
    void getPaymentMethodAuthorizationStatus(
            @Path("id_authorization") int authorizationId,
            @Query("access_token") String accessToken,
            ApiCallback<RsvpStatus> callback);


    /**
     * Adds the attendance to a show
     * @param request the request
     * @param callback the callback
     */
    @PUT("/me/will-attend-shows")
    void attendShow(@Body ShowAccessRequest request, ApiCallback callback);


    /**
     * Removes the attendance to a show
     * @param request the request
     * @param callback the callback
     */
    @DeleteWithBody("/me/will-attend-shows")
    void notAttendShow(@Body ShowAccessRequest request, ApiCallback callback);


    /**
     * Adds the attendance to an event
     * @param request the request
     * @param callback the callback
     */
    @PUT("/me/will-attend-events")
    void attendEvent(@Body EventAccessRequest request, ApiCallback callback);


    /**
     * Removes the attendance to an event
     * @param request the request
     * @param callback the callback
     */
    @DeleteWithBody("/me/will-attend-events")
    void notAttendEvent(@Body EventAccessRequest request, ApiCallback callback);


    /**
     * Confirms the attendance to the guest list of the provided event
     *
     * @param eventId the event id
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @POST("/me/guest-lists")
    @FormUrlEncoded
    void confirmGuestListAttendance(
            @Field("event_id") int eventId,
            @Field("access_token") String accessToken,
            ApiCallback callback);


    /**
     * Returns the search results for the keyword.
     *
     * @param keyword the keyword
     * @param accessToken the user token
     * @param callback the callback called when the request finishes.
     */
    @GET("/search")
    void getSearch(
            @Query("keyword") String keyword,
            @Query("access_token") String accessToken,
            ApiCallback<SearchResults> callback);


    /**
     * Find the provided event.
     *
     * @param eventId the id of the event
     * @param accessToken the user token.
     * @param callback the callback
     */
    @GET("/events/{id_event}")
    void getEventInformation(
            @Path("id_event") int eventId,
            @Query("access_token") String accessToken,
            ApiCallback<Promoted> callback);

    /**
     * Find the provided artist.
     *
     * @param artistId the id of the artist.
     * @param accessToken the user token.
     * @param callback the callback
     */
    @GET("/artists/{id_artist}")
    void getArtistInformation(
            @Path("id_artist") int artistId,
            @Query("access_token") String accessToken,
            ApiCallback<Artist2> callback);


    /**
     * Adds the venue to the list of favorite venues for the user provided.
     * @param request the request
     */
    @PUT("/me/followed-venues")
    void followVenue(@Body VenueAccessRequest request, ApiCallback callback);

    /**
     * Removes the venue from list of favorite venues for the user provided.
     * @param request the request
     */
    @DeleteWithBody("/me/followed-venues")
    void unfollowVenue(@Body VenueAccessRequest request, ApiCallback callback);


    /**
     * Adds the promoter to the list of favorite promoters for the user provided.
     * @param request the request
     */
    @PUT("/me/followed-promoters")
    void followPromoter(@Body PromoterAccessRequest request, ApiCallback callback);

    /**
     * Removes the promoter from the list of favorite promoters for the user provided.
     * @param request the request
     */
    @DeleteWithBody("/me/followed-promoters")
    void unfollowPromoter(@Body PromoterAccessRequest request, ApiCallback callback);


    /**
     * Adds the festival to the list of favorite festivals for the user provided.
     * @param request the request
     */
    @PUT("/me/followed-festivals")
    void followFestival(@Body FestivalAccessRequest request, ApiCallback callback);

    /**
     * Removes the festival from the list of favorite festivals for the user provided.
     * @param request the request
     */
    @DeleteWithBody("/me/followed-festivals")
    void unfollowFestival(@Body FestivalAccessRequest request, ApiCallback callback);


    /**
     * Adds the artist to the list of favorite artists for the user provided.
     * @param request the request
     */
    @PUT("/me/followed-artists")
    void followArtist(@Body ArtistAccessRequest request, ApiCallback callback);

    /**
     * Removes the artist from the list of favorite artists for the user provided.
     * @param request the request
     */
    @DeleteWithBody("/me/followed-artists")
    void unfollowArtist(@Body ArtistAccessRequest request, ApiCallback callback);


    /**
     * Receive the attendees to an event
     * @param eventId the event id
     * @param page the page
     * @param count the number of users to load
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/events/{id_event}/users")
    void getEventUsers(
            @Path("id_event") int eventId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<SocialUser>> callback);


    /**
     * Receive the attendees to a festival show
     * @param showId the show id
     * @param page the page
     * @param count the number of users to load
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/festival-shows/{id_show}/users")
    void getFestivalShowUsers(
            @Path("id_show") int showId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<SocialUser>> callback);


    /**
     * Receive the attendees to an artist
     * @param artistId the artist id
     * @param page the page
     * @param count the number of users to load
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/artists/{id_artist}/users")
    void getArtistUsers(
            @Path("id_artist") int artistId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<SocialUser>> callback);


    /**
     * Receive the attendees to a venue
     * @param venueId the venue id
     * @param page the page
     * @param count the number of users to load
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/venues/{id_venue}/users")
    void getVenueUsers(
            @Path("id_venue") int venueId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<SocialUser>> callback);


    /**
     * Receive the attendees to a promoter
     * @param promoterId the promoter id
     * @param page the page
     * @param count the number of users to load
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/promoters/{id_promoter}/users")
    void getPromoterUsers(
            @Path("id_promoter") int promoterId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<SocialUser>> callback);


    /**
     * Receive the attendees to a festival
     * @param festivalId the festival id
     * @param page the page
     * @param count the number of users to load
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/festivals/{id_festival}/users")
    void getFestivalUsers(
            @Path("id_festival") int festivalId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<SocialUser>> callback);


    /**
     * Adds the attendance to a guest list or any other promotion
     * @param request the request
     * @param callback the callback
     */
    @PUT("/me/guest-lists")
    void signupGuestList(@Body EventAccessRequest request, ApiCallback callback);


    /**
     * Removes the going to attend to a guest list or any other promotion
     * @param request the request
     * @param callback the callback
     */
    @DeleteWithBody("/me/guest-lists")
    void removeFromGuestList(@Body EventAccessRequest request, ApiCallback callback);


    /**
     * Get the guest lists of the user
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/me/guest-lists")
    void getGuestLists(
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<AttendingEventId>> callback);


    /**
     * Creates or re-synchronize a member card to the user
     *
     * @param memberCardId the member card
     * @param request the request
     * @param callback the callback
     */
    @PUT("/member-card/{id_member_card}/users")
    void obtainMemberCard(
            @Path("id_member_card") int memberCardId,
            @Body DeepLinkRequest request,
            ApiCallback<MemberCard> callback);


    /**
     * Creates or re-synchronize a promotion to the user
     *
     * @param request the request
     * @param callback the callback
     */
    @PUT("/me/promotions")
    void obtainPromotion(
            @Body PromotionRequest request,
            ApiCallback<UserPromotion> callback);

    /**
     * Return the information of the provided member card
     *
     * @param memberCardId the member card id
     * @param callback the callback
     */
    @GET("/member-card/{id_member_card}")
    void getMemberCard(
            @Path("id_member_card") int memberCardId,
            ApiCallback<PublicMemberCard> callback);


    /**
     * Return the information of the events of the provided member card
     *
     * @param memberCardId the member card id
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/member-card/{id_member_card}/events")
    void getMemberCardEvents(
            @Path("id_member_card") int memberCardId,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<VenueEvent>> callback);


    /**
     * Return the past events for the promoter
     *
     * @param promoterId the promoter id
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/promoters/{id_promoter}/past-events")
    void getPromoterPastEvents(
            @Path("id_promoter") int promoterId,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<Event>> callback);


    /**
     * Return the upcoming events for the promoter
     *
     * @param promoterId the promoter id
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/promoters/{id_promoter}/events")
    void getPromoterUpcomingEvents(
            @Path("id_promoter") int promoterId,
            @Query("access_token") String accessToken,
            ApiCallback<ArrayList<Event>> callback);


    /**
     * Return the information for the promoter
     *
     * @param promoterId the promoter id
     * @param accessToken the user token
     * @param callback the callback
     */
    @GET("/promoters/{id_promoter}")
    void getPromoterInformation(
            @Path("id_promoter") int promoterId,
            @Query("access_token") String accessToken,
            ApiCallback<Promoter> callback);



}
