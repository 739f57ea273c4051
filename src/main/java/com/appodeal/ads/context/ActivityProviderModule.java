package com.appodeal.ads.context;

import core.LazyValue;

import factories.LazyFactory;

import com.appodeal.ads.AppSingletonFactory;

public abstract class ActivityProviderModule {

    /**
     * A single shared handle; ContextSynchronizer reads it and casts it to Layout.
     */
    public static final LazyValue activityProviderLazy = LazyFactory.lazy(new AppSingletonFactory(20));
}
