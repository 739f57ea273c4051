package com.appodeal.ads.context;

import core.LazyValue;

import factories.LazyFactory;

import com.appodeal.ads.AppSingletonFactory;

public abstract class ContextProviderModule {

    /**
     * A single shared handle; ContextProviderHolder reads it once and casts it to
     * ContextProviderImpl.
     */
    public static final LazyValue contextProviderLazy = LazyFactory.lazy(new AppSingletonFactory(19));
}
