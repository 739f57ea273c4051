/*
 * A pair of callbacks for the end of a network's initialization: one for success, and one for
 * failure that carries the LoadingError.
 */
package com.appodeal.ads;

import com.appodeal.ads.networking.LoadingError;

/**
 * Told how the initialization of an ad network ended.
 */
public interface AdNetworkInitializationListener {

    void onInitializationFinished();

    void onInitializationFailed(LoadingError loadingError);
}
