package io.bidmachine;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.adapter.NativeAdapterAd;

/**
 * Stand-in for a network adapter of the bidding SDK core (the networks' SDKs are not served): its
 * initialization state, the callbacks waiting for it, and its native ad, null when the network
 * has no native ads.
 */
public class NetworkAdapter {
    public final String key;
    public final AtomicBoolean isInitialized = new AtomicBoolean(false);
    public final AtomicBoolean isInitializing = new AtomicBoolean(false);
    public final Set<InternalNetworkInitializationCallback> initializeCallbackSet = new CopyOnWriteArraySet<>();

    public NetworkAdapter(String key) {
        this.key = key;
    }

    public NativeAdapterAd createNativeAd() {
        return null;
    }
}
