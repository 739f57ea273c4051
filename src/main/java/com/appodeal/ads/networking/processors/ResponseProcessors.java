/*
 * Holds one processor object, built by SingletonFactory on first getValue and reused after that.
 */
package com.appodeal.ads.networking.processors;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class ResponseProcessors {

    public static final Lazy processorLazy = LazyKt.lazy(new SingletonFactory(2));
}
