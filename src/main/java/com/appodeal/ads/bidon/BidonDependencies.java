/*
 * Holds one lazily built shared instance, created by the factory on the first read of
 * lazyInstance.
 */
package com.appodeal.ads.bidon;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.appodeal.ads.AppSingletonFactory;

public abstract class BidonDependencies {

    public static final Lazy lazyInstance = LazyKt.lazy(new AppSingletonFactory(17));
}
