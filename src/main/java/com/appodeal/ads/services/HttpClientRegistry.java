package com.appodeal.ads.services;

import L4.Lazy;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class HttpClientRegistry {
    /**
     * ServiceEventManager casts this value to ServicesProvider, so its factory must produce one.
     */
    public static final Lazy firstHttpClient = s2.c_2.H(new SingletonFactory(10));
    public static final Lazy secondHttpClient = s2.c_2.H(new SingletonFactory(11));
    public static final Lazy thirdHttpClient = s2.c_2.H(new SingletonFactory(12));
}
