/*
 * Wraps one Mixpanel client, made from a context and a project token, to send named events and to
 * set the user's people profile. Properties are gathered in AnalyticsEventBuilder, and its map is
 * handed to the client by track and by trackUserProperties. Profile properties belong to whichever
 * id was last identified, so trackUserProperties calls identify itself before setMap.
 */
package com.dordanex.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports named events with their properties, and the user's properties, to Mixpanel under the
 * app's project token.
 */
public class AnalyticsEvent {

    protected MixpanelAPI mixpanel;

    public AnalyticsEvent(Context context, String token) {
        this.mixpanel = MixpanelAPI.getInstance(context, token);
    }

    public void track(String eventName) {
        // An empty builder sends the event with no properties.
        track(eventName, new AnalyticsEventBuilder());
    }

    public void track(String eventName, AnalyticsEventBuilder properties) {
        mixpanel.trackMap(eventName, properties.build());
    }

    public void identify(String distinctId) {
        mixpanel.identify(distinctId);
        // The event stream and the people profile are tied to the same id, so later events and
        // setMap calls land on one user.
        mixpanel.getPeople().identify(distinctId);
    }

    public void trackUserProperties(int id, String mail, String name, String surname, Date birthdate,
                                    String gender, ArrayList<Integer> musicIds, String loginType) {
        // The numeric id becomes the distinct id before setMap, so the profile written below
        // belongs to this user; keys with a leading dollar sign are Mixpanel's own profile fields.
        identify(String.valueOf(id));
        AnalyticsEventBuilder properties = new AnalyticsEventBuilder()
                .put("$email", mail)
                .put("$first_name", name)
                .put("$last_name", surname)
                .put("Birthdate", birthdate)
                .put("Gender", gender)
                .put("Musics", musicIds)
                .put("Login type", loginType);
        mixpanel.getPeople().setMap(properties.build());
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
            // Returns the live map, not a copy, so a put after build still changes what was
            // returned.
            return properties;
        }
    }
}
