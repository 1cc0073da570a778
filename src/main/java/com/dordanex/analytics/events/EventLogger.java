package com.dordanex.analytics.events;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;

import com.dordanex.DordanexApplication;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ApiResponse;
import com.dordanex.rest.model.analytics.SessionModel;
import com.dordanex.services.tracking.FailedEventsUpdateService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Sends the app's sessions and events to the app's own analytics API. An event the API does not
 * take is kept in the failed-events table of CampaignDatabase and sent again by
 * FailedEventsUpdateService once a new session has started.
 */
public class EventLogger {

    /**
     * Job id of FailedEventsUpdateService.
     */
    public static final int FAILED_EVENTS_JOB_ID = 15;

    protected Context context;
    protected String sessionId;

    public EventLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The timestamp (ms) an event is filed under: the failed-events table keys an event by its
     * name and this value.
     */
    public static long getCategory() {
        return System.currentTimeMillis();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Starts a new analytics session; once the API has answered, the stored failed events are
     * sent again.
     */
    public void start() {
        ParamsBuilder params = new ParamsBuilder()
                .put("device_id", DordanexApplication.getAppDeviceId())
                .put("os_version", Build.VERSION.RELEASE)
                .put("device_model", Build.MODEL);

        DordanexApplication.getRestClient().getAnalyticsService().startSession(getCategory(), params.build(),
                new ApiCallback<SessionModel>() {
                    @Override
                    public void success(SessionModel sessionModel, Response response) {
                        sessionId = sessionModel.getSessionId();
                        resendFailedEvents();
                    }

                    @Override
                    public void onError(ApiResponse response) {
                    }
                });
    }

    protected void resendFailedEvents() {
        JobIntentService.enqueueWork(context,
                new ComponentName(context.getPackageName(), FailedEventsUpdateService.class.getName()),
                FAILED_EVENTS_JOB_ID, new Intent());
    }

    public void logEvent(long timestamp, String eventName, ParamsBuilder params) {
        logEvent(timestamp, eventName, params.build());
    }

    /**
     * Sends one event of the current session. A sent event leaves the failed-events table; one
     * that fails, or is logged before the session has started, is stored there once.
     */
    public void logEvent(final long timestamp, final String eventName, final String params) {
        if (sessionId == null) {
            saveFailedEvent(timestamp, eventName, params);
            return;
        }

        DordanexApplication.getRestClient().getAnalyticsService().logEvent(timestamp, sessionId, eventName, params,
                new ApiCallback<SessionModel>() {
                    @Override
                    public void success(SessionModel sessionModel, Response response) {
                        DordanexApplication.getDatabaseHelper().deleteFailedEvent(eventName, timestamp);
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        saveFailedEvent(timestamp, eventName, params);
                    }
                });
    }

    protected void saveFailedEvent(long timestamp, String eventName, String params) {
        if (!DordanexApplication.getDatabaseHelper().hasFailedEvent(eventName, timestamp)) {
            DordanexApplication.getDatabaseHelper().saveFailedEvent(timestamp, eventName, params);
        }
    }

    public void logUserProfile(int userId, int loginType, ArrayList<Integer> musicIds, int age, String gender) {
        logEvent(getCategory(), "user_profile", new ParamsBuilder()
                .put("id_user", userId)
                .put("login_type", loginType)
                .put("musics", musicIds)
                .put("age", age)
                .put("gender", gender));
    }

    /**
     * The parameters of one event, sent as a JSON object.
     */
    public static class ParamsBuilder {

        protected JsonObject params = new JsonObject();

        public ParamsBuilder put(String key, Object value) {
            params.add(key, new Gson().toJsonTree(value));
            return this;
        }

        public String build() {
            return params.toString();
        }
    }
}
