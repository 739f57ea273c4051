/*
 * Holds one shared value that SingletonFactory builds on first clientHolder access.
 */
package com.appodeal.consent.cache;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class ConsentCacheDefaults {
    public static final Lazy clientHolder = LazyKt.lazy(new SingletonFactory(27));
}
