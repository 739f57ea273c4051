/*
 * Stores one JSON response under the fixed key "config_response" and reads it back. save stamps it
 * with the current time and an Integer.MAX_VALUE lifetime, but load checks neither and returns
 * whatever object is stored.
 */
package com.appodeal.ads.networking.cache;

import com.appodeal.ads.networking.JsonResponseCache;
import com.appodeal.ads.storage.KeyValueStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class ConfigResponseCache implements JsonResponseCache {

    public final KeyValueStorage storage;

    public ConfigResponseCache(KeyValueStorage storage) {
        this.storage = storage;
    }

    @Override
    public final void save(JSONObject jsonObject) {
        String body = jsonObject.toString();
        long currentTimeMillis = System.currentTimeMillis();
        storage.put("config_response", body, currentTimeMillis, Integer.MAX_VALUE);
    }

    @Override
    public final JSONObject load() {
        KeyValueStorage storage = this.storage;
        try {
            storage.getClass();
            JSONObject json = (JSONObject) storage.delegate.get("config_response").getFirst();
            if (json == null) {
                storage.getClass();
                storage.delegate.remove("config_response");
                return null;
            }
            return json;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }
}
