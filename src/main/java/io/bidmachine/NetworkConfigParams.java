/*
 * Lets callers look up mediation configs by network name or by AdsFormat, and read, list or remove
 * a network's string parameters by key.
 */
package io.bidmachine;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Read access to a network's parameters and per-format mediation configs. */
public interface NetworkConfigParams {
    Map<String, List<Map<String, Object>>> obtainNetworkMediationConfigs(String... networkNames);

    EnumMap<AdsFormat, List<Map<String, Object>>> obtainNetworkMediationConfigs(AdsFormat... adsFormats);

    String getFromNetworkParams(String key);

    Map<String, String> obtainNetworkParams();

    String removeFromNetworkParams(String key);
}
