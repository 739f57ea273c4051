/*
 * Caches a JSON response under a caller-chosen key, with an expiry taken from the response itself.
 * save records the serialized object, the current time and a lifetime in milliseconds. load
 * returns the object only while it is within that lifetime, and otherwise deletes the entry and
 * returns null.
 */
package com.appodeal.ads.networking.cache;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

import com.appodeal.ads.networking.JsonResponseCache;
import com.appodeal.ads.storage.KeyValueStorage;
import com.appodeal.ads.utils.Log;

import org.json.JSONObject;

public final class TtlJsonCache implements JsonResponseCache {

    public final String key;
    public final KeyValueStorage storage;

    public TtlJsonCache(String key, KeyValueStorage storage) {
        this.key = key;
        this.storage = storage;
    }

    @Override
    public final void save(JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The lifetime comes from the response's "wst" field and defaults to 86400000 ms (one day)
        // when that field is absent or not a number.
        int ttl = jsonObject.optInt("wst", 86400000);
        storage.put(this.key, jsonObject.toString(), currentTimeMillis, ttl);
    }

    @Override
    public final JSONObject load() {
        String key = this.key;
        KeyValueStorage storage = this.storage;
        try {
            storage.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            Triple entry = storage.delegate.get(key);
            JSONObject json = (JSONObject) entry.getFirst();
            long savedAt = ((Number) entry.getSecond()).longValue();
            int ttl = ((Number) entry.getThird()).intValue();
            if (json != null) {
                // The entry counts as fresh while its age is at most the lifetime. For example,
                // one saved at 1000 with lifetime 500 is returned by a load at 1500, but a load at
                // 1501 removes it.
                if (System.currentTimeMillis() - savedAt <= ttl) {
                    return json;
                }
            }
            storage.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            storage.delegate.remove(key);
            return null;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }
}
