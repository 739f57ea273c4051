package com.appodeal.ads.bidon;

import core.LazyValue;

import factories.LazyFactory;

import com.appodeal.ads.AppSingletonFactory;

public abstract class BidonDependencies {

    /**
     * A single shared handle; callers read the instance through getValue() instead of building
     * their own.
     */
    public static final LazyValue lazyInstance = LazyFactory.lazy(new AppSingletonFactory(17));
}
