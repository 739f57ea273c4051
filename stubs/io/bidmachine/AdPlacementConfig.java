package io.bidmachine;

/** Stand-in for the bidding SDK core's placement config (the SDK core is not served). */
public final class AdPlacementConfig {
    public final AdFormat adFormat;

    public AdPlacementConfig(AdFormat adFormat) {
        this.adFormat = adFormat;
    }

    public AdFormat getAdFormat() {
        return adFormat;
    }
}
