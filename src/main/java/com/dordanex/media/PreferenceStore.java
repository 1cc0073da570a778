package com.dordanex.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one Serializable object under a name in the app's shared preferences, so it reads back
 * with the same types it was stored with.
 */
public class PreferenceStore {
    protected SharedPreferences preferences;
    protected String name;

    public PreferenceStore(Context context, String name) {
        this.preferences = context.getSharedPreferences("preference_store", Context.MODE_PRIVATE);
        this.name = name;
    }

    /**
     * Returns the stored object, or null when nothing is stored or it cannot be read.
     */
    public Object get() {
        String stored = preferences.getString(name, null);
        if (stored == null) {
            return null;
        }
        try {
            ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)));
            Object object = input.readObject();
            input.close();
            return object;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    public void put(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream output = new ObjectOutputStream(bytes);
            output.writeObject(object);
            output.close();
            preferences.edit().putString(name, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }
}
