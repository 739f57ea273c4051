/*
 * Holds one process-wide HTTP client, built lazily by SingletonFactory the first time
 * httpClient.getValue is called.
 */
package com.appodeal.ads.services;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class HttpClientHolder {
    public static final Lazy httpClient = LazyKt.lazy(new SingletonFactory(9));
}
