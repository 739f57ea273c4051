package com.appodeal.ads;

import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;

/**
 * Stands in for the Appodeal SDK core's network initializer (not served): the networks need no setup
 * here, so an initialization finishes once the application context is known.
 */
public final class NetworkInitializer {

    private NetworkInitializer() {
    }

    public static void initialize(ContextProvider contextProvider, AdRequest adConfig, AdTypeController adNetwork, AdNetworkInitializationListener listener) {
        if (contextProvider.getApplicationContext() == null) {
            listener.onInitializationFailed(LoadingError.InternalError);
        } else {
            listener.onInitializationFinished();
        }
    }
}
