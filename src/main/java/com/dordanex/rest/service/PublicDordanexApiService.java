package com.dordanex.rest.service;

import com.dordanex.model.geofence2.PlaceGeofence;
import com.dordanex.model.geofence2.VenueGeofence;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.geofences.FestivalStatus;
import com.dordanex.rest.model.geofences.VenueStatus;
import com.dordanex.rest.model.DisplayableFlag;
import com.dordanex.rest.model.EventRequest;
import com.dordanex.rest.model.AuthResponse;

import java.util.ArrayList;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * These are the endpoints exposed by the main API that do not require authentication.
 */
public interface PublicDordanexApiService
{

    /**
     * Authenticate a facebook user.
     *
     * @param clientId the client id
     * @param facebookToken the user authentication token
     * @param registerId the push register id
     * @param pushyId the pushy id
     * @param country the user country
     * @param installationSource the source that installed this app
     * @param callback the callback called when the request finishes.
     */
    @POST("/users/facebook")
    @FormUrlEncoded
    void loginFacebookUser(
            @Field("client_id") String clientId,
            @Field("fb_access_token") String facebookToken,
            @Field("register_id") String registerId,
            @Field("pushy_id") String pushyId,
            @Field("country") String country,
            @Field("installation_source") String installationSource,
            ApiCallback<AuthResponse> callback);


    /**
     * Authenticate an email user.
     *
     * @param clientId the client id
     * @param email the user email
     * @param password the user password
     * @param registerId the push register id
     * @param pushyId the pushy id
     * @param country the user country
     * @param callback the callback called when the request finishes.
     */
    @POST("/users/email/auth")
    @FormUrlEncoded
    void loginEmailUser(
            @Field("client_id") String clientId,
            @Field("email") String email,
            @Field("password") String password,
            @Field("register_id") String registerId,
            @Field("pushy_id") String pushyId,
            @Field("country") String country,
            ApiCallback<AuthResponse> callback);


    /**
     * Register an email user.
     *
     * @param name the user name
     * @param surname the user surname
     * @param clientId the client id
     * @param email the user email
     * @param password the user password
     * @param registerId the push register id
     * @param pushyId the pushy id
     * @param country the user country
     * @param installationSource the source that installed this app
     * @param callback the callback called when the request finishes.
     */
    @POST("/users/email")
    @FormUrlEncoded
    void registerEmailUser(
            @Field("client_id") String clientId,
            @Field("email") String email,
            @Field("password") String password,
            @Field("name") String name,
            @Field("surname") String surname,
            @Field("register_id") String registerId,
            @Field("pushy_id") String pushyId,
            @Field("country") String country,
            @Field("installation_source") String installationSource,
            ApiCallback<AuthResponse> callback);


    /**
     * Refresh an user oauth token given a refresh token.
     *
     * @param clientId the client id
     * @param refreshToken the refresh token
     * @param callback the callback called when the request finishes.
     */
    @POST("/users/refresh")
    @FormUrlEncoded
    void refreshOauthToken(
            @Field("client_id") String clientId,
            @Field("refresh_token") String refreshToken,
            ApiCallback<AuthResponse> callback);


    /**
     * Refresh an user oauth token given a refresh token synchronously.
     *
     * @param clientId the client id
     * @param refreshToken the refresh token
     * @return the authentication response.
     */
    @POST("/users/refresh")
    @FormUrlEncoded
     AuthResponse refreshOauthToken(
            @Field("client_id") String clientId,
            @Field("refresh_token") String refreshToken);


    /**
     * Returns the list of geofences.
     * @param callback the callback called when the request finishes.
     */
    @GET("/venues/geofences")
    void getVenueGeofences(ApiCallback<ArrayList<VenueGeofence>> callback);



    /**
     * Returns the status of a geofence.
     * @param geofenceId the geofence identifier
     * @param callback the callback called when the request finishes.
     */
    @GET("/venues/geofences/{id_geofence}")
    void getVenueGeofenceStatus(@Path("id_geofence") int geofenceId, ApiCallback<VenueStatus> callback);


    /**
     * Returns the list of geofences.
     * @param callback the callback called when the request finishes.
     */
    @GET("/festivals/geofences")
    void getFestivalGeofences(ApiCallback<ArrayList<PlaceGeofence>> callback);



    /**
     * Returns the status of a geofence.
     * @param geofenceId the geofence identifier
     * @param callback the callback called when the request finishes.
     */
    @GET("/festivals/geofences/{id_geofence}")
    void getFestivalGeofenceStatus(@Path("id_geofence") int geofenceId, ApiCallback<FestivalStatus> callback);


    /**
     * Returns if the campaign can be displayed given its identifier.
     * @param campaignId the campaign identifier
     * @param callback the callback called when the request finishes.
     */
    @GET("/campaigns/{id_campaign}")
    void isCampaignDisplayable(@Path("id_campaign") int campaignId, ApiCallback<DisplayableFlag> callback);


    /**
     * Updates a campaign
     *
     * @param campaignId the campaign identifier
     * @param request the request with the provided parameters.
     * @param callback the callback called when the request finishes.
     */
    @PUT("/campaigns/{id_campaign}")
    void updateCampaign(@Path("id_campaign") int campaignId,
                                      @Body EventRequest request,
                                      ApiCallback callback);
}
