package com.appodeal.ads.unified;

/** Stand-in for the ad SDK core (not served): events of a banner. */
public interface UnifiedBannerCallback extends UnifiedViewAdCallback {
}
