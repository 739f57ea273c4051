/*
 * Stores one JSON response under "init_response" in a SharedPrefsStorage. save records the
 * serialized object with the current time and an Integer.MAX_VALUE lifetime, and load returns it
 * with no age check.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.networking.JsonResponseCache;
import com.appodeal.ads.storage.SharedPrefsStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class InitResponseCache implements JsonResponseCache {

    public final SharedPrefsStorage storage;

    public InitResponseCache(SharedPrefsStorage storage) {
        this.storage = storage;
    }

    @Override
    public final void save(JSONObject jsonObject) {
        String body = jsonObject.toString();
        long currentTimeMillis = System.currentTimeMillis();
        storage.put("init_response", body, currentTimeMillis, Integer.MAX_VALUE);
    }

    @Override
    public final JSONObject load() {
        SharedPrefsStorage storage = this.storage;
        try {
            JSONObject json = (JSONObject) storage.get("init_response").getFirst();
            // A missing object means nothing usable is stored, so the key is removed and later
            // reads skip the same empty entry.
            if (json == null) {
                storage.remove("init_response");
                return null;
            }
            return json;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }
}
