/*
 * Reads and writes one boolean in a SharedPreferences file. Each call goes to the preferences
 * object, so no value is cached here.
 */
package com.cyrodex.recipes.data.prefs;

import android.content.SharedPreferences;

/**
 * One boolean value of a SharedPreferences file, under a fixed key.
 */
public class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        // Returns defaultValue whenever the key has never been written.
        return preferences.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // get() sees the new value immediately.
        preferences.edit().putBoolean(key, value).apply();
    }
}
