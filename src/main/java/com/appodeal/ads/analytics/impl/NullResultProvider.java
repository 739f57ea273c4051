/*
 * A stateless shared supplier that returns null on every call.
 */
package com.appodeal.ads.analytics.impl;

import kotlin.jvm.functions.Function0;

public final class NullResultProvider implements Function0 {

    public static final NullResultProvider INSTANCE = new NullResultProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
