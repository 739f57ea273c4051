package com.appodeal.ads.analytics.impl;

import functions.NullaryFunction;

/**
 * A supplier that always returns null, for places that need a NullaryFunction but have no value.
 */
public final class NullResultProvider implements NullaryFunction {

    public static final NullResultProvider INSTANCE = new NullResultProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
