/*
 * Keeps each entry under three preference keys: the JSON under the key itself, the save time under
 * key + "_timestamp", and the lifetime under key + "_wst". put and remove change all three in one
 * editor transaction, committed asynchronously by apply, so the keys are updated together. get
 * reads them back separately and never compares them with the clock. Deciding whether an entry has
 * expired is left to the caller.
 */
package com.appodeal.ads.storage;

import android.content.SharedPreferences;

import org.json.JSONObject;

import kotlin.Triple;

/**
 * Stores JSON strings in SharedPreferences, each with the time it was saved and its lifetime in ms.
 */
public final class SharedPrefsStorage {

    private static final String TIME_SUFFIX = "_timestamp";
    private static final String TTL_SUFFIX = "_wst";

    public final SharedPreferences preferences;

    public SharedPrefsStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void put(String key, String json, long time, int ttl) {
        preferences.edit()
                .putString(key, json)
                .putLong(key + TIME_SUFFIX, time)
                .putInt(key + TTL_SUFFIX, ttl)
                .apply();
    }

    /**
     * Returns the stored JSON (null when absent), its save time and its lifetime. A stored string
     * that is not a JSON object throws.
     */
    public Triple<JSONObject, Long, Integer> get(String key) {
        String json = preferences.getString(key, null);
        JSONObject jsonObject = null;
        if (json != null) {
            try {
                jsonObject = new JSONObject(json);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException("Stored value of " + key + " is not a JSON object", e);
            }
        }
        // A missing time or lifetime reads as 0, so an entry written without them comes back with
        // save time 0 and lifetime 0.
        return new Triple<>(jsonObject, preferences.getLong(key + TIME_SUFFIX, 0L),
                preferences.getInt(key + TTL_SUFFIX, 0));
    }

    public void remove(String key) {
        preferences.edit().remove(key).remove(key + TIME_SUFFIX).remove(key + TTL_SUFFIX).apply();
    }
}
