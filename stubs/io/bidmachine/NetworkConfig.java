package io.bidmachine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a network's config in the bidding SDK core (the SDK core is not served): the
 * network's parameters and its mediation configs per ad format name.
 */
public class NetworkConfig {
    public final Map<String, List<Map<String, Object>>> typedMediationConfigs = new HashMap<>();
    public final Map<String, String> networkParams = new HashMap<>();

    /** The config with the network parameters added under keys it lacks; null for an empty config. */
    public Map<String, Object> prepareTypedMediationConfig(Map<String, Object> config) {
        if (config.isEmpty()) {
            return null;
        }
        Map<String, Object> prepared = new HashMap<>(networkParams);
        prepared.putAll(config);
        return prepared;
    }
}
