/*
 * Exposes the shared context provider as a lazy value, which the factory builds on the first
 * getValue.
 */
package com.appodeal.ads.context;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.appodeal.ads.AppSingletonFactory;

public abstract class ContextProviderModule {

    public static final Lazy contextProviderLazy = LazyKt.lazy(new AppSingletonFactory(19));
}
