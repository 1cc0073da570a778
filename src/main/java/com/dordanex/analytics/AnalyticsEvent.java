package com.dordanex.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports named events with their properties, and the user's properties, to Mixpanel under the
 * app's project token. Mixpanel is an outside service that cannot be reached here: this tracker
 * only writes what it would send to the Android log.
 */
public class AnalyticsEvent {

    protected static final String TAG = "Mixpanel";

    protected Context context;
    protected String token;
    protected String distinctId;

    public AnalyticsEvent(Context context, String token) {
        this.context = context.getApplicationContext();
        this.token = token;
    }

    public void track(String eventName) {
        track(eventName, new AnalyticsEventBuilder());
    }

    public void track(String eventName, AnalyticsEventBuilder properties) {
        Log.i(TAG, token + " event " + eventName + " " + properties.build() + " user " + distinctId);
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void trackUserProperties(int id, String mail, String name, String surname, Date birthdate,
                                    String gender, ArrayList<Integer> musicIds, String loginType) {
        identify(String.valueOf(id));
        AnalyticsEventBuilder properties = new AnalyticsEventBuilder()
                .put("$email", mail)
                .put("$first_name", name)
                .put("$last_name", surname)
                .put("Birthdate", birthdate)
                .put("Gender", gender)
                .put("Musics", musicIds)
                .put("Login type", loginType);
        Log.i(TAG, token + " people " + distinctId + " " + properties.build());
    }

    /**
     * The properties of one event, in the order they are put.
     */
    public static class AnalyticsEventBuilder {

        protected Map<String, Object> properties = new LinkedHashMap<>();

        public AnalyticsEventBuilder put(String key, Object value) {
            properties.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return properties;
        }
    }
}
