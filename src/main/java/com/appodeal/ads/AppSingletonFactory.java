/*
 * A Function0 that constructs a new SDK object on each invoke, picked by kind. Keeping a single
 * instance is up to whoever holds the factory.
 */
package com.appodeal.ads;

import com.appodeal.ads.bidon.BidonSettings;
import com.appodeal.ads.context.ContextProviderImpl;
import com.appodeal.ads.context.ActivityProviderImpl;

import kotlin.jvm.functions.Function0;

/**
 * Builds the SDK singletons that the module lazies hold: 17 Bidon settings, 19 the context provider,
 * 20 the activity provider.
 */
public final class AppSingletonFactory implements Function0<Object> {

    public final int kind;

    public AppSingletonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kinds 17, 19 and 20 are handled. Kind 18, or any other kind, throws when invoke
        // runs, not at construction.
        switch (kind) {
            case 17:
                return new BidonSettings();
            case 19:
                return new ContextProviderImpl();
            case 20:
                return new ActivityProviderImpl();
            default:
                throw new IllegalArgumentException("Unknown singleton kind: " + kind);
        }
    }
}
