/*
 * Holds request values in a concurrent map, so several threads can share it; null keys and null
 * values are rejected.
 */
package com.appodeal.ads.networking.binders;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds values of the SDK's requests by key.
 */
public final class RequestValueBinder {

    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
}
