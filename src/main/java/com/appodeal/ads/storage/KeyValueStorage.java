/*
 * put forwards all four values unchanged to SharedPrefsStorage.put; this class adds no checks or
 * logic of its own.
 */
package com.appodeal.ads.storage;

/**
 * The SDK's key-value storage; reads and removals go through its SharedPrefsStorage delegate.
 */
public final class KeyValueStorage {

    public final SharedPrefsStorage delegate;

    public KeyValueStorage(SharedPrefsStorage delegate) {
        this.delegate = delegate;
    }

    public void put(String key, String json, long time, int ttl) {
        delegate.put(key, json, time, ttl);
    }
}
