package com.appodeal.ads.services;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class HttpClientRegistry {
    /**
     * ServiceEventManager casts this value to ServicesProvider, so its factory must produce one.
     */
    public static final Lazy firstHttpClient = LazyKt.lazy(new SingletonFactory(10));
    public static final Lazy secondHttpClient = LazyKt.lazy(new SingletonFactory(11));
    public static final Lazy thirdHttpClient = LazyKt.lazy(new SingletonFactory(12));
}
