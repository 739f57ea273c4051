package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

import java.util.Map;

/**
 * Stand-in for the bidding SDK's protocol message (not served): the init server's answer, the
 * token configuration per ad format name and the cache limits per ads type name.
 */
public final class InitResponse implements Message {
    public final Map<String, TokenConfiguration> tokenConfigurations;
    public final Map<String, AdCachePlacementControl> adCachePlacementControls;

    public InitResponse(Map<String, TokenConfiguration> tokenConfigurations,
                        Map<String, AdCachePlacementControl> adCachePlacementControls) {
        this.tokenConfigurations = tokenConfigurations;
        this.adCachePlacementControls = adCachePlacementControls;
    }

    /**
     * Gives the stored map, changeable or null; protobuf gives an unmodifiable map, never null.
     */
    public Map<String, TokenConfiguration> getTokenConfigurationsMap() {
        return tokenConfigurations;
    }

    public Map<String, AdCachePlacementControl> getAdCachePlacementControlsMap() {
        return adCachePlacementControls;
    }
}
