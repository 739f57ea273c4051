package com.appodeal.ads.services;

import L4.Lazy;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class HttpClientHolder {
    /**
     * Static, so one Lazy instance is shared by every reader of this class.
     */
    public static final Lazy httpClient = s2.c_2.H(new SingletonFactory(9));
}
