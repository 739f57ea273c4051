package io.bidmachine;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the bidding SDK core's network registry (the networks' SDKs are not served): keeps the
 * registered network adapters; initializing the core networks marks them initialized.
 */
public final class NetworkRegistry {
    public static final Map<String, NetworkAdapter> adapters = new ConcurrentHashMap<>();

    private NetworkRegistry() {
    }

    public static void registerAndInitializeCoreNetworks(Context context) {
        for (NetworkAdapter adapter : adapters.values()) {
            adapter.isInitialized.set(true);
        }
    }
}
