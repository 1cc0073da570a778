/*
 * Builds one instance of each listed model with all its fields filled through reflection, sends it
 * through an Intent extra and a real Parcel, unwraps it and compares both objects as Gson JSON.
 * fill walks the declared fields up the class chain; value handles collections and nested objects;
 * simple supplies scalars from an instance counter. Because the counter differs at each call,
 * numbers and strings never repeat, so a field read into the wrong place shows up in the JSON.
 * Differences are gathered for every type and reported in one failure.
 */
package com.dordanex.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.Artist;
import com.dordanex.model.Event;
import com.dordanex.model.Venue;
import com.dordanex.model.VenueEvent;
import com.dordanex.model.campaigns.EventCampaign;
import com.dordanex.model.campaigns.EventCampaign2;
import com.dordanex.model.campaigns.FestivalPeriodCampaign;
import com.dordanex.model.campaigns.FestivalScheduleCampaign;
import com.dordanex.model.festivals.Festival2;
import com.dordanex.model.festivals.FestivalDetail;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.model.ticketing.Sale;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.model.ticketing.TicketTypeSummary;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Every model the app puts into an intent or a bundle with Parcels.wrap and reads back with Parcels.unwrap
 * (events, shows, places, venues, artists, festivals, campaigns, ticket types, promotions, sales, member cards)
 * survives a wrap, a real parcel write and read of the intent, and an unwrap with all its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

    /**
     * Each class needs a no-argument constructor, which may be private, since fill calls
     * getDeclaredConstructor.
     */
    private static final Class<?>[] PASSED = {
            VenueEvent.class, Event.class, Festival2.class, Place.class, Venue.class, Artist.class, FestivalDetail.class,
            EventCampaign.class, EventCampaign2.class, FestivalPeriodCampaign.class, FestivalScheduleCampaign.class,
            TicketTypeSummary.class, TicketType.class, Promotion.class, Sale.class, MemberCard.class};

    /**
     * Starts at 0 for each test instance and grows with every simple call, including calls that
     * return null.
     */
    private int counter;

    @Test
    public void everyPassedModelComesBackWithItsFields() throws Exception {
        Gson gson = new Gson();
        List<String> differing = new ArrayList<>();
        for (Class<?> type : PASSED) {
            Object original = fill(type, 0);

            Intent intent = new Intent();
            intent.putExtra("model", Parcels.wrap(original));
            Parcel parcel = Parcel.obtain();
            // A real write and read rebuilds the extra from the parcel's bytes rather than handing
            // back the same object.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent received = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // The extras class loader is set so the wrapped model's classes can be found while
            // unparceling.
            received.setExtrasClassLoader(getClass().getClassLoader());
            Parcelable extra = received.getParcelableExtra("model");
            Object unwrapped = Parcels.unwrap(extra);

            assertNotNull(type.getName(), unwrapped);
            assertEquals(type, unwrapped.getClass());
            // Gson compares every non-static, non-transient field, whatever the model's equals
            // does.
            if (!gson.toJson(original).equals(gson.toJson(unwrapped))) {
                differing.add(type.getSimpleName() + "\n  sent " + gson.toJson(original) + "\n  got  " + gson.toJson(unwrapped));
            }
        }
        assertEquals(String.join("\n", differing), 0, differing.size());
    }

    /** An instance whose every field holds a distinct value (lists hold one element; nesting stops at depth 3). */
    private Object fill(Class<?> type, int depth) throws Exception {
        Object value = simple(type);
        // Simple types return their value; past depth 3, or for an interface or abstract type, the
        // result is null, so such fields stay null on both sides.
        if (value != null || depth > 3 || type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            return value;
        }
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        // Climbs the superclasses so inherited fields are filled as well.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and transient fields are skipped, as Gson's default serialization also
                // leaves them out.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(object, value(field.getType(), field.getGenericType(), depth));
            }
        }
        return object;
    }

    private Object value(Class<?> type, Type generic, int depth) throws Exception {
        if (Collection.class.isAssignableFrom(type)) {
            // A field type that accepts an ArrayList (List, Collection, ArrayList) gets one, any
            // other gets a HashSet; the field must be declared with a type argument.
            Collection<Object> collection = type.isAssignableFrom(ArrayList.class) ? new ArrayList<>() : new HashSet<>();
            Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
            // Only a plain class element below depth 3 is added, e.g. a list field of the top
            // object holds one element filled at depth 1.
            if (element instanceof Class && depth < 3) {
                collection.add(fill((Class<?>) element, depth + 1));
            }
            return collection;
        }
        return fill(type, depth + 1);
    }

    private Object simple(Class<?> type) {
        // Example: for an object with a String then an int field, fill's own simple call takes 1
        // and returns null, the String gets text2 and the int gets 3.
        int n = ++counter;
        if (type == String.class) return "text" + n;
        if (type == int.class || type == Integer.class) return n;
        if (type == long.class || type == Long.class) return (long) n;
        if (type == double.class || type == Double.class) return n + 0.5;
        if (type == float.class || type == Float.class) return n + 0.25f;
        // Booleans have only two values, alternating with the counter's parity.
        if (type == boolean.class || type == Boolean.class) return n % 2 == 0;
        // A fixed base plus n minutes, so each date differs.
        if (type == Date.class) return new Date(1_700_000_000_000L + n * 60_000L);
        // Every enum field gets its type's first constant.
        if (type.isEnum()) return type.getEnumConstants()[0];
        return null;
    }
}
