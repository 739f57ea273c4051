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

    public TtlJsonCache(String str, KeyValueStorage keyValueStorage) {
        this.key = str;
        this.storage = keyValueStorage;
    }

    @Override
    public final void save(JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing "wst" field gives 86400000 ms, which is 24 hours.
        int ttl = jsonObject.optInt("wst", 86400000);
        String str = jsonObject.toString();
        storage.put(this.key, str, currentTimeMillis, ttl);
    }

    @Override
    public final JSONObject load() {
        String str = this.key;
        KeyValueStorage storage = this.storage;
        try {
            storage.getClass();
            Intrinsics.checkNotNullParameter(str, "key");
            Triple entry = storage.delegate.get(str);
            JSONObject jSONObject = (JSONObject) entry.getFirst();
            long longValue = ((Number) entry.getSecond()).longValue();
            int intValue = ((Number) entry.getThird()).intValue();
            if (jSONObject != null) {
                // Valid while age does not exceed the lifetime. Saved at 1,000 with 86,400,000, it
                // is returned up to time 86,401,000.
                if (System.currentTimeMillis() - longValue <= ((long) intValue)) {
                    return jSONObject;
                }
            }
            // Expired and null entries are deleted before null is returned, so the next load sees
            // nothing.
            storage.getClass();
            Intrinsics.checkNotNullParameter(str, "key");
            storage.delegate.remove(str);
            return null;
        } catch (Throwable th) {
            Log.log(th);
            return null;
        }
    }
}
