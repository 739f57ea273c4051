package com.appodeal.ads.unified;

import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

/** Stand-in for the ad SDK core (not served): events of a fullscreen ad. */
public interface UnifiedFullscreenAdCallback extends UnifiedAdCallback {
    /** The ad is ready to show; data is null when the network gives no impression data. */
    void onAdLoaded(ImpressionLevelData data);

    void onAdShown();

    void onAdClosed();
}
