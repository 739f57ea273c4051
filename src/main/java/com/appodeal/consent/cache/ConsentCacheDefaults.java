package com.appodeal.consent.cache;

import L4.k_2;

import s2.c_2;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class ConsentCacheDefaults {
    /**
     * A single static field, built once when the class initializes, from SingletonFactory(27).
     */
    public static final k_2 clientHolder = c_2.H(new SingletonFactory(27));
}
