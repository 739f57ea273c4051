/*
 * Holds three process-wide singletons, each built by its SingletonFactory on first access and
 * shared afterwards. Kotlin's default lazy is synchronized, so concurrent first accesses get one
 * instance.
 */
package com.appodeal.ads.services;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.appodeal.ads.network.httpclients.SingletonFactory;

public abstract class ServiceModuleRegistry {
    /**
     * ServiceEventManager casts this value to ServicesProvider, so its factory must produce one.
     */
    public static final Lazy servicesProvider = LazyKt.lazy(new SingletonFactory(10));
    public static final Lazy serviceInitializer = LazyKt.lazy(new SingletonFactory(11));
    public static final Lazy serviceEventSource = LazyKt.lazy(new SingletonFactory(12));
}
