package com.dordanex.rest.service;

import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.analytics.SessionModel;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * These are the endpoints exposed by the analytics API.
 */
public interface AnalyticsDordanexApiService
{
    /**
     * Starts a session
     *
     * @param callback the callback called when the request finishes.
     */
    @POST("/android_app/sessions")
    @FormUrlEncoded
    void startSession(
            @Field("timestamp") long timestamp,
            @Field("params") String params,
            ApiCallback<SessionModel> callback);

    /**
     * Logs an event of a session
     *
     * @param callback the callback called when the request finishes.
     */
    @POST("/android_app/events")
    @FormUrlEncoded
    void logEvent(
            @Field("timestamp") long timestamp,
            @Field("session_id") String sessionId,
            @Field("event") String event,
            @Field("params") String params,
            ApiCallback<SessionModel> callback);


}
