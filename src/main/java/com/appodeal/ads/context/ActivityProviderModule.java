package com.appodeal.ads.context;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.appodeal.ads.AppSingletonFactory;

public abstract class ActivityProviderModule {

    /**
     * A single shared handle; ContextSynchronizer reads it and casts it to ActivityProviderImpl.
     */
    public static final Lazy activityProviderLazy = LazyKt.lazy(new AppSingletonFactory(20));
}
