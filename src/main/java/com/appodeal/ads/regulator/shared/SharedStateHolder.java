/*
 * Holds one shared object, built by SingletonFactory on first getValue and reused after that.
 */
package com.appodeal.ads.regulator.shared;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class SharedStateHolder {

    public static final Lazy instanceLazy = LazyKt.lazy(new SingletonFactory(4));
}
